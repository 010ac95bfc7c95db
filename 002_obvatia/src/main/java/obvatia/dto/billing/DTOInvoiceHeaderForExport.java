/*
 * Immutable holder of one export row, built by PDInvoiceHeader.getInvoicesInfoForExport and read
 * through getters only.
 */
package obvatia.dto.billing;

import java.util.Date;

/**
 * An invoice header (or statement) with what its e-mail needs: the debtor and the debtor's billing
 * info (contact person, invoice copies).
 */
public class DTOInvoiceHeaderForExport {

    private final long id;
    private final long invoiceNumber;
    private final Date invoiceDate;
    private final int documentType;
    /**
     * 0 where the header has no parent, since the mapper reads a NULL column as 0.
     */
    private final long parentInvoiceHeaderID;
    /**
     * Null where the header's business unit is missing or has no template.
     */
    private final String invoicePdfTemplate;
    private final long debtorNumber;
    /**
     * Null where the debtor has no billing info row.
     */
    private final String contactPersonEmail;
    /**
     * This and the merge flag read false where the debtor has no billing info row.
     */
    private final boolean custBillingInfoAttachInvoiceCopies;
    private final boolean custBillingInfoMergePDF;

    /**
     * Arguments follow the column order of PDInvoiceHeader's export select, which passes them by
     * position; reordering either one breaks the other.
     */
    public DTOInvoiceHeaderForExport(long id, long invoiceNumber, Date invoiceDate, int documentType, long parentInvoiceHeaderID, String invoicePdfTemplate,
            long debtorNumber, String contactPersonEmail, boolean custBillingInfoAttachInvoiceCopies, boolean custBillingInfoMergePDF) {
        this.id = id;
        this.invoiceNumber = invoiceNumber;
        this.invoiceDate = invoiceDate;
        this.documentType = documentType;
        this.parentInvoiceHeaderID = parentInvoiceHeaderID;
        this.invoicePdfTemplate = invoicePdfTemplate;
        this.debtorNumber = debtorNumber;
        this.contactPersonEmail = contactPersonEmail;
        this.custBillingInfoAttachInvoiceCopies = custBillingInfoAttachInvoiceCopies;
        this.custBillingInfoMergePDF = custBillingInfoMergePDF;
    }

    public long getID() {
        return id;
    }

    public long getInvoiceNumber() {
        return invoiceNumber;
    }

    /**
     * Returns the stored Date itself, so changes made to it show in this object.
     */
    public Date getInvoiceDate() {
        return invoiceDate;
    }

    public int getDocumentType() {
        return documentType;
    }

    public long getParentInvoiceHeaderID() {
        return parentInvoiceHeaderID;
    }

    public String getInvoicePdfTemplate() {
        return invoicePdfTemplate;
    }

    public long getDebtorNumber() {
        return debtorNumber;
    }

    public String getContactPersonEmail() {
        return contactPersonEmail;
    }

    public boolean isCustBillingInfoAttachInvoiceCopies() {
        return custBillingInfoAttachInvoiceCopies;
    }

    public boolean isCustBillingInfoMergePDF() {
        return custBillingInfoMergePDF;
    }
}
