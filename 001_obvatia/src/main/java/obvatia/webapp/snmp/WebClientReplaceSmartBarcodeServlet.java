package obvatia.webapp.snmp;

import obvatia.snmp.AbstractSnmpUtilsWeb;
import obvatia.util.SingletonException;

/**
 * The replace smart barcode web client's servlet, with its SNMP bridge.
 */
public class WebClientReplaceSmartBarcodeServlet extends AbstractSnmpEnabledServlet {

	/**
	 * Only one bridge of this kind can exist, so a second live instance fails in init.
	 */
	protected AbstractSnmpUtilsWeb makeSnmpUtils(final String webAppPath) throws SingletonException {
		return new SnmpUtilsWebClientReplaceSmartBarcode(this, webAppPath);
	}
}
