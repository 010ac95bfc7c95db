/*
 * Resource for an exchange cart delivery stop that carries a start and an end date as long values
 * beside the inherited ID and audit fields; the setters do not check their order.
 */
package obvatia.rest.client.entities;

import obvatia.bl.delivery.ExchangeCartDeliveryStop;

public class ExchangeCartDeliveryStopResource extends PersistentResource<ExchangeCartDeliveryStop> {

    private long startDate;
    private long endDate;

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }
}
