package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * Sender, subject and body of the e-mails of one document type in one plant.
 */
public class EmailSetting extends PersistentObject {

    private String fromAddress;
    private String subject;
    private String body;

    public EmailSetting(long id) {
        super(id);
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

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * The body with the password in place of {0}.
     */
    public String getBodyForPassword(String password) {
        // Every {0} is replaced, not only the first, and a body without {0} comes back unchanged.
        // A null body or password throws NullPointerException.
        return body.replace("{0}", password);
    }
}
