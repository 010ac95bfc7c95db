/*
 * Finds a customer's most recent web order by a web user in a given status.
 */
package obvatia.dal.product;

import obvatia.bl.product.WebOrder;
import obvatia.dal.GenericPD;

import org.springframework.stereotype.Repository;

@Repository
public class PDWebOrder extends GenericPD {

    /**
     * The latest web order with that status of the customer by the web user.
     */
    public WebOrder getWebOrderForWeb(long status, long customerID, long webUserID) {
        // Sorting by ID descending with LIMIT 1 takes the highest ID; with no match queryForObject
        // throws instead of returning null.
        return jdbcTemplate.queryForObject("SELECT * FROM WEBORDER WHERE STATUS = ? AND CUSTOMER_ID = ? AND WEBUSER_ID = ? ORDER BY WEBORDER_ID DESC LIMIT 1", (rs, row) -> {
            WebOrder webOrder = new WebOrder(rs.getLong("WEBORDER_ID"));
            webOrder.setOrderNumber(rs.getLong("ORDERNUMBER"));
            webOrder.setDeliveryDate(rs.getDate("DELIVERYDATE"));
            return webOrder;
        }, status, customerID, webUserID);
    }
}
