/*
 * Links one distribution point resource to a list of delivery stop resources for a
 * PersistentResource typed on ExchangeCart. Both are stored and returned by reference, so the
 * caller and this object share the same list instance, and each reads null until it is set.
 */
package obvatia.rest.client.entities;

import obvatia.bl.delivery.ExchangeCart;

import java.util.List;

/**
 * Exchange Cart Resource Object
 * 
 */
public class ExchangeCartResource extends PersistentResource<ExchangeCart> {

    private DistributionPointResource distributionPoint;
    private List<ExchangeCartDeliveryStopResource> exchangeCartDeliveryStopList;

    public DistributionPointResource getDistributionPoint() {
        return distributionPoint;
    }

    public void setDistributionPoint(DistributionPointResource distributionPoint) {
        this.distributionPoint = distributionPoint;
    }

    public List<ExchangeCartDeliveryStopResource> getExchangeCartDeliveryStopList() {
        return exchangeCartDeliveryStopList;
    }

    public void setExchangeCartDeliveryStopList(List<ExchangeCartDeliveryStopResource> exchangeCartDeliveryStopList) {
        this.exchangeCartDeliveryStopList = exchangeCartDeliveryStopList;
    }
}
