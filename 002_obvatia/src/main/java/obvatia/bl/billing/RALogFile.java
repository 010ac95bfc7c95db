package obvatia.bl.billing;

import obvatia.exceptions.ExceptionHandlerServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;

/**
 * The log of an RA run: a text file, one line a message with its level (1 info, 3 error).
 */
public class RALogFile {

    private final Path path;

    public RALogFile(String path) {
        // Path.of throws on an invalid path here, at construction, not at the first write.
        this.path = Path.of(path);
    }

    public void write(String message, int level) {
        try {
            Files.writeString(path, LocalDateTime.now() + " " + level + " " + message + System.lineSeparator(), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException ex) {
            // A failed write is only logged. The run goes on without that line.
            ExceptionHandlerServer.handleWithLogOnly(ex, message);
        }
    }
}
