/*
 * Links an exchange cart to its distribution point and its list of delivery stops, both set and
 * read through plain accessors with no checks.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.DistributionPoint;

import java.util.List;

public class ExchangeCart extends PersistentObject {

    private DistributionPoint distributionPoint;
    /**
     * The setter keeps the caller's list itself and the getter hands that same list back, so edits
     * on either side show through; it is null until set.
     */
    private List<ExchangeCartDeliveryStop> exchangeCartDeliveryStopList;

    public DistributionPoint getDistributionPoint() {
        return distributionPoint;
    }

    public void setDistributionPoint(DistributionPoint distributionPoint) {
        this.distributionPoint = distributionPoint;
    }

    public List<ExchangeCartDeliveryStop> getExchangeCartDeliveryStopList() {
        return exchangeCartDeliveryStopList;
    }

    public void setExchangeCartDeliveryStopList(List<ExchangeCartDeliveryStop> exchangeCartDeliveryStopList) {
        this.exchangeCartDeliveryStopList = exchangeCartDeliveryStopList;
    }
}
