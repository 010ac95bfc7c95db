/*
 * Shared SNMP test support. The static block picks free agent and trap ports and sets them as
 * system properties; it runs before any test makes the agent, since each test builds a fixture
 * first. An instance serves as a servlet whose state the test can change, and oid and ask build
 * and send single-binding v2c requests.
 */
package obvatia.snmp;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.List;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import obvatia.bl.Main;
import obvatia.util.IAbsSnmpEnabledServlet;

/** SNMP fixture: free loopback ports for agent and trap receiver, a test servlet, an SNMP v2c client. */
public class SnmpFixture implements IAbsSnmpEnabledServlet {

	static {
		// Port 0 lets the system choose free loopback ports; both sockets close at the end of the
		// try so the agent and the trap receiver can bind those ports.
		try (DatagramSocket agent = new DatagramSocket(0, InetAddress.getLoopbackAddress()); DatagramSocket traps = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
			System.setProperty("obvatia.snmp.port", String.valueOf(agent.getLocalPort()));
			System.setProperty("obvatia.snmp.trapAddress", "127.0.0.1/" + traps.getLocalPort());
		} catch (IOException ex) {
			throw new IllegalStateException(ex);
		}
	}

	private final String name;
	/**
	 * Public so a test can change the state between readings, as SnmpAgentTest does before
	 * release.
	 */
	public int state;

	public SnmpFixture(final String name, final int state) {
		this.name = name;
		this.state = state;
	}

	public String getServletName() {
		return name;
	}

	public int getState() {
		return state;
	}

	/**
	 * OID of value v of web client c; e.g. oid(2, 1) is <base>.2.1.0, the name of client 2.
	 */
	public static OID oid(final int c, final int v) {
		return new OID(Main.getProperty("obvatia.snmp.baseOid") + "." + c + "." + v + ".0");
	}

	/**
	 * Sends one request of the given PDU type from a throw-away client on an ephemeral port and
	 * returns the reply's first binding. A timeout leaves no response, so the call then fails.
	 */
	public static VariableBinding ask(final int type, final OID oid) throws IOException {
		try (Snmp snmp = new Snmp(new DefaultUdpTransportMapping())) {
			snmp.listen();
			final CommunityTarget<UdpAddress> target = new CommunityTarget<>(new UdpAddress("127.0.0.1/" + Main.getProperty("obvatia.snmp.port")), new OctetString("public"));
			target.setVersion(SnmpConstants.version2c);
			return snmp.send(new PDU(type, List.of(new VariableBinding(oid))), target).getResponse().get(0);
		}
	}
}
