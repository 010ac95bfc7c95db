/*
 * Packs files into one zip archive, streaming each file into its own entry, and can delete the
 * source files afterwards.
 */
package obvatia.util;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ABSSystemUtils {

    private ABSSystemUtils() {
    }

    /**
     * Packs the files into the zip, each under its own name; deleteFiles deletes them afterwards.
     */
    public static void packToZip(List<String> files, String zipFile, boolean deleteFiles) throws IOException {
        try (OutputStream out = Files.newOutputStream(Path.of(zipFile)); ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String file : files) {
                // Entries take only the file name, so two inputs with the same name in different
                // folders make putNextEntry throw a ZipException for the duplicate entry.
                zip.putNextEntry(new ZipEntry(Path.of(file).getFileName().toString()));
                Files.copy(Path.of(file), zip);
                zip.closeEntry();
            }
        }
        // Deletion starts only after try-with-resources has closed the zip, so an IOException
        // while packing leaves every source file in place.
        if (deleteFiles)
            for (String file : files)
                Files.delete(Path.of(file));
    }
}
