/*
 * A persistent product object that adds no fields or methods of its own.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class PackContents extends PersistentObject {
}
