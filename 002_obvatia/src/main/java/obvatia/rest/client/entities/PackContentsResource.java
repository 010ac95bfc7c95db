/*
 * Pack contents resource that holds only the ID and audit fields inherited from
 * PersistentResource.
 */
package obvatia.rest.client.entities;

import obvatia.bl.product.PackContents;

public class PackContentsResource extends PersistentResource<PackContents> {
}
