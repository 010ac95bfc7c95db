package obvatia.util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public final class ABSStringUtils {

    private ABSStringUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static String getTimestampToString(Timestamp timestamp) {
        // A fresh formatter per call keeps this usable across threads. A null timestamp throws.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(timestamp);
    }

    /**
     * Pads the value with spaces on the left to the given width.
     */
    public static String LeftPad(String value, int width) {
        // Never truncates: a longer value comes back unchanged. "ab" at width 5 gives "   ab". A
        // null value throws.
        return width <= value.length() ? value : " ".repeat(width - value.length()) + value;
    }
}
