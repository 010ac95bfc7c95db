/*
 * A persistent product object that adds no fields or methods of its own, referenced by products
 * and weighings.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class WeighingCategory extends PersistentObject {
}
