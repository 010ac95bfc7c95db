/*
 * Checks that OverviewTableObject rows compare and hash by their stop's ID alone. A different
 * visit status does not matter; a different ID does.
 */
package obvatia.x.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import obvatia.bl.billing.Stop;

import org.junit.jupiter.api.Test;

class OverviewTableObjectTest {

	@Test
	void rowsAreEqualWhenTheirStopsHaveTheSameID() {
		OverviewTableObject row = new OverviewTableObject(new Stop(5));
		OverviewTableObject same = new OverviewTableObject(new Stop(5));
		same.setVisitStatus("visited");

		assertEquals(row, same);
		assertEquals(row.hashCode(), same.hashCode());
		assertNotEquals(row, new OverviewTableObject(new Stop(6)));
	}
}
