/*
 * Master data of one customer: number and names, active flag and dates, and links to its default
 * business unit, debtor, master account and visit address. A no-argument constructor sits beside
 * the ID one, so a customer can be built empty and then filled by setters.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;

import java.util.Date;

public class Customer extends PersistentObject {

    /**
     * Customer number, separate from the database ID that equals and hashCode use.
     */
    private long number;
    private String name;
    private BusinessUnit defaultBU;
    private int ownedContainer;
    private Debtor debtor;
    private MasterAccount masterAccount;
    /**
     * A second name kept for searching, separate from name.
     */
    private String searchName;
    private Address visitAddress;
    private int customerRelated;
    /**
     * The active flag and the two dates are separate fields, and nothing here keeps them in step.
     */
    private boolean active;
    private Date dateActive;
    private Date dateInactive;

    /**
     * Leaves the ID at 0, so two unsaved customers count as equal under PersistentObject.equals.
     */
    public Customer() {
    }

    public Customer(long id) {
        super(id);
    }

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

    public BusinessUnit getDefaultBU() {
        return defaultBU;
    }

    public void setDefaultBU(BusinessUnit defaultBU) {
        this.defaultBU = defaultBU;
    }

    public int getOwnedContainer() {
        return ownedContainer;
    }

    public void setOwnedContainer(int ownedContainer) {
        this.ownedContainer = ownedContainer;
    }

    public Debtor getDebtor() {
        return debtor;
    }

    public void setDebtor(Debtor debtor) {
        this.debtor = debtor;
    }

    public MasterAccount getMasterAccount() {
        return masterAccount;
    }

    public void setMasterAccount(MasterAccount masterAccount) {
        this.masterAccount = masterAccount;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public Address getVisitAddress() {
        return visitAddress;
    }

    public void setVisitAddress(Address visitAddress) {
        this.visitAddress = visitAddress;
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

    public Date getDateActive() {
        return dateActive;
    }

    public void setDateActive(Date dateActive) {
        this.dateActive = dateActive;
    }

    public Date getDateInactive() {
        return dateInactive;
    }

    public void setDateInactive(Date dateInactive) {
        this.dateInactive = dateInactive;
    }
}
