/*
 * Holds the latest value of every web client's figures in an OID-sorted map and serves them over
 * SNMP v2c on the loopback port from obvatia.snmp.port. setInfo is the only writer: it replaces a
 * client's eight values and builds the trap PDU in the same pass. processPdu is the only reader:
 * it answers GET by exact OID and GETNEXT by the next higher key. Both lock on the map, so a
 * request never sees half of one client's update.
 */
package obvatia.snmp.agent;

import obvatia.bl.Main;
import obvatia.exceptions.ExceptionHandlerServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.util.Map;
import java.util.TreeMap;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * The web server's SNMP agent, one per JVM. It keeps the latest values of each web client and
 * answers SNMP v2c GET and GETNEXT on 127.0.0.1 at obvatia.snmp.port: value v of web client c at
 * &lt;obvatia.snmp.baseOid&gt;.c.v.0 (c: 1 cleanroom packing instructions, 2 replace smart barcode;
 * v: 1 name, 2 state, 3 memory in use, 4 self test status, 5 max heap, 6 max perm gen, 7 perm gen,
 * 8 CPU). Values that come with sendTrap set go out as a v2c trap (trap OID &lt;base&gt;.0.c) to
 * obvatia.snmp.trapAddress.
 */
public class SnmpAgent implements CommandResponder {

	/**
	 * Created lazily by getInstance under the class lock; nothing sets it back to null, so it
	 * lives as long as the class.
	 */
	private static SnmpAgent instance;

	/**
	 * Read once when the agent is made; a later change of the property does not move the OIDs.
	 */
	private final OID baseOid = new OID(Main.getProperty("obvatia.snmp.baseOid"));
	private final CommunityTarget<UdpAddress> trapTarget = new CommunityTarget<>(new UdpAddress(Main.getProperty("obvatia.snmp.trapAddress")), new OctetString("public"));
	/**
	 * Ordered by OID so that higherEntry yields GETNEXT's lexicographic successor; e.g. after
	 * <base>.1.8.0 comes <base>.2.1.0.
	 */
	private final TreeMap<OID, Variable> values = new TreeMap<>();
	private final Snmp snmp;

	private SnmpAgent() throws IOException {
		final MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
		dispatcher.addMessageProcessingModel(new MPv2c());
		// Binds to the loopback address only. A port in use throws an IOException, which
		// getInstance wraps; a non-numeric port throws NumberFormatException unwrapped.
		snmp = new Snmp(dispatcher, new DefaultUdpTransportMapping(new UdpAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(Main.getProperty("obvatia.snmp.port")))));
		snmp.addCommandResponder(this);
		// From here on processPdu can run on the transport's thread; every field it uses is
		// already set.
		snmp.listen();
		trapTarget.setVersion(SnmpConstants.version2c);
	}

	/**
	 * A failed construction leaves instance null, so the next call tries again; the unchecked
	 * wrapper lets AbstractSnmpUtilsWeb call this from a field initializer.
	 */
	public static synchronized SnmpAgent getInstance() {
		if (instance == null) {
			try {
				instance = new SnmpAgent();
			} catch (IOException ex) {
				throw new UncheckedIOException(ex);
			}
		}
		return instance;
	}

	public void setWebClientCleanroomPackingInstructionsInfo(final SNMPValuesDTO snmpValuesDTO) {
		setInfo(1, snmpValuesDTO);
	}

	public void setWebClientReplaceSmartBarcodeInfo(final SNMPValuesDTO snmpValuesDTO) {
		setInfo(2, snmpValuesDTO);
	}

	/**
	 * Stores value v (1 to 8) of webClient under <base>.webClient.v.0; e.g. client 2's CPU, array
	 * index 7, goes to <base>.2.8.0.
	 */
	private void setInfo(final int webClient, final SNMPValuesDTO dto) {
		final Variable[] variables = {new OctetString(dto.getName()), new Integer32(dto.getState()), new Integer32(dto.getMemoryInUse()), new Integer32(dto.getSelfTestStatus()),
				new Integer32(dto.getMaxHeapMemory()), new Integer32(dto.getMaxPermGenMemory()), new Integer32(dto.getPermGenMemory()), new Integer32(dto.getCpuUsage())};
		final PDU trap = new PDU();
		trap.setType(PDU.TRAP);
		// sysUpTime is in hundredths of a second, so the JVM uptime in ms is divided by 10; e.g.
		// 12345 ms gives 1234 ticks.
		trap.add(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks(ManagementFactory.getRuntimeMXBean().getUptime() / 10)));
		// The trap OID <base>.0.webClient lies outside the value subtrees <base>.1 and <base>.2.
		trap.add(new VariableBinding(SnmpConstants.snmpTrapOID, new OID(baseOid).append(0).append(webClient)));
		synchronized (values) {
			for (int i = 0; i < variables.length; i++) {
				final OID oid = new OID(baseOid).append(webClient).append(i + 1).append(0);
				values.put(oid, variables[i]);
				trap.add(new VariableBinding(oid, variables[i]));
			}
		}
		// The values are stored whether or not a trap goes out. A send failure is only logged, so
		// the bridge's reading loop carries on.
		if (dto.isSendTrap()) {
			try {
				snmp.send(trap, trapTarget);
			} catch (IOException ex) {
				ExceptionHandlerServer.handleWithLogOnly(ex, "SNMP trap not sent");
			}
		}
	}

	/**
	 * snmp4j calls this for each incoming PDU; any type other than GET and GETNEXT is ignored and
	 * gets no response.
	 */
	public <A extends Address> void processPdu(final CommandResponderEvent<A> event) {
		final PDU request = event.getPDU();
		if (request.getType() != PDU.GET && request.getType() != PDU.GETNEXT)
			return;
		final PDU response = new PDU();
		response.setType(PDU.RESPONSE);
		// The request ID is copied so the manager can match this reply to its request.
		response.setRequestID(request.getRequestID());
		synchronized (values) {
			for (final VariableBinding binding : request.getVariableBindings()) {
				if (request.getType() == PDU.GET) {
					final Variable value = values.get(binding.getOid());
					// An unknown OID gets the v2c exception value noSuchObject in its own binding
					// instead of an error status for the whole PDU.
					response.add(new VariableBinding(binding.getOid(), value == null ? Null.noSuchObject : value));
				} else {
					// higherEntry is strictly greater. Asking for <base>.1.8.0 returns
					// <base>.2.1.0, asking for the base returns the first stored value, and past
					// the last key endOfMibView comes back under the asked OID.
					final Map.Entry<OID, Variable> next = values.higherEntry(binding.getOid());
					response.add(next == null ? new VariableBinding(binding.getOid(), Null.endOfMibView) : new VariableBinding(next.getKey(), next.getValue()));
				}
			}
		}
		try {
			// The reply goes back with the request's own message model, security settings and
			// state reference; a failure is only logged, and the event still counts as processed.
			event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(), event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(), response,
					event.getMaxSizeResponsePDU(), event.getStateReference(), new StatusInformation());
		} catch (MessageException ex) {
			ExceptionHandlerServer.handleWithLogOnly(ex, "SNMP response not sent");
		}
		event.setProcessed(true);
	}
}
