/*
 * Spring service that maps pack contents by ID and audit fields only.
 */
package obvatia.rest.client.mappers;

import obvatia.bl.product.PackContents;
import obvatia.rest.client.entities.PackContentsResource;

import org.springframework.stereotype.Service;

@Service
public class PackContentsMapper extends AuditFieldsMapper<PackContentsResource, PackContents> {
}
