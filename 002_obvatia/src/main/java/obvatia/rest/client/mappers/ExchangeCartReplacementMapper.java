/*
 * Copies an exchange cart replacement's replacement type and its audit fields (system user and
 * timestamp) between the domain object and the resource, with no conversion or lookups in either
 * direction.
 */
package obvatia.rest.client.mappers;

import obvatia.bl.delivery.ExchangeCartReplacement;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.client.entities.ExchangeCartReplacementResource;

import org.springframework.stereotype.Service;

@Service
public class ExchangeCartReplacementMapper implements GenericMapper<ExchangeCartReplacementResource, ExchangeCartReplacement> {

    @Override
    public void updateResourceFromPO(ExchangeCartReplacementResource exchangeCartReplacementResource, ExchangeCartReplacement exchangeCartReplacement) throws ServerArchipelException {
        exchangeCartReplacementResource.setReplacementType(exchangeCartReplacement.getReplacementType());
        exchangeCartReplacementResource.setSystemUserID(exchangeCartReplacement.getSystemUserID());
        exchangeCartReplacementResource.setTimestamp(exchangeCartReplacement.getTimestamp());
    }

    /**
     * Three plain assignments, the mirror of updateResourceFromPO, so the two stay symmetric field
     * for field.
     */
    @Override
    public void updatePOFromResource(ExchangeCartReplacement exchangeCartReplacement, ExchangeCartReplacementResource exchangeCartReplacementResource) throws ServerArchipelException {
        exchangeCartReplacement.setReplacementType(exchangeCartReplacementResource.getReplacementType());
        exchangeCartReplacement.setSystemUserID(exchangeCartReplacementResource.getSystemUserID());
        exchangeCartReplacement.setTimestamp(exchangeCartReplacementResource.getTimestamp());
    }
}
