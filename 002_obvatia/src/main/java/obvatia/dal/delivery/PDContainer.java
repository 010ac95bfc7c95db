package obvatia.dal.delivery;

import obvatia.bl.customer.Customer;
import obvatia.dal.GenericPD;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PDContainer extends GenericPD {

    /**
     * The customer where the container is now: the customer of its distribution point's department.
     */
    public Customer getContainerCustomer(long containerID) {
        // Uses the current distribution point, not the last one.
        return getContainerCustomer(containerID, false);
    }

    /**
     * With lastDistributionPoint true, the customer of the department of the container's last
     * distribution point; null where there is none.
     */
    public Customer getContainerCustomer(long containerID, boolean lastDistributionPoint) {
        // The column is only ever one of these two fixed names.
        String column = lastDistributionPoint ? "LASTDISTRIBUTIONPOINT_ID" : "DISTRIBUTIONPOINT_ID";
        // All joins are inner. A container lacking a point, department or customer gives an empty
        // list, and so null.
        List<Customer> customers = jdbcTemplate.query("SELECT CU.CUSTOMER_ID, CU.CUSTOMERNUMBER, CU.NAME FROM CONTAINER C"
                + " JOIN DISTRIBUTIONPOINT DP ON DP.DISTRIBUTIONPOINT_ID = C." + column
                + " JOIN DEPARTMENT D ON D.DEPARTMENT_ID = DP.DEPARTMENT_ID JOIN CUSTOMER CU ON CU.CUSTOMER_ID = D.CUSTOMER_ID"
                + " WHERE C.CONTAINER_ID = ?", (rs, row) -> {
                    Customer customer = new Customer(rs.getLong("CUSTOMER_ID"));
                    customer.setNumber(rs.getLong("CUSTOMERNUMBER"));
                    customer.setName(rs.getString("NAME"));
                    return customer;
                }, containerID);
        return customers.isEmpty() ? null : customers.get(0);
    }
}
