/*
 * Spring service that maps container types by ID and audit fields only.
 */
package obvatia.rest.client.mappers;

import obvatia.bl.delivery.ContainerType;
import obvatia.rest.client.entities.ContainerTypeResource;

import org.springframework.stereotype.Service;

@Service
public class ContainerTypeMapper extends AuditFieldsMapper<ContainerTypeResource, ContainerType> {
}
