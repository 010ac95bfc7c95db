package obvatia.util;

/**
 * A web client's servlet as its SNMP bridge reads it.
 */
public interface IAbsSnmpEnabledServlet {

	String getServletName();

	/**
	 * The bridge reads this on its timer thread as well as on the caller's thread.
	 */
	int getState();
}
