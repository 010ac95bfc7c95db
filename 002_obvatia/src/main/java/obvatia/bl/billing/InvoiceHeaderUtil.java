package obvatia.bl.billing;

public final class InvoiceHeaderUtil {

    private InvoiceHeaderUtil() {
    }

    /**
     * The invoice type's description (1 invoice, 2 credit note, 3 debit note); another type shows
     * as its number.
     */
    public static String getInvoiceTypeDescription(int invoiceType) {
        switch (invoiceType) {
            case 1:
                return "Invoice";
            case 2:
                return "Credit note";
            case 3:
                return "Debit note";
            default:
                // An unknown type comes back as its number, so 4 gives "4" and the call never
                // fails.
                return String.valueOf(invoiceType);
        }
    }
}
