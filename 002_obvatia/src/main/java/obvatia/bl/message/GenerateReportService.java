package obvatia.bl.message;

import obvatia.bl.GenericService;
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
}
