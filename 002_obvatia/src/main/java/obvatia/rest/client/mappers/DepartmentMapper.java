/*
 * Maps departments together with their customer. Each direction first copies the audit fields,
 * then maps the nested customer through the injected CustomerMapper, so both directions build a
 * new customer object.
 */
package obvatia.rest.client.mappers;

import obvatia.bl.customer.Department;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.client.entities.DepartmentResource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DepartmentMapper extends AuditFieldsMapper<DepartmentResource, Department> {

    @Autowired
    private CustomerMapper customerMapper;

    @Override
    public void updateResourceFromPO(DepartmentResource departmentResource, Department department) throws ServerArchipelException {
        super.updateResourceFromPO(departmentResource, department);
        // getResourceFromPO returns null for a null customer, so a department without a customer
        // maps to a null nested resource instead of failing.
        departmentResource.setCustomer(customerMapper.getResourceFromPO(department.getCustomer()));
    }

    /**
     * The reverse direction behaves the same way: a null CustomerResource gives the department a
     * null customer.
     */
    @Override
    public void updatePOFromResource(Department department, DepartmentResource departmentResource) throws ServerArchipelException {
        super.updatePOFromResource(department, departmentResource);
        department.setCustomer(customerMapper.getPOFromResource(departmentResource.getCustomer()));
    }
}
