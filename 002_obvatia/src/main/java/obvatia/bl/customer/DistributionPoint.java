/*
 * A distribution point within a department. makeDistributionPointLink returns a new link on each
 * call, and that link's department link stays null until set.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class DistributionPoint extends PersistentObject {

    private Department department;

    public Department getDepartment() {
        return department;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public DistributionPointLink makeDistributionPointLink() {
        return new DistributionPointLink(this);
    }
}
