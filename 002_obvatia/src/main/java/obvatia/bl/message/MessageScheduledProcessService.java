/*
 * Runs the scheduled jobs that email a plant's documents: container usage reports per stop,
 * consignment notes, and delivery notes with correction tickets, plus a message for an invoice
 * job. Each job opens a ScheduledProcessLogFile and checks a configured export directory and the
 * email settings, stopping with status 3 when either fails. It then loads the plant's pending
 * entities and creates a Message for each item or contact-person group, attaching PDFs found in or
 * generated into the export directory, and updates the documents' email status. The log and the
 * PlantProcess are passed down to the helpers, which write lines and status into them. Each job
 * that gets as far as its loop ends with a footer of read, processed and not-processed counts, and
 * sets status 3 when nothing was processed or 6 when only part was.
 */
package obvatia.bl.message;

import obvatia.bl.GenericService;
import obvatia.bl.Main;
import obvatia.bl.applicationaccess.EmailSetting;
import obvatia.bl.applicationaccess.PlantProcess;
import obvatia.bl.applicationaccess.ScheduledProcessLogFile;
import obvatia.bl.applicationaccess.SendReportsByEmail;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.plant.Plant;
import obvatia.dal.billing.PDRouteControl;
import obvatia.dal.billing.PDStop;
import obvatia.dal.delivery.PDConsignmentNote;
import obvatia.dal.delivery.PDPackingNote;
import obvatia.dal.message.PDMessage;
import obvatia.dtos.message.DTOInfoForLogFooter;
import obvatia.exceptions.ExceptionHandlerServer;
import obvatia.exceptions.ServerArchipelException;
import obvatia.server.SystemSettingsAndModulesMgr;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ABSSystemUtils;
import obvatia.util.SendReportsFromServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The entry points write the PlantProcess status only on failure or a partial result, so a run
 * that processes every entity leaves the status as the caller set it.
 */
@Service
public class MessageScheduledProcessService extends GenericService {

    /**
     * Prefixes of the PDF names looked up in the export directories; each name is the prefix, an
     * underscore, a stop ID or note number, and .pdf, e.g. DeliveryNote_5012.pdf for note number
     * 5012.
     */
    private static final String REPORTFILENAME_CONTAINERUSAGE = "ReportContainerUsage";
    private static final String REPORTFILENAME_CONSIGNMENTNOTE = "ConsignmentNote";
    private static final String REPORTFILENAME_ORDERFORM = "OrderForm";
    private static final String REPORTFILENAME_DELIVERYNOTE  = "DeliveryNote";
    private static final String REPORTFILENAME_CORRECTIONTICKET  = "CorrectionTicket";

    /**
     * Stores messages and the links between document IDs and message IDs.
     */
    @Autowired
    private PDMessage pdMessage;
    @Autowired
    private PDStop pdStop;
    @Autowired
    private SystemSettingsAndModulesMgr systemSettingsAndModulesMgr;
    @Autowired
    private PDRouteControl pdRouteControl;
    @Autowired
    private PDConsignmentNote pdConsignmentNote;
    @Autowired
    private PDPackingNote pdPackingNote;
    /**
     * Called only when a PDF is not on disk; the caller checks afterwards for the file at the path
     * it computed itself.
     */
    @Autowired
    private GenerateReportService generateReportService;
    /**
     * Builds messages with their email and attachment records, and supplies the email settings per
     * document type.
     */
    @Autowired
    private MessageService messageService;

