/*
 * Converts between the domain Container and the REST ContainerResource in both directions, handing
 * nested objects (container type, distribution point, stay, content bundles, department) to the
 * other injected mappers. Going out, it also runs data-access lookups: the container's customer
 * and the last distribution point's department and customer are queried by ID rather than read
 * from the container. Coming in, referenced owners are rebuilt as ID-only stubs and the last
 * distribution point is stored as a link object. The customer is written only to the resource;
 * updatePOFromResource never sets it on the container.
 */
package obvatia.rest.client.mappers;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.Container;
import obvatia.bl.plant.BusinessUnit;
import obvatia.dal.customer.PDDepartment;
import obvatia.dal.delivery.PDContainer;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.client.entities.ContainerResource;
import obvatia.util.ABSDateUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ContainerMapper implements GenericMapper<ContainerResource, Container> {

    @Autowired
    private ContainerTypeMapper containerTypeMapper;
    /**
     * Data access used twice per outgoing mapping: once for the resource's customer and once, with
     * an extra true flag, for the customer placed on the last distribution point's department.
     */
    @Autowired
    private PDContainer pdContainer;
    @Autowired
    private CustomerMapper customerMapper;
    @Autowired
    private StayMapper stayMapper;
    @Autowired
    private ContainerContentBundleMapper containerContentBundleMapper;
    @Autowired
    private DistributionPointMapper distributionPointMapper;
    @Autowired
    private DepartmentMapper departmentMapper;
    /**
     * Used only when mapping to a resource, to find the department belonging to the last
     * distribution point's ID.
     */
    @Autowired
    private PDDepartment pdDepartment;

    /**
     * Fills the resource field by field from the container, and calls the injected mappers and
     * data-access objects along the way.
     */
    @Override
    public void updateResourceFromPO(ContainerResource containerResource, Container container) throws ServerArchipelException {
        containerResource.setPrimaryID(container.getPrimaryID());
        containerResource.setSecondaryID(container.getSecondaryID());
        containerResource.setUsedByOtherBU(container.isUsedByOtherBU());
        // Absent owner customer, owner business unit or business unit is sent as -1, which the
        // reverse method turns back into null because it only rebuilds references for IDs above
        // zero.
        containerResource.setOwnerCustomerID(container.getOwnerCustomer() != null ? container.getOwnerCustomer().getID() : -1);
        containerResource.setOwnerBusinessUnitID(container.getOwnerBusinessUnit() != null ? container.getOwnerBusinessUnit().getID() : -1);
        containerResource.setBusinessUnitID(container.getBusinessUnit() != null ? container.getBusinessUnit().getID() : -1);
        containerResource.setDateActive(ABSDateUtils.fromDateToLong(container.getDateActive()));
        containerResource.setDateInactive(ABSDateUtils.fromDateToLong(container.getDateInactive()));
        containerResource.setContainerType(containerTypeMapper.getResourceFromPO(container.getContainerType()));
        containerResource.setTareWeight(container.getTareWeight());
        // The customer comes from a query on the container's ID, not from a field of the
        // container, so an unsaved container's lookup depends entirely on what pdContainer returns
        // for that ID.
        containerResource.setCustomer(customerMapper.getResourceFromPO(pdContainer.getContainerCustomer(container.getID())));
        containerResource.setDistributionPoint(distributionPointMapper.getResourceFromPO(container.getDistributionPoint()));
        containerResource.setStay(stayMapper.getResourceFromPO(container.getStay()));
        containerResource.setTotalWeight(container.getTotalWeight());
        containerResource.setContainerContentBundles(containerContentBundleMapper.getResourcesFromPersistentObjects(container.getContainerContentBundles()));
        // Delegated because the last distribution point needs its department and customer attached
        // before it is mapped.
        setLastDistributionPointOnContainerResource(containerResource, container);
        containerResource.setSystemUserID(container.getSystemUserID());
        containerResource.setTimestamp(container.getTimestamp());
    }

    /**
     * Overwrites the container's mapped fields from the resource; the customer shown on the
     * resource is never copied back.
     */
    @Override
    public void updatePOFromResource(Container container, ContainerResource containerResource) throws ServerArchipelException {
        container.setPrimaryID(containerResource.getPrimaryID());
        container.setSecondaryID(containerResource.getSecondaryID());
        container.setUsedByOtherBU(containerResource.isUsedByOtherBU());
        // References are rebuilt as objects carrying only an ID, and any ID of zero or below
        // becomes null. For example, an owner customer ID of 0 gives null here and then -1 on the
        // next outgoing mapping.
        container.setOwnerCustomer(containerResource.getOwnerCustomerID() > 0 ? new Customer(containerResource.getOwnerCustomerID()) : null);
        container.setOwnerBusinessUnit(containerResource.getOwnerBusinessUnitID() > 0 ? new BusinessUnit(containerResource.getOwnerBusinessUnitID()) : null);
        container.setBusinessUnit(containerResource.getBusinessUnitID() > 0 ? new BusinessUnit(containerResource.getBusinessUnitID()) : null);
        container.setDateActive(ABSDateUtils.fromLongToDate(containerResource.getDateActive()));
        container.setDateInactive(ABSDateUtils.fromLongToDate(containerResource.getDateInactive()));
        container.setContainerType(containerTypeMapper.getPOFromResource(containerResource.getContainerType()));
        container.setTareWeight(containerResource.getTareWeight());
        container.setDistributionPoint(distributionPointMapper.getPOFromResource(containerResource.getDistributionPoint()));
        container.setStay(stayMapper.getPOFromResource(containerResource.getStay()));
        container.setTotalWeight(containerResource.getTotalWeight());
        container.setContainerContentBundles(containerContentBundleMapper.getPersistentObjectsFromResources(containerResource.getContainerContentBundles(), LoadActions.NO_ACTION));
        setLastDistributionPointOnContainerPO(container, containerResource);
        container.setSystemUserID(containerResource.getSystemUserID());
        container.setTimestamp(containerResource.getTimestamp());
    }

    /**
     * Stores the resource's last distribution point as a link object and attaches a department
     * link when the resource carries a department; with no last distribution point, the
     * container's existing value is left as it was.
     */
    private void setLastDistributionPointOnContainerPO(Container container, ContainerResource containerResource) throws ServerArchipelException {
        if(containerResource.getLastDistributionPoint() != null) {
            // This must run before the department step, which reads the link back from the
            // container to attach the department to it.
            container.setLastDistributionPoint(distributionPointMapper.getPOFromResource(containerResource.getLastDistributionPoint()).makeDistributionPointLink());
            if(containerResource.getLastDistributionPoint().getDepartment() != null) {
                container.getLastDistributionPoint().setDepartmentLink(departmentMapper.getPOFromResource(containerResource.getLastDistributionPoint().getDepartment()).makeDepartmentLink());
            }
        }
    }

    /**
     * Rebuilds the last distribution point for output by attaching its department, and that
     * department's customer, to the DistributionPoint taken from the container's link. That object
     * is modified in place, not copied.
     */
    private void setLastDistributionPointOnContainerResource(ContainerResource containerResource, Container container) throws ServerArchipelException {
        if(container.getLastDistributionPoint() != null) {
            DistributionPoint lastDistributionPoint = container.getLastDistributionPoint().getDistributionPoint();
            // The department is replaced by a fresh lookup before the null check, so a
            // distribution point with no department on record ends with null and is mapped without
            // one.
            lastDistributionPoint.setDepartment(pdDepartment.getDepartmentForDistributionPointId(lastDistributionPoint.getID()));
            if((lastDistributionPoint.getDepartment() != null)) {
                lastDistributionPoint.getDepartment().setCustomer((pdContainer.getContainerCustomer(container.getID(), true)));
            }
            // Mapped only after the department and customer are attached, so the resource includes
            // them.
            containerResource.setLastDistributionPoint(distributionPointMapper.getResourceFromPO(lastDistributionPoint));
        }
    }
}
