/*
 * Spring service that maps weighing categories by ID and audit fields only.
 */
package obvatia.rest.client.mappers;

import obvatia.bl.product.WeighingCategory;
import obvatia.rest.client.entities.WeighingCategoryResource;

import org.springframework.stereotype.Service;

@Service
public class WeighingCategoryMapper extends AuditFieldsMapper<WeighingCategoryResource, WeighingCategory> {
}
