package obvatia.dal.plant;

import obvatia.dal.GenericPD;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PDBusinessUnitOrderingCustomer extends GenericPD {

    /**
     * The e-mail address of the customer's contact person for business unit ordering, or null where
     * none is set.
     */
    public String getContactPersonEmailforBuOrdering(long customerID) {
        // An unknown customer gives null rather than an exception. A row whose address is NULL
        // also gives null.
        List<String> addresses = jdbcTemplate.queryForList("SELECT CONTACTPERSONEMAILADDRESS FROM BUSINESSUNITORDERINGCUSTOMER WHERE CUSTOMER_ID = ?", String.class, customerID);
        return addresses.isEmpty() ? null : addresses.get(0);
    }
}