    /**
     * Sends container usage reports for the plant's pending stops. The export directory comes from
     * EXPORTDIRCNTUSAGERPT and the email settings from type 20, and the report server must answer
     * before the per-stop loop starts.
     */
    public void generateReportAndFillMessageDetailsForContainerUsage(PlantProcess plantProcess) throws ServerArchipelException{
        ABSResourceBundle res = getResourceBundle("SendInvoice_Res");
        long absLogProcessJobID = plantProcess.getAbsLogProcessJob().getID();
        // The job's write-also-in-file flag selects log destination 2, otherwise 0; the log is
        // opened with an empty first argument and the current time as text.
        int systemSettingLogDestination = plantProcess.getAbsLogProcessJob().isWriteAlsoInFile()?2:0;
        ScheduledProcessLogFile log  = new ScheduledProcessLogFile("", ABSStringUtils.getTimestampToString(Timestamp.valueOf(LocalDateTime.now())), absLogProcessJobID, systemSettingLogDestination);
        // Built up front only so it can be appended to the invalid-path message, which then names
        // the run that stops.
        String msgProcessWillBeStopped = res.getString("msgProcessWillBeStopped1") + " " + res.getString("containerUsageRpts") + " " + res.getString("msgProcessWillBeStopped2");
        // Null means the directory check has already logged the path and set status 3, so nothing
        // else is touched.
        String pdfExportPath = getAndValidateExportPath("EXPORTDIRCNTUSAGERPT", plantProcess, log, msgProcessWillBeStopped);
        if (pdfExportPath == null)
            return;

        // Null means getEmailSettings has already logged and set status 3.
        EmailSetting emailSetting = getEmailSettings(20, plantProcess, log);
        if (emailSetting == null)
            return;

        //get stops for container usage reports
        List<SendReportsByEmail.POEmailEntity> emailEntities = pdStop.getStopsForContainerUsageReport(plantProcess.getPlant().getID());
        // An empty result is logged at level 1 and ends the run with no footer and no status
        // change.
        if (emailEntities == null || emailEntities.isEmpty()) {
            String msg = res.getString("No") + " " + res.getString("containerUsageRpt") + " " + res.getString("nothingFound");
            log.addMessageLine(msg, 1, true);
            return;
        }

        //check the report server connection
        SendReportsFromServer sendReportsFromServer = Main.getBean(SendReportsFromServer.class);
        // The report server is initialised with the export path before testing, and the whole run
        // stops with job status 3 if it cannot be reached, before any stop is touched.
        sendReportsFromServer.initialize(pdfExportPath, 0);
        if (!sendReportsFromServer.testConnection()) {
            log.addMessageLine(res.getString("msgNoReportServerFound"), 3, true);
            plantProcess.setStatus(3);
            return;
        }

        // Counts stops whose message was created; stops that return false or throw count as not
        // processed in the footer.
        int noOfLinesProcessed = 0;
        for (SendReportsByEmail.POEmailEntity emailEntity: emailEntities) {
            // The try wraps each stop separately, so an exception for one stop is logged at level
            // 3 and the loop goes on with the next.
            try {
                if (generateReportAndFillMessageDetailsPerStop(log, emailSetting, pdfExportPath, emailEntity))
                    noOfLinesProcessed++;
            }catch (ServerArchipelException ex){
                ExceptionHandlerServer.handleWithLogOnly(ex, res.getString("msgErrorSendingEmails"));
                log.addMessageLine(res.getString("msgErrorSendingEmails") + (ex.getMessage() != null ? " " + ex.getMessage() + " " : ""), 3, true);
            }
        }

        //write footer in log
        DTOInfoForLogFooter infoFooter = new DTOInfoForLogFooter(res.getString("noOf") + " " + res.getString("containerUsageRpts"), emailEntities.size(), noOfLinesProcessed);
        writeLogFooter(infoFooter, log);

        // Example: 10 stops read and 7 processed gives status 6, 0 processed gives 3, and 10
        // processed leaves the status unchanged.
        if (noOfLinesProcessed < emailEntities.size())
            //if nothing processed -> job ERROR or WARNING
            plantProcess.setStatus(noOfLinesProcessed == 0 ? 3 : 6);
    }

    /**
     * Returns true only after the message, its email and attachment records and both status
     * updates are written; every earlier exit logs its reason at level 3 and returns false.
     */
    private boolean generateReportAndFillMessageDetailsPerStop(ScheduledProcessLogFile log, EmailSetting emailSetting, String pdfExportPath, SendReportsByEmail.POEmailEntity emailEntity) throws ServerArchipelException{
        ABSResourceBundle res = getResourceBundle("SendInvoice_Res");
        //check valid contact person and email
        if (emailEntity.getContactPersonNumber() == -999){
            String msg = res.getString("msgNoContactPerson") + " " + emailEntity.getCustomerNumber() + " " + emailEntity.getCustomerName() + ".";
            log.addMessageLine(msg, 3, true);
            return false;
        }

        // The address is trimmed before the comparison, so a blank address counts as missing here.
        if (emailEntity.getToEmailAddress() == null || "".equals(emailEntity.getToEmailAddress().trim())) {
            String msg = res.getString("msgNoEmailForContactPerson") + " " + emailEntity.getCustomerNumber() + " " + emailEntity.getCustomerName() + ".";
            log.addMessageLine(msg, 3, true);
            return false;
        }

        //get or generate reports
        //check if report exists on server
        File pdfFile = new File(pdfExportPath +  File.separator + emailEntity.getRouteControlID() + File.separator + REPORTFILENAME_CONTAINERUSAGE + "_" + emailEntity.getID()  + ".pdf");
        // Generation runs only when isAllowEmail is false; otherwise the file must already be on
        // disk.
        if (!emailEntity.isAllowEmail())
            //if email is not allowed -> generate the report
            generateReportService.generateContainerUsageReport(emailEntity, pdfExportPath);

        // The file must exist, be a regular file and be readable. On failure the log line also
        // carries the stop's note number, plus the route number and driving date when the route
        // control can be loaded.
        if (!pdfFile.exists() || !pdfFile.isFile() || !pdfFile.canRead()){
            String msg = res.getString("noPdfFile") + " " + emailEntity.getCustomerNumber() + " " + emailEntity.getCustomerName() + getAdditionalInfoForContainerUsageReport(emailEntity) + ".";
            log.addMessageLine(msg, 3, true);
            return false;
        }

        //create message
        Message message = messageService.buildMessage("ProcessSendContainerUsageReport", 1);
        message.setBusinessUnitID(emailEntity.getBusinessUnitId());
        pdMessage.create(message);
        messageService.createMessageEmailWithSettings(message, emailEntity.getToEmailAddress(), emailSetting);
        messageService.createMessageAttachements(message, pdfFile,1);
        // Sets the stop's EMAILSTATUSCNTUSAGERPT column to 3. The next line looks up the stop's
        // ROUTECONTROL_ID by STOP_ID and calls updateEmailCNTUsageRpt for that route control with
        // false.
        pdStop.updateColumn("STOP", "EMAILSTATUSCNTUSAGERPT", emailEntity.getID(), 3);
        pdRouteControl.updateEmailCNTUsageRpt(helperService.getIdByCode("STOP", "STOP_ID", "ROUTECONTROL_ID", emailEntity.getID()), false);
        //log
        String msg = pdfFile.getName() + " " + res.getString("sentSuccessfully") + " " + emailEntity.getCustomerNumber() + " " + emailEntity.getCustomerName() + " (" + emailEntity.getToEmailAddress() + ")";
        log.addMessageLine(msg, 1, true);

        return true;
    }

