package obvatia.util;

import java.sql.Timestamp;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Date;

/**
 * Date conversions for the REST layer: a null date and the long 0 stand for each other.
 */
public final class ABSDateUtils {

    private ABSDateUtils() {
    }

    public static long fromDateToLong(Date date) {
        // A real epoch-zero date also gives 0, so it comes back from fromLongToDate as null.
        return date == null ? 0 : date.getTime();
    }

    public static Date fromLongToDate(long value) {
        return value == 0 ? null : new Date(value);
    }

    public static long fromTimestampToLong(Timestamp timestamp) {
        // A Timestamp is a Date, and any precision below the millisecond is dropped.
        return fromDateToLong(timestamp);
    }

    public static Timestamp fromLongToTimestamp(long value) {
        return value == 0 ? null : new Timestamp(value);
    }

    /**
     * The timestamp's wall time read in the given zone, as UTC epoch millis.
     */
    public static long fromTimestampToUTCJavaScriptLong(Timestamp timestamp, String zoneId) {
        // Example: a wall time of 12:00 read in a UTC+2 zone gives the millis of 10:00 UTC. An
        // unknown zone ID throws.
        return timestamp == null ? 0 : timestamp.toLocalDateTime().atZone(ZoneId.of(zoneId)).toInstant().toEpochMilli();
    }

    public static LocalDateTime fromLongToLocalDateTime(long value) {
        // Reads the millis as UTC wall time. 0 gives 1970-01-01T00:00, not null.
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(value), ZoneOffset.UTC);
    }

    public static LocalDateTime getLocalDateTimeInNewTimeZone(LocalDateTime dateTime, String fromZone, String toZone) {
        // Same instant on another wall clock: 12:00 in UTC becomes 14:00 in a UTC+2 zone.
        return dateTime.atZone(ZoneId.of(fromZone)).withZoneSameInstant(ZoneId.of(toZone)).toLocalDateTime();
    }
}
