package obvatia.bl.applicationaccess;

import obvatia.bl.Main;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ABSStringUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.sql.Timestamp;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The log of one run of a scheduled job: its lines are kept in LOGLINE under the job's ID and, with
 * destination 2, also appended to a file in the log folder (setting obvatia.logfolder).
 */
public class ScheduledProcessLogFile {

    private final String runTimestamp;
    private final long jobID;
    private final File file;
    /**
     * Fetched at construction, so making a log file starts the Spring context if it is not up yet.
     */
    private final JdbcTemplate jdbcTemplate = Main.getBean(JdbcTemplate.class);

    /**
     * An empty file name gives Job&lt;jobID&gt;_&lt;digits of the timestamp&gt;.log.
     */
    public ScheduledProcessLogFile(String fileName, String runTimestamp, long jobID, int destination) {
        this.runTimestamp = runTimestamp;
        this.jobID = jobID;
        // Example: jobID 7 and runTimestamp "R-12:30" give Job7_1230.log. A null runTimestamp
        // throws only when no file name is given.
        String name = ABSStringUtils.isEmpty(fileName) ? "Job" + jobID + "_" + runTimestamp.replaceAll("\\D", "") + ".log" : fileName;
        // Any other destination keeps no file, so lines go only to LOGLINE. Without
        // obvatia.logfolder the name is taken relative to the working directory.
        this.file = destination == 2 ? new File(Main.getProperty("obvatia.logfolder"), name) : null;
    }

    /**
     * Adds a line of the level (1 information, 3 error); withTime puts the time before it in the file.
     */
    public void addMessageLine(String message, int level, boolean withTime) throws ServerArchipelException {
        Timestamp now = new Timestamp(System.currentTimeMillis());
        // The row is written before the file line, so it stays even when the file write fails.
        jdbcTemplate.update("INSERT INTO LOGLINE (ABSLOGPROCESSJOB_ID, RUNTIMESTAMP, LOGLEVEL, LOGTIME, MESSAGETEXT) VALUES (?, ?, ?, ?, ?)",
                jobID, runTimestamp, level, now, message);
        if (file == null)
            return;
        String line = (withTime ? ABSStringUtils.getTimestampToString(now) + " " : "") + level + " " + message + System.lineSeparator();
        try {
            // Folders are made on every write. A failure to make them shows up as the write's
            // IOException.
            file.getAbsoluteFile().getParentFile().mkdirs();
            // The first line creates the file. Later lines, also from another instance with the
            // same name, are appended to it.
            Files.writeString(file.toPath(), line, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException ex) {
            throw new ServerArchipelException(file + ": " + ex.getMessage());
        }
    }
}
