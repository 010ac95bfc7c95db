package obvatia.bl.customer;

import java.io.Serializable;

/**
 * A link to a distribution point (e.g. a container's last one), with a link to its department.
 */
public class DistributionPointLink implements Serializable {

    private final DistributionPoint distributionPoint;
    /**
     * Not filled from the point's department. It stays null until setDepartmentLink is called,
     * even when that department exists.
     */
    private DepartmentLink departmentLink;

    public DistributionPointLink(DistributionPoint distributionPoint) {
        this.distributionPoint = distributionPoint;
    }

    public DistributionPoint getDistributionPoint() {
        return distributionPoint;
    }

    public DepartmentLink getDepartmentLink() {
        return departmentLink;
    }

    public void setDepartmentLink(DepartmentLink departmentLink) {
        this.departmentLink = departmentLink;
    }
}
