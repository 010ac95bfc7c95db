/*
 * Data of one container: its two identifiers, its owner customer and owner business unit, the
 * business unit using it, active dates, type, weights, where it stands, its content bundles and
 * its last distribution point. All fields are set by setters. There is no ID constructor, so a new
 * container has ID 0 until setID is called.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.DistributionPointLink;
import obvatia.bl.plant.BusinessUnit;

import java.util.Date;
import java.util.List;

public class Container extends PersistentObject {

    /**
     * The primary and secondary identifiers are independent strings; nothing here requires either
     * one to be set or unique.
     */
    private String primaryID;
    private String secondaryID;
    /**
     * A stored flag, not worked out from businessUnit and ownerBusinessUnit.
     */
    private boolean usedByOtherBU;
    /**
     * An owner customer and an owner business unit are both kept, and this class does not force
     * exactly one of them.
     */
    private Customer ownerCustomer;
    private BusinessUnit ownerBusinessUnit;
    private BusinessUnit businessUnit;
    private Date dateActive;
    private Date dateInactive;
    private ContainerType containerType;
    /**
     * Tare and total weight are stored separately and neither is derived from the other; a caller
     * wanting the net weight subtracts tare from total itself, e.g. 1250.0 - 250.0 = 1000.0.
     */
    private double tareWeight;
    /**
     * The current distribution point is held as the object itself, while the last one is held
     * through a DistributionPointLink; the two can differ.
     */
    private DistributionPoint distributionPoint;
    private Stay stay;
    private double totalWeight;
    /**
     * The getter and setter pass this same list object in and out, so a caller that changes the
     * returned list changes the container's list.
     */
    private List<ContainerContentBundle> containerContentBundles;
    private DistributionPointLink lastDistributionPoint;

    public String getPrimaryID() {
        return primaryID;
    }

    public void setPrimaryID(String primaryID) {
        this.primaryID = primaryID;
    }

    public String getSecondaryID() {
        return secondaryID;
    }

    public void setSecondaryID(String secondaryID) {
        this.secondaryID = secondaryID;
    }

    public boolean isUsedByOtherBU() {
        return usedByOtherBU;
    }

    public void setUsedByOtherBU(boolean usedByOtherBU) {
        this.usedByOtherBU = usedByOtherBU;
    }

    public Customer getOwnerCustomer() {
        return ownerCustomer;
    }

    public void setOwnerCustomer(Customer ownerCustomer) {
        this.ownerCustomer = ownerCustomer;
    }

    public BusinessUnit getOwnerBusinessUnit() {
        return ownerBusinessUnit;
    }

    public void setOwnerBusinessUnit(BusinessUnit ownerBusinessUnit) {
        this.ownerBusinessUnit = ownerBusinessUnit;
    }

    public BusinessUnit getBusinessUnit() {
        return businessUnit;
    }

    public void setBusinessUnit(BusinessUnit businessUnit) {
        this.businessUnit = businessUnit;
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

    public ContainerType getContainerType() {
        return containerType;
    }

    public void setContainerType(ContainerType containerType) {
        this.containerType = containerType;
    }

    public double getTareWeight() {
        return tareWeight;
    }

    public void setTareWeight(double tareWeight) {
        this.tareWeight = tareWeight;
    }

    public DistributionPoint getDistributionPoint() {
        return distributionPoint;
    }

    public void setDistributionPoint(DistributionPoint distributionPoint) {
        this.distributionPoint = distributionPoint;
    }

    public Stay getStay() {
        return stay;
    }

    public void setStay(Stay stay) {
        this.stay = stay;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public List<ContainerContentBundle> getContainerContentBundles() {
        return containerContentBundles;
    }

    public void setContainerContentBundles(List<ContainerContentBundle> containerContentBundles) {
        this.containerContentBundles = containerContentBundles;
    }

    public DistributionPointLink getLastDistributionPoint() {
        return lastDistributionPoint;
    }

    public void setLastDistributionPoint(DistributionPointLink lastDistributionPoint) {
        this.lastDistributionPoint = lastDistributionPoint;
    }
}
