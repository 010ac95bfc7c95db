/*
 * Turns a statement invoice header into a queued email, with the statement PDF and, when the
 * customer's billing info asks for it, copies of the invoices on that statement. The public entry
 * point checks the email setting, the recipient and the export folder. It then collects and
 * validates the files, optionally merges them into one PDF and checks the total size. It either
 * creates the message, its document link and its attachments, or records a failure status. Any
 * exception after the export info is loaded is only logged, and in that case the email status is
 * not updated.
 */
package obvatia.bl.message;

import obvatia.bl.ABSModules;
import obvatia.bl.GenericService;
import obvatia.bl.Main;
import obvatia.bl.applicationaccess.EmailSetting;
import obvatia.bl.billing.EmailInvoicesProcess;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.RALogFile;
import obvatia.bl.billing.StatementGeneratorProcess;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.Debtor;
import obvatia.bl.plant.BusinessUnit;
import obvatia.dal.billing.PDInvoiceHeader;
import obvatia.dal.billing.PDRouteTransaction;
import obvatia.dal.billing.PDStatementLine;
import obvatia.dal.message.PDMessage;
import obvatia.dto.billing.DTOInvoiceHeaderForExport;
import obvatia.exceptions.ExceptionHandlerServer;
import obvatia.exceptions.ServerArchipelException;
import obvatia.server.DatabaseSettingsCache;
import obvatia.server.SystemSettingsAndModulesMgr;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.PdfUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MessageStatementService extends GenericService {
	@Autowired
	private PDInvoiceHeader pdInvoiceHeader;
	@Autowired
	private DatabaseSettingsCache databaseSettingsCache;
	@Autowired
	private SystemSettingsAndModulesMgr systemSettingsAndModulesMgr;
	@Autowired
	private MessageService messageService;
	@Autowired
	private MessageInvoiceService messageInvoiceService;
	@Autowired
	private PDMessage pdMessage;
	@Autowired
	private PDStatementLine pdStatementLine;
	@Autowired
	private PDRouteTransaction pdRouteTransaction;

	/**
	 * Loads the export row for the statement outside the try, so a failure there propagates to the
	 * caller, while every later failure is caught and logged with the invoice number. Status 2 is
	 * written when a message is created. Status 4 is written when there are no files or the size
	 * check fails.
	 */
	public void fillMessageDetailsForStatement(InvoiceHeader statementHeader, String dlgName, RALogFile raLog) throws ServerArchipelException {
		ABSResourceBundle res = ABSResourceBundle.getBundle("SendInvoice_Res");
		DTOInvoiceHeaderForExport ih = pdInvoiceHeader.getInvoicesInfoForExport(statementHeader.getID(), true).get(0);
		try {
			EmailSetting emailSetting = checkEmailSetting(raLog, res);
			checkToEmail(raLog, res, ih);
			ArrayList<String> listFilesToSend = getStatementsToSend(raLog, ih, statementHeader, res);

			int status = 2;
			if (listFilesToSend.isEmpty() || !isEmailSizeWithinLimit(emailSetting, listFilesToSend)) {
				status = 4;
				writeMsgError(raLog, getErrorMesage(res, ih.getInvoiceNumber(), null));
			} else {
				Message message = messageService.createMessage(dlgName, 1);
				messageService.createMessageEmailWithSettings(message, ih.getContactPersonEmail(), emailSetting);
				pdMessage.createDocumentMessageLink(statementHeader.getID(), message.getID(), "INVOICEHEADERMESSAGE");
				messageInvoiceService.createMessageAttachment(listFilesToSend, null, message);
			}

			updateEmailStatus(statementHeader, dlgName, raLog, ih.getContactPersonEmail(), status);
		} catch (Exception ex) {
			ExceptionHandlerServer.handleWithLogOnly(ex, getErrorMesage(res, ih.getInvoiceNumber(), ex));
		}
	}

	/**
	 * Always stores the status on the invoice header. Route transactions are only marked for the
	 * SendStatementForRA dialog. The success log line is skipped for status 4 or when no log file
	 * is given.
	 */
	private void updateEmailStatus(InvoiceHeader invoiceHeader, String dlgName, RALogFile raLog, String emailAddress, int status) throws ServerArchipelException {
		pdInvoiceHeader.updateEmailStatus(invoiceHeader.getID(), status);

		if ("SendStatementForRA".equals(dlgName)) {
			pdRouteTransaction.updateTransWithIHToProcessed(invoiceHeader.getID(), 2, null);
		}

		if (status != 4 && raLog != null) {
			raLog.write("Statement " + invoiceHeader.getInvoiceNumber() + " sent by email to " + emailAddress, 1);
		}
	}

	/**
	 * Builds the list of headers whose PDFs are sent, with the statement always in position 0.
	 * orderInvoicesForMerge relies on this when it removes the first entry. The statement is
	 * marked as document type 2 and then reloaded, and the reloaded instance replaces the local
	 * reference.
	 */
	private ArrayList<String> getStatementsToSend(RALogFile raLog, DTOInvoiceHeaderForExport ih, InvoiceHeader statementHeader, ABSResourceBundle res) throws Exception {

		String pdfExportPath = checkExportPath(ih, statementHeader.getDebtor().getNumber(), res);

		List<InvoiceHeader> listInvoicesToSend = new ArrayList<>();
		statementHeader.setDocumentType(2);
		statementHeader = pdInvoiceHeader.getInvoiceInfoForExport(statementHeader, true);
		listInvoicesToSend.add(statementHeader);
		// The && short-circuits, so the attachment size check runs only when the customer wants
		// invoice copies attached.
		boolean attachInvoices = ih.isCustBillingInfoAttachInvoiceCopies() &&
				EmailInvoicesProcess.checkSizeForInvoicesToAttach(raLog, null, null, null, ih.getInvoiceNumber(), pdStatementLine);
		addToListInvoicesToSend(ih, statementHeader.getDebtor(), pdfExportPath, listInvoicesToSend, attachInvoices);
		return getListFilesToSend(raLog, ih, pdfExportPath, listInvoicesToSend, res);
	}

	/**
	 * Collects, in list order, the PDF paths for each header and fails on the first path that does
	 * not exist or cannot be read. When both the attach-copies and merge flags are set and
	 * something was found, the paths are reordered and merged into one file, which becomes the
	 * only entry returned.
	 */
	private ArrayList<String> getListFilesToSend(RALogFile raLog, DTOInvoiceHeaderForExport ih, String pdfExportPath, List<InvoiceHeader> listInvoicesToSend, ABSResourceBundle res) throws Exception {
		ArrayList<String> listFilesToSend = new ArrayList<>();
		for (InvoiceHeader invoiceToSend : listInvoicesToSend) {
			File[] filesToSend = messageInvoiceService.getFilesToSendNotConsolidateAndStatement(invoiceToSend, 22, pdfExportPath);
			if (filesToSend != null) {
				// distinct() removes duplicates only within one header's file array, not across
				// headers. Any path containing InvoiceCopies is dropped, which includes the merged
				// output name this method writes.
				List<String> filesToSendPath = Arrays.stream(filesToSend)
						.map(File::getAbsolutePath)
						.distinct()
						.filter(fileName -> !fileName.contains("InvoiceCopies"))
						.collect(Collectors.toList());
				for (String filePath : filesToSendPath) {
					checkFile(raLog, ih, filePath, res);
					listFilesToSend.add(filePath);
				}
			}
		}
		if (ih.isCustBillingInfoAttachInvoiceCopies() && ih.isCustBillingInfoMergePDF() && !listFilesToSend.isEmpty()) {
			// The merged file goes into a per-debtor subfolder of the export path, e.g. path +
			// 1001 + separator for debtor 1001.
			String folderExport = pdfExportPath + ih.getDebtorNumber() + File.separator;
			orderInvoicesForMerge(listFilesToSend);
			ArrayList<String> mergedFilesToSend = new ArrayList<>();
			PdfUtils.mergePdfFiles(folderExport + "Statement_" + ih.getInvoiceNumber() + "_InvoiceCopies.PDF", listFilesToSend);
			mergedFilesToSend.add(folderExport + "Statement_" + ih.getInvoiceNumber() + "_InvoiceCopies.PDF");
			listFilesToSend = mergedFilesToSend;
		}
		return listFilesToSend;
	}

	/**
	 * Does nothing unless attachments were approved. A null lookup result is treated as an empty
	 * list, so only the statement is sent. The print step still runs even when no invoices were
	 * found.
	 */
	private void addToListInvoicesToSend(DTOInvoiceHeaderForExport ih, Debtor debtor, String pdfExportPath, List<InvoiceHeader> listInvoicesToSend, boolean attachInvoices) throws Exception {
		if (!attachInvoices) {
			return;
		}

		List<DTOInvoiceHeaderForExport> invoices = Optional.ofNullable(pdInvoiceHeader.getInvoicesInfoForExport(ih.getInvoiceNumber(), false)).orElse(Collections.emptyList());
		listInvoicesToSend.addAll(invoices.stream()
				.map(dtoInvoice -> getInvoiceFromDTO(debtor, dtoInvoice))
				.toList());
		attachAndPrintInvoices(ih, pdfExportPath);
	}

	private void attachAndPrintInvoices(DTOInvoiceHeaderForExport ih, String pdfExportPath) throws Exception {
		// Runs only when at least one of the UNFCUSTOM or AMMCUSTOM modules is licensed.
		if (!systemSettingsAndModulesMgr.hasModule(ABSModules.UNFCUSTOM) && !systemSettingsAndModulesMgr.hasModule(ABSModules.AMMCUSTOM)) {
			return;
		}

		// The AMM flag compares the company short name case-insensitively with the customer code.
		boolean isAMM = CustomerCode.AMM.getCode().equalsIgnoreCase(databaseSettingsCache.getCompanyShortName());
		Main.getBean(StatementGeneratorProcess.class).attachAndPrintInvoices(
				null,
				null,
				ih.getInvoiceNumber(),
				pdfExportPath,
				false,
				99,
				ih.isCustBillingInfoMergePDF(),
				isAMM,
				null);
	}

	/**
	 * Builds the failure text from resource strings. With an exception its message is appended,
	 * and without one the cannot_be_sent_No text is used instead.
	 */
	private static String getErrorMesage(ABSResourceBundle res, long invoiceNumber, Exception ex) {
		if (ex != null) {
			return res.getString("Invoice") + " " + invoiceNumber + " " + res.getString("cannot_be_sent_") + " " + ex.getMessage();
		}
		return res.getString("Invoice") + " " + invoiceNumber + " " + res.getString("cannot_be_sent_No");
	}

	/**
	 * The setting is read as megabytes, so a value of 10 gives a limit of 10 × 1024 × 1024 =
	 * 10485760 bytes. The limit is compared strictly against the body bytes in the platform
	 * charset plus the sizes of the listed files that exist. Missing paths add 0, and a
	 * non-numeric setting throws NumberFormatException, which the caller catches.
	 */
	private boolean isEmailSizeWithinLimit(EmailSetting emailSetting, ArrayList<String> listFilesToSend) throws Exception {
		long bytesEmailPdfMaximumSize = 1024L * 1024L * Long.parseLong(systemSettingsAndModulesMgr.getStringSettingValue("EMAILPDFMAXIMUMSIZE"));

		long attachmentsSize = listFilesToSend.stream()
				.filter(file -> new File(file).exists() && new File(file).isFile())
				.mapToLong(file -> new File(file).length())
				.sum();

		long bytesAttachments = emailSetting.getBody().getBytes().length + attachmentsSize;
		return bytesAttachments < bytesEmailPdfMaximumSize;
	}

	/**
	 * Fetches the email setting for document type 2. When none is defined, it logs and throws a
	 * message that names the plant of the session's current business unit.
	 */
	private EmailSetting checkEmailSetting(RALogFile raLog, ABSResourceBundle res) throws Exception {
		EmailSetting emailSetting = messageService.getEmailSetting(2);
		if (emailSetting == null) {
			String msg = res.getString("Email_Settings_for") + " " + this.getSession().getCurrentBusinessUnit().getPlant().getCode() + " " + res.getString("for_document_type") + " " + res.getString("Statement") + " " + res.getString("not_defined_process");
			writeMsgError(raLog, msg);
			throw new Exception(msg);
		}
		return emailSetting;
	}


	/**
	 * Builds a lightweight header holding only the fields copied here, plus a new business unit
	 * that carries just the PDF template. All headers share the statement's debtor instance.
	 */
	private static InvoiceHeader getInvoiceFromDTO(Debtor debtor, DTOInvoiceHeaderForExport dtoInvoce) {
		InvoiceHeader tempIh = new InvoiceHeader(dtoInvoce.getID());
		tempIh.setInvoiceNumber(dtoInvoce.getInvoiceNumber());
		tempIh.setParentInvoiceHeaderID(dtoInvoce.getParentInvoiceHeaderID());
		tempIh.setInvoiceBusinessUnit(new BusinessUnit());
		tempIh.getInvoiceBusinessUnit().setInvoicePdfTemplate(dtoInvoce.getInvoicePdfTemplate());
		tempIh.setInvoiceDate(dtoInvoce.getInvoiceDate());
		tempIh.setDocumentType(dtoInvoce.getDocumentType());
		tempIh.setDebtor(debtor);
		return tempIh;
	}

	/**
	 * A null log file is allowed, in which case the message is dropped. Errors are written at
	 * level 3.
	 */
	protected void writeMsgError(RALogFile raLogFile, String msg) {
		if (raLogFile != null) {
			raLogFile.write(msg, 3);
		}
	}

	/**
	 * Passes when the file exists and is readable. Otherwise it logs the statement, debtor and
	 * path, and throws.
	 */
	private void checkFile(RALogFile raLog, DTOInvoiceHeaderForExport ih, String fileNameToSend, ABSResourceBundle res) throws Exception {
		File file = new File(fileNameToSend);
		if (file.exists() && file.canRead()) {
			return;
		}

		String msg = res.getString("Error_while_sending3") + res.getString("email")
				+ " " + res.getString("Statement")
				+ " " + ih.getInvoiceNumber()
				+ " " + res.getString("forCustomerNo")
				+ " " + ih.getDebtorNumber()
				+ ". " + res.getString("File_s_")
				+ " " + fileNameToSend + " " + res.getString("not_found_");
		writeMsgError(raLog, msg);
		throw new Exception(msg);
	}

	/**
	 * Throws without writing to the log when no export path is configured for the debtor.
	 */
	private String checkExportPath(DTOInvoiceHeaderForExport ih, long debtorNumber, ABSResourceBundle res) throws Exception {
		String pdfExportPath = messageInvoiceService.getPDFPath(debtorNumber);
		if (pdfExportPath == null) {
			String msg = res.getString("Error_while_sending2") + " " + res.getString("email")
					+ " " + res.getString("Statement")
					+ " " + ih.getInvoiceNumber()
					+ " " + res.getString("forCustomerNo")
					+ " " + ih.getDebtorNumber()
					+ ". " + res.getString("Folder")
					+ " " + pdfExportPath + debtorNumber + File.separator
					+ " " + res.getString("not_found_");
			throw new Exception(msg);
		}
		return pdfExportPath;
	}

	/**
	 * A null or whitespace-only contact email is rejected, logged and thrown.
	 */
	private void checkToEmail(RALogFile raLog, ABSResourceBundle res, DTOInvoiceHeaderForExport ih) throws Exception {
		String toEmail = ih.getContactPersonEmail();
		if (toEmail != null && !toEmail.isBlank()) {
			return;
		}
		String msg = res.getString("Error_while_sending")
				+ " " + res.getString("Statement")
				+ " " + ih.getInvoiceNumber()
				+ " " + res.getString("forCustomerNo")
				+ " " + ih.getDebtorNumber()
				+ ". " + res.getString("To_Email_not_found_");

		writeMsgError(raLog, msg);
		throw new Exception(msg);
	}

	// The statement stays first; the attached invoices follow, ordered by file name suffix
	private static void orderInvoicesForMerge(ArrayList<String> listFilesToSend) {
		if (ABSCollectionsUtils.isEmpty(listFilesToSend)) {
			return;
		}

		String statementName = listFilesToSend.remove(0);
		listFilesToSend.sort(new FileNameInvoiceComparator());
		listFilesToSend.add(0, statementName);
	}

	/**
	 * Orders paths by the plain string order of the text between the last underscore and .pdf,
	 * compared in lower case.
	 */
	private static class FileNameInvoiceComparator implements Comparator<String> {
		@Override
		public int compare(String o1, String o2) {
			return extractInvoiceDate(o1).compareTo(extractInvoiceDate(o2));
		}

		/**
		 * Only the first line of the name is used. For inv_abc_0042.PDF the key is 0042. A name
		 * with no underscore, or with .pdf before the last underscore, gets an empty key and sorts
		 * first.
		 */
		private static String extractInvoiceDate(String fileName) {
			return fileName == null ? "" : fileName.toLowerCase().lines()
					.map(f -> {
						int start = f.lastIndexOf('_') + 1;
						int end = f.indexOf(".pdf");
						if (start > 0 && end > start) {
							return f.substring(start, end);
						}
						return "";
					})
					.findFirst()
					.orElse("");
		}
	}
}
