/*
 * Business unit resource adding no members to PersistentResource.
 */
package obvatia.rest.client.entities;

import obvatia.bl.plant.BusinessUnit;

public class BusinessUnitResource extends PersistentResource<BusinessUnit> {
}
