/*
 * Maps a domain Customer to and from CustomerResource, flattening the debtor and master account to
 * IDs and the visit address to its city alone. It also tells the smart-search framework which
 * request origins keep their own type.
 */
package obvatia.rest.client.mappers;

import obvatia.bl.customer.Address;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Debtor;
import obvatia.bl.customer.MasterAccount;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.client.entities.CustomerResource;
import obvatia.util.ABSDateUtils;

import org.springframework.stereotype.Service;

@Service
public class CustomerMapper implements GenericSmartSearchMapper<CustomerResource, Customer>{

    @Override
    public void updateResourceFromPO(CustomerResource customerResource, Customer customer) throws ServerArchipelException {
        customerResource.setNumber(customer.getNumber());
        customerResource.setName(customer.getName());
        customerResource.setOwnedContainer(customer.getOwnedContainer());
        // The debtor and master account go out as IDs, with -1 when absent. Coming back, only IDs
        // above zero become ID-only objects, and anything else becomes null.
        customerResource.setDebtorID(customer.getDebtor() != null ? customer.getDebtor().getID() : -1);
        customerResource.setMasterAccountID(customer.getMasterAccount() != null ? customer.getMasterAccount().getID() : -1);
        // The resource's short name is the customer's search name, in both directions.
        customerResource.setShortName(customer.getSearchName());
        // A customer without a visit address is sent with an empty city, not null.
        customerResource.setCity(customer.getVisitAddress() != null ? customer.getVisitAddress().getCity() : "");
        customerResource.setCustomerRelated(customer.getCustomerRelated());
        customerResource.setActive(customer.isActive());
        customerResource.setDateActive(ABSDateUtils.fromDateToLong(customer.getDateActive()));
        customerResource.setDateInactive(ABSDateUtils.fromDateToLong(customer.getDateInactive()));
    }

    @Override
    public void updatePOFromResource(Customer customer, CustomerResource customerResource) throws ServerArchipelException {
        customer.setNumber(customerResource.getNumber());
        customer.setName(customerResource.getName());
        customer.setOwnedContainer(customerResource.getOwnedContainer());
        customer.setDebtor(customerResource.getDebtorID() > 0 ? new Debtor(customerResource.getDebtorID()) : null);
        customer.setMasterAccount(customerResource.getMasterAccountID() > 0 ? new MasterAccount(customerResource.getMasterAccountID()) : null);
        customer.setSearchName(customerResource.getShortName());
        // The existing visit address is reused so its other fields survive; only the city is
        // overwritten. A new Address is created when none exists, so even an empty city leaves the
        // customer with an address object.
        Address visitAddress = customer.getVisitAddress();
        if(visitAddress == null) visitAddress = new Address();
        visitAddress.setCity(customerResource.getCity());
        customer.setVisitAddress(visitAddress);
        customer.setCustomerRelated(customerResource.getCustomerRelated());
        customer.setActive(customerResource.isActive());
        customer.setDateActive(ABSDateUtils.fromLongToDate(customerResource.getDateActive()));
        customer.setDateInactive(ABSDateUtils.fromLongToDate(customerResource.getDateInactive()));
    }

    /**
     * Keeps the origin as the type only when it matches one of the recent-customers,
     * route-customers or current-customer origins; any other origin yields 0.
     */
    @Override
    public int getTypeFromOrigin(int origin) {
        return (origin == CustomerResource.SmartSearchOrigin.RECENT_CUSTOMERS.getType() || origin == CustomerResource.SmartSearchOrigin.ROUTE_CUSTOMERS.getType() ||
                origin == CustomerResource.SmartSearchOrigin.CURRENT_CUSTOMER.getType()) ? origin : 0;
    }
}
