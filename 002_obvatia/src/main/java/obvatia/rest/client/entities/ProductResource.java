/*
 * Product resource that gathers its code, description, pack type, weight, flags and links to
 * group, weighing category and pack contents resources. Every accessor assigns or returns its
 * field directly, with no validation or copying. The pack contents list passed to
 * setPackContentsList is therefore the same object that getPackContentsList returns.
 */
package obvatia.rest.client.entities;

import obvatia.bl.product.Product;

import java.util.List;

/**
 * Product Resource Object
 * 
 */
public class ProductResource extends PersistentResource<Product> {

    private String code;
    private String description;
    /**
     * The pack type is a raw int; nothing here ties it to a set of codes, so any value is stored
     * as given.
     */
    private int packType;
    private boolean uniquePoolItem;
    /**
     * Starts at 0.0, and this class enforces no unit, sign or range on it.
     */
    private double theoreticalWeight;
    private ProductGroupResource productGroup;
    private WeighingCategoryResource weighingCategory;
    private List<PackContentsResource> packContentsList;
    /**
     * This is a primitive flag, so it reads false until setActive(true) is called; uniquePoolItem
     * behaves the same way.
     */
    private boolean active;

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

    public int getPackType() {
        return packType;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }

    public double getTheoreticalWeight() {
        return theoreticalWeight;
    }

    public void setTheoreticalWeight(double theoreticalWeight) {
        this.theoreticalWeight = theoreticalWeight;
    }

    public ProductGroupResource getProductGroup() {
        return productGroup;
    }

    public void setProductGroup(ProductGroupResource productGroup) {
        this.productGroup = productGroup;
    }

    public boolean isUniquePoolItem() {
        return uniquePoolItem;
    }

    public void setUniquePoolItem(boolean uniquePoolItem) {
        this.uniquePoolItem = uniquePoolItem;
    }

    public WeighingCategoryResource getWeighingCategory() {
        return weighingCategory;
    }

    public void setWeighingCategory(WeighingCategoryResource weighingCategory) {
        this.weighingCategory = weighingCategory;
    }

    public List<PackContentsResource> getPackContentsList() {
        return packContentsList;
    }

    public void setPackContentsList(List<PackContentsResource> packContentsList) {
        this.packContentsList = packContentsList;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
