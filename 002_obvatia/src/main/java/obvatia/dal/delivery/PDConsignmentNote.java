/*
 * Lists a plant's consignment notes still to be e-mailed, mapped by the shared PDStop row mapper.
 */
package obvatia.dal.delivery;

import obvatia.bl.applicationaccess.SendReportsByEmail.POEmailEntity;
import obvatia.dal.GenericPD;
import obvatia.dal.billing.PDStop;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PDConsignmentNote extends GenericPD {

    /**
     * The plant's consignment notes not yet sent by e-mail (status 2).
     */
    public List<POEmailEntity> getConsignmentNotesToBeSendByEmail(long plantID) {
        // Selects 0 as ROUTECONTROL_ID and ORIGIN because PDStop.mapEmailEntity reads each of its
        // columns by name; without a contact person the number comes out as -999.
        return jdbcTemplate.query("SELECT N.CONSIGNMENTNOTE_ID AS ID, N.NOTENUMBER, 0 AS ROUTECONTROL_ID, N.ALLOWEMAIL, 0 AS ORIGIN, N.BUSINESSUNIT_ID, " + PDStop.EMAIL_ENTITY_COLUMNS
                + " FROM CONSIGNMENTNOTE N JOIN BUSINESSUNIT BU ON BU.BUSINESSUNIT_ID = N.BUSINESSUNIT_ID JOIN CUSTOMER C ON C.CUSTOMER_ID = N.CUSTOMER_ID"
                + " LEFT JOIN CONTACTPERSON CP ON CP.CONTACTPERSON_ID = N.CONTACTPERSON_ID"
                + " WHERE BU.PLANT_ID = ? AND N.EMAILSTATUS <> 2 ORDER BY N.CONSIGNMENTNOTE_ID", PDStop::mapEmailEntity, plantID);
    }
}
