/*
 * Holds the header of one invoice as its loader sets it: number, date, document type, parent
 * header ID, debtor and business unit. Equality comes from the inherited ID.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Debtor;
import obvatia.bl.plant.BusinessUnit;

import java.util.Date;

public class InvoiceHeader extends PersistentObject {

    public InvoiceHeader(long id) {
        super(id);
    }

    private long invoiceNumber;
    private Date invoiceDate;
    /**
     * Document type code; InvoiceHeaderUtil.getInvoiceTypeDescription reads 1, 2 and 3 as invoice,
     * credit note and debit note, and shows any other value as its number.
     */
    private int documentType;
    /**
     * Links to another header by ID rather than by object; it stays 0 until set.
     */
    private long parentInvoiceHeaderID;
    private Debtor debtor;
    /**
     * The business unit on the invoice itself, held apart from the debtor.
     */
    private BusinessUnit invoiceBusinessUnit;

    public long getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(long invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setInvoiceDate(Date invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public int getDocumentType() {
        return documentType;
    }

    public void setDocumentType(int documentType) {
        this.documentType = documentType;
    }

    public void setParentInvoiceHeaderID(long parentInvoiceHeaderID) {
        this.parentInvoiceHeaderID = parentInvoiceHeaderID;
    }

    public Debtor getDebtor() {
        return debtor;
    }

    public void setDebtor(Debtor debtor) {
        this.debtor = debtor;
    }

    public BusinessUnit getInvoiceBusinessUnit() {
        return invoiceBusinessUnit;
    }

    public void setInvoiceBusinessUnit(BusinessUnit invoiceBusinessUnit) {
        this.invoiceBusinessUnit = invoiceBusinessUnit;
    }
}
