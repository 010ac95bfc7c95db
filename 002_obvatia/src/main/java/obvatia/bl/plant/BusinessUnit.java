package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class BusinessUnit extends PersistentObject {

    private Plant plant;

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

    private String invoicePdfTemplate;

    public void setInvoicePdfTemplate(String invoicePdfTemplate) {
        this.invoicePdfTemplate = invoicePdfTemplate;
    }
}
