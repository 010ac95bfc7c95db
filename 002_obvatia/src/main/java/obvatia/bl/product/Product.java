/*
 * Product master data: code, description, pack type, pool flag, group, theoretical weight,
 * weighing category, pack contents, active flag, and descriptions per language. All fields are
 * plain state behind accessors. Only the description map is created with the object, so every
 * other reference field is null and the numbers and flags are zero or false until set.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Language;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A product; its descriptions per language are kept beside its own description.
 */
public class Product extends PersistentObject {

    private String code;
    private String description;
    private int packType;
    private boolean uniquePoolItem;
    private ProductGroup productGroup;
    private double theoreticalWeight;
    private WeighingCategory weighingCategory;
    /**
     * The setter keeps the caller's list and the getter returns that same list, so edits by a
     * caller change the product's pack contents; it is null until set.
     */
    private List<PackContents> allPackContents;
    private boolean active;
    /**
     * Final and created empty, so it is never null. A language with no entry yields null from
     * getStringDescription rather than the base description.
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

    public int getPackType() {
        return packType;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }

    public boolean isUniquePoolItem() {
        return uniquePoolItem;
    }

    public void setUniquePoolItem(boolean uniquePoolItem) {
        this.uniquePoolItem = uniquePoolItem;
    }

    public ProductGroup getProductGroup() {
        return productGroup;
    }

    public void setProductGroup(ProductGroup productGroup) {
        this.productGroup = productGroup;
    }

    public double getTheoreticalWeight() {
        return theoreticalWeight;
    }

    public void setTheoreticalWeight(double theoreticalWeight) {
        this.theoreticalWeight = theoreticalWeight;
    }

    public WeighingCategory getWeighingCategory() {
        return weighingCategory;
    }

    public void setWeighingCategory(WeighingCategory weighingCategory) {
        this.weighingCategory = weighingCategory;
    }

    public List<PackContents> getAllPackContents() {
        return allPackContents;
    }

    public void setAllPackContents(List<PackContents> allPackContents) {
        this.allPackContents = allPackContents;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getStringDescription(Language language) {
        return stringDescriptions.get(language);
    }

    /**
     * Replaces any earlier text for that language; HashMap also accepts a null language as a key.
     */
    public void setStringDescription(Language language, String description) {
        stringDescriptions.put(language, description);
    }
}
