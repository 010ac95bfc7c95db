package obvatia.bl.ors;

import obvatia.bl.PersistentObject;

/**
 * An OR pack a customer ordered (or used) on the web portal.
 */
public class OrderedUsedORPack extends PersistentObject {

    /**
     * Built only with an ID and carries no other state.
     */
    public OrderedUsedORPack(long id) {
        super(id);
    }
}
