package obvatia.webapp.snmp;

import obvatia.snmp.AbstractSnmpUtilsWeb;
import obvatia.util.IAbsSnmpEnabledServlet;
import obvatia.util.SingletonException;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServlet;

/**
 * A web client's servlet (loaded on start-up) as far as SNMP goes: it makes its web client's bridge
 * in init() and lets it go in destroy(). State 1 while it runs, 0 once destroyed.
 */
public abstract class AbstractSnmpEnabledServlet extends HttpServlet implements IAbsSnmpEnabledServlet {

	/**
	 * Volatile, because the container's threads write it and the bridge's timer thread reads it.
	 */
	private volatile int state;
	private transient AbstractSnmpUtilsWeb snmpUtils;

	protected abstract AbstractSnmpUtilsWeb makeSnmpUtils(String webAppPath) throws SingletonException;

	public void init() throws ServletException {
		state = 1;
		try {
			snmpUtils = makeSnmpUtils(getServletContext().getRealPath("/"));
		} catch (SingletonException ex) {
			// A second bridge of the same type makes this servlet's init fail.
			throw new ServletException(ex);
		}
	}

	public void destroy() {
		// Set to 0 before release, so the last reading carries it and traps the change.
		state = 0;
		snmpUtils.release();
	}

	public int getState() {
		return state;
	}
}
