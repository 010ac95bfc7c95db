/*
 * Mutable bean, one per invoice line, filled by PDInvoiceHeader.getInvoiceLinesForInvoiceAdj
 * through setters matched to the query's column names and aliases. Lines arrive ordered by line
 * number. NULL columns leave primitive fields at 0 or false and string fields null.
 */
package obvatia.dto.billing;

import java.io.Serializable;

/**
 * An invoice line as invoice adjustment shows it. The approval statuses and the reason code hold
 * the values of the line's route transactions, two comma separated where it has two.
 */
public class DTOInvoiceLineForInvoiceAdj implements Serializable {

    /**
     * From LINENUMBER, the query's sort key.
     */
    private long lineNumber;
    /**
     * Filled from INVOICELINETYPE_ID through the alias INVOICELINETYPEID; the property and the
     * alias must stay in step.
     */
    private long invoiceLineTypeId;
    /**
     * 0 where WEARERNUMBER is NULL.
     */
    private long wearerNumber;
    /**
     * Null where DESCRIPTION is NULL; only primitives get defaults.
     */
    private String description;
    /**
     * Quantity, price and amount are read separately; nothing here ties amount to quantity times
     * price.
     */
    private double quantity;
    private double price;
    private double amount;
    /**
     * From SYSTEMUSER_ID via the alias SYSTEMUSERID.
     */
    private long systemUserID;
    /**
     * From ROUTETRANSACTION_ID; 0 where the line has no route transaction.
     */
    private long routeTransactionId;
    /**
     * From RTLINKEDTOINVOICELINE, renamed by its alias to this property's full name; false where
     * NULL.
     */
    private boolean routeTransactionLinkedToExistingInvoiceLine;
    /**
     * ADJUSTEDINRCI matches this name directly, since the mapper compares lowercased names.
     */
    private boolean adjustedInRCI;
    private String approvalStatus;
    private String approvalStatusNewLine;
    /**
     * From RTREASONCODEDESCR, matched by the mapper's case-insensitive comparison.
     */
    private String rtReasonCodeDescr;

    public long getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(long lineNumber) {
        this.lineNumber = lineNumber;
    }

    public long getInvoiceLineTypeId() {
        return invoiceLineTypeId;
    }

    public void setInvoiceLineTypeId(long invoiceLineTypeId) {
        this.invoiceLineTypeId = invoiceLineTypeId;
    }

    public long getWearerNumber() {
        return wearerNumber;
    }

    public void setWearerNumber(long wearerNumber) {
        this.wearerNumber = wearerNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public long getSystemUserID() {
        return systemUserID;
    }

    public void setSystemUserID(long systemUserID) {
        this.systemUserID = systemUserID;
    }

    public long getRouteTransactionId() {
        return routeTransactionId;
    }

    public void setRouteTransactionId(long routeTransactionId) {
        this.routeTransactionId = routeTransactionId;
    }

    public boolean isRouteTransactionLinkedToExistingInvoiceLine() {
        return routeTransactionLinkedToExistingInvoiceLine;
    }

    public void setRouteTransactionLinkedToExistingInvoiceLine(boolean routeTransactionLinkedToExistingInvoiceLine) {
        this.routeTransactionLinkedToExistingInvoiceLine = routeTransactionLinkedToExistingInvoiceLine;
    }

    /**
     * True where the line was adjusted in route check in, false where it came from the route
     * assistant.
     */
    public boolean isAdjustedInRCI() {
        return adjustedInRCI;
    }

    public void setAdjustedInRCI(boolean adjustedInRCI) {
        this.adjustedInRCI = adjustedInRCI;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getApprovalStatusNewLine() {
        return approvalStatusNewLine;
    }

    public void setApprovalStatusNewLine(String approvalStatusNewLine) {
        this.approvalStatusNewLine = approvalStatusNewLine;
    }

    public String getRtReasonCodeDescr() {
        return rtReasonCodeDescr;
    }

    public void setRtReasonCodeDescr(String rtReasonCodeDescr) {
        this.rtReasonCodeDescr = rtReasonCodeDescr;
    }
}
