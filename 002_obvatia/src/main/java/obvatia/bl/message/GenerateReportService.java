package obvatia.bl.message;

import obvatia.bl.GenericService;
import obvatia.bl.applicationaccess.SendReportsByEmail;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Language;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.delivery.InternetOrder;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.product.WebOrder;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ABSFolders;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the report renderer, which is not part of this project: writes each report as a
 * plain PDF at the path its caller looks for, holding the report's data as text lines.
 */
@Service
public class GenerateReportService extends GenericService {

    /**
     * Fifty lines at a leading of 14 from y = 750 put the last baseline at 750 − 49 × 14 = 64,
     * inside the default page.
     */
    private static final int LINES_PER_PAGE = 50;

    /**
     * Writes the lines as a PDF at the path, making its folder where missing; returns the path.
     */
    public String writeReport(String path, List<String> lines) throws ServerArchipelException {
        File file = new File(path);
        // The absolute file always has a parent, so a bare file name works too. A failed mkdirs
        // shows up as the save's IOException.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (PDDocument document = new PDDocument()) {
            for (int first = 0; first == 0 || first < lines.size(); first += LINES_PER_PAGE) {
                PDPage page = new PDPage();
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.beginText();
                    content.setFont(PDType1Font.HELVETICA, 10);
                    content.setLeading(14);
                    content.newLineAtOffset(50, 750);
                    for (String line : lines.subList(first, Math.min(lines.size(), first + LINES_PER_PAGE))) {
                        content.showText(line);
                        content.newLine();
                    }
                    content.endText();
                }
            }
            document.save(file);
        } catch (IOException ex) {
            // The path in the message tells which report failed.
            throw new ServerArchipelException(path + ": " + ex.getMessage());
        }
        return path;
    }

    /**
     * The report of the web user's internet orders, in the folder of the web portal reports; null
     * where there are none.
     */
    public String generateReportForInternetOrder(Customer customer, List<InternetOrder> internetOrders, DTOReportWebOrderInfo info, WEBUser webUser) throws ServerArchipelException {
        if (internetOrders == null || internetOrders.isEmpty())
            return null;
        List<String> lines = getWebReportHeader("Internet orders", customer, webUser);
        for (InternetOrder order : internetOrders)
            lines.add(String.format("Order %d, delivery %tF", order.getOrderNumber(), order.getDeliveryDate()));
        // There is one file per customer number and web user, so a later report for both replaces
        // the earlier one.
        return writeReport(getWebReportFolder() + "InternetOrders_" + customer.getNumber() + "_" + webUser.getID() + ".pdf", lines);
    }

    /**
     * The report of the web orders of a web session, in the folder of the web portal reports; null
     * where there are none.
     */
    public String generateReportForWebOrder(Customer customer, List<WebOrder> webOrders, String webSessionID, WEBUser webUser, DTOReportWebOrderInfo info) throws ServerArchipelException {
        if (webOrders == null || webOrders.isEmpty())
            return null;
        List<String> lines = getWebReportHeader("Web orders", customer, webUser);
        lines.add("Web session: " + webSessionID);
        for (WebOrder order : webOrders)
            lines.add(String.format("Order %d, delivery %tF", order.getOrderNumber(), order.getDeliveryDate()));
        // Keyed by customer number and web session ID, so each session writes its own file.
        return writeReport(getWebReportFolder() + "WebOrders_" + customer.getNumber() + "_" + webSessionID + ".pdf", lines);
    }

    /**
     * The request of the work orders, in the folder of the web portal reports; null where there are
     * none.
     */
    public String generateWORequestReport(List<WorkOrder> workOrders, WEBUser webUser) throws ServerArchipelException {
        if (workOrders == null || workOrders.isEmpty())
            return null;
        List<String> lines = getWebReportHeader("Work order request", null, webUser);
        for (WorkOrder order : workOrders)
            lines.add("Work order " + order.getNumber() + ": " + order.getDescription());
        // Named after the first work order's ID, so the order of the list decides the file name.
        return writeReport(getWebReportFolder() + "WORequest_" + workOrders.get(0).getID() + ".pdf", lines);
    }

    private static String getWebReportFolder() {
        // Ends with a separator so that file names can be appended directly.
        return ABSFolders.getInstance().getLogFolder() + File.separator + "reports" + File.separator;
    }

    /**
     * The title, the customer where given, the web user, and the language of the report: the web
     * user's, or the plant's where the user's does not translate descriptions.
     */
    private static List<String> getWebReportHeader(String title, Customer customer, WEBUser webUser) {
        // webUser and its language must be set, and so must its plant's language where the user's
        // does not translate descriptions.
        Language language = webUser.getLanguage().isTranslateDescription() ? webUser.getLanguage() : webUser.getPlant().getLanguage();
        List<String> lines = new ArrayList<>();
        lines.add(title);
        if (customer != null)
            lines.add("Customer: " + customer.getNumber() + " " + customer.getName());
        lines.add("Web user: " + webUser.getEmailAddress());
        lines.add("Language: " + language.getCode());
        return lines;
    }

    /**
     * Writes the stop's container usage report at &lt;exportPath&gt;/&lt;routeControlID&gt;/ReportContainerUsage_&lt;stopID&gt;.pdf.
     */
    public String generateContainerUsageReport(SendReportsByEmail.POEmailEntity stop, String exportPath) throws ServerArchipelException {
        return writeReport(exportPath + File.separator + stop.getRouteControlID() + File.separator + "ReportContainerUsage_" + stop.getID() + ".pdf",
                List.of("Container usage report", "Stop: " + stop.getNoteNumber(), "Route control: " + stop.getRouteControlID(),
                        "Customer: " + stop.getCustomerNumber() + " " + stop.getCustomerName()));
    }

    /**
     * Writes the packing note at &lt;exportPath&gt;/&lt;customerNumber&gt;/DeliveryNote_&lt;noteNumber&gt;.pdf, or
     * CorrectionTicket_&lt;noteNumber&gt;.pdf for origin 3.
     */
    public String generateDeliveryNoteReport(SendReportsByEmail.POEmailEntity note, String exportPath) throws ServerArchipelException {
        // Origin 3 turns both the file name and the title into a correction ticket.
        boolean correction = note.getPnOrigin() == 3;
        return writeReport(exportPath + File.separator + note.getCustomerNumber() + File.separator + (correction ? "CorrectionTicket_" : "DeliveryNote_") + note.getNoteNumber() + ".pdf",
                List.of((correction ? "Correction ticket " : "Delivery note ") + note.getNoteNumber(),
                        "Customer: " + note.getCustomerNumber() + " " + note.getCustomerName() + " (ID " + note.getCustomerID() + ")",
                        "Contact person: " + note.getContactPersonNumber() + " " + note.getContactPersonName()));
    }
}