    /**
     * Builds the suffix for the missing-PDF log line: the stop's note number, plus route number
     * and driving date as dd-MM-yyyy when the route control loads. A null route control leaves
     * only the note number.
     */
    private String getAdditionalInfoForContainerUsageReport(SendReportsByEmail.POEmailEntity entity) throws ServerArchipelException {
        ABSResourceBundle res = getResourceBundle("SendInvoice_Res");
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

        RouteControl routeControl = pdRouteControl.loadRouteControlMinInfo(entity.getRouteControlID());
        return " " + res.getString("andStop") + " " + entity.getNoteNumber() + (routeControl != null ?
                                                                                ", " + res.getString("route") + " " + routeControl.getRoute().getRouteNumber() + ", " + res.getString("date") + " " + sdf.format(routeControl.getDrivingDate()) : "");
    }


    /**
     * Sends consignment notes. The export directory comes from PDFEXPORTPATH and the email
     * settings from type 9, and the notes are grouped by customer, each group needing its own
     * subdirectory.
     */
    public void fillMessageDetailsForCNList(PlantProcess plantProcess) throws ServerArchipelException{
        ABSResourceBundle res = getResourceBundle("SendInvoice_Res");
        long absLogProcessJobID = plantProcess.getAbsLogProcessJob().getID();
        int systemSettingLogDestination = plantProcess.getAbsLogProcessJob().isWriteAlsoInFile()?2:0;
        ScheduledProcessLogFile log  = new ScheduledProcessLogFile("", ABSStringUtils.getTimestampToString(Timestamp.valueOf(LocalDateTime.now())), absLogProcessJobID, systemSettingLogDestination);
        String msgProcessWillBeStopped = res.getString("msgProcessWillBeStopped1") + " " + res.getString("consNotes") + " " + res.getString("msgProcessWillBeStopped2");
        String pdfExportPath = getAndValidateExportPath("PDFEXPORTPATH", plantProcess, log, msgProcessWillBeStopped);
        if (pdfExportPath == null)
            return;

        EmailSetting emailSetting = getEmailSettings(9, plantProcess, log);
        if (emailSetting == null)
            return;

        //get consignment notes to send
        List<SendReportsByEmail.POEmailEntity> emailEntities = pdConsignmentNote.getConsignmentNotesToBeSendByEmail(plantProcess.getPlant().getID());
        if (emailEntities == null || emailEntities.isEmpty()) {
            String msg = res.getString("No") + " " + res.getString("consNotes") + " " + res.getString("nothingFound");
            log.addMessageLine(msg, 1, true);
            return;
        }

        //group by customer number
        Map<Long, List<SendReportsByEmail.POEmailEntity>> mapEmailEntityPerCustomerNb = emailEntities.stream().collect(Collectors.groupingBy(ee -> ee.getCustomerNumber()));

        int noOfLinesProcessed = 0;
        for (Map.Entry<Long, List<SendReportsByEmail.POEmailEntity>> entryPerCustomerNb : mapEmailEntityPerCustomerNb.entrySet()){
            //check directory exists per customer
            if (existsExportDirectoryForCustomer(pdfExportPath, entryPerCustomerNb.getKey(), log))
                noOfLinesProcessed += fillMessageDetailsForCNPerCustomer(entryPerCustomerNb.getValue(), emailSetting, plantProcess.getPlant(), log);
        }

        //write footer in log
        DTOInfoForLogFooter infoFooter = new DTOInfoForLogFooter(res.getString("noOf") + " " + res.getString("consNotes"), emailEntities.size(), noOfLinesProcessed);
        writeLogFooter(infoFooter, log);

        if (noOfLinesProcessed < emailEntities.size())
        //if nothing processed -> job ERROR or WARNING
            plantProcess.setStatus(noOfLinesProcessed == 0 ? 3 : 6);
    }

