package obvatia.rest.client.entities;

import obvatia.bl.delivery.Stay;

/**
 * Stay resource that holds only the ID and audit fields inherited from PersistentResource.
 */
public class StayResource extends PersistentResource<Stay> {
}
