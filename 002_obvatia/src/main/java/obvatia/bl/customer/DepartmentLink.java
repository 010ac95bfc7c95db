/*
 * Wraps a department reference that cannot be reassigned; it holds the object itself, not its ID.
 */
package obvatia.bl.customer;

import java.io.Serializable;

/**
 * A link to a department.
 */
public class DepartmentLink implements Serializable {

    private final Department department;

    public DepartmentLink(Department department) {
        this.department = department;
    }

    public Department getDepartment() {
        return department;
    }
}
