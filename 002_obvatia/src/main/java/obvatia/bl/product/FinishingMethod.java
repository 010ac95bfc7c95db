/*
 * Keeps a finishing method's code, its base description, and separate descriptions per language in
 * a map keyed by Language.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Language;

import java.util.HashMap;
import java.util.Map;

/**
 * A finishing method; its descriptions per language are kept beside its own description.
 */
public class FinishingMethod extends PersistentObject {

    private String code;
    private String description;
    /**
     * Lookups rely on Language's equals and hashCode. A language with no entry gives null, not the
     * base description, and setting a language again replaces its earlier text.
     */
    private final Map<Language, String> stringDescriptions = new HashMap<>();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStringDescription(Language language) {
        return stringDescriptions.get(language);
    }

    public void setStringDescription(Language language, String description) {
        stringDescriptions.put(language, description);
    }
}
