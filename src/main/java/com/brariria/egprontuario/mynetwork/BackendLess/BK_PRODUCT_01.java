/*
 * Models one row of a Backendless product table (name, details, description, category, image,
 * status and the Rcp column) and gives it synchronous and callback-based save, remove and lookup
 * methods. BK_PRODUCT_02 and BK_PRODUCT_03 carry the same columns but bind to their own tables,
 * because each passes its own class to Backendless.Data.of. Blocking methods such as save and find
 * do network I/O on the calling thread, so on Android they must run off the main thread. The Async
 * forms hand the result to an AsyncCallback instead.
 */
package com.brariria.egprontuario.mynetwork.BackendLess;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.DataQueryBuilder;

import java.util.List;

public class BK_PRODUCT_01
{
  private String Status;
  private String Description;
  private String Name;
  private java.util.Date updated;
  private java.util.Date created;
  private String objectId;
  private String ownerId;
  /**
   * The SDK matches property names to table columns, so renaming one of these fields or its
   * accessors changes which column it reads and writes.
   */
  private String Image;
  private String Rcp;
  private String NameDetails;
  private String Category;

  public String getObjectId()
  {
    return objectId;
  }

  public String getStatus()
  {
    return Status;
  }

  public void setStatus( String Status )
  {
    this.Status = Status;
  }

  public String getDescription()
  {
    return Description;
  }

  public void setDescription( String Description )
  {
    this.Description = Description;
  }

  public String getName()
  {
    return Name;
  }

  public void setName( String Name )
  {
    this.Name = Name;
  }

  public java.util.Date getUpdated()
  {
    return updated;
  }

  public java.util.Date getCreated()
  {
    return created;
  }

  public String getOwnerId()
  {
    return ownerId;
  }

  public String getImage()
  {
    return Image;
  }

  public void setImage( String Image )
  {
    this.Image = Image;
  }

  public String getRcp()
  {
    return Rcp;
  }

  public void setRcp( String Rcp )
  {
    this.Rcp = Rcp;
  }

  public String getNameDetails()
  {
    return NameDetails;
  }

  public void setNameDetails( String NameDetails )
  {
    this.NameDetails = NameDetails;
  }

  public String getCategory()
  {
    return Category;
  }

  public void setCategory( String Category )
  {
    this.Category = Category;
  }

  public BK_PRODUCT_01 save()
  {
    // Returns the stored copy from the server. For a new row, that copy carries the assigned
    // objectId, created and updated values.
    return Backendless.Data.of( BK_PRODUCT_01.class ).save( this );
  }

  public void saveAsync( AsyncCallback<BK_PRODUCT_01> callback )
  {
    Backendless.Data.of( BK_PRODUCT_01.class ).save( this, callback );
  }

  public Long remove()
  {
    return Backendless.Data.of( BK_PRODUCT_01.class ).remove( this );
  }

  public void removeAsync( AsyncCallback<Long> callback )
  {
    Backendless.Data.of( BK_PRODUCT_01.class ).remove( this, callback );
  }

  public static BK_PRODUCT_01 findById( String id )
  {
    return Backendless.Data.of( BK_PRODUCT_01.class ).findById( id );
  }

  public static void findByIdAsync( String id, AsyncCallback<BK_PRODUCT_01> callback )
  {
    Backendless.Data.of( BK_PRODUCT_01.class ).findById( id, callback );
  }

  public static BK_PRODUCT_01 findFirst()
  {
    return Backendless.Data.of( BK_PRODUCT_01.class ).findFirst();
  }

  public static void findFirstAsync( AsyncCallback<BK_PRODUCT_01> callback )
  {
    Backendless.Data.of( BK_PRODUCT_01.class ).findFirst( callback );
  }

  public static BK_PRODUCT_01 findLast()
  {
    return Backendless.Data.of( BK_PRODUCT_01.class ).findLast();
  }

  public static void findLastAsync( AsyncCallback<BK_PRODUCT_01> callback )
  {
    Backendless.Data.of( BK_PRODUCT_01.class ).findLast( callback );
  }

  public static List<BK_PRODUCT_01> find( DataQueryBuilder queryBuilder )
  {
    // Returns the rows matching the builder's where clause, sort and paging. The server applies a
    // default page size when the builder sets none, so reading a large table needs paging through
    // the builder.
    return Backendless.Data.of( BK_PRODUCT_01.class ).find( queryBuilder );
  }

  public static void findAsync( DataQueryBuilder queryBuilder, AsyncCallback<List<BK_PRODUCT_01>> callback )
  {
    Backendless.Data.of( BK_PRODUCT_01.class ).find( queryBuilder, callback );
  }
}
