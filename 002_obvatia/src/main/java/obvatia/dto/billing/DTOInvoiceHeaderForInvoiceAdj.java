/*
 * Mutable bean filled by PDInvoiceHeader through setters that BeanPropertyRowMapper matches to
 * column names.
 */
package obvatia.dto.billing;

import java.io.Serializable;
import java.time.LocalDate;

/**
 * An invoice's header as invoice adjustment shows it.
 */
public class DTOInvoiceHeaderForInvoiceAdj implements Serializable {

    /**
     * Each property name must match its column, e.g. payThisAmount for PAYTHISAMOUNT; a property
     * whose name matches no column stays at its default.
     */
    private long invoiceNumber;
    /**
     * Dates are read as LocalDate, with no time part.
     */
    private LocalDate invoiceDate;
    /**
     * Null where the column is NULL; primitive fields instead get 0 or false, because the mapper
     * defaults primitives.
     */
    private LocalDate originalInvoiceDate;
    private int invoiceType;
    /**
     * Read as a double, so amounts carry floating point rounding.
     */
    private double payThisAmount;
    private boolean fullCreditRouteTransactions;

    public long getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(long invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public LocalDate getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(LocalDate invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public LocalDate getOriginalInvoiceDate() {
        return originalInvoiceDate;
    }

    public void setOriginalInvoiceDate(LocalDate originalInvoiceDate) {
        this.originalInvoiceDate = originalInvoiceDate;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public double getPayThisAmount() {
        return payThisAmount;
    }

    public void setPayThisAmount(double payThisAmount) {
        this.payThisAmount = payThisAmount;
    }

    public boolean isFullCreditRouteTransactions() {
        return fullCreditRouteTransactions;
    }

    public void setFullCreditRouteTransactions(boolean fullCreditRouteTransactions) {
        this.fullCreditRouteTransactions = fullCreditRouteTransactions;
    }
}
