/*
 * Holds a business unit's plant, recipient e-mail address and invoice PDF template, with
 * constructors for building it with or without an id.
 */
package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class BusinessUnit extends PersistentObject {

    /**
     * Sessions reach the plant through this field, e.g. for the e-mail setting lookup in
     * MessageService.
     */
    private Plant plant;
    private String recipientEmailAddress;
    private String invoicePdfTemplate;

    public BusinessUnit() {
    }

    public BusinessUnit(long id) {
        super(id);
    }

    public Plant getPlant() {
        return plant;
    }

    public void setPlant(Plant plant) {
        this.plant = plant;
    }

    /**
     * The business unit's recipient e-mail address, null where none is set.
     */
    public String getRecipientEmailAddressNoErros() {
        return recipientEmailAddress;
    }

    public void setRecipientEmailAddress(String recipientEmailAddress) {
        this.recipientEmailAddress = recipientEmailAddress;
    }

    public void setInvoicePdfTemplate(String invoicePdfTemplate) {
        this.invoicePdfTemplate = invoicePdfTemplate;
    }
}