    /**
     * Checks pdfExportPath plus the customer number, e.g. /exp/1001 for customer 1001. A missing
     * directory is logged with the customer number and path filled into the resource pattern.
     */
    private boolean existsExportDirectoryForCustomer(String pdfExportPath, Long customerNumber, ScheduledProcessLogFile log) throws ServerArchipelException{
        File exportDirectoryForCust = new File(pdfExportPath + File.separator + customerNumber);
        if (exportDirectoryForCust.exists() && exportDirectoryForCust.isDirectory())
            return true;

        ABSResourceBundle res = getResourceBundle("SendInvoice_Res");
        String msg = MessageFormat.format(res.getString("msgInvalidPdfExportPathForCustomer"), String.valueOf(customerNumber), exportDirectoryForCust);
        log.addMessageLine(msg, 3, true);
        return false;
    }

    /**
     * Wraps each note in its own try, as in the container usage loop, so a note that throws is
     * logged and the rest of the customer's notes still run. Returns how many notes got a message.
     */
    private int fillMessageDetailsForCNPerCustomer(List<SendReportsByEmail.POEmailEntity> emailEntities, EmailSetting emailSetting, Plant plant, ScheduledProcessLogFile log ) throws ServerArchipelException{
        ABSResourceBundle res = getResourceBundle("SendInvoice_Res");
        int noOfLinesProcessed =  0;
        for (SendReportsByEmail.POEmailEntity emailEntity: emailEntities){
            try {
                if (fillMessageDetailsForCN(emailEntity, emailSetting, plant, log))
                    noOfLinesProcessed++;
            }catch (ServerArchipelException ex){
                ExceptionHandlerServer.handleWithLogOnly(ex, res.getString("msgErrorSendingEmails"));
                log.addMessageLine(res.getString("msgErrorSendingEmails") + (ex.getMessage() != null ? " " + ex.getMessage() + " " : ""), 3, true);
            }
        }

       return noOfLinesProcessed;
    }

    /**
     * Creates one message per consignment note, with one or two attachments. The note is linked to
     * the message and its EMAILSTATUS set to 2 only after all attachments are created.
     */
    private boolean fillMessageDetailsForCN(SendReportsByEmail.POEmailEntity emailEntity, EmailSetting emailSetting, Plant plant, ScheduledProcessLogFile log) throws ServerArchipelException{
        ABSResourceBundle res = getResourceBundle("SendInvoice_Res");
        //check valid contact person and email
        if (!isValidContactEmail(emailEntity, res.getString("consNote"), log))
            return false;

        //get reports
        List<File> filesToSend = getConsignementNoteReports(plant, log, emailEntity); //1 or 2 files (with orderForm)

        // An empty list means the consignment note PDF was missing, which
        // getConsignementNoteReports has already logged.
        if (filesToSend.isEmpty())
            return false;

        //create message
        Message message = messageService.buildMessage("ProcessSendConsignementsNotesByEmail", 1);
        message.setBusinessUnitID(emailEntity.getBusinessUnitId());
        pdMessage.create(message);
        messageService.createMessageEmailWithSettings(message, emailEntity.getToEmailAddress(), emailSetting);

        // Sequence numbers start at 1 and follow list order, so the consignment note is always 1
        // and the order form, when present, is 2.
        int fileSeq = 1;
        for (File fileToSend: filesToSend) {
            messageService.createMessageAttachements(message, fileToSend, fileSeq++);
            String msg = fileToSend.getName() + " " + res.getString("sentSuccessfully") + " " + emailEntity.getCustomerNumber() + " " + emailEntity.getCustomerName() + " (" + emailEntity.getToEmailAddress() + ")";
            log.addMessageLine(msg, 1, true);
        }
        // Links the consignment note ID to the message ID under the CONSIGNMENTNOTEMESSAGE type
        // before the status update below.
        pdMessage.createDocumentMessageLink(emailEntity.getID(), message.getID(), "CONSIGNMENTNOTEMESSAGE");
        //update email status
        pdConsignmentNote.updateColumn("CONSIGNMENTNOTE", "EMAILSTATUS", emailEntity.getID(), 2);
        return true;
    }

