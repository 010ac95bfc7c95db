package obvatia.x.controller.billing.routecheckin;

import obvatia.bl.Main;
import obvatia.dal.billing.PDInvoiceHeader;
import obvatia.x.model.billing.routecheckin.InvoiceDetailsForm;

import jakarta.enterprise.context.RequestScoped;
import jakarta.inject.Named;

/**
 * Stand-in for the route check-in that opens invoice details in the full program, which is not part
 * of this project. Opens invoice details for the invoice of the page parameter invoiceHeaderID: loads its header
 * and lines for invoice adjustment from the server's database into the form.
 */
@Named
@RequestScoped
public class InvoiceDetailsController {

	/**
	 * 0 until the page parameter sets it.
	 */
	private long invoiceHeaderID;

	public long getInvoiceHeaderID() {
		return invoiceHeaderID;
	}

	public void setInvoiceHeaderID(long invoiceHeaderID) {
		this.invoiceHeaderID = invoiceHeaderID;
	}

	/**
	 * Header and lines both come from the same ID. setRows replaces the form's rows; they are not
	 * added to.
	 */
	public void loadInvoice(InvoiceDetailsForm invoiceDetailsForm) {
		PDInvoiceHeader pdInvoiceHeader = Main.getBean(PDInvoiceHeader.class);
		invoiceDetailsForm.setInvoiceHeader(pdInvoiceHeader.getInvoiceHeaderForInvoiceAdj(invoiceHeaderID));
		invoiceDetailsForm.setRows(pdInvoiceHeader.getInvoiceLinesForInvoiceAdj(invoiceHeaderID));
	}
}
