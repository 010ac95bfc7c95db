/*
 * Backs the route check-in invoice details view: it holds one invoice header and a table of
 * invoice lines, and turns line data into display text and row styles. On creation it sets the
 * export names and reads the INVOICEDATEASSIGNMENT setting once, which then drives
 * isOriginalInvoiceDateDisplayed. Most display helpers reduce comma-separated line values with
 * getUniqueValueOrMultiple before formatting. The header must be set before any header-based
 * getter is called, since those getters read it directly.
 */
package obvatia.x.model.billing.routecheckin;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.webX.IWebDialog;
import obvatia.bl.billing.InvoiceHeaderUtil;
import obvatia.dto.billing.DTOInvoiceHeaderForInvoiceAdj;
import obvatia.dto.billing.DTOInvoiceLineForInvoiceAdj;
import obvatia.util.ABSStringUtils;
import obvatia.x.controller.billing.routecheckin.RouteCheckInUtils;
import obvatia.x.menu.WebXDialog;
import obvatia.x.model.GenericTableForm;
import obvatia.x.util.UtilResources;
import obvatia.x.util.Utils;

import jakarta.annotation.PostConstruct;
import jakarta.faces.view.ViewScoped;
import jakarta.inject.Named;

import java.text.DecimalFormat;

@Named
@ViewScoped
public class InvoiceDetailsForm extends GenericTableForm<DTOInvoiceLineForInvoiceAdj> {

	// Adjustment source descriptions.

	public static final String ADJUSTMENT_SOURCE_RA = "Route Assistant";
	public static final String ADJUSTMENT_SOURCE_RCI = "Route Check In";

	// Model attributes.

	private DTOInvoiceHeaderForInvoiceAdj invoiceHeader;

	private boolean showAdjustedLinesOnly;
	private boolean showTaxLines;

	/**
	 * Value of system setting INVOICEDATEASSIGNMENT; 1 means the original
	 * invoice date is displayed
	 */
	private int ssINVOICEDATEASSIGN;

	@PostConstruct
	public void postConstruct() {
		initForm();
	}

	public void initForm() {
		setExportFileName("RouteCheckInInvoiceDetails");
		setExportFileTitle("InvoiceDetails");

		// Runs after the export names are set. The setting is read only here, so a later change
		// takes effect only when initForm runs again.
		initSystemSettings();
	}
	
	private void initSystemSettings() {
		ssINVOICEDATEASSIGN = Utils.getProxy().getIntegerSettingValue("INVOICEDATEASSIGNMENT");
	}
	
	public boolean isOriginalInvoiceDateDisplayed() {
		return ssINVOICEDATEASSIGN == 1;
	}

	/**
	 * Returns the description for the invoice type in the model, intended to be
	 * used in the view to display a text description instead of the code.
	 * 
	 * @return the invoice type description
	 */
	public String getInvoiceTypeDescription() {
		return InvoiceHeaderUtil.getInvoiceTypeDescription(invoiceHeader.getInvoiceType());
	}

	public double getPayThisAmount() {
		// Full credit route transactions show 0 whatever the header's own pay amount is.
		return invoiceHeader.isFullCreditRouteTransactions() ? 0 : invoiceHeader.getPayThisAmount();
	}

	public String calculateRowClass(final DTOInvoiceLineForInvoiceAdj invoiceLine) {
		
		// With the AUSCUSTOM module, no line is highlighted.
		if (Utils.getProxy().hasModule(ABSModules.AUSCUSTOM)) {
			return "";
		}

		// The linked check comes first, so an unlinked line gets the first class even when its
		// route transaction ID is positive. Only linked lines with an ID above 0 get the second
		// class, and null lines get no class.
		if (invoiceLine != null && !invoiceLine.isRouteTransactionLinkedToExistingInvoiceLine()) {
			return "artyClickSkyBlueColor";
		} else if (invoiceLine != null && invoiceLine.getRouteTransactionId() > 0) {
			return "blondColor";
		} else {
			return "";
		}
	}

	@Override
	public String getTableFormTitle() {
		return UtilResources.translate("WebClientX_RouteCheckIn_Res", "invoiceAdjustments.grid.title");
	}

	@Override
	public IWebDialog getLicenseDialogCode() {
		return WebXDialog.ROUTE_CHECK_IN;
	}

