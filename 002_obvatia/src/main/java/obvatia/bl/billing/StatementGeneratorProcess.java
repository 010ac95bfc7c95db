package obvatia.bl.billing;

import obvatia.bl.customer.CustomerCode;
import obvatia.bl.message.GenerateReportService;
import obvatia.dal.billing.PDInvoiceHeader;
import obvatia.dto.billing.DTOInvoiceHeaderForExport;
import obvatia.exceptions.ServerArchipelException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StatementGeneratorProcess {

    @Autowired
    private PDInvoiceHeader pdInvoiceHeader;
    @Autowired
    private GenerateReportService generateReportService;

    /**
     * Makes copies of the statement's invoices (only those in invoiceIDs where given, at most
     * maxCopies) as Invoice_&lt;number&gt;_&lt;yyyyMMdd&gt;.pdf in the debtor's folder of the export path; a
     * copy already there is kept unless replaceExisting. A copy that is not merged behind its
     * statement names it; the AMM layout stands in for the invoice's business unit template.
     */
    public void attachAndPrintInvoices(List<Long> invoiceIDs, String heading, long statementNumber, String pdfExportPath, boolean replaceExisting,
            int maxCopies, boolean mergePdf, boolean amm, RALogFile raLog) throws ServerArchipelException {
        int copies = 0;
        for (DTOInvoiceHeaderForExport invoice : pdInvoiceHeader.getInvoicesInfoForExport(statementNumber, false)) {
            // With maxCopies 0 nothing is made, and a negative value never matches, so there is no
            // limit. The loop continues rather than breaks, so every invoice is still read.
            if (copies == maxCopies || (invoiceIDs != null && !invoiceIDs.contains(invoice.getID()))) {
                continue;
            }
            // Counted before the exists check, so a kept copy uses up one of maxCopies. With
            // maxCopies 2 and the first two present, nothing new is written.
            copies++;
            // The debtor number is appended straight to pdfExportPath, so it must end with a
            // separator. Example: /exp/, debtor 12 and invoice 88 give
            // /exp/12/Invoice_88_<yyyyMMdd>.pdf.
            String path = pdfExportPath + invoice.getDebtorNumber() + File.separator + "Invoice_" + invoice.getInvoiceNumber() + "_"
                    + new SimpleDateFormat("yyyyMMdd").format(invoice.getInvoiceDate()) + ".pdf";
            if (!replaceExisting && new File(path).exists()) {
                continue;
            }
            List<String> lines = new ArrayList<>(List.of(heading == null ? "Invoice copy" : heading,
                    "Invoice " + invoice.getInvoiceNumber(), "Date " + new SimpleDateFormat("yyyy-MM-dd").format(invoice.getInvoiceDate()),
                    "Debtor " + invoice.getDebtorNumber(), "Layout " + (amm ? CustomerCode.AMM.getCode() : invoice.getInvoicePdfTemplate())));
            if (!mergePdf) {
                lines.add("Statement " + statementNumber);
            }
            generateReportService.writeReport(path, lines);
            if (raLog != null) {
                raLog.write("Invoice copy " + path + " written", 1);
            }
        }
    }
}
