/*
 * A stop with no fields beyond the inherited ID and audit data.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class Stop extends PersistentObject {

    public Stop(long id) {
        super(id);
    }
}
