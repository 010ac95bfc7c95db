/*
 * Distribution point resource that nests its DepartmentResource, which in turn nests a
 * CustomerResource, so one point carries the whole chain.
 */
package obvatia.rest.client.entities;

import obvatia.bl.customer.DistributionPoint;

public class DistributionPointResource extends PersistentResource<DistributionPoint> {

    private DepartmentResource department;

    public DepartmentResource getDepartment() {
        return department;
    }

    public void setDepartment(DepartmentResource department) {
        this.department = department;
    }
}
