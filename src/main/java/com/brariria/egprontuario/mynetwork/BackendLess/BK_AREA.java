/*
 * Maps one row of a Backendless data table onto a plain Java object and wraps the SDK's
 * persistence calls for it. Callers fill the settable columns and then call save or saveAsync. The
 * static finders go the other way and let the SDK build instances from stored rows. Every
 * persistence method routes through Backendless.Data.of(BK_AREA.class), so the class itself
 * selects the table, and the SDK must be initialized before any of them runs.
 */
package com.brariria.egprontuario.mynetwork.BackendLess;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.DataQueryBuilder;

import java.util.List;

public class BK_AREA
{
  private String Code;
  private String Listino;
  private String Name;
  private String Status;
  /**
   * created, objectId, ownerId and updated have getters but no setters. The SDK fills them from
   * server responses, so they are null on an instance built locally and set on instances the SDK
   * returns.
   */
  private java.util.Date created;
  private String objectId;
  private String ownerId;
  private java.util.Date updated;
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

  public String getListino()
  {
    return Listino;
  }

  public void setListino( String Listino )
  {
    this.Listino = Listino;
  }

  public String getCode()
  {
    return Code;
  }

  public void setCode( String Code )
  {
    this.Code = Code;
  }

  public String getObjectId()
  {
    return objectId;
  }

  public String getName()
  {
    return Name;
  }

  public void setName( String Name )
  {
    this.Name = Name;
  }

  public java.util.Date getCreated()
  {
    return created;
  }

  public java.util.Date getUpdated()
  {
    return updated;
  }

  public BK_AREA save()
  {
    // Returns the object as stored. When objectId is null the server creates a row; otherwise it
    // updates the row with that id.
    return Backendless.Data.of( BK_AREA.class ).save( this );
  }

  public void saveAsync( AsyncCallback<BK_AREA> callback )
  {
    Backendless.Data.of( BK_AREA.class ).save( this, callback );
  }

  public Long remove()
  {
    return Backendless.Data.of( BK_AREA.class ).remove( this );
  }

  public void removeAsync( AsyncCallback<Long> callback )
  {
    Backendless.Data.of( BK_AREA.class ).remove( this, callback );
  }

  public static BK_AREA findById( String id )
  {
    return Backendless.Data.of( BK_AREA.class ).findById( id );
  }

  public static void findByIdAsync( String id, AsyncCallback<BK_AREA> callback )
  {
    Backendless.Data.of( BK_AREA.class ).findById( id, callback );
  }

  public static BK_AREA findFirst()
  {
    return Backendless.Data.of( BK_AREA.class ).findFirst();
  }

  public static void findFirstAsync( AsyncCallback<BK_AREA> callback )
  {
    Backendless.Data.of( BK_AREA.class ).findFirst( callback );
  }

  public static BK_AREA findLast()
  {
    return Backendless.Data.of( BK_AREA.class ).findLast();
  }

  public static void findLastAsync( AsyncCallback<BK_AREA> callback )
  {
    Backendless.Data.of( BK_AREA.class ).findLast( callback );
  }

  public static List<BK_AREA> find( DataQueryBuilder queryBuilder )
  {
    return Backendless.Data.of( BK_AREA.class ).find( queryBuilder );
  }

  public static void findAsync( DataQueryBuilder queryBuilder, AsyncCallback<List<BK_AREA>> callback )
  {
    Backendless.Data.of( BK_AREA.class ).find( queryBuilder, callback );
  }
}
