package obvatia.util;

import java.io.IOException;
import java.util.List;

import org.apache.pdfbox.io.MemoryUsageSetting;
import org.apache.pdfbox.multipdf.PDFMergerUtility;

public final class PdfUtils {

    private PdfUtils() {
    }

    /**
     * Writes the PDFs, in their order, into one PDF at the target path.
     */
    public static void mergePdfFiles(String target, List<String> files) throws IOException {
        PDFMergerUtility merger = new PDFMergerUtility();
        merger.setDestinationFileName(target);
        // The order of the sources sets the page order of the result.
        for (String file : files) {
            merger.addSource(file);
        }
        // The whole merge is held in heap memory, so large inputs need enough heap.
        merger.mergeDocuments(MemoryUsageSetting.setupMainMemoryOnly());
    }
}
