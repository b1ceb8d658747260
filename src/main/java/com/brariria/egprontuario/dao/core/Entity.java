package com.brariria.egprontuario.dao.core;

/**
 * Base of the stored entities: each one carries the server's objectId as its entityID, which
 * DaoCore uses to find the local row again.
 */
public abstract class Entity {

    public abstract String getEntityID();

    public abstract void setEntityID(String entityID);
}
