package obvatia.dtos.message;

/**
 * The counts that close a process's log: records read and processed, for one kind of document.
 */
public class DTOInfoForLogFooter {

    private final String messageDocType;
    private final int nbOfRecordsRead;
    private final int nbOfRecordsProcessed;

    /**
     * The counts are stored as given, and nothing checks processed against read.
     */
    public DTOInfoForLogFooter(String messageDocType, int nbOfRecordsRead, int nbOfRecordsProcessed) {
        this.messageDocType = messageDocType;
        this.nbOfRecordsRead = nbOfRecordsRead;
        this.nbOfRecordsProcessed = nbOfRecordsProcessed;
    }

    public String getMessageDocType() {
        return messageDocType;
    }

    public int getNbOfRecordsRead() {
        return nbOfRecordsRead;
    }

    public int getNbOfRecordsProcessed() {
        return nbOfRecordsProcessed;
    }
}
