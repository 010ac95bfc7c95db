/*
 * A route known by its route number beside its ID; RouteControl refers to it for each drive.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class Route extends PersistentObject {

    private long routeNumber;

    public Route(long id) {
        super(id);
    }

    public long getRouteNumber() {
        return routeNumber;
    }

    public void setRouteNumber(long routeNumber) {
        this.routeNumber = routeNumber;
    }
}