    /**
     * Reads PDFEXPORTPATH again for the plant and looks in the customer's subdirectory for
     * ConsignmentNote_<note>.pdf and OrderForm_<note>.pdf, both named by the same note number.
     */
    private List<File> getConsignementNoteReports(Plant plant, ScheduledProcessLogFile log, SendReportsByEmail.POEmailEntity emailEntity) throws ServerArchipelException{
        //get CN
        ABSResourceBundle res = getResourceBundle("SendInvoice_Res");
        List<File> filesToSend = new ArrayList<>();
        String pdfExportPathForCust = systemSettingsAndModulesMgr.getStringSettingValue(plant, "PDFEXPORTPATH") + File.separator + emailEntity.getCustomerNumber();
        File pdfCN = new File(pdfExportPathForCust + File.separator + REPORTFILENAME_CONSIGNMENTNOTE + "_" + emailEntity.getNoteNumber()  + ".pdf");
        // Only existence is tested here, not isFile or canRead as in the other report lookups.
        // Without the consignment note the order form is never looked for.
        if (!pdfCN.exists()){
            String msg = res.getString("noPdfFile") +  " " + emailEntity.getCustomerNumber() +  " " + emailEntity.getCustomerName() + ", " + res.getString("consNote") + " " + res.getString("withNumber") + " " + emailEntity.getNoteNumber() + " " + res.getString("hasNotBeenSent");
            log.addMessageLine(msg, 3, true);
            return filesToSend;
        }
        filesToSend.add(pdfCN);

        //get orderForm if exists
        File pdfOrderForm = new File(pdfExportPathForCust + File.separator + REPORTFILENAME_ORDERFORM + "_" + emailEntity.getNoteNumber()  + ".pdf");
        // The order form is optional and goes out only together with its consignment note.
        if (pdfOrderForm.exists())
            filesToSend.add(pdfOrderForm);

        return filesToSend;
    }

    /**
     * Sends delivery notes and correction tickets from the PDFEXPORTPATH directory with the type 9
     * email settings, grouping first by customer and then by contact person.
     */
    public void fillMessageDetailsForDNList(PlantProcess plantProcess) throws ServerArchipelException{
        ABSResourceBundle res = getResourceBundle("SendInvoice_Res");
        long absLogProcessJobID = plantProcess.getAbsLogProcessJob().getID();
        int systemSettingLogDestination = plantProcess.getAbsLogProcessJob().isWriteAlsoInFile()?2:0;
        ScheduledProcessLogFile log  = new ScheduledProcessLogFile("", ABSStringUtils.getTimestampToString(Timestamp.valueOf(LocalDateTime.now())), absLogProcessJobID, systemSettingLogDestination);

        //delivery notes and correction tickets share the same email server settings
        String msgProcessWillBeStopped = res.getString("msgProcessWillBeStopped1") + " " + res.getString("delNotes") + " " + res.getString("msgProcessWillBeStopped2");
        String pdfExportPath = getAndValidateExportPath("PDFEXPORTPATH", plantProcess, log, msgProcessWillBeStopped);
        if (pdfExportPath == null)
            return;

        EmailSetting emailSetting = getEmailSettings(9, plantProcess, log);
        if (emailSetting == null)
            return;

        //delivery notes and correction tickets will be sent together
        //get delivery notes or correction tickets to send
        List<SendReportsByEmail.POEmailEntity> emailEntities = pdPackingNote.getDeliveryNotesToBeSendByEmail(plantProcess.getPlant().getID(), null);
        if (emailEntities == null || emailEntities.isEmpty()) {
            String msg = res.getString("No") + " " + res.getString("delNotes") + " " + res.getString("nothingFound");
            log.addMessageLine(msg, 1, true);
            return;
        }

        //group by customer number to archive and send together for the same customer
        Map<Long, List<SendReportsByEmail.POEmailEntity>> mapEmailEntityPerCustomerNb = emailEntities.stream().collect(Collectors.groupingBy(ee -> ee.getCustomerNumber()));
        int noOfLinesProcessed = 0;
        // No per-customer directory check happens before this loop, unlike in the consignment note
        // job.
        for (Map.Entry<Long, List<SendReportsByEmail.POEmailEntity>> entryPerCustomerNb : mapEmailEntityPerCustomerNb.entrySet()){
            noOfLinesProcessed += fillMessageDetailsForDNPerCustomer(entryPerCustomerNb.getValue(), plantProcess.getPlant(), log);
        }

        //write footer in log
        DTOInfoForLogFooter infoFooter = new DTOInfoForLogFooter(res.getString("noOf") + " " + res.getString("delNotes"), emailEntities.size(), noOfLinesProcessed);
        writeLogFooter(infoFooter, log);

        // Processed here counts notes that yielded a PDF, not messages; several notes of one
        // contact person share a single message.
        if (noOfLinesProcessed < emailEntities.size())
            //if nothing processed -> job ERROR or WARNING
            plantProcess.setStatus(noOfLinesProcessed == 0 ? 3 : 6);
    }

