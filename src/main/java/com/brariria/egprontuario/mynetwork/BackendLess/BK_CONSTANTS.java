/*
 * Represents one keyed setting stored in a Backendless table, with a Key column and separate value
 * columns for text, boolean, integer and date. Values go in through the setters and are written
 * with save or saveAsync. Reads use findById, findFirst, findLast, or find with a
 * DataQueryBuilder. Each call goes through Backendless.Data.of(BK_CONSTANTS.class), whose class
 * name picks the table.
 */
package com.brariria.egprontuario.mynetwork.BackendLess;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.DataQueryBuilder;

import java.util.List;

public class BK_CONSTANTS
{
  private String Key;
  private String Status;
  private String ValueString;
  /**
   * The value columns use boxed types, so an unset column reads as null rather than false, 0 or a
   * default date. Callers must null-check before unboxing, or auto-unboxing throws a
   * NullPointerException.
   */
  private Boolean ValueBoolean;
  private Integer ValueNumber;
  private java.util.Date updated;
  private java.util.Date ValueDate;
  private java.util.Date created;
  /**
   * The server assigns objectId, and the class gives it no setter. save uses it to decide between
   * creating a new row and updating an existing one.
   */
  private String objectId;
  private String ownerId;

  public String getObjectId()
  {
    return objectId;
  }

  public String getKey()
  {
    return Key;
  }

  public void setKey( String Key )
  {
    this.Key = Key;
  }

  public String getStatus()
  {
    return Status;
  }

  public void setStatus( String Status )
  {
    this.Status = Status;
  }

  public String getValueString()
  {
    return ValueString;
  }

  public void setValueString( String ValueString )
  {
    this.ValueString = ValueString;
  }

  public Boolean getValueBoolean()
  {
    return ValueBoolean;
  }

  public void setValueBoolean( Boolean ValueBoolean )
  {
    this.ValueBoolean = ValueBoolean;
  }

  public Integer getValueNumber()
  {
    return ValueNumber;
  }

  public void setValueNumber( Integer ValueNumber )
  {
    this.ValueNumber = ValueNumber;
  }

  public java.util.Date getUpdated()
  {
    return updated;
  }

  public java.util.Date getValueDate()
  {
    return ValueDate;
  }

  public void setValueDate( java.util.Date ValueDate )
  {
    this.ValueDate = ValueDate;
  }

  public java.util.Date getCreated()
  {
    return created;
  }

  public String getOwnerId()
  {
    return ownerId;
  }

  public BK_CONSTANTS save()
  {
    return Backendless.Data.of( BK_CONSTANTS.class ).save( this );
  }

  public void saveAsync( AsyncCallback<BK_CONSTANTS> callback )
  {
    Backendless.Data.of( BK_CONSTANTS.class ).save( this, callback );
  }

  public Long remove()
  {
    // Deletes the row matching this object's objectId and returns the Long the server reports for
    // the deletion.
    return Backendless.Data.of( BK_CONSTANTS.class ).remove( this );
  }

  public void removeAsync( AsyncCallback<Long> callback )
  {
    Backendless.Data.of( BK_CONSTANTS.class ).remove( this, callback );
  }

  public static BK_CONSTANTS findById( String id )
  {
    return Backendless.Data.of( BK_CONSTANTS.class ).findById( id );
  }

  public static void findByIdAsync( String id, AsyncCallback<BK_CONSTANTS> callback )
  {
    Backendless.Data.of( BK_CONSTANTS.class ).findById( id, callback );
  }

  public static BK_CONSTANTS findFirst()
  {
    return Backendless.Data.of( BK_CONSTANTS.class ).findFirst();
  }

  public static void findFirstAsync( AsyncCallback<BK_CONSTANTS> callback )
  {
    Backendless.Data.of( BK_CONSTANTS.class ).findFirst( callback );
  }

  public static BK_CONSTANTS findLast()
  {
    return Backendless.Data.of( BK_CONSTANTS.class ).findLast();
  }

  public static void findLastAsync( AsyncCallback<BK_CONSTANTS> callback )
  {
    Backendless.Data.of( BK_CONSTANTS.class ).findLast( callback );
  }

  public static List<BK_CONSTANTS> find( DataQueryBuilder queryBuilder )
  {
    return Backendless.Data.of( BK_CONSTANTS.class ).find( queryBuilder );
  }

  /**
   * The async variants return at once. The result or error arrives later through the callback's
   * handleResponse or handleFault, so nothing is available when the call returns.
   */
  public static void findAsync( DataQueryBuilder queryBuilder, AsyncCallback<List<BK_CONSTANTS>> callback )
  {
    Backendless.Data.of( BK_CONSTANTS.class ).find( queryBuilder, callback );
  }
}
