/*
 * A department of one customer; makeDepartmentLink wraps this same object in a new DepartmentLink
 * on each call.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class Department extends PersistentObject {

    private Customer customer;

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public DepartmentLink makeDepartmentLink() {
        return new DepartmentLink(this);
    }
}
