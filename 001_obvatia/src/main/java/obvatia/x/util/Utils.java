package obvatia.x.util;

import obvatia.bl.Main;
import obvatia.server.SystemSettingsAndModulesMgr;

import jakarta.faces.application.FacesMessage;
import jakarta.faces.context.FacesContext;

public final class Utils {

	private Utils() {
	}

	/**
	 * The server runs in the same JVM: its settings and modules manager answers the web client.
	 */
	public static SystemSettingsAndModulesMgr getProxy() {
		// The bean comes from Main in this JVM, with no remote call.
		return Main.getBean(SystemSettingsAndModulesMgr.class);
	}

	/**
	 * Shows the bundle's text for the key as an info message on the page.
	 */
	public static void addGeneralInfoMessage(String bundle, String key) {
		// A null client ID makes the message global to the page. This needs a current Faces
		// context.
		FacesContext.getCurrentInstance().addMessage(null,
				new FacesMessage(FacesMessage.SEVERITY_INFO, UtilResources.translate(bundle, key), null));
	}
}
