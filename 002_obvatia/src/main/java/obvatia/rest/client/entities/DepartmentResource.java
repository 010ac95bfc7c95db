/*
 * Department resource that nests its customer as a whole CustomerResource, which DepartmentMapper
 * fills by mapping the department's customer.
 */
package obvatia.rest.client.entities;

import obvatia.bl.customer.Department;

public class DepartmentResource extends PersistentResource<Department> {

    private CustomerResource customer;

    public CustomerResource getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerResource customer) {
        this.customer = customer;
    }
}
