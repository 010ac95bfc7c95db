/*
 * Builds outbox entries in two steps: build methods make unsaved objects, and create methods build
 * and then store them through PDMessage or PDMessageEmail. A message comes first, because its
 * e-mail takes it as owner and its attachments are stored under its id. createMessageEmail looks
 * up the e-mail setting for the document type under the session's plant and passes it on.
 * Attachments are stored with the whole file content read into memory.
 */
package obvatia.bl.message;

import obvatia.bl.GenericService;
import obvatia.bl.applicationaccess.EmailSetting;
import obvatia.dal.message.PDMessage;
import obvatia.dal.message.PDMessageEmail;
import obvatia.exceptions.ServerArchipelException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Puts messages into the outbox: the message, its e-mail (from the e-mail setting of the document
 * type) and its attachments, stored with the files' bytes.
 */
@Service
public class MessageService extends GenericService {

    @Autowired
    private PDMessage pdMessage;
    @Autowired
    private PDMessageEmail pdMessageEmail;

    public Message buildMessage(String name, int messageType) {
        Message message = new Message();
        message.setName(name);
        message.setMessageType(messageType);
        return message;
    }

    public Message createMessage(String name, int messageType) {
        Message message = buildMessage(name, messageType);
        pdMessage.create(message);
        return message;
    }

    public MessageEmail buildMessageEmail(Message message, String toAddress, EmailSetting emailSetting) {
        MessageEmail messageEmail = new MessageEmail();
        messageEmail.setOwner(message);
        messageEmail.setToAddress(toAddress);
        // Without a setting, only owner and recipient are filled, and from, subject and body stay
        // null.
        if (emailSetting != null) {
            messageEmail.setFromAddress(emailSetting.getFromAddress());
            messageEmail.setSubject(emailSetting.getSubject());
            messageEmail.setMessage(emailSetting.getBody());
        }
        return messageEmail;
    }

    public MessageEmail createMessageEmailWithSettings(Message message, String toAddress, EmailSetting emailSetting) {
        MessageEmail messageEmail = buildMessageEmail(message, toAddress, emailSetting);
        pdMessageEmail.create(messageEmail);
        return messageEmail;
    }

    public MessageEmail createMessageEmail(Message message, String toAddress, int documentType) {
        return createMessageEmailWithSettings(message, toAddress, getEmailSetting(documentType));
    }

    public void createMessageAttachements(Message message, File file, int sequence) throws ServerArchipelException {
        try {
            // Reads the whole file into memory. The stored name is the file name without its
            // folder, e.g. a file at /x/a.pdf is stored as a.pdf.
            pdMessage.createAttachment(message.getID(), sequence, file.getName(), Files.readAllBytes(file.toPath()));
        } catch (IOException ex) {
            // Read failures are rethrown as ServerArchipelException carrying the file path and the
            // cause's message.
            throw new ServerArchipelException(file + ": " + ex.getMessage());
        }
    }

    /**
     * The e-mail setting of the document type for the plant of the session's business unit, or
     * null where none is set.
     */
    public EmailSetting getEmailSetting(int documentType) {
        // Needs a current session whose business unit has a plant; that plant's id together with
        // the document type selects the setting.
        return pdMessageEmail.getEmailSetting(getSession().getCurrentBusinessUnit().getPlant().getID(), documentType);
    }
}