    /**
     * Groups one customer's notes by contact person number, so each contact person gets a single
     * message. The catch takes any Exception, which also covers the zip and the file deletions in
     * fillMessageDetailsForDN. A group that throws adds nothing to the count, even for notes whose
     * PDFs had already been found.
     */
    private int fillMessageDetailsForDNPerCustomer(List<SendReportsByEmail.POEmailEntity> emailEntities, Plant plant, ScheduledProcessLogFile log) throws ServerArchipelException {
        ABSResourceBundle res =  getResourceBundle("SendInvoice_Res");
        int noOfLinesProcessed = 0;
        Map<Long, List<SendReportsByEmail.POEmailEntity>> mapEmailEntityPerContactPersonNb = emailEntities.stream().collect(Collectors.groupingBy(ee -> ee.getContactPersonNumber()));
        for (Map.Entry<Long, List<SendReportsByEmail.POEmailEntity>> entryEmailEntitites: mapEmailEntityPerContactPersonNb.entrySet()) {
            try {
                noOfLinesProcessed += fillMessageDetailsForDN(plant, log, entryEmailEntitites.getValue());
            } catch (Exception ex) {
                ExceptionHandlerServer.handleWithLogOnly(ex, res.getString("msgErrorSendingEmails"));
                log.addMessageLine(res.getString("msgErrorSendingEmails") + (ex.getMessage() != null ? " " + ex.getMessage() + " " : ""), 3, true);
            }
        }
        return noOfLinesProcessed;
    }

    /**
     * Returns the number of notes in the group that yielded a PDF. Those notes, and only those,
     * are linked to the message and given email status 2.
     */
    private int fillMessageDetailsForDN(Plant plant, ScheduledProcessLogFile log, List<SendReportsByEmail.POEmailEntity> emailEntities) throws Exception{
        ABSResourceBundle res = getResourceBundle("SendInvoice_Res");
        String pdfExportPath = systemSettingsAndModulesMgr.getStringSettingValue(plant, "PDFEXPORTPATH");
        List<String> filesToSend = new ArrayList<>();
        List<Long> processedPNIds = new ArrayList<>();
        int noOfLinesProcessed = 0;
        for (SendReportsByEmail.POEmailEntity emailEntity : emailEntities) {
            //check valid contact person and email
            String documentType  = emailEntity.getPnOrigin() ==  3 ? res.getString("corrTicket") : res.getString("delNote");
            if (!isValidContactEmail(emailEntity, documentType, log))
                continue;

            //get or generate reports
            String fileToSendForContactPerson = getOrGenerateDNReport(emailEntity, pdfExportPath, log);
            if (fileToSendForContactPerson != null){
                filesToSend.add(fileToSendForContactPerson);
                processedPNIds.add(emailEntity.getID());
                noOfLinesProcessed++;
            }
        }
        // When no note in the group yielded a file, no message is created and the count returned
        // is 0.
        if (filesToSend.isEmpty())
            return noOfLinesProcessed;

        //more than one file -> pack together in a zip, else attach the single file
        long custNr = emailEntities.get(0).getCustomerNumber();
        // Example: customer 1001 with three PDFs gives 1001_<yyyyMMddHHmmss>.zip in the 1001
        // subdirectory. With one PDF, that file is attached directly and no zip is made.
        String zipFileName = custNr + "_" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + ".zip";
        String zipFile = pdfExportPath + File.separator + custNr +  File.separator + zipFileName;

        // From here zipFile holds the path of whichever file is attached, the single PDF or the
        // new zip, and that is the file deleted at the end.
        if (filesToSend.size() == 1)
            zipFile =  filesToSend.get(0);
        else
            ABSSystemUtils.packToZip(filesToSend, zipFile, false);

        //create message
        Message message = messageService.buildMessage("ProcessSendDeliveryNotesByEmail", 1);
        // The business unit, address and customer name are all taken from the first entry of the
        // group, even when that entry itself was skipped.
        message.setBusinessUnitID(emailEntities.get(0).getBusinessUnitId());
        pdMessage.create(message);
        // The address comes from the first entry, and createMessageEmail receives type 9 directly;
        // the EmailSetting loaded in fillMessageDetailsForDNList is not passed down to this
        // method.
        messageService.createMessageEmail(message, emailEntities.get(0).getToEmailAddress(), 9);
        messageService.createMessageAttachements(message, new File(zipFile),1);
        //log
        String msg = zipFile + " " + res.getString("sentSuccessfully") + " " + custNr + " " + emailEntities.get(0).getCustomerName() + " (" + emailEntities.get(0).getToEmailAddress() + ")";
        log.addMessageLine(msg, 1, true);
        // Every note that produced a file is linked to the message and gets the email status below.
        pdMessage.createDocumentMessageLinksInBatch(processedPNIds, message.getID(), "PACKINGNOTEMESSAGE");
        //update email status
        pdPackingNote.updateEmailStatusInBatch(processedPNIds, 2);

        //delete attached file
        Files.delete(Path.of(zipFile));
        //if more than one file was packed -> delete also the files
        if (filesToSend.size() > 1) {
            // After zipping, each source PDF is deleted as well. Files.delete throws when a file
            // is already gone, and that exception ends the group in
            // fillMessageDetailsForDNPerCustomer after the links and status updates above have
            // been written.
            for (String filePath : filesToSend) {
                Files.delete(Path.of(filePath));
            }
        }

        return noOfLinesProcessed;
    }

