/*
 * Serializable type declaring no fields or methods of its own.
 */
package obvatia.rest.client.dtos.peripheralagent;

import java.io.Serializable;

public class PeripheralAgentDTO implements Serializable {
}
