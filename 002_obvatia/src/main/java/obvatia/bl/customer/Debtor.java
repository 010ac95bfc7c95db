package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class Debtor extends PersistentObject {

    public Debtor() {
    }

    public Debtor(long id) {
        super(id);
    }
}
