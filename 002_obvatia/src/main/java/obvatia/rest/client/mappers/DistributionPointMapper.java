/*
 * Maps distribution points with their department. Mapping the department runs DepartmentMapper,
 * which in turn runs CustomerMapper, so each conversion builds new objects for the whole point,
 * department and customer chain.
 */
package obvatia.rest.client.mappers;

import obvatia.bl.customer.DistributionPoint;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.client.entities.DistributionPointResource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DistributionPointMapper extends AuditFieldsMapper<DistributionPointResource, DistributionPoint> {

    @Autowired
    private DepartmentMapper departmentMapper;

    @Override
    public void updateResourceFromPO(DistributionPointResource distributionPointResource, DistributionPoint distributionPoint) throws ServerArchipelException {
        // The ID is already set by GenericMapper's getResourceFromPO; this super call adds the
        // system user and timestamp before the department is mapped.
        super.updateResourceFromPO(distributionPointResource, distributionPoint);
        // A null department maps to null and ends the chain there, so no customer is mapped
        // either.
        distributionPointResource.setDepartment(departmentMapper.getResourceFromPO(distributionPoint.getDepartment()));
    }

    @Override
    public void updatePOFromResource(DistributionPoint distributionPoint, DistributionPointResource distributionPointResource) throws ServerArchipelException {
        super.updatePOFromResource(distributionPoint, distributionPointResource);
        // The resource's department, and through it the customer, are mapped to new persistent
        // objects that carry the resources' IDs.
        distributionPoint.setDepartment(departmentMapper.getPOFromResource(distributionPointResource.getDepartment()));
    }
}
