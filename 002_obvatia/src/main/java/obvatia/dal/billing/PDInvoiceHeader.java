package obvatia.dal.billing;

import obvatia.dal.GenericPD;
import obvatia.dto.billing.DTOInvoiceHeaderForInvoiceAdj;
import obvatia.dto.billing.DTOInvoiceLineForInvoiceAdj;

import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class PDInvoiceHeader extends GenericPD {

    public DTOInvoiceHeaderForInvoiceAdj getInvoiceHeaderForInvoiceAdj(long invoiceHeaderID) {
        return jdbcTemplate.queryForObject("SELECT INVOICENUMBER, INVOICEDATE, ORIGINALINVOICEDATE, INVOICETYPE, PAYTHISAMOUNT, FULLCREDITROUTETRANSACTIONS FROM INVOICEHEADER WHERE INVOICEHEADER_ID = ?",
                invoiceAdjRowMapper(DTOInvoiceHeaderForInvoiceAdj.class), invoiceHeaderID);
    }

    public List<DTOInvoiceLineForInvoiceAdj> getInvoiceLinesForInvoiceAdj(long invoiceHeaderID) {
        return jdbcTemplate.query("SELECT LINENUMBER, INVOICELINETYPE_ID AS INVOICELINETYPEID, WEARERNUMBER, DESCRIPTION, QUANTITY, PRICE, AMOUNT, SYSTEMUSER_ID AS SYSTEMUSERID,"
                + " ROUTETRANSACTION_ID AS ROUTETRANSACTIONID, RTLINKEDTOINVOICELINE AS ROUTETRANSACTIONLINKEDTOEXISTINGINVOICELINE, ADJUSTEDINRCI,"
                + " APPROVALSTATUS, APPROVALSTATUSNEWLINE, RTREASONCODEDESCR FROM INVOICELINE WHERE INVOICEHEADER_ID = ? ORDER BY LINENUMBER",
                invoiceAdjRowMapper(DTOInvoiceLineForInvoiceAdj.class), invoiceHeaderID);
    }

    private static <T> BeanPropertyRowMapper<T> invoiceAdjRowMapper(Class<T> type) {
        BeanPropertyRowMapper<T> rowMapper = new BeanPropertyRowMapper<>(type);
        rowMapper.setPrimitivesDefaultedForNullValue(true);
        return rowMapper;
    }
}
