/*
 * Reads a route control's driving date and route, and sets its container usage report flag through
 * GenericPD's column update.
 */
package obvatia.dal.billing;

import obvatia.bl.billing.Route;
import obvatia.bl.billing.RouteControl;
import obvatia.dal.GenericPD;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PDRouteControl extends GenericPD {

    /**
     * The route control with its route and driving date, or null where none.
     */
    public RouteControl loadRouteControlMinInfo(long routeControlID) {
        // Uses a list query rather than queryForObject, so an unknown ID yields an empty list
        // instead of an exception.
        List<RouteControl> routeControls = jdbcTemplate.query("SELECT RC.DRIVINGDATE, R.ROUTE_ID, R.ROUTENUMBER FROM ROUTECONTROL RC"
                + " JOIN ROUTE R ON R.ROUTE_ID = RC.ROUTE_ID WHERE RC.ROUTECONTROL_ID = ?", (rs, row) -> {
            // The route control takes the requested ID; the route carries only its ID and number.
            RouteControl routeControl = new RouteControl(routeControlID);
            routeControl.setDrivingDate(rs.getDate("DRIVINGDATE"));
            routeControl.setRoute(new Route(rs.getLong("ROUTE_ID")));
            routeControl.getRoute().setRouteNumber(rs.getLong("ROUTENUMBER"));
            return routeControl;
        }, routeControlID);
        return routeControls.isEmpty() ? null : routeControls.get(0);
    }

    /**
     * Sets whether the route control asks for container usage reports.
     */
    public void updateEmailCNTUsageRpt(long routeControlID, boolean emailCNTUsageRpt) {
        // This sets the EMAILCNTUSAGERPT flag that PDStop's usage report query filters on.
        updateColumn("ROUTECONTROL", "EMAILCNTUSAGERPT", routeControlID, emailCNTUsageRpt);
    }
}
