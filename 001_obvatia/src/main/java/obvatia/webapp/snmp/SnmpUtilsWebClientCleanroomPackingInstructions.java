/*
 * Builds a snapshot of the web client's runtime health values and hands it to the SNMP agent under
 * the cleanroom packing instructions agent type. The constructor registers with the shared
 * superclass, which can throw SingletonException, and setAppInfo then packs nine values into one
 * SNMPValuesDTO.
 */
package obvatia.webapp.snmp;

import obvatia.snmp.AbstractSnmpUtilsWeb;
import obvatia.snmp.agent.SNMPValuesDTO;
import obvatia.util.AbsSnmpAgentType;
import obvatia.util.IAbsSnmpEnabledServlet;
import obvatia.util.SingletonException;

public class SnmpUtilsWebClientCleanroomPackingInstructions extends AbstractSnmpUtilsWeb {
	
	public SnmpUtilsWebClientCleanroomPackingInstructions(final IAbsSnmpEnabledServlet webClientCleanroomPackingInstructionsServlet, final String wepAppPath) throws SingletonException {
		
		super(webClientCleanroomPackingInstructionsServlet, AbsSnmpAgentType.WEBCLIENTCLEANROOMPACKINGINSTRUCTIONS, wepAppPath);
		
	}

	/**
	 * Each call creates a fresh DTO, so no values carry over between calls; memory and CPU figures
	 * arrive as ints.
	 */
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
		snmpAgent.setWebClientCleanroomPackingInstructionsInfo(snmpValuesDTO);
	}

}
