package obvatia.util;

import obvatia.bl.Main;

/**
 * The server's folders, from the settings.
 */
public final class ABSFolders {

    /**
     * The only instance; the private constructor prevents others.
     */
    private static final ABSFolders INSTANCE = new ABSFolders();

    private ABSFolders() {
    }

    public static ABSFolders getInstance() {
        return INSTANCE;
    }

    /**
     * The log folder: setting obvatia.logfolder.
     */
    public String getLogFolder() {
        // Looked up through Main on each call; the instance holds no state.
        return Main.getProperty("obvatia.logfolder");
    }
}
