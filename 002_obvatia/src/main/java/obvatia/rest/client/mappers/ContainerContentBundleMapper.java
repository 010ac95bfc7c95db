/*
 * Spring service that maps container content bundles by ID and audit fields only, through
 * AuditFieldsMapper.
 */
package obvatia.rest.client.mappers;

import obvatia.bl.delivery.ContainerContentBundle;
import obvatia.rest.client.entities.ContainerContentBundleResource;

import org.springframework.stereotype.Service;

@Service
public class ContainerContentBundleMapper extends AuditFieldsMapper<ContainerContentBundleResource, ContainerContentBundle> {
}
