/*
 * Finds the department of a distribution point and returns it as a Department holding only its ID.
 */
package obvatia.dal.customer;

import obvatia.bl.customer.Department;
import obvatia.dal.GenericPD;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PDDepartment extends GenericPD {

    /**
     * The department of the distribution point; null where it has none.
     */
    public Department getDepartmentForDistributionPointId(long distributionPointID) {
        // Filtering out NULL department IDs makes a point without a department give an empty list,
        // the same as an unknown point.
        List<Long> ids = jdbcTemplate.queryForList("SELECT DEPARTMENT_ID FROM DISTRIBUTIONPOINT WHERE DISTRIBUTIONPOINT_ID = ? AND DEPARTMENT_ID IS NOT NULL",
                Long.class, distributionPointID);
        if (ids.isEmpty())
            return null;
        Department department = new Department();
        department.setID(ids.get(0));
        return department;
    }
}
