/*
 * Holds a plant's code and language, and its single constructor requires an id. Report headers
 * fall back to this language when the web user's language does not translate descriptions.
 */
package obvatia.bl.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Language;

public class Plant extends PersistentObject {

    private String code;
    private Language language;

    public Plant(long id) {
        super(id);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }
}
