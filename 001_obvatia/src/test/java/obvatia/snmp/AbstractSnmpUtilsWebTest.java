/*
 * Checks the one-bridge-per-agent-type rule of AbstractSnmpUtilsWeb. A second bridge for a type is
 * refused while the first lives, a bridge of the other type is allowed, and release frees the type
 * again.
 */
package obvatia.snmp;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import obvatia.util.SingletonException;
import obvatia.webapp.snmp.SnmpUtilsWebClientCleanroomPackingInstructions;
import obvatia.webapp.snmp.SnmpUtilsWebClientReplaceSmartBarcode;

class AbstractSnmpUtilsWebTest {

	@Test
	void secondBridgeForAnAgentTypeIsRefusedUntilTheFirstIsLetGo(@TempDir final Path webApp) throws Exception {
		final SnmpFixture servlet = new SnmpFixture("barcode", 1);
		final AbstractSnmpUtilsWeb first = new SnmpUtilsWebClientReplaceSmartBarcode(servlet, webApp.toString());
		assertThrows(SingletonException.class, () -> new SnmpUtilsWebClientReplaceSmartBarcode(servlet, webApp.toString()));
		// Released at once so its type is free again for later tests in the same JVM.
		new SnmpUtilsWebClientCleanroomPackingInstructions(servlet, webApp.toString()).release();
		first.release();
		new SnmpUtilsWebClientReplaceSmartBarcode(servlet, webApp.toString()).release();
	}
}
