/*
 * Holds a web order's number and delivery date, and its single constructor requires an id.
 * GenerateReportService lists both, formatting the date as year-month-day.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;

import java.util.Date;

/**
 * An order placed by a web user on the web portal.
 */
public class WebOrder extends PersistentObject {

    private long orderNumber;
    private Date deliveryDate;

    public WebOrder(long id) {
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
