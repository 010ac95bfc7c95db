/*
 * Spring service that maps stays by ID and audit fields only.
 */
package obvatia.rest.client.mappers;

import obvatia.bl.delivery.Stay;
import obvatia.rest.client.entities.StayResource;

import org.springframework.stereotype.Service;

@Service
public class StayMapper extends AuditFieldsMapper<StayResource, Stay> {
}
