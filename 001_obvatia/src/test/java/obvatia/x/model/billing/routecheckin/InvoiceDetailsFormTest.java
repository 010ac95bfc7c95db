/*
 * Tests InvoiceDetailsForm on rows written to the server's database through Spring's JdbcTemplate.
 * Row IDs run from 5000 to 5999 so removeRows can delete them after each test. openInvoice5000
 * loads invoice 5000 through InvoiceDetailsController. The test checks each line's screen texts,
 * row class and add button, then adds a module and a system setting and opens the invoice again to
 * see what changes.
 */
package obvatia.x.model.billing.routecheckin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import obvatia.bl.Main;
import obvatia.dto.billing.DTOInvoiceLineForInvoiceAdj;
import obvatia.x.controller.billing.routecheckin.InvoiceDetailsController;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

class InvoiceDetailsFormTest {

	private final JdbcTemplate jdbc = Main.getBean(JdbcTemplate.class);

	@AfterEach
	void removeRows() {
		// Lines are deleted before headers, so no line is left pointing at a removed header.
		for (String table : List.of("INVOICELINE", "INVOICEHEADER", "SYSTEMUSER", "MODULE", "SYSTEMSETTING"))
			jdbc.update("DELETE FROM " + table + " WHERE " + table + "_ID BETWEEN 5000 AND 5999");
	}

	private InvoiceDetailsForm openInvoice5000() {
		InvoiceDetailsForm form = new InvoiceDetailsForm();
		// Called by hand because the form is made with new, not by the container.
		form.postConstruct();
		InvoiceDetailsController controller = new InvoiceDetailsController();
		controller.setInvoiceHeaderID(5000);
		controller.loadInvoice(form);
		return form;
	}

	@Test
	void showsAnInvoiceOfTheDatabaseWithItsLines() {
		jdbc.update("INSERT INTO SYSTEMUSER (SYSTEMUSER_ID, NAME) VALUES (5000, 'jdoe')");
		jdbc.update("INSERT INTO INVOICEHEADER (INVOICEHEADER_ID, INVOICENUMBER, INVOICEDATE, ORIGINALINVOICEDATE, INVOICETYPE, PAYTHISAMOUNT, FULLCREDITROUTETRANSACTIONS)"
				+ " VALUES (5000, 95000, DATE '2026-03-02', DATE '2026-02-27', 2, 120.5, FALSE)");
		String line = "INSERT INTO INVOICELINE (INVOICELINE_ID, INVOICEHEADER_ID, LINENUMBER, INVOICELINETYPE_ID, WEARERNUMBER, AMOUNT, SYSTEMUSER_ID, ROUTETRANSACTION_ID,"
				+ " RTLINKEDTOINVOICELINE, ADJUSTEDINRCI, APPROVALSTATUS, APPROVALSTATUSNEWLINE, RTREASONCODEDESCR) VALUES (?, 5000, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		jdbc.update(line, 5001, 1, 1, 0, 0, 5000, 0, true, false, "2", null, "Torn,Torn");
		jdbc.update(line, 5002, 2, 17, 12345, 1234.5, null, 7, true, true, "1", "2,3", "Torn");
		jdbc.update(line, 5003, 3, 3, null, 9, 0, 8, false, false, "1,1", null, "Torn,Lost");

		InvoiceDetailsForm form = openInvoice5000();
		List<DTOInvoiceLineForInvoiceAdj> rows = form.getRows();
		assertEquals(List.of(1L, 2L, 3L), rows.stream().map(DTOInvoiceLineForInvoiceAdj::getLineNumber).toList());
		DTOInvoiceLineForInvoiceAdj first = rows.get(0);
		DTOInvoiceLineForInvoiceAdj second = rows.get(1);
		assertEquals(List.of("", "blondColor", "artyClickSkyBlueColor"), rows.stream().map(form::calculateRowClass).toList());
		// Wearer 0 shows blank, as zero does in RouteCheckInUtils.formatLongInScreen.
		assertEquals(List.of("", "12345"), List.of(form.getWearerNumber(first), form.getWearerNumber(second)));
		assertEquals("1", form.getLineNumber(first));
		// User 5000 shows its name; a line without a user shows blank.
		assertEquals(List.of("jdoe", ""), List.of(form.getSystemUser(first), form.getSystemUser(second)));
		assertEquals(List.of("Approved", "multiple", "Waiting for approval"), rows.stream().map(form::getApprovalStatusDescForScreen).toList());
		assertEquals(List.of("Torn", "", "multiple"), rows.stream().map(form::getReasonCodeForScreen).toList());
		// ADJUSTEDINRCI false gives RA and true gives RCI, as in
		// RouteCheckInUtils.getStringAdjustmentSource.
		assertEquals(List.of(InvoiceDetailsForm.ADJUSTMENT_SOURCE_RA, InvoiceDetailsForm.ADJUSTMENT_SOURCE_RCI), List.of(form.getAdjustmentSource(first), form.getAdjustmentSource(second)));
		// An amount of 0 shows blank, and 1234.5 shows with grouping and two decimals.
		assertEquals(List.of("", "1,234.50"), List.of(form.getValueToDisplay(first.getAmount()), form.getValueToDisplay(second.getAmount())));
		assertEquals(List.of(false, true), List.of(form.isBtnAddDisabled(first), form.isBtnAddDisabled(second)));

		// Invoice type 2 reads as a credit note.
		assertEquals("Credit note", form.getInvoiceTypeDescription());
		assertEquals(120.5, form.getPayThisAmount());
		form.getInvoiceHeader().setFullCreditRouteTransactions(true);
		// With full credit route transactions the pay-this amount becomes 0 instead of 120.5.
		assertEquals(0, form.getPayThisAmount());
		assertFalse(form.isOriginalInvoiceDateDisplayed());
		assertEquals("Invoice lines", form.getTableFormTitle());

		jdbc.update("INSERT INTO MODULE (MODULE_ID, NAME) VALUES (5000, 'AUSCUSTOM')");
		jdbc.update("INSERT INTO SYSTEMSETTING (SYSTEMSETTING_ID, NAME, SETTINGVALUE) VALUES (5000, 'INVOICEDATEASSIGNMENT', '1')");
		form = openInvoice5000();
		assertEquals("", form.calculateRowClass(form.getRows().get(2)));
		assertTrue(form.isOriginalInvoiceDateDisplayed());
	}
}
