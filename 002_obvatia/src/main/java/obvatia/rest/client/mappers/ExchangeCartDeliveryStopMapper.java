/*
 * Copies an exchange cart delivery stop's start and end dates and its audit fields (system user
 * and timestamp) between the domain object and the resource. It is the element mapper that
 * ExchangeCartMapper uses for its stop list. Dates travel as longs on the resource and are
 * converted through ABSDateUtils in each direction.
 */
package obvatia.rest.client.mappers;

import obvatia.bl.delivery.ExchangeCartDeliveryStop;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.client.entities.ExchangeCartDeliveryStopResource;
import obvatia.util.ABSDateUtils;

import org.springframework.stereotype.Service;

@Service
public class ExchangeCartDeliveryStopMapper implements GenericMapper<ExchangeCartDeliveryStopResource, ExchangeCartDeliveryStop> {

    @Override
    public void updateResourceFromPO(ExchangeCartDeliveryStopResource exchangeCartDeliveryStopResource, ExchangeCartDeliveryStop exchangeCartDeliveryStop) throws ServerArchipelException {
        exchangeCartDeliveryStopResource.setStartDate(ABSDateUtils.fromDateToLong(exchangeCartDeliveryStop.getStartDate()));
        exchangeCartDeliveryStopResource.setEndDate(ABSDateUtils.fromDateToLong(exchangeCartDeliveryStop.getEndDate()));
        exchangeCartDeliveryStopResource.setSystemUserID(exchangeCartDeliveryStop.getSystemUserID());
        exchangeCartDeliveryStopResource.setTimestamp(exchangeCartDeliveryStop.getTimestamp());
    }

    /**
     * Rebuilds both dates from their long form, then copies the audit fields unchanged.
     */
    @Override
    public void updatePOFromResource(ExchangeCartDeliveryStop exchangeCartDeliveryStop, ExchangeCartDeliveryStopResource exchangeCartDeliveryStopResource) throws ServerArchipelException {
        exchangeCartDeliveryStop.setStartDate(ABSDateUtils.fromLongToDate(exchangeCartDeliveryStopResource.getStartDate()));
        exchangeCartDeliveryStop.setEndDate(ABSDateUtils.fromLongToDate(exchangeCartDeliveryStopResource.getEndDate()));
        exchangeCartDeliveryStop.setSystemUserID(exchangeCartDeliveryStopResource.getSystemUserID());
        exchangeCartDeliveryStop.setTimestamp(exchangeCartDeliveryStopResource.getTimestamp());
    }
}
