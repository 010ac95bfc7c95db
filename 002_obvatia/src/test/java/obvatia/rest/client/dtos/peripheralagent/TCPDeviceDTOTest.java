/*
 * Checks that SocketProtocol maps code 6 to SICK and TAGPILOT back to 7, and throws
 * IllegalArgumentException for the unknown code 8.
 */
package obvatia.rest.client.dtos.peripheralagent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class TCPDeviceDTOTest {

    @Test
    void socketProtocolIsFoundFromItsCodeAndAnUnknownCodeIsRefused() {
        assertEquals(TCPDeviceDTO.SocketProtocol.SICK, TCPDeviceDTO.SocketProtocol.getValue(6));
        assertEquals(7, TCPDeviceDTO.SocketProtocol.TAGPILOT.getValue());
        assertThrows(IllegalArgumentException.class, () -> TCPDeviceDTO.SocketProtocol.getValue(8));
    }
}
