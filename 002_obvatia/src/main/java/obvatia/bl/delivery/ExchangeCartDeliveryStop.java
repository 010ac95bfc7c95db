/*
 * Keeps the start and end date of one exchange cart stop as given; the setters accept null or any
 * pair of dates, and the Date objects are shared with the caller.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

import java.util.Date;

public class ExchangeCartDeliveryStop extends PersistentObject {

    private Date startDate;
    private Date endDate;

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
