/*
 * A master account with only the inherited ID and audit fields; customers point to it.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class MasterAccount extends PersistentObject {

    public MasterAccount(long id) {
        super(id);
    }
}
