package obvatia.dal.billing;

import obvatia.bl.applicationaccess.SendReportsByEmail.POEmailEntity;
import obvatia.dal.GenericPD;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PDStop extends GenericPD {

    /**
     * The columns of a document to send by e-mail from its customer C and contact person CP;
     * the query adds ID, NOTENUMBER, ROUTECONTROL_ID, ALLOWEMAIL, ORIGIN and BUSINESSUNIT_ID.
     */
    public static final String EMAIL_ENTITY_COLUMNS = "C.CUSTOMERNUMBER, C.NAME AS CUSTOMERNAME, COALESCE(CP.CONTACTPERSONNUMBER, -999) AS CONTACTPERSONNUMBER,"
            + " CP.NAME AS CONTACTPERSONNAME, CP.EMAILADDRESS";

    /**
     * Reads every column by alias, so each query using it must supply all eleven, from ID through
     * EMAILADDRESS. Stop, consignment note and packing note queries share it.
     */
    public static POEmailEntity mapEmailEntity(ResultSet rs, int row) throws SQLException {
        POEmailEntity entity = new POEmailEntity(rs.getLong("ID"));
        entity.setNoteNumber(rs.getLong("NOTENUMBER"));
        entity.setRouteControlID(rs.getLong("ROUTECONTROL_ID"));
        entity.setAllowEmail(rs.getBoolean("ALLOWEMAIL"));
        entity.setPnOrigin(rs.getInt("ORIGIN"));
        entity.setBusinessUnitId(rs.getLong("BUSINESSUNIT_ID"));
        entity.setCustomerNumber(rs.getLong("CUSTOMERNUMBER"));
        entity.setCustomerName(rs.getString("CUSTOMERNAME"));
        // Where no contact person is linked, the COALESCE gives -999 here, and the name and
        // address are null.
        entity.setContactPersonNumber(rs.getLong("CONTACTPERSONNUMBER"));
        entity.setContactPersonName(rs.getString("CONTACTPERSONNAME"));
        entity.setToEmailAddress(rs.getString("EMAILADDRESS"));
        return entity;
    }

    /**
     * The plant's stops whose route control asks for container usage reports and whose report is
     * not yet sent (status 3).
     */
    public List<POEmailEntity> getStopsForContainerUsageReport(long plantID) {
        // ORIGIN is fixed at 0 for stops. Any status other than 3 is picked, and the results are
        // ordered by stop ID.
        return jdbcTemplate.query("SELECT S.STOP_ID AS ID, S.STOPNUMBER AS NOTENUMBER, S.ROUTECONTROL_ID, S.ALLOWEMAIL, 0 AS ORIGIN, R.BUSINESSUNIT_ID, " + EMAIL_ENTITY_COLUMNS
                + " FROM STOP S JOIN ROUTECONTROL RC ON RC.ROUTECONTROL_ID = S.ROUTECONTROL_ID JOIN ROUTE R ON R.ROUTE_ID = RC.ROUTE_ID"
                + " JOIN BUSINESSUNIT BU ON BU.BUSINESSUNIT_ID = R.BUSINESSUNIT_ID JOIN CUSTOMER C ON C.CUSTOMER_ID = S.CUSTOMER_ID"
                + " LEFT JOIN CONTACTPERSON CP ON CP.CONTACTPERSON_ID = S.CONTACTPERSON_ID"
                + " WHERE BU.PLANT_ID = ? AND RC.EMAILCNTUSAGERPT AND S.EMAILSTATUSCNTUSAGERPT <> 3 ORDER BY S.STOP_ID", PDStop::mapEmailEntity, plantID);
    }
}
