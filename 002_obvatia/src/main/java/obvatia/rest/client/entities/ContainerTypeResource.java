/*
 * Resource for a container type that holds only the ID and audit fields it inherits.
 */
package obvatia.rest.client.entities;

import obvatia.bl.delivery.ContainerType;

public class ContainerTypeResource extends PersistentResource<ContainerType> {
}
