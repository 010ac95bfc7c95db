package obvatia.rest.client.mappers;

import obvatia.bl.PersistentObject;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.client.entities.PersistentResource;

/**
 * Copies the audit fields (system user and timestamp); a mapper of objects that carry more adds them.
 */
public abstract class AuditFieldsMapper<R extends PersistentResource<P>, P extends PersistentObject> implements GenericMapper<R, P> {

    /**
     * An overriding mapper must call super first, or the system user and timestamp stay unset.
     */
    @Override
    public void updateResourceFromPO(R resource, P po) throws ServerArchipelException {
        // The ID is not copied here; GenericMapper's get methods set it before calling this.
        resource.setSystemUserID(po.getSystemUserID());
        resource.setTimestamp(po.getTimestamp());
    }

    @Override
    public void updatePOFromResource(P po, R resource) throws ServerArchipelException {
        po.setSystemUserID(resource.getSystemUserID());
        po.setTimestamp(resource.getTimestamp());
    }
}
