package obvatia.snmp;

import obvatia.bl.Main;
import obvatia.snmp.agent.SnmpAgent;
import obvatia.util.AbsSnmpAgentType;
import obvatia.util.IAbsSnmpEnabledServlet;
import obvatia.util.SingletonException;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryUsage;
import java.util.EnumSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import com.sun.management.OperatingSystemMXBean;

/**
 * Bridge between a web client's servlet and the SNMP agent, one per agent type until it is let go
 * (release). It reads the JVM's figures (MB; CPU load of the process in percent), the servlet's name
 * and state and its own self test (0: the web app's folder is there, 1: it is not) at once and then
 * every obvatia.snmp.period ms, and hands them to setAppInfo, with sendTrap where the state changed.
 */
public abstract class AbstractSnmpUtilsWeb {

	/**
	 * Agent types that have a live bridge now; every check and change of the set holds its lock.
	 */
	private static final Set<AbsSnmpAgentType> BRIDGES = EnumSet.noneOf(AbsSnmpAgentType.class);
	/**
	 * Bytes per MB, so 1610612736 bytes of heap go out as 1536.
	 */
	private static final long MB = 1024 * 1024;

	protected final SnmpAgent snmpAgent = SnmpAgent.getInstance();
	private final IAbsSnmpEnabledServlet servlet;
	private final AbsSnmpAgentType agentType;
	private final String webAppPath;
	private final Timer timer;
	/**
	 * Null until the first reading, so the first reading always sends a trap.
	 */
	private Integer lastState;
	private long lastCpuTime;
	private long lastUptime;

	protected AbstractSnmpUtilsWeb(final IAbsSnmpEnabledServlet servlet, final AbsSnmpAgentType agentType, final String webAppPath) throws SingletonException {
		synchronized (BRIDGES) {
			if (!BRIDGES.add(agentType))
				throw new SingletonException("There is an SNMP bridge for " + agentType + " already");
		}
		this.servlet = servlet;
		this.agentType = agentType;
		this.webAppPath = webAppPath;
		// The first reading comes before the timer starts, so the agent holds this web client's
		// values, and a trap goes out, as soon as the bridge exists.
		readAndHandOn();
		final long period = Long.parseLong(Main.getProperty("obvatia.snmp.period"));
		// This is a daemon thread, so a bridge that is never released does not keep the JVM
		// running.
		timer = new Timer("SNMP bridge " + agentType, true);
		timer.schedule(new TimerTask() {
			public void run() {
				readAndHandOn();
			}
		}, period, period);
	}

	protected abstract void setAppInfo(boolean sendTrap, int state, String name, int memoryInUse, int selfTestStatus, int maxHeapMemory, int maxPermGenMemory, int permGenMemory, int cpuUsage);

	/**
	 * Synchronized because the timer thread and release() can both read; this keeps lastCpuTime,
	 * lastUptime and lastState from one reading.
	 */
	private synchronized void readAndHandOn() {
		final MemoryUsage heap = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage();
		final MemoryUsage nonHeap = ManagementFactory.getMemoryMXBean().getNonHeapMemoryUsage();
		final OperatingSystemMXBean os = (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		final long cpuTime = os.getProcessCpuTime();
		final long uptime = ManagementFactory.getRuntimeMXBean().getUptime();
		// CPU nanoseconds used since the last reading, over the elapsed milliseconds times 1e6
		// times the processors. For example, 2e9 ns over 1000 ms on 4 processors gives 0.5, sent
		// as 50. Math.max keeps the divisor at least 1 ms when two readings fall in the same
		// millisecond.
		final double cpuLoad = (cpuTime - lastCpuTime) / (Math.max(1, uptime - lastUptime) * 1e6 * os.getAvailableProcessors());
		lastCpuTime = cpuTime;
		lastUptime = uptime;
		final int state = servlet.getState();
		// A trap goes out only when the state differs from the last reading.
		final boolean sendTrap = !Integer.valueOf(state).equals(lastState);
		lastState = state;
		// A non-heap max that is undefined (-1) comes out as 0 after the integer division by MB.
		setAppInfo(sendTrap, state, servlet.getServletName(), (int) (heap.getUsed() / MB), new File(webAppPath).isDirectory() ? 0 : 1, (int) (heap.getMax() / MB),
				(int) (nonHeap.getMax() / MB), (int) (nonHeap.getUsed() / MB), (int) Math.round(cpuLoad * 100));
	}

	/** Stops the readings, hands on a last one (the servlet's state as it is now) and frees the agent type. */
	public void release() {
		timer.cancel();
		// This runs after cancel, so no timed reading follows. It carries the state the servlet
		// has now, which traps if it changed.
		readAndHandOn();
		synchronized (BRIDGES) {
			BRIDGES.remove(agentType);
		}
	}
}
