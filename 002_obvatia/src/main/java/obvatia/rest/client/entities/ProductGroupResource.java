package obvatia.rest.client.entities;

import obvatia.bl.product.ProductGroup;

/**
 * Product group resource that holds only the ID and audit fields inherited from
 * PersistentResource.
 */
public class ProductGroupResource extends PersistentResource<ProductGroup> {
}
