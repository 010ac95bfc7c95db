/*
 * Static-only helper that logs an exception at SEVERE with a message and stack trace, then returns
 * without rethrowing.
 */
package obvatia.exceptions;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class ExceptionHandlerServer {

    private static final Logger LOGGER = Logger.getLogger(ExceptionHandlerServer.class.getName());

    private ExceptionHandlerServer() {
    }

    public static void handleWithLogOnly(Exception ex, String message) {
        LOGGER.log(Level.SEVERE, message, ex);
    }
}
