/*
 * Holds the recipient and sender addresses, subject and body of one message's e-mail, tied to its
 * Message through owner. MessageService sets owner and toAddress itself and copies the other three
 * from an e-mail setting when one is given, so they stay null without one.
 */
package obvatia.bl.message;

import obvatia.bl.PersistentObject;

/**
 * The e-mail of a message: its addresses, subject and text.
 */
public class MessageEmail extends PersistentObject {

    private Message owner;
    private String toAddress;
    private String fromAddress;
    private String subject;
    private String message;

    public MessageEmail() {
    }

    public Message getOwner() {
        return owner;
    }

    public void setOwner(Message owner) {
        this.owner = owner;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
