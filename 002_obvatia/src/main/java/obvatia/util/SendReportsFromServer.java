package obvatia.util;

import obvatia.bl.message.GenerateReportService;
import obvatia.exceptions.ServerArchipelException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The link to the report output: the folder that GenerateReportService writes the reports to.
 */
@Component
public class SendReportsFromServer {

    private static final String PROBE_REPORT = "ConnectionTest.pdf";

    @Autowired
    private GenerateReportService generateReportService;
    private String path;
    private int minimumFreeMB;

    /**
     * Must be called before testConnection. A null path makes File resolve the probe name on its
     * own.
     */
    public void initialize(String path, int minimumFreeMB) {
        this.path = path;
        this.minimumFreeMB = minimumFreeMB;
    }

    /**
     * True where a report can be written in the folder (a probe report, deleted again) and the
     * folder has the free space asked for.
     */
    public boolean testConnection() {
        File probe = new File(path, PROBE_REPORT);
        try {
            generateReportService.writeReport(probe.getPath(), List.of(PROBE_REPORT));
            // Deleted before the space check, so the probe's own size is not counted against the
            // free space.
            Files.delete(probe.toPath());
        } catch (ServerArchipelException | IOException ex) {
            // Any write or delete failure counts as no connection. The test shows this with a
            // directory placed at the probe path.
            return false;
        }
        // Multiplied as long: 2048 MB gives 2147483648 bytes, which is past the int range.
        return probe.getAbsoluteFile().getParentFile().getUsableSpace() >= minimumFreeMB * 1024L * 1024L;
    }
}