    /**
     * Checks in order that email is allowed for the entity, that the contact person is not -999,
     * and that the address is not null. The first failure is logged with the document type and
     * note number, and the method returns false. A blank but non-null address passes here.
     */
    private boolean isValidContactEmail(SendReportsByEmail.POEmailEntity emailEntity, String documentType, ScheduledProcessLogFile log) throws ServerArchipelException{
        ABSResourceBundle res = getResourceBundle("SendInvoice_Res");
        //if is not allow to send email
        if (!emailEntity.isAllowEmail()) {
            String msg = res.getString("noLevelFor") + " " + documentType + " " + res.getString("msgSetupEmail") + " " + emailEntity.getCustomerNumber() + " " + emailEntity.getCustomerName() + ". " + documentType + " " + res.getString("withNumber") + " " + emailEntity.getNoteNumber() + " " + res.getString("hasNotBeenSent");
            log.addMessageLine(msg, 3, true);
            return false;
        }
        //check contact person
        if (emailEntity.getContactPersonNumber() == -999) {
            String msg = res.getString("msgNoContactPerson") + " " + emailEntity.getCustomerNumber() + " " + emailEntity.getCustomerName() + "." + " " + documentType + " " + res.getString("withNumber") + " " + emailEntity.getNoteNumber() + " " + res.getString("hasNotBeenSent");
            log.addMessageLine(msg, 3, true);
            return false;
        }
        //check contact person's email
        if (emailEntity.getToEmailAddress() == null) {
            String msg = res.getString("msgNoEmailForContactPerson") + " " + emailEntity.getContactPersonNumber()
                         + " " + emailEntity.getContactPersonName() + " " + res.getString("ofCustomer") + " " + emailEntity.getCustomerNumber() + " " + emailEntity.getCustomerName() + ". "
                         + documentType + " " + res.getString("withNumber") + " " + emailEntity.getNoteNumber() + " " + res.getString("hasNotBeenSent");
            log.addMessageLine(msg, 3, true);
            return false;
        }

        return true;
    }

    /**
     * The file lives at PDFEXPORTPATH/customerNumber/<CorrectionTicket or
     * DeliveryNote>_<noteNumber>.pdf. When it is missing or unreadable, the customer ID is loaded
     * onto the entity, the report is generated, and the same path is checked again.
     */
    private String getOrGenerateDNReport(SendReportsByEmail.POEmailEntity emailEntity, String pdfExportPath, ScheduledProcessLogFile log)throws ServerArchipelException {
        ABSResourceBundle res = getResourceBundle("SendInvoice_Res");
        String reportName = emailEntity.getPnOrigin() == 3 ? REPORTFILENAME_CORRECTIONTICKET : REPORTFILENAME_DELIVERYNOTE;
        File pdfFile = new File(pdfExportPath + File.separator + emailEntity.getCustomerNumber() + File.separator + reportName + "_" + emailEntity.getNoteNumber() + ".pdf");
        //if report not exists -> generate it
        if (!pdfFile.exists() || !pdfFile.isFile() || !pdfFile.canRead()) {
            emailEntity.setCustomerID(pdPackingNote.getCustomerForPackingNote(emailEntity.getID()));
            generateReportService.generateDeliveryNoteReport(emailEntity, pdfExportPath);
        }

        //check if report is generated successfully
        if (pdfFile.exists() && pdfFile.isFile() && pdfFile.canRead()) {
            // Status 1 is set as soon as the PDF is available, before any message exists; the
            // batch update to 2 follows only once the message is created.
            pdPackingNote.updateColumn("PACKINGNOTE", "EMAILSTATUS", emailEntity.getID(), 1);
            return pdfFile.getAbsolutePath();
        }

        String documentType = emailEntity.getPnOrigin() == 3 ? res.getString("corrTicket") : res.getString("delNote");
        String msg = res.getString("noPdfFile") + " " + emailEntity.getCustomerNumber() + " " + emailEntity.getCustomerName() + ", " + documentType + " " + res.getString("withNumber") + " " + emailEntity.getNoteNumber() + " " + res.getString("hasNotBeenSent");
        log.addMessageLine(msg, 3, true);
        return null;
    }