	// InvoiceDetailsForm Getters Setters //
	public DTOInvoiceHeaderForInvoiceAdj getInvoiceHeader() {
		return invoiceHeader;
	}

	public void setInvoiceHeader(DTOInvoiceHeaderForInvoiceAdj invoiceHeader) {
		this.invoiceHeader = invoiceHeader;
	}

	public boolean isShowAdjustedLinesOnly() {
		return showAdjustedLinesOnly;
	}

	public void setShowAdjustedLinesOnly(boolean showAdjustedLinesOnly) {
		this.showAdjustedLinesOnly = showAdjustedLinesOnly;
	}

	public boolean isShowTaxLines() {
		return showTaxLines;
	}

	public void setShowTaxLines(boolean showTaxLines) {
		this.showTaxLines = showTaxLines; 
	}

	// Utility Methods //

	public String getWearerNumber(final DTOInvoiceLineForInvoiceAdj invoiceLine) {
		return RouteCheckInUtils.formatLongInScreen(invoiceLine.getWearerNumber());
	}

	public String getSystemUser(final DTOInvoiceLineForInvoiceAdj invoiceLine) {
		return Utils.getProxy().getSysUserName(invoiceLine.getSystemUserID());
	}

	public String getLineNumber(final DTOInvoiceLineForInvoiceAdj invoiceLine) {
		return RouteCheckInUtils.formatLongInScreen(invoiceLine.getLineNumber());
	}

	public String getApprovalStatusDescForScreen(final DTOInvoiceLineForInvoiceAdj invoiceLine) {
		final String approvalStatus;

		// The new-line status wins whenever it is non-null, even if it is empty.
		if (invoiceLine.getApprovalStatusNewLine() != null) {
			approvalStatus = getUniqueValueOrMultiple(invoiceLine.getApprovalStatusNewLine());
		} else {
			approvalStatus = getUniqueValueOrMultiple(invoiceLine.getApprovalStatus());
		}

		try {
			// Only numeric results are translated: "3,3" reduces to "3" and is mapped, while
			// "multiple" or "" fail parsing and are returned unchanged.
			final int number = Integer.parseInt(approvalStatus);
			return RouteCheckInUtils.getApprovalStatus(number);
		} catch (NumberFormatException e) {
			return approvalStatus;
		}
	}

	public String getReasonCodeForScreen(final DTOInvoiceLineForInvoiceAdj invoiceLine) {
		final String reasonCodeDescr;

		long invoiceLineTypeId = invoiceLine.getInvoiceLineTypeId();
		// Line types 17 and 18 never show the line's reason description; null is passed on
		// instead.
		if (invoiceLineTypeId == 18L || invoiceLineTypeId == 17L) {
			reasonCodeDescr = null;
		} else {
			reasonCodeDescr = invoiceLine.getRtReasonCodeDescr();
		}

		return getUniqueValueOrMultiple(reasonCodeDescr);
	}

	/**
	 * Reduces a comma separated value to a single one for display.
	 * 
	 * @param value
	 * @return String containing "multiple" if the two values differ, otherwise the first value
	 */
	public String getUniqueValueOrMultiple(String value) {
		if (ABSStringUtils.isEmpty(value)) {
			return "";
		} else {
			// For example, "A,A" gives "A" and "A,B" gives "multiple". "A,B,C" gives "A", since
			// only exactly two parts are compared, and "A" gives "A".
			final String[] split = value.split(",");
			if (split.length == 2) {
				if (split[0].equals(split[1])) {
					return split[0];
				} else {
					return "multiple";
				}
			} else {
				return split[0];
			}
		}
	}

	public boolean isBtnAddDisabled(final DTOInvoiceLineForInvoiceAdj invoiceLine) {

		// Adding is allowed only for a non-null line with no route transaction, meaning an ID of 0
		// or less.
		return invoiceLine == null || invoiceLine.getRouteTransactionId() > 0;

	}

	public String formatLongInScreen(long value) {
		return RouteCheckInUtils.formatLongInScreen(value);
	}

	public String getAdjustmentSource(DTOInvoiceLineForInvoiceAdj invoiceLine) {
		return RouteCheckInUtils.getStringAdjustmentSource(invoiceLine);
	}

	public String getValueToDisplay(double value) {
		// 1234.5 shows as "1,234.50", with grouping and two decimals in the default locale, and
		// exactly zero shows as an empty cell.
		final DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
		return (value == 0d ? "" : decimalFormat.format(value));
	}


}
