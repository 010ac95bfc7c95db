/*
 * Serializable resource with no fields; it does not extend PersistentResource, so it has no ID.
 */
package obvatia.rest.client.entities;

import java.io.Serializable;

public class LocalPrintServerResource implements Serializable {
}