    /**
     * Returns the settings for the given document type. On null it logs the type and the plant
     * code, sets status 3 and returns null, and the callers then end the run.
     */
    private EmailSetting getEmailSettings(int documetType, PlantProcess plantProcess, ScheduledProcessLogFile log) throws ServerArchipelException{
        ABSResourceBundle res = getResourceBundle("SendInvoice_Res");
        EmailSetting emailSetting = messageService.getEmailSetting(documetType);
        if (emailSetting == null) {
            String msg = res.getString("msgNoEmailSettings1") + " " + documetType + " " + res.getString("msgNoEmailSettings2") + " " + plantProcess.getPlant().getCode() + ".";
            log.addMessageLine(msg, 3, true);
            plantProcess.setStatus(3);
        }

        return emailSetting;
    }

    /**
     * Reads the named setting for the plant and returns it only when it names an existing
     * directory. Otherwise it logs the path followed by the stop text, sets status 3 and returns
     * null.
     */
    private String getAndValidateExportPath(String ssExportPath, PlantProcess plantProcess, ScheduledProcessLogFile log, String msgProcessWillBeStopped) throws ServerArchipelException {
        ABSResourceBundle res = getResourceBundle("SendInvoice_Res");
        String pdfExportPath = systemSettingsAndModulesMgr.getStringSettingValue(plantProcess.getPlant(), ssExportPath);
        File f = new File(pdfExportPath);
        if (f.exists() && f.isDirectory())
            return pdfExportPath;
        else {
            String msg = res.getString("msgInvalidPdfExportPath1") + " " +  pdfExportPath + " " + res.getString("msgInvalidPdfExportPath2") + " " + msgProcessWillBeStopped;
            log.addMessageLine(msg, 3, true);
            plantProcess.setStatus(3);
            return null;
        }
    }

    /**
     * Writes a blank line, then the read, processed-ok and not-processed counts, the last being
     * read minus processed. Example: labels of 10, 16 and 18 characters give maxLength 18 and
     * widths 18, 12 and 10, so label length plus width is 28 on every line.
     */
    private void writeLogFooter(DTOInfoForLogFooter footerInfo, ScheduledProcessLogFile log) throws ServerArchipelException{
        ABSResourceBundle res = getResourceBundle("SendInvoice_Res");
        log.addMessageLine(" ", 1, true);
        String msgRead = footerInfo.getMessageDocType() + " " + res. getString("msgRead") + ":";
        String msgProcessedOk = footerInfo.getMessageDocType() + " " + res. getString("msgProcessedOk")  + ":";
        String msgNotProcessed = footerInfo.getMessageDocType() + " " + res. getString("msgNotProcessed")  + ":";
        int maxLength= msgRead.length();
        if (msgProcessedOk.length() > maxLength)
            maxLength = msgProcessedOk.length();
        if (msgNotProcessed.length() > maxLength)
            maxLength = msgNotProcessed.length();
        log.addMessageLine(msgRead + " " + ABSStringUtils.LeftPad(String.valueOf(footerInfo.getNbOfRecordsRead()),maxLength - msgRead.length() + 10), 1, true);
        log.addMessageLine(msgProcessedOk + " " + ABSStringUtils.LeftPad(String.valueOf(footerInfo.getNbOfRecordsProcessed()),maxLength - msgProcessedOk.length() + 10), 1, true);
        log.addMessageLine(msgNotProcessed + " " + ABSStringUtils.LeftPad(String.valueOf(footerInfo.getNbOfRecordsRead()-footerInfo.getNbOfRecordsProcessed()),maxLength - msgNotProcessed.length() + 10), 1, true);
    }

    /**
     * Creates a message for the invoice job with email type 6 to the given address, plus one
     * attachment per path, numbered from 1 in list order; an empty list leaves a message with no
     * attachments. Unlike the other senders it uses createMessage and sets no business unit.
     */
    public void fillMessageDetailsForInvoiceJob(String toEmail, List<String> listFilesToSend) throws ServerArchipelException{
        Message message = messageService.createMessage("ProcessInvoiceJob", 1);
        messageService.createMessageEmail(message, toEmail, 6);
        int attachmentSeq = 1;
        for (int i = 0; i< listFilesToSend.size(); i++){
            File file = new File(listFilesToSend.get(i));
            messageService.createMessageAttachements(message,file,attachmentSeq++);
        }
    }

}
