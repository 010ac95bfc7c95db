/*
 * Reads packing notes to e-mail and their customer, and sets the e-mail status of many notes in
 * one batch. The e-mail query shares its columns and row mapper with PDStop.
 */
package obvatia.dal.delivery;

import obvatia.bl.applicationaccess.SendReportsByEmail.POEmailEntity;
import obvatia.dal.GenericPD;
import obvatia.dal.billing.PDStop;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PDPackingNote extends GenericPD {

    /**
     * The plant's packing notes (delivery notes, correction tickets: origin 3) not yet sent by
     * e-mail (status 2), of the given origin only, or of all where it is null.
     */
    public List<POEmailEntity> getDeliveryNotesToBeSendByEmail(long plantID, Integer origin) {
        // The origin filter is added only when an origin is given, e.g. origin 3 appends AND
        // N.ORIGIN = ?.
        String sql = "SELECT N.PACKINGNOTE_ID AS ID, N.NOTENUMBER, 0 AS ROUTECONTROL_ID, N.ALLOWEMAIL, N.ORIGIN, N.BUSINESSUNIT_ID, " + PDStop.EMAIL_ENTITY_COLUMNS
                + " FROM PACKINGNOTE N JOIN BUSINESSUNIT BU ON BU.BUSINESSUNIT_ID = N.BUSINESSUNIT_ID JOIN CUSTOMER C ON C.CUSTOMER_ID = N.CUSTOMER_ID"
                + " LEFT JOIN CONTACTPERSON CP ON CP.CONTACTPERSON_ID = N.CONTACTPERSON_ID"
                + " WHERE BU.PLANT_ID = ? AND N.EMAILSTATUS <> 2" + (origin == null ? "" : " AND N.ORIGIN = ?") + " ORDER BY N.PACKINGNOTE_ID";
        // The argument array must match the placeholders: one without an origin, two with it.
        return jdbcTemplate.query(sql, PDStop::mapEmailEntity, origin == null ? new Object[] {plantID} : new Object[] {plantID, origin});
    }

    public long getCustomerForPackingNote(long packingNoteID) {
        // Throws when no packing note has that ID.
        return jdbcTemplate.queryForObject("SELECT CUSTOMER_ID FROM PACKINGNOTE WHERE PACKINGNOTE_ID = ?", Long.class, packingNoteID);
    }

    public void updateEmailStatusInBatch(List<Long> packingNoteIDs, int emailStatus) {
        // All IDs go in a single batch of the list's size, each bound with the same status.
        jdbcTemplate.batchUpdate("UPDATE PACKINGNOTE SET EMAILSTATUS = ? WHERE PACKINGNOTE_ID = ?", packingNoteIDs, packingNoteIDs.size(), (ps, id) -> {
            ps.setInt(1, emailStatus);
            ps.setLong(2, id);
        });
    }
}
