package obvatia.dal.billing;

import obvatia.dal.GenericPD;

import java.sql.Timestamp;

import org.springframework.stereotype.Repository;

@Repository
public class PDRouteTransaction extends GenericPD {

    /**
     * Gives the route transactions of the invoice header the status, processed at the given time
     * (now where null).
     */
    public void updateTransWithIHToProcessed(long invoiceHeaderID, int status, Timestamp processed) {
        // Where processed is null, COALESCE falls back to the database's current time. Every
        // transaction of the header gets the same status and time.
        jdbcTemplate.update("UPDATE ROUTETRANSACTION SET PROCESSSTATUS = ?, PROCESSED = COALESCE(?, CURRENT_TIMESTAMP) WHERE INVOICEHEADER_ID = ?", status, processed, invoiceHeaderID);
    }
}
