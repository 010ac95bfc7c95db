/*
 * Container content bundle resource adding no members to PersistentResource.
 */
package obvatia.rest.client.entities;

import obvatia.bl.delivery.ContainerContentBundle;

public class ContainerContentBundleResource extends PersistentResource<ContainerContentBundle> {
}
