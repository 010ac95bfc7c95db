/*
 * Looks up the key in the named resource bundle through ABSResourceBundle and returns its text.
 */
package obvatia.x.util;

import obvatia.util.ABSResourceBundle;

public final class UtilResources {

	private UtilResources() {
	}

	public static String translate(String bundle, String key) {
		return ABSResourceBundle.getBundle(bundle).getString(key);
	}
}
