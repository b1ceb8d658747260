/*
 * Holds one server constant as a key plus a value, with a separate nullable field for each of four
 * value types: text, boolean, integer and date. The constructor arguments follow the MY_CONSTANTS
 * column order in which MyConstantsDao.readEntity passes them, and the entityID accessors override
 * Entity so DaoCore can look this class up and create it by entityID.
 */
package com.brariria.egprontuario.dao;

import com.brariria.egprontuario.dao.core.Entity;

/**
 * Server constant (key and typed value), persisted by MyConstantsDao.
 */
public class MyConstants extends Entity {

    /**
     * Null until the row is inserted, when MyConstantsDao.updateKeyAfterInsert sets it to the
     * SQLite row id.
     */
    private Long id;
    private String entityID;
    private String status;
    private java.util.Date updated;
    private java.util.Date created;
    private String key;
    private String valueString;
    private Boolean valueBoolean;
    /**
     * Kept as a 32-bit Integer; the DAO binds it as a long and reads it back with getInt.
     */
    private Integer valueNumber;
    private java.util.Date valueDate;

    /**
     * DaoCore.fetchOrCreateEntityWithEntityID builds new entities through this constructor by
     * reflection, so it has to stay.
     */
    public MyConstants() {
    }

    public MyConstants(Long id) {
        this.id = id;
    }

    /**
     * Argument order must match the column order of MY_CONSTANTS, since MyConstantsDao.readEntity
     * passes cursor columns positionally.
     */
    public MyConstants(Long id, String entityID, String status, java.util.Date updated, java.util.Date created, String key, String valueString, Boolean valueBoolean, Integer valueNumber, java.util.Date valueDate) {
        this.id = id;
        this.entityID = entityID;
        this.status = status;
        this.updated = updated;
        this.created = created;
        this.key = key;
        this.valueString = valueString;
        this.valueBoolean = valueBoolean;
        this.valueNumber = valueNumber;
        this.valueDate = valueDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getEntityID() {
        return entityID;
    }

    @Override
    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public java.util.Date getUpdated() {
        return updated;
    }

    public void setUpdated(java.util.Date updated) {
        this.updated = updated;
    }

    public java.util.Date getCreated() {
        return created;
    }

    public void setCreated(java.util.Date created) {
        this.created = created;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValueString() {
        return valueString;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }

    public Boolean getValueBoolean() {
        return valueBoolean;
    }

    public void setValueBoolean(Boolean valueBoolean) {
        this.valueBoolean = valueBoolean;
    }

    public Integer getValueNumber() {
        return valueNumber;
    }

    public void setValueNumber(Integer valueNumber) {
        this.valueNumber = valueNumber;
    }

    public java.util.Date getValueDate() {
        return valueDate;
    }

    public void setValueDate(java.util.Date valueDate) {
        this.valueDate = valueDate;
    }

}
