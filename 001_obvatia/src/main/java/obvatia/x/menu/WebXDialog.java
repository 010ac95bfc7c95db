package obvatia.x.menu;

import obvatia.bl.applicationaccess.webX.IWebDialog;

/**
 * The dialogs of web client X.
 */
public enum WebXDialog implements IWebDialog {
	/**
	 * Forms of web client X return one of these as their licence dialog code.
	 */
	FULL_ACCESS_DIALOG, ROUTE_CHECK_IN
}
