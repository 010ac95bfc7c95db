/*
 * Holds a replacement type as a bare int with no range check; it is 0 until set.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class ExchangeCartReplacement extends PersistentObject {

    private int replacementType;

    public int getReplacementType() {
        return replacementType;
    }

    public void setReplacementType(int replacementType) {
        this.replacementType = replacementType;
    }
}
