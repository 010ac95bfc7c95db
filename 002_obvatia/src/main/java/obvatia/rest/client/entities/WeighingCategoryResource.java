package obvatia.rest.client.entities;

import obvatia.bl.product.WeighingCategory;

/**
 * Weighing category resource that holds only the ID and audit fields inherited from
 * PersistentResource.
 */
public class WeighingCategoryResource extends PersistentResource<WeighingCategory> {
}
