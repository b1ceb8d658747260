/*
 * Holds one row of a second Backendless product table with the same columns as BK_PRODUCT_01
 * (name, details, description, category, image, status, Rcp), plus the server-managed id, owner
 * and timestamps. Instances go to the server through save, saveAsync, remove and removeAsync, and
 * come back through findById, findFirst, findLast and find. Every call passes BK_PRODUCT_02.class
 * to Backendless.Data.of, so the class name is what ties it to its table.
 */
package com.brariria.egprontuario.mynetwork.BackendLess;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.DataQueryBuilder;

import java.util.List;

public class BK_PRODUCT_02
{
  private String Category;
  private String Status;
  /**
   * updated, ownerId, created and objectId expose only getters. The SDK writes them when it
   * converts a server response into this class.
   */
  private java.util.Date updated;
  private String ownerId;
  private String Description;
  private String NameDetails;
  private String Rcp;
  private java.util.Date created;
  private String Image;
  private String Name;
  private String objectId;

  public String getCategory()
  {
    return Category;
  }

  public void setCategory( String Category )
  {
    this.Category = Category;
  }

  public String getStatus()
  {
    return Status;
  }

  public void setStatus( String Status )
  {
    this.Status = Status;
  }

  public java.util.Date getUpdated()
  {
    return updated;
  }

  public String getOwnerId()
  {
    return ownerId;
  }

  public String getDescription()
  {
    return Description;
  }

  public void setDescription( String Description )
  {
    this.Description = Description;
  }

  public String getNameDetails()
  {
    return NameDetails;
  }

  public void setNameDetails( String NameDetails )
  {
    this.NameDetails = NameDetails;
  }

  public String getRcp()
  {
    return Rcp;
  }

  public void setRcp( String Rcp )
  {
    this.Rcp = Rcp;
  }

  public java.util.Date getCreated()
  {
    return created;
  }

  public String getImage()
  {
    return Image;
  }

  public void setImage( String Image )
  {
    this.Image = Image;
  }

  public String getName()
  {
    return Name;
  }

  public void setName( String Name )
  {
    this.Name = Name;
  }

  public String getObjectId()
  {
    return objectId;
  }

  public BK_PRODUCT_02 save()
  {
    return Backendless.Data.of( BK_PRODUCT_02.class ).save( this );
  }

  public void saveAsync( AsyncCallback<BK_PRODUCT_02> callback )
  {
    Backendless.Data.of( BK_PRODUCT_02.class ).save( this, callback );
  }

  public Long remove()
  {
    // remove identifies the row by objectId, so the instance needs to come from a find or a
    // completed save rather than be built locally.
    return Backendless.Data.of( BK_PRODUCT_02.class ).remove( this );
  }

  public void removeAsync( AsyncCallback<Long> callback )
  {
    Backendless.Data.of( BK_PRODUCT_02.class ).remove( this, callback );
  }

  public static BK_PRODUCT_02 findById( String id )
  {
    return Backendless.Data.of( BK_PRODUCT_02.class ).findById( id );
  }

  public static void findByIdAsync( String id, AsyncCallback<BK_PRODUCT_02> callback )
  {
    Backendless.Data.of( BK_PRODUCT_02.class ).findById( id, callback );
  }

  public static BK_PRODUCT_02 findFirst()
  {
    // findFirst and findLast each return a single row from opposite ends of the table's default
    // order. The Async forms deliver the same row through the callback.
    return Backendless.Data.of( BK_PRODUCT_02.class ).findFirst();
  }

  public static void findFirstAsync( AsyncCallback<BK_PRODUCT_02> callback )
  {
    Backendless.Data.of( BK_PRODUCT_02.class ).findFirst( callback );
  }

  public static BK_PRODUCT_02 findLast()
  {
    return Backendless.Data.of( BK_PRODUCT_02.class ).findLast();
  }

  public static void findLastAsync( AsyncCallback<BK_PRODUCT_02> callback )
  {
    Backendless.Data.of( BK_PRODUCT_02.class ).findLast( callback );
  }

  public static List<BK_PRODUCT_02> find( DataQueryBuilder queryBuilder )
  {
    return Backendless.Data.of( BK_PRODUCT_02.class ).find( queryBuilder );
  }

  public static void findAsync( DataQueryBuilder queryBuilder, AsyncCallback<List<BK_PRODUCT_02>> callback )
  {
    Backendless.Data.of( BK_PRODUCT_02.class ).find( queryBuilder, callback );
  }
}
