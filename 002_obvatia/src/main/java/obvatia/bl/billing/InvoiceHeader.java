package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class InvoiceHeader extends PersistentObject {

    public InvoiceHeader() {
    }

    public InvoiceHeader(long id) {
        super(id);
    }
}
