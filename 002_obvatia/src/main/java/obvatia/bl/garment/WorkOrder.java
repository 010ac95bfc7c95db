/*
 * Holds a work order's number and free-text description, which may be null until set; the single
 * constructor requires an id. GenerateReportService lists both values in its work order request.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/**
 * A work order (e.g. a repair) on a garment.
 */
public class WorkOrder extends PersistentObject {

    private long number;
    private String description;

    public WorkOrder(long id) {
        super(id);
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
