/*
 * Spring service that maps product groups by ID and audit fields only.
 */
package obvatia.rest.client.mappers;

import obvatia.bl.product.ProductGroup;
import obvatia.rest.client.entities.ProductGroupResource;

import org.springframework.stereotype.Service;

@Service
public class ProductGroupMapper extends AuditFieldsMapper<ProductGroupResource, ProductGroup> {
}
