/*
 * Backs a view-scoped diagnostics page with three include options and a running flag. While the
 * view lives, a session attribute marks that the user is in this form: init sets it and destroy
 * removes it. The status text, the start check and the warning about a missing logging config all
 * read the same option fields.
 */
package obvatia.x.model;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.webX.IWebDialog;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.x.menu.WebXDialog;
import obvatia.x.util.Utils;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;
import jakarta.faces.context.FacesContext;
import jakarta.faces.view.ViewScoped;
import jakarta.inject.Named;

@Named
@ViewScoped
public class DiagnosticsForm extends GenericForm<PersistentObject>{

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("WebClientX_General_Res");

	/**
	 * Webserver logs start selected, so a new form can start diagnostics without any change.
	 */
	private boolean includeWebserverLogs = true;
	private boolean includeExecutedTransactionsLog;
	private boolean includeScreenRecording;

	private boolean diagnosticsRunning;

	@PostConstruct
	public void init() {
		FacesContext.getCurrentInstance().getExternalContext().getSessionMap().put("userInDiagnosticsForm", true);
	}

	public boolean isIncludeWebserverLogs() {
		return includeWebserverLogs;
	}

	public void setIncludeWebserverLogs(boolean includeWebserverLogs) {
		this.includeWebserverLogs = includeWebserverLogs;
	}

	public boolean isIncludeExecutedTransactionsLog() {
		return includeExecutedTransactionsLog;
	}

	public void setIncludeExecutedTransactionsLog(boolean includeExecutedTransactionsLog) {
		this.includeExecutedTransactionsLog = includeExecutedTransactionsLog;
	}

	public boolean isIncludeScreenRecording() {
		return includeScreenRecording;
	}

	public void setIncludeScreenRecording(boolean includeScreenRecording) {
		this.includeScreenRecording = includeScreenRecording;
	}

	@Override
	public IWebDialog getLicenseDialogCode() {
		return WebXDialog.FULL_ACCESS_DIALOG;
	}
	
	@PreDestroy
	public void destroy() {
		FacesContext.getCurrentInstance().getExternalContext().getSessionMap().remove("userInDiagnosticsForm");
	}

	public String getDiagnosticsStatus() {
		return diagnosticsRunning ? res.getString("txtStatusStarted") : res.getString("txtStatusNotRunning");
	}

	public boolean isDiagnosticsRunning() {
		return diagnosticsRunning;
	}

	public void setDiagnosticsRunning(boolean isDiagnosticsRunning) {
		// The warning needs three things at once: no java.util.logging.config.file system
		// property, webserver logs included, and a new value of false. The flag is stored either
		// way.
		String property = System.getProperty("java.util.logging.config.file");
		// Webserver logs are requested but no logging config file is set
		if (ABSStringUtils.isEmpty(property)
				&& !isDiagnosticsRunning
				&& includeWebserverLogs) {
			Utils.addGeneralInfoMessage("WebClientX_General_Res", "msgMissingProperty");
		}
		this.diagnosticsRunning = isDiagnosticsRunning;
	}
	
	public boolean canStartDiagnostics() {
		// Needs webserver logs or screen recording; the transactions log alone is not enough, so
		// with only the transactions log selected this returns false.
		return !diagnosticsRunning && (includeWebserverLogs || includeScreenRecording);
	}

	public void updateTransacLogValue() {
		// The transactions log stays on only while webserver logs are on. Turning webserver logs
		// off clears it, and turning them on never sets it.
		includeExecutedTransactionsLog = includeWebserverLogs && includeExecutedTransactionsLog;
	}
}
