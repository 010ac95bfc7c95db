/*
 * Mutable bean describing a container as a resource: identifiers, ownership, active dates,
 * weights, and nested resources for type, customer, distribution points, stay and content bundles.
 * It stores what its setters receive and returns it unchanged; no field is derived from another.
 * Fields start at 0, false or null until they are set.
 */
package obvatia.rest.client.entities;

import obvatia.bl.delivery.Container;

import java.util.List;

public class ContainerResource extends PersistentResource<Container> {

    /**
     * Both identifiers are free strings; nothing here checks that they are set or that they
     * differ.
     */
    private String primaryID;
    private String secondaryID;
    /**
     * Stored on its own; it is not compared here with the owner or business unit IDs.
     */
    private boolean usedByOtherBU;
    /**
     * The owner IDs and businessUnitID are separate primitives, 0 until set; nothing here checks
     * that they agree.
     */
    private long ownerCustomerID;
    private long ownerBusinessUnitID;
    private long businessUnitID;
    /**
     * Dates are plain longs; this class neither converts them nor checks that the inactive date
     * follows the active one.
     */
    private long dateActive;
    private long dateInactive;
    private ContainerTypeResource containerType;
    /**
     * tareWeight and totalWeight are kept apart; totalWeight is not computed here from the tare
     * and the contents.
     */
    private double tareWeight;
    private CustomerResource customer;
    /**
     * The current and the last distribution point are separate fields and may differ or be null.
     */
    private DistributionPointResource distributionPoint;
    private StayResource stay;
    private double totalWeight;
    /**
     * Null until set; the setter keeps the caller's list itself, so later changes to that list
     * show here.
     */
    private List<ContainerContentBundleResource> containerContentBundles;
    private DistributionPointResource lastDistributionPoint;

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

    public long getOwnerCustomerID() {
        return ownerCustomerID;
    }

    public void setOwnerCustomerID(long ownerCustomerID) {
        this.ownerCustomerID = ownerCustomerID;
    }

    public long getOwnerBusinessUnitID() {
        return ownerBusinessUnitID;
    }

    public void setOwnerBusinessUnitID(long ownerBusinessUnitID) {
        this.ownerBusinessUnitID = ownerBusinessUnitID;
    }

    public long getBusinessUnitID() {
        return businessUnitID;
    }

    public void setBusinessUnitID(long businessUnitID) {
        this.businessUnitID = businessUnitID;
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

    public ContainerTypeResource getContainerType() {
        return containerType;
    }

    public void setContainerType(ContainerTypeResource containerType) {
        this.containerType = containerType;
    }

    public double getTareWeight() {
        return tareWeight;
    }

    public void setTareWeight(double tareWeight) {
        this.tareWeight = tareWeight;
    }

    public CustomerResource getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerResource customer) {
        this.customer = customer;
    }

    public DistributionPointResource getDistributionPoint() {
        return distributionPoint;
    }

    public void setDistributionPoint(DistributionPointResource distributionPoint) {
        this.distributionPoint = distributionPoint;
    }

    public StayResource getStay() {
        return stay;
    }

    public void setStay(StayResource stay) {
        this.stay = stay;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public List<ContainerContentBundleResource> getContainerContentBundles() {
        // Returns the held list itself, so callers can change it in place.
        return containerContentBundles;
    }

    public void setContainerContentBundles(List<ContainerContentBundleResource> containerContentBundles) {
        this.containerContentBundles = containerContentBundles;
    }

    public DistributionPointResource getLastDistributionPoint() {
        return lastDistributionPoint;
    }

    public void setLastDistributionPoint(DistributionPointResource lastDistributionPoint) {
        this.lastDistributionPoint = lastDistributionPoint;
    }
}
