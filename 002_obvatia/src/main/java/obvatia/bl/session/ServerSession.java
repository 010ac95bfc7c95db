package obvatia.bl.session;

import obvatia.bl.customer.Language;
import obvatia.bl.plant.BusinessUnit;

/**
 * A caller's session: its current business unit (with its plant) and its current language.
 */
public class ServerSession {

    /**
     * Both fields are final, so a session never changes business unit or language. Set a new
     * session instead.
     */
    private final BusinessUnit currentBusinessUnit;
    private final Language currentLanguage;

    public ServerSession(BusinessUnit currentBusinessUnit, Language currentLanguage) {
        this.currentBusinessUnit = currentBusinessUnit;
        this.currentLanguage = currentLanguage;
    }

    public BusinessUnit getCurrentBusinessUnit() {
        return currentBusinessUnit;
    }

    public Language getCurrentLanguage() {
        return currentLanguage;
    }
}
