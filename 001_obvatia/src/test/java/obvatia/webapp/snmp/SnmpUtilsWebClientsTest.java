/*
 * Makes a bridge for each web client and reads its values back from the agent with GET. It checks
 * that each client's figures land under that client's own OIDs, and that GETNEXT crosses from one
 * client's subtree into the other's.
 */
package obvatia.webapp.snmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.management.ManagementFactory;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.snmp4j.PDU;
import org.snmp4j.smi.Variable;

import obvatia.snmp.SnmpFixture;

class SnmpUtilsWebClientsTest {

	private static Variable value(final int c, final int v) throws Exception {
		return SnmpFixture.ask(PDU.GET, SnmpFixture.oid(c, v)).getVariable();
	}

	private static int get(final int c, final int v) throws Exception {
		return value(c, v).toInt();
	}

	@Test
	void getReturnsEachWebClientsFiguresUnderItsOwnOids(@TempDir final Path webApp) throws Exception {
		final SnmpUtilsWebClientCleanroomPackingInstructions cleanroom = new SnmpUtilsWebClientCleanroomPackingInstructions(new SnmpFixture("cleanroom", 1), webApp.toString());
		// This path names a folder that does not exist, so this bridge's self test status is 1
		// while the other's is 0.
		final SnmpUtilsWebClientReplaceSmartBarcode barcode = new SnmpUtilsWebClientReplaceSmartBarcode(new SnmpFixture("barcode", 3), webApp.resolve("gone").toString());
		try {
			assertEquals("cleanroom", value(1, 1).toString());
			assertEquals(1, get(1, 2));
			// Memory in use (v 3) must be positive and no more than the max heap (v 5), both in
			// MB.
			assertTrue(get(1, 3) > 0 && get(1, 3) <= get(1, 5));
			assertEquals(0, get(1, 4));
			// Both sides truncate bytes to whole MB; e.g. 268435456 bytes gives 256.
			assertEquals(ManagementFactory.getMemoryMXBean().getHeapMemoryUsage().getMax() / (1024 * 1024), get(1, 5));
			assertTrue(get(1, 7) > 0);
			// The bridge divides CPU time by elapsed time and processor count, so the percentage
			// is expected between 0 and 100.
			assertTrue(get(1, 8) >= 0 && get(1, 8) <= 100);
			assertEquals("barcode", value(2, 1).toString());
			assertEquals(3, get(2, 2));
			assertEquals(1, get(2, 4));
			// GETNEXT walks from one web client's last value to the other's first
			assertEquals(SnmpFixture.oid(2, 1), SnmpFixture.ask(PDU.GETNEXT, SnmpFixture.oid(1, 8)).getOid());
		} finally {
			// Both bridges are released even on failure, so their agent types are free for other
			// tests.
			cleanroom.release();
			barcode.release();
		}
	}
}
