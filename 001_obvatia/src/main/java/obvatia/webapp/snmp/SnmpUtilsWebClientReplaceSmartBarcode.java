/*
 * Reports the replace smart barcode web client's state, memory, self-test and CPU figures to the
 * SNMP agent. The superclass constructor takes this client's agent type and web app path and can
 * throw SingletonException, and setAppInfo copies its nine arguments into a new SNMPValuesDTO.
 */
package obvatia.webapp.snmp;

import obvatia.snmp.AbstractSnmpUtilsWeb;
import obvatia.snmp.agent.SNMPValuesDTO;
import obvatia.util.AbsSnmpAgentType;
import obvatia.util.IAbsSnmpEnabledServlet;
import obvatia.util.SingletonException;

public class SnmpUtilsWebClientReplaceSmartBarcode extends AbstractSnmpUtilsWeb {
	
	public SnmpUtilsWebClientReplaceSmartBarcode(final IAbsSnmpEnabledServlet webClientReplaceSmartBarcodeServlet, final String wepAppPath) throws SingletonException {
		
		super(webClientReplaceSmartBarcodeServlet, AbsSnmpAgentType.WEBCLIENTREPLACESMARTBARCODE, wepAppPath);
		
	}
	
	protected void setAppInfo(final boolean sendTrap, final int state, final String name, final int memoryInUse, final int selfTestStatus, final int maxHeapMemory, final int maxPermGenMemory, final int permGenMemory, final int cpuUsage){

		final SNMPValuesDTO snmpValuesDTO = new SNMPValuesDTO();	 
		snmpValuesDTO.setSendTrap(sendTrap); 
		snmpValuesDTO.setState(state); 
		snmpValuesDTO.setName(name);
		snmpValuesDTO.setMemoryInUse(memoryInUse);
		snmpValuesDTO.setSelfTestStatus(selfTestStatus);
		snmpValuesDTO.setMaxHeapMemory(maxHeapMemory);
		snmpValuesDTO.setMaxPermGenMemory(maxPermGenMemory);
		snmpValuesDTO.setPermGenMemory(permGenMemory);
		snmpValuesDTO.setCpuUsage(cpuUsage);
		// The DTO goes to the agent's replace smart barcode setter; a different setter would
		// report these figures for another client.
		snmpAgent.setWebClientReplaceSmartBarcodeInfo(snmpValuesDTO);
	}

}
