/*
 * Pairs a Route with the date it is driven. Both are set by setters after construction, so either
 * may be null until then.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

import java.util.Date;

/**
 * One drive of a route on a date.
 */
public class RouteControl extends PersistentObject {

    private Route route;
    private Date drivingDate;

    public RouteControl(long id) {
        super(id);
    }

    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public Date getDrivingDate() {
        return drivingDate;
    }

    public void setDrivingDate(Date drivingDate) {
        this.drivingDate = drivingDate;
    }
}
