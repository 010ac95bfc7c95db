package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class Customer extends PersistentObject {

    public Customer() {
    }

    public Customer(long id) {
        super(id);
    }
}
