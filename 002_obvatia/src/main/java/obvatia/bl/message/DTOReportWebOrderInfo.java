package obvatia.bl.message;

import java.io.Serializable;

/**
 * What the web portal adds to the report of its orders.
 */
public class DTOReportWebOrderInfo implements Serializable {

    private String orderedBy;
    private String reference;

    public String getOrderedBy() {
        return orderedBy;
    }

    public void setOrderedBy(String orderedBy) {
        this.orderedBy = orderedBy;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
