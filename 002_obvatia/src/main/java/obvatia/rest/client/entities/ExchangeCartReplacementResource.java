/*
 * Holds one integer replacement type for a PersistentResource typed on ExchangeCartReplacement;
 * any int is kept unchecked.
 */
package obvatia.rest.client.entities;

import obvatia.bl.delivery.ExchangeCartReplacement;

/**
 * Exchange Cart Replacement Resource Object
 * 
 */
public class ExchangeCartReplacementResource extends PersistentResource<ExchangeCartReplacement> {

    private int replacementType;

    public int getReplacementType() {
        return replacementType;
    }

    public void setReplacementType(int replacementType) {
        this.replacementType = replacementType;
    }
}
