/*
 * A customer's data as plain fields for the REST layer, beside the ID and audit fields inherited
 * from PersistentResource. Links to other records, such as debtor and master account, are plain
 * long IDs rather than nested resources. The file also defines SmartSearchOrigin, whose constants
 * each carry a fixed int code.
 */
package obvatia.rest.client.entities;

import obvatia.bl.customer.Customer;

public class CustomerResource extends PersistentResource<Customer> {

    private long number;
    private String name;
    private int ownedContainer;
    /**
     * These IDs are plain longs, so a resource never embeds the debtor or master account; a field
     * that is never set reads 0.
     */
    private long debtorID;
    private long masterAccountID;
    private String shortName;
    private String city;
    private int customerRelated;
    /**
     * The setters do no checking, so nothing ties active to dateActive or dateInactive; callers
     * keep the three consistent.
     */
    private boolean active;
    private long dateActive;
    private long dateInactive;

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOwnedContainer() {
        return ownedContainer;
    }

    public void setOwnedContainer(int ownedContainer) {
        this.ownedContainer = ownedContainer;
    }

    public long getDebtorID() {
        return debtorID;
    }

    public void setDebtorID(long debtorID) {
        this.debtorID = debtorID;
    }

    public long getMasterAccountID() {
        return masterAccountID;
    }

    public void setMasterAccountID(long masterAccountID) {
        this.masterAccountID = masterAccountID;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCustomerRelated() {
        return customerRelated;
    }

    public void setCustomerRelated(int customerRelated) {
        this.customerRelated = customerRelated;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public long getDateActive() {
        return dateActive;
    }

    public void setDateActive(long dateActive) {
        this.dateActive = dateActive;
    }

    public long getDateInactive() {
        return dateInactive;
    }

    public void setDateInactive(long dateInactive) {
        this.dateInactive = dateInactive;
    }

    /**
     * Where a smart search for customers comes from.
     */
    public enum SmartSearchOrigin {
        /**
         * Each code goes to the constructor: RECENT_CUSTOMERS is 1, ROUTE_CUSTOMERS 2 and
         * CURRENT_CUSTOMER 3, whatever the order of the constants.
         */
        RECENT_CUSTOMERS(1), ROUTE_CUSTOMERS(2), CURRENT_CUSTOMER(3);

        private final int type;

        SmartSearchOrigin(int type) {
            this.type = type;
        }

        /**
         * Returns the fixed code, for example 2 for ROUTE_CUSTOMERS, where ordinal() would give 1.
         */
        public int getType() {
            return type;
        }
    }
}
