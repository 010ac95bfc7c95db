/*
 * Stores messages, their attachments and their links to documents. create must run first, since it
 * writes the generated key back onto the Message, and the other methods take that ID.
 */
package obvatia.dal.message;

import obvatia.bl.message.Message;
import obvatia.dal.GenericPD;

import java.sql.PreparedStatement;
import java.util.List;

import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.stereotype.Repository;

@Repository
public class PDMessage extends GenericPD {

    public void create(Message message) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        jdbcTemplate.update(con -> {
            // Naming MESSAGE_ID as the generated column lets the key holder return the new row's
            // key.
            PreparedStatement ps = con.prepareStatement("INSERT INTO MESSAGE (NAME, MESSAGETYPE, BUSINESSUNIT_ID) VALUES (?, ?, ?)", new String[] {"MESSAGE_ID"});
            ps.setString(1, message.getName());
            ps.setInt(2, message.getMessageType());
            ps.setLong(3, message.getBusinessUnitID());
            return ps;
        }, keyHolder);
        // From here on the Message carries its database ID for attachments and links.
        message.setID(keyHolder.getKey().longValue());
    }

    public void createAttachment(long messageID, int sequence, String fileName, byte[] content) {
        jdbcTemplate.update("INSERT INTO MESSAGEATTACHMENT (MESSAGE_ID, SEQUENCENR, FILENAME, CONTENT) VALUES (?, ?, ?, ?)", messageID, sequence, fileName, content);
    }

    /**
     * Links a document to the message in the link table, e.g. PACKINGNOTEMESSAGE (PACKINGNOTE_ID,
     * MESSAGE_ID).
     */
    public void createDocumentMessageLink(long documentID, long messageID, String linkTable) {
        jdbcTemplate.update(getLinkInsert(linkTable), documentID, messageID);
    }

    public void createDocumentMessageLinksInBatch(List<Long> documentIDs, long messageID, String linkTable) {
        // One batch holds all document IDs, each linked to the same message.
        jdbcTemplate.batchUpdate(getLinkInsert(linkTable), documentIDs, documentIDs.size(), (ps, documentID) -> {
            ps.setLong(1, documentID);
            ps.setLong(2, messageID);
        });
    }

    private static String getLinkInsert(String linkTable) {
        // Strips the trailing seven characters of MESSAGE: PACKINGNOTEMESSAGE gives PACKINGNOTE
        // and the key column PACKINGNOTE_ID, so the table name must end with MESSAGE.
        String document = linkTable.substring(0, linkTable.length() - "MESSAGE".length());
        return "INSERT INTO " + linkTable + " (" + document + "_ID, MESSAGE_ID) VALUES (?, ?)";
    }
}
