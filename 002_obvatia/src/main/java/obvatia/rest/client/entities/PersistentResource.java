package obvatia.rest.client.entities;

import obvatia.bl.PersistentObject;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Base of the REST resources: the ID and audit fields of the persistent object T it stands for.
 */
public class PersistentResource<T extends PersistentObject> implements Serializable {

    /**
     * Stays 0 until set. GenericMapper sets it before calling the update methods, which leave it
     * alone.
     */
    private long ID;
    private long systemUserID;
    /**
     * Null until set. AuditFieldsMapper sets it from the persistent object.
     */
    private Timestamp timestamp;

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
}
