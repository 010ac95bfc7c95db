package obvatia.rest.client.mappers;

import obvatia.bl.PersistentObject;
import obvatia.rest.client.entities.PersistentResource;

/**
 * A mapper whose resources are found by smart search: it gives the type a search origin stands for.
 */
public interface GenericSmartSearchMapper<R extends PersistentResource<P>, P extends PersistentObject> extends GenericMapper<R, P> {

    /**
     * Implementations define the mapping; nothing here bounds the value of origin.
     */
    int getTypeFromOrigin(int origin);
}
