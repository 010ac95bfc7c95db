package obvatia.bl.message;

import obvatia.bl.GenericService;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.exceptions.ServerArchipelException;
import obvatia.server.SystemSettingsAndModulesMgr;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The invoice PDFs in the debtors' export folders (setting PDFEXPORTPATH, one folder a debtor
 * number), and their attachment to messages.
 */
@Service
public class MessageInvoiceService extends GenericService {

    @Autowired
    private SystemSettingsAndModulesMgr systemSettingsAndModulesMgr;
    @Autowired
    private MessageService messageService;

    /**
     * The export folder of the session's plant, ending with a separator; null where it or the
     * debtor's folder in it is missing.
     */
    public String getPDFPath(long debtorNumber) {
        String path = systemSettingsAndModulesMgr.getStringSettingValue(getSession().getCurrentBusinessUnit().getPlant(), "PDFEXPORTPATH");
        if (path.isEmpty()) {
            return null;
        }
        // Adds the separator only where it is missing: "/exp" and "/exp/" both become "/exp/".
        path = path.endsWith(File.separator) ? path : path + File.separator;
        // Returns the export folder, not the debtor's. Callers append the debtor number; debtor
        // 4711 is checked at "/exp/4711".
        return new File(path + debtorNumber).isDirectory() ? path : null;
    }

    /**
     * The document's PDFs in its debtor's folder, by name, at most maxFiles: Statement_&lt;number&gt;_…pdf
     * for a statement (document type 2), else Invoice_&lt;number&gt;_…pdf; null where the folder cannot be
     * read.
     */
    public File[] getFilesToSendNotConsolidateAndStatement(InvoiceHeader invoiceHeader, int maxFiles, String pdfExportPath) {
        // The prefix is lowercase because names are compared lowercased, so "Invoice_12_a.PDF"
        // matches invoice 12.
        String prefix = (invoiceHeader.getDocumentType() == 2 ? "statement_" : "invoice_") + invoiceHeader.getInvoiceNumber() + "_";
        File[] files = new File(pdfExportPath + invoiceHeader.getDebtor().getNumber())
                .listFiles((folder, name) -> name.toLowerCase().startsWith(prefix) && name.toLowerCase().endsWith(".pdf"));
        if (files == null) {
            return null;
        }
        // Sorted by path before truncating, so maxFiles keeps the first names. maxFiles must not
        // be negative.
        Arrays.sort(files);
        return Arrays.copyOf(files, Math.min(files.length, maxFiles));
    }

    /**
     * Attaches the files to the message in their order, numbered from firstSequence (1 where null).
     */
    public void createMessageAttachment(List<String> files, Integer firstSequence, Message message) throws ServerArchipelException {
        // Three files from firstSequence 5 get 5, 6 and 7. A failing file ends the loop, and later
        // files are not attached.
        int sequence = firstSequence == null ? 1 : firstSequence;
        for (String file : files) {
            messageService.createMessageAttachements(message, new File(file), sequence++);
        }
    }
}
