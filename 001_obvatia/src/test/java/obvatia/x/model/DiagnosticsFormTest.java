/*
 * Tests DiagnosticsForm against a mocked FacesContext that is made the thread's current instance;
 * its external context hands out a plain map as the session map. Each test starts with the logging
 * config property cleared, and afterwards any earlier value is put back. One test follows the
 * options, the start rule and the status text through a page's life; the other checks the info
 * message shown when a fresh form's diagnostics stop.
 */
package obvatia.x.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.HashMap;
import java.util.Map;

import jakarta.faces.application.FacesMessage;
import jakarta.faces.context.ExternalContext;
import jakarta.faces.context.FacesContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

class DiagnosticsFormTest {

	private static final String LOGGING_CONFIG = "java.util.logging.config.file";

	private final Map<String, Object> sessionMap = new HashMap<>();
	private final FacesContext facesContext = mock(FacesContext.class);
	private String loggingConfig;

	/** Lets the test set the thread's Faces context, as the Faces servlet does for a request. */
	private abstract static class StandInFacesContext extends FacesContext {
		/**
		 * setCurrentInstance is protected in FacesContext, so this subclass gives the test access
		 * to it; null removes the current instance again.
		 */
		static void install(FacesContext context) {
			setCurrentInstance(context);
		}
	}

	@BeforeEach
	void standInFacesContext() {
		ExternalContext externalContext = mock(ExternalContext.class);
		when(facesContext.getExternalContext()).thenReturn(externalContext);
		when(externalContext.getSessionMap()).thenReturn(sessionMap);
		StandInFacesContext.install(facesContext);
		// clearProperty returns the old value, which is kept so release can restore it.
		loggingConfig = System.clearProperty(LOGGING_CONFIG);
	}

	@AfterEach
	void release() {
		StandInFacesContext.install(null);
		if (loggingConfig != null)
			System.setProperty(LOGGING_CONFIG, loggingConfig);
	}

	@Test
	void optionsStartAndStatusWhileThePageLives() {
		DiagnosticsForm form = new DiagnosticsForm();
		form.init();
		// init puts the flag userInDiagnosticsForm into the session map; destroy removes it again.
		assertEquals(true, sessionMap.get("userInDiagnosticsForm"));
		assertTrue(form.canStartDiagnostics());
		assertEquals("Not running", form.getDiagnosticsStatus());

		form.setIncludeExecutedTransactionsLog(true);
		form.updateTransacLogValue();
		assertTrue(form.isIncludeExecutedTransactionsLog());
		form.setIncludeWebserverLogs(false);
		// Once webserver logs are off, updating turns the executed transactions log option off as
		// well.
		form.updateTransacLogValue();
		assertFalse(form.isIncludeExecutedTransactionsLog());
		// With both log options off, start is refused until screen recording is chosen.
		assertFalse(form.canStartDiagnostics());

		form.setIncludeScreenRecording(true);
		assertTrue(form.canStartDiagnostics());
		// While diagnostics run, start is refused and the status reads Started.
		form.setDiagnosticsRunning(true);
		assertFalse(form.canStartDiagnostics());
		assertEquals("Started", form.getDiagnosticsStatus());
		// stopping without webserver logs tells nothing
		form.setDiagnosticsRunning(false);
		verify(facesContext, never()).addMessage(any(), any());

		form.destroy();
		assertFalse(sessionMap.containsKey("userInDiagnosticsForm"));
	}

	@Test
	void stoppingWithWebserverLogsAndNoLoggingConfigTellsSo() {
		DiagnosticsForm form = new DiagnosticsForm();
		// Starting adds no message; only the stop is checked.
		form.setDiagnosticsRunning(true);
		verify(facesContext, never()).addMessage(any(), any());

		form.setDiagnosticsRunning(false);
		ArgumentCaptor<FacesMessage> message = ArgumentCaptor.forClass(FacesMessage.class);
		// A null client ID attaches the message to the page as a whole rather than to one
		// component.
		verify(facesContext).addMessage(isNull(), message.capture());
		assertEquals(FacesMessage.SEVERITY_INFO, message.getValue().getSeverity());
		// Checked by containment, so the text around the property name may change.
		assertTrue(message.getValue().getSummary().contains("java.util.logging.config.file is not set"));
		assertEquals("Not running", form.getDiagnosticsStatus());

		System.setProperty(LOGGING_CONFIG, "logging.properties");
		// With the property set, stopping again adds nothing. verify without a count checks for
		// exactly one call in total, the one from the first stop.
		form.setDiagnosticsRunning(false);
		verify(facesContext).addMessage(any(), any());
		System.clearProperty(LOGGING_CONFIG);
	}
}
