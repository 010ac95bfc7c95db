/*
 * A persistent object with only the inherited ID and audit fields.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class Workstation extends PersistentObject {
}
