/*
 * Subclasses set their defaults by overriding fillDefaultValues, which both constructors reach
 * before any ID is assigned.
 */
package obvatia.bl;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Base of every persistent object: its ID and audit fields; equal when of the same class with the
 * same ID.
 */
public class PersistentObject implements Serializable {

    private long ID;
    private long systemUserID;
    private Timestamp timestamp;

    public PersistentObject() {
        // Runs the subclass override before the subclass's own field initializers, so those
        // initializers overwrite anything set here.
        fillDefaultValues();
    }

    public PersistentObject(long id) {
        // Calls this() so that fillDefaultValues runs before the ID is stored.
        this();
        this.ID = id;
    }

    public void fillDefaultValues() {
    }

    public long getID() {
        return ID;
    }

    public void setID(long id) {
        this.ID = id;
    }

    public long getSystemUserID() {
        return systemUserID;
    }

    public void setSystemUserID(long systemUserID) {
        this.systemUserID = systemUserID;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int hashCode() {
        // Mixes in the runtime class, so a Route and a Stop that both have ID 5 hash apart; an
        // object whose ID changes while it sits in a hash set lands in a different bucket.
        return 31 * getClass().hashCode() + Long.hashCode(ID);
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && getClass() == obj.getClass() && ID == ((PersistentObject) obj).ID;
    }
}
