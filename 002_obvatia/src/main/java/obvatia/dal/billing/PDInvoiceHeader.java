/*
 * Reads invoice headers and lines for e-mail export and for invoice adjustment, and writes a
 * header's e-mail status. Export reads either build immutable DTOs by column position from one
 * shared select, or fill a caller's InvoiceHeader in place. Adjustment reads use bean mappers that
 * match column names to DTO properties. All SQL runs through the JdbcTemplate from GenericPD.
 */
package obvatia.dal.billing;

import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.customer.Debtor;
import obvatia.dal.GenericPD;
import obvatia.dto.billing.DTOInvoiceHeaderForExport;
import obvatia.dto.billing.DTOInvoiceHeaderForInvoiceAdj;
import obvatia.dto.billing.DTOInvoiceLineForInvoiceAdj;

import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class PDInvoiceHeader extends GenericPD {

    /**
     * Ends with WHERE so each query appends its own condition. The left joins keep headers that
     * have no billing info or business unit, and those columns then read as null or false.
     */
    private static final String EXPORT_SELECT = "SELECT IH.INVOICEHEADER_ID, IH.INVOICENUMBER, IH.INVOICEDATE, IH.DOCUMENTTYPE, IH.PARENTINVOICEHEADER_ID, BU.INVOICEPDFTEMPLATE,"
            + " D.DEBTORNUMBER, B.CONTACTPERSONEMAIL, B.ATTACHINVOICECOPIES, B.MERGEPDF FROM INVOICEHEADER IH JOIN DEBTOR D ON D.DEBTOR_ID = IH.DEBTOR_ID"
            + " LEFT JOIN CUSTBILLINGINFO B ON B.DEBTOR_ID = IH.DEBTOR_ID LEFT JOIN BUSINESSUNIT BU ON BU.BUSINESSUNIT_ID = IH.BUSINESSUNIT_ID WHERE ";

    /**
     * With byID: the header with that ID; otherwise the invoices of the statement with that number,
     * by invoice number.
     */
    public List<DTOInvoiceHeaderForExport> getInvoicesInfoForExport(long idOrStatementNumber, boolean byID) {
        // A statement number picks every header on that statement's lines, sorted by invoice
        // number; an ID gives at most one row.
        String where = byID ? "IH.INVOICEHEADER_ID = ?"
                : "IH.INVOICEHEADER_ID IN (SELECT INVOICEHEADER_ID FROM STATEMENTLINE WHERE STATEMENTNUMBER = ?) ORDER BY IH.INVOICENUMBER";
        // Columns are read by position, so the constructor arguments must stay in the select's
        // order; a NULL parent header ID reads as 0.
        return jdbcTemplate.query(EXPORT_SELECT + where, (rs, row) -> new DTOInvoiceHeaderForExport(rs.getLong(1), rs.getLong(2), rs.getDate(3), rs.getInt(4),
                rs.getLong(5), rs.getString(6), rs.getLong(7), rs.getString(8), rs.getBoolean(9), rs.getBoolean(10)), idOrStatementNumber);
    }

    /**
     * Fills the header from its row: number, debtor, and the document type unless the caller's is
     * kept.
     */
    public InvoiceHeader getInvoiceInfoForExport(InvoiceHeader invoiceHeader, boolean keepDocumentType) {
        // queryForObject throws when the ID matches no row, so the header's ID must exist; the
        // same object is filled and returned.
        return jdbcTemplate.queryForObject("SELECT IH.*, D.DEBTORNUMBER FROM INVOICEHEADER IH JOIN DEBTOR D ON D.DEBTOR_ID = IH.DEBTOR_ID WHERE IH.INVOICEHEADER_ID = ?", (rs, row) -> {
            invoiceHeader.setInvoiceNumber(rs.getLong("INVOICENUMBER"));
            invoiceHeader.setDebtor(new Debtor(rs.getLong("DEBTOR_ID")));
            invoiceHeader.getDebtor().setNumber(rs.getLong("DEBTORNUMBER"));
            if (!keepDocumentType) {
                invoiceHeader.setDocumentType(rs.getInt("DOCUMENTTYPE"));
            }
            return invoiceHeader;
        }, invoiceHeader.getID());
    }

    public void updateEmailStatus(long invoiceHeaderID, int status) {
        updateColumn("INVOICEHEADER", "EMAILSTATUS", invoiceHeaderID, status);
    }

    public DTOInvoiceHeaderForInvoiceAdj getInvoiceHeaderForInvoiceAdj(long invoiceHeaderID) {
        return jdbcTemplate.queryForObject("SELECT INVOICENUMBER, INVOICEDATE, ORIGINALINVOICEDATE, INVOICETYPE, PAYTHISAMOUNT, FULLCREDITROUTETRANSACTIONS FROM INVOICEHEADER WHERE INVOICEHEADER_ID = ?",
                invoiceAdjRowMapper(DTOInvoiceHeaderForInvoiceAdj.class), invoiceHeaderID);
    }

    public List<DTOInvoiceLineForInvoiceAdj> getInvoiceLinesForInvoiceAdj(long invoiceHeaderID) {
        // The aliases drop underscores or rename columns so that the mapper finds the matching DTO
        // properties.
        return jdbcTemplate.query("SELECT LINENUMBER, INVOICELINETYPE_ID AS INVOICELINETYPEID, WEARERNUMBER, DESCRIPTION, QUANTITY, PRICE, AMOUNT, SYSTEMUSER_ID AS SYSTEMUSERID,"
                + " ROUTETRANSACTION_ID AS ROUTETRANSACTIONID, RTLINKEDTOINVOICELINE AS ROUTETRANSACTIONLINKEDTOEXISTINGINVOICELINE, ADJUSTEDINRCI,"
                + " APPROVALSTATUS, APPROVALSTATUSNEWLINE, RTREASONCODEDESCR FROM INVOICELINE WHERE INVOICEHEADER_ID = ? ORDER BY LINENUMBER",
                invoiceAdjRowMapper(DTOInvoiceLineForInvoiceAdj.class), invoiceHeaderID);
    }

    private static <T> BeanPropertyRowMapper<T> invoiceAdjRowMapper(Class<T> type) {
        BeanPropertyRowMapper<T> rowMapper = new BeanPropertyRowMapper<>(type);
        // Without this, a NULL column bound to a primitive property would fail the row; with it
        // the property gets 0 or false.
        rowMapper.setPrimitivesDefaultedForNullValue(true);
        return rowMapper;
    }
}
