/*
 * Checks that a bridge's state changes reach a trap receiver. Making the bridge sends a first
 * trap, because there is no earlier state to compare with. Setting the state to 0 before release
 * sends a second one. The receiver listens on the fixture's trap address and queues every PDU it
 * gets.
 */
package obvatia.snmp.agent;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import obvatia.bl.Main;
import obvatia.snmp.AbstractSnmpUtilsWeb;
import obvatia.snmp.SnmpFixture;
import obvatia.webapp.snmp.SnmpUtilsWebClientReplaceSmartBarcode;

class SnmpAgentTest {

	@Test
	void valuesWithSendTrapGoOutAsTrapToTheTrapAddress(@TempDir final Path webApp) throws Exception {
		final SnmpFixture servlet = new SnmpFixture("barcode", 1);
		final BlockingQueue<PDU> traps = new LinkedBlockingQueue<>();
		// Bound before the bridge is made, because the first reading and its trap happen inside
		// the bridge's constructor.
		try (Snmp receiver = new Snmp(new DefaultUdpTransportMapping(new UdpAddress(Main.getProperty("obvatia.snmp.trapAddress"))))) {
			receiver.addCommandResponder(new CommandResponder() {
				public <A extends Address> void processPdu(final CommandResponderEvent<A> event) {
					traps.add(event.getPDU());
				}
			});
			receiver.listen();
			final AbstractSnmpUtilsWeb bridge = new SnmpUtilsWebClientReplaceSmartBarcode(servlet, webApp.toString());
			// The state goes from 1 to 0, so the next reading sees a change and sends a trap with
			// state 0. At the latest, that is the reading in release.
			servlet.state = 0;
			bridge.release();
			// Each poll waits up to five seconds and returns null on timeout, which makes the
			// asserts below fail.
			final PDU started = traps.poll(5, TimeUnit.SECONDS);
			final PDU stopped = traps.poll(5, TimeUnit.SECONDS);
			assertEquals(PDU.TRAP, started.getType());
			// The trap OID is <base>.0.2, since 2 is the replace smart barcode client's number in
			// SnmpAgent.
			assertEquals(new OID(Main.getProperty("obvatia.snmp.baseOid") + ".0.2"), started.getVariable(SnmpConstants.snmpTrapOID));
			assertEquals("barcode", started.getVariable(SnmpFixture.oid(2, 1)).toString());
			assertEquals(1, started.getVariable(SnmpFixture.oid(2, 2)).toInt());
			assertEquals(0, stopped.getVariable(SnmpFixture.oid(2, 2)).toInt());
		}
	}
}
