/*
 * Mutable holder for one reading of a web client's figures. SnmpAgent.setInfo reads every getter:
 * the name becomes an OctetString, and the seven ints become Integer32 values stored under
 * <base>.c.1.0 to <base>.c.8.0. The order is name, state, memory in use, self test, max heap, max
 * perm gen, perm gen, CPU.
 */
package obvatia.snmp.agent;

/**
 * The values a web client's SNMP bridge hands to the agent; memory figures in MB, CPU in percent.
 */
public class SNMPValuesDTO {

	/**
	 * Decides only whether setInfo also sends the values as a trap; the stored values are replaced
	 * either way.
	 */
	private boolean sendTrap;
	private int state;
	private String name;
	private int memoryInUse;
	/**
	 * AbstractSnmpUtilsWeb sets this to 0 when the web app's folder is a directory and to 1 when
	 * it is not.
	 */
	private int selfTestStatus;
	/**
	 * AbstractSnmpUtilsWeb passes the non-heap maximum as its maxPermGenMemory argument and the
	 * non-heap use as permGenMemory.
	 */
	private int maxHeapMemory;
	private int maxPermGenMemory;
	private int permGenMemory;
	private int cpuUsage;

	public boolean isSendTrap() {
		return sendTrap;
	}

	public void setSendTrap(final boolean sendTrap) {
		this.sendTrap = sendTrap;
	}

	public int getState() {
		return state;
	}

	public void setState(final int state) {
		this.state = state;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public int getMemoryInUse() {
		return memoryInUse;
	}

	public void setMemoryInUse(final int memoryInUse) {
		this.memoryInUse = memoryInUse;
	}

	public int getSelfTestStatus() {
		return selfTestStatus;
	}

	public void setSelfTestStatus(final int selfTestStatus) {
		this.selfTestStatus = selfTestStatus;
	}

	public int getMaxHeapMemory() {
		return maxHeapMemory;
	}

	public void setMaxHeapMemory(final int maxHeapMemory) {
		this.maxHeapMemory = maxHeapMemory;
	}

	public int getMaxPermGenMemory() {
		return maxPermGenMemory;
	}

	public void setMaxPermGenMemory(final int maxPermGenMemory) {
		this.maxPermGenMemory = maxPermGenMemory;
	}

	public int getPermGenMemory() {
		return permGenMemory;
	}

	public void setPermGenMemory(final int permGenMemory) {
		this.permGenMemory = permGenMemory;
	}

	public int getCpuUsage() {
		return cpuUsage;
	}

	public void setCpuUsage(final int cpuUsage) {
		this.cpuUsage = cpuUsage;
	}
}
