package obvatia.bl.message;

import obvatia.bl.GenericService;
import obvatia.bl.applicationaccess.SendReportsByEmail;
import obvatia.exceptions.ServerArchipelException;

import java.io.File;
import java.io.IOException;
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

    private static final int LINES_PER_PAGE = 50;

    /**
     * Writes the lines as a PDF at the path, making its folder where missing; returns the path.
     */
    public String writeReport(String path, List<String> lines) throws ServerArchipelException {
        File file = new File(path);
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
            throw new ServerArchipelException(path + ": " + ex.getMessage());
        }
        return path;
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
        boolean correction = note.getPnOrigin() == 3;
        return writeReport(exportPath + File.separator + note.getCustomerNumber() + File.separator + (correction ? "CorrectionTicket_" : "DeliveryNote_") + note.getNoteNumber() + ".pdf",
                List.of((correction ? "Correction ticket " : "Delivery note ") + note.getNoteNumber(),
                        "Customer: " + note.getCustomerNumber() + " " + note.getCustomerName() + " (ID " + note.getCustomerID() + ")",
                        "Contact person: " + note.getContactPersonNumber() + " " + note.getContactPersonName()));
    }
}
