/*
 * Carries the order number and delivery date of an internet order, which GenerateReportService
 * lists with the date formatted as year-month-day.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

import java.util.Date;

/**
 * An order a customer placed on the web portal (stock count order).
 */
public class InternetOrder extends PersistentObject {

    private long orderNumber;
    private Date deliveryDate;

    /**
     * The only constructor, so every instance is built with an id that is handed to the parent.
     */
    public InternetOrder(long id) {
        super(id);
    }

    public long getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(long orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }
}
