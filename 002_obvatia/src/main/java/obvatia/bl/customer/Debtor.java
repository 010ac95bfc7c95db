/*
 * A debtor known by its number beside its ID; invoice headers and customers point to it.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class Debtor extends PersistentObject {

    private long number;

    public Debtor(long id) {
        super(id);
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }
}
