/*
 * Saves the e-mail part of a message and reads a plant's e-mail setting for one document type.
 */
package obvatia.dal.message;

import obvatia.bl.applicationaccess.EmailSetting;
import obvatia.bl.message.MessageEmail;
import obvatia.dal.GenericPD;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PDMessageEmail extends GenericPD {

    public void create(MessageEmail messageEmail) {
        // The owner message must already be created so that its ID is set.
        jdbcTemplate.update("INSERT INTO MESSAGEEMAIL (MESSAGE_ID, TOADDRESS, FROMADDRESS, SUBJECT, BODY) VALUES (?, ?, ?, ?, ?)",
                messageEmail.getOwner().getID(), messageEmail.getToAddress(), messageEmail.getFromAddress(), messageEmail.getSubject(), messageEmail.getMessage());
    }

    public EmailSetting getEmailSetting(long plantID, int documentType) {
        List<EmailSetting> settings = jdbcTemplate.query("SELECT * FROM EMAILSETTING WHERE PLANT_ID = ? AND DOCUMENTTYPE = ?", (rs, row) -> {
            EmailSetting setting = new EmailSetting(rs.getLong("EMAILSETTING_ID"));
            setting.setFromAddress(rs.getString("FROMADDRESS"));
            setting.setSubject(rs.getString("SUBJECT"));
            setting.setBody(rs.getString("BODY"));
            return setting;
        }, plantID, documentType);
        // Null where the plant has no setting for the type; with several rows there is no ORDER
        // BY, so which one is taken is up to the database.
        return settings.isEmpty() ? null : settings.get(0);
    }
}
