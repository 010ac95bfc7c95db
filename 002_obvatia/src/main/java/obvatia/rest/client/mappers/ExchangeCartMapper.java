/*
 * Maps an exchange cart to and from its resource by delegating to two mappers. Its distribution
 * point goes through DistributionPointMapper. Its list of delivery stops goes element by element
 * through ExchangeCartDeliveryStopMapper. The system user and timestamp are copied directly.
 */
package obvatia.rest.client.mappers;

import obvatia.bl.delivery.ExchangeCart;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.client.entities.ExchangeCartResource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExchangeCartMapper implements GenericMapper<ExchangeCartResource, ExchangeCart> {

    @Autowired
    private DistributionPointMapper distributionPointMapper;
    @Autowired
    private ExchangeCartDeliveryStopMapper exchangeCartDeliveryStopMapper;

    @Override
    public void updateResourceFromPO(ExchangeCartResource exchangeCartResource, ExchangeCart exchangeCart) throws ServerArchipelException {
        exchangeCartResource.setDistributionPoint(distributionPointMapper.getResourceFromPO(exchangeCart.getDistributionPoint()));
        // The whole stop list is converted in one call, so each stop carries only its dates and
        // audit fields.
        exchangeCartResource.setExchangeCartDeliveryStopList(exchangeCartDeliveryStopMapper.getResourcesFromPersistentObjects(exchangeCart.getExchangeCartDeliveryStopList()));
        exchangeCartResource.setSystemUserID(exchangeCart.getSystemUserID());
        exchangeCartResource.setTimestamp(exchangeCart.getTimestamp());
    }

    @Override
    public void updatePOFromResource(ExchangeCart exchangeCart, ExchangeCartResource exchangeCartResource) throws ServerArchipelException {
        exchangeCart.setDistributionPoint(distributionPointMapper.getPOFromResource(exchangeCartResource.getDistributionPoint()));
        // Stops are rebuilt with LoadActions.NO_ACTION, which is the same flag the other list
        // conversions in these mappers pass.
        exchangeCart.setExchangeCartDeliveryStopList(exchangeCartDeliveryStopMapper.getPersistentObjectsFromResources(exchangeCartResource.getExchangeCartDeliveryStopList(), LoadActions.NO_ACTION));
        exchangeCart.setSystemUserID(exchangeCartResource.getSystemUserID());
        exchangeCart.setTimestamp(exchangeCartResource.getTimestamp());
    }
}
