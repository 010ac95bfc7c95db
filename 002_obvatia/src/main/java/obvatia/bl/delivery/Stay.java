/*
 * A persistent delivery object that adds no fields or methods of its own.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class Stay extends PersistentObject {
}
