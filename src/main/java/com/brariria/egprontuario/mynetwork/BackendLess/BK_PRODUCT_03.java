/*
 * Maps a third product table, with the same text columns as BK_PRODUCT_01 and BK_PRODUCT_02, onto
 * a Java object the Backendless SDK can serialize. Setters fill the editable columns and save
 * writes them. The finder methods return instances the SDK builds from stored rows, including the
 * read-only id, owner and timestamp fields. The class keeps no state beyond its fields, and each
 * method forwards to Backendless.Data.of(BK_PRODUCT_03.class).
 */
package com.brariria.egprontuario.mynetwork.BackendLess;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.DataQueryBuilder;

import java.util.List;

public class BK_PRODUCT_03
{
  private String Image;
  private String Description;
  private String Category;
  private String Name;
  /**
   * The server assigns objectId and ownerId, so they have no setters. A null objectId marks a row
   * that save will create rather than update.
   */
  private String objectId;
  private String ownerId;
  private String Status;
  private String NameDetails;
  private String Rcp;
  private java.util.Date created;
  private java.util.Date updated;
  public String getImage()
  {
    return Image;
  }

  public void setImage( String Image )
  {
    this.Image = Image;
  }

  public String getDescription()
  {
    return Description;
  }

  public void setDescription( String Description )
  {
    this.Description = Description;
  }

  public String getCategory()
  {
    return Category;
  }

  public void setCategory( String Category )
  {
    this.Category = Category;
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

  public String getOwnerId()
  {
    return ownerId;
  }

  public String getStatus()
  {
    return Status;
  }

  public void setStatus( String Status )
  {
    this.Status = Status;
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

  public java.util.Date getUpdated()
  {
    return updated;
  }

  public BK_PRODUCT_03 save()
  {
    // This save blocks, and on a server or network error it throws a BackendlessException instead
    // of returning null.
    return Backendless.Data.of( BK_PRODUCT_03.class ).save( this );
  }

  public void saveAsync( AsyncCallback<BK_PRODUCT_03> callback )
  {
    Backendless.Data.of( BK_PRODUCT_03.class ).save( this, callback );
  }

  public Long remove()
  {
    return Backendless.Data.of( BK_PRODUCT_03.class ).remove( this );
  }

  public void removeAsync( AsyncCallback<Long> callback )
  {
    Backendless.Data.of( BK_PRODUCT_03.class ).remove( this, callback );
  }

  public static BK_PRODUCT_03 findById( String id )
  {
    return Backendless.Data.of( BK_PRODUCT_03.class ).findById( id );
  }

  /**
   * The async forms do not throw for server errors; the failure goes to the callback's
   * handleFault.
   */
  public static void findByIdAsync( String id, AsyncCallback<BK_PRODUCT_03> callback )
  {
    Backendless.Data.of( BK_PRODUCT_03.class ).findById( id, callback );
  }

  public static BK_PRODUCT_03 findFirst()
  {
    return Backendless.Data.of( BK_PRODUCT_03.class ).findFirst();
  }

  public static void findFirstAsync( AsyncCallback<BK_PRODUCT_03> callback )
  {
    Backendless.Data.of( BK_PRODUCT_03.class ).findFirst( callback );
  }

  public static BK_PRODUCT_03 findLast()
  {
    return Backendless.Data.of( BK_PRODUCT_03.class ).findLast();
  }

  public static void findLastAsync( AsyncCallback<BK_PRODUCT_03> callback )
  {
    Backendless.Data.of( BK_PRODUCT_03.class ).findLast( callback );
  }

  public static List<BK_PRODUCT_03> find( DataQueryBuilder queryBuilder )
  {
    return Backendless.Data.of( BK_PRODUCT_03.class ).find( queryBuilder );
  }

  public static void findAsync( DataQueryBuilder queryBuilder, AsyncCallback<List<BK_PRODUCT_03>> callback )
  {
    // findAsync delivers the matching page of rows to handleResponse, and an empty result arrives
    // as an empty list.
    Backendless.Data.of( BK_PRODUCT_03.class ).find( queryBuilder, callback );
  }
}
