package obvatia.x.controller.billing.routecheckin;

import obvatia.dto.billing.DTOInvoiceLineForInvoiceAdj;
import obvatia.x.model.billing.routecheckin.InvoiceDetailsForm;
import obvatia.x.util.UtilResources;

public final class RouteCheckInUtils {

	private RouteCheckInUtils() {
	}

	/**
	 * Zero (no number) shows as blank.
	 */
	public static String formatLongInScreen(long value) {
		// 0 gives "", and 12345 gives "12345".
		return value == 0 ? "" : String.valueOf(value);
	}

	/**
	 * The description of an approval status (0 to 3); another number shows as it is.
	 */
	public static String getApprovalStatus(int approvalStatus) {
		// Keys approvalStatus0 to approvalStatus3 of the route check-in bundle; 7 shows as "7".
		return approvalStatus >= 0 && approvalStatus <= 3
				? UtilResources.translate("WebClientX_RouteCheckIn_Res", "approvalStatus" + approvalStatus)
				: String.valueOf(approvalStatus);
	}

	public static String getStringAdjustmentSource(DTOInvoiceLineForInvoiceAdj invoiceLine) {
		// RCI when the line was adjusted in route check-in, RA otherwise.
		return invoiceLine.isAdjustedInRCI() ? InvoiceDetailsForm.ADJUSTMENT_SOURCE_RCI : InvoiceDetailsForm.ADJUSTMENT_SOURCE_RA;
	}
}
