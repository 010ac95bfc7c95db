/*
 * Ties a portal user to an e-mail address, a Language and a Plant. All three are set after the ID
 * constructor, so each may be null until then.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Plant;

/**
 * A user of the web portal: where his e-mails go, his language and his plant.
 */
public class WEBUser extends PersistentObject {

    /**
     * Stored as given; no format check is made here.
     */
    private String emailAddress;
    private Language language;
    private Plant plant;

    public WEBUser(long id) {
        super(id);
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public Plant getPlant() {
        return plant;
    }

    public void setPlant(Plant plant) {
        this.plant = plant;
    }
}
