package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * The log job of a scheduled process: its runs log under its ID, also into a file where asked.
 */
public class ABSLogProcessJob extends PersistentObject {

    /**
     * False until set. The constructor fixes only the ID.
     */
    private boolean writeAlsoInFile;

    public ABSLogProcessJob(long id) {
        super(id);
    }

    public boolean isWriteAlsoInFile() {
        return writeAlsoInFile;
    }

    public void setWriteAlsoInFile(boolean writeAlsoInFile) {
        this.writeAlsoInFile = writeAlsoInFile;
    }
}
