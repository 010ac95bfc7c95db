package obvatia.webapp.snmp;

import obvatia.snmp.AbstractSnmpUtilsWeb;
import obvatia.util.SingletonException;

/**
 * The cleanroom packing instructions web client's servlet, with its SNMP bridge.
 */
public class WebClientCleanroomPackingInstructionsServlet extends AbstractSnmpEnabledServlet {

	/**
	 * Only one bridge of this kind can exist, so a second live instance of this servlet fails in
	 * init.
	 */
	protected AbstractSnmpUtilsWeb makeSnmpUtils(final String webAppPath) throws SingletonException {
		return new SnmpUtilsWebClientCleanroomPackingInstructions(this, webAppPath);
	}
}
