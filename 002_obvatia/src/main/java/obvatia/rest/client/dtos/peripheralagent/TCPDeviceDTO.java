/*
 * Serializable holder for a TCP peripheral's address, port and socket protocol. The protocol is an
 * enum that maps to and from fixed integer codes through getValue(int) and getValue().
 */
package obvatia.rest.client.dtos.peripheralagent;

import java.io.Serializable;

/** 
 * TCP Device Data Transfer Object
 * 
 */
public class TCPDeviceDTO implements Serializable {

    /**
     * Each constant carries its own integer code, so lookups go by that code and not by the
     * declaration position.
     */
    public static enum SocketProtocol {
        NOT_APPLICABLE(0), STANDARD_EPC_CRLF(1), DATAMARS(2),
        TAGSYS(3), TAGSYS_UDOOR(4), TAGSYS_STXNG(5), SICK(6), 
        TAGPILOT(7);

        private int value;

        private SocketProtocol(int value) {
            this.value = value;
        }

        /**
         * Checks the constants in order and returns the one whose code matches, so 4 yields
         * TAGSYS_UDOOR. An unknown code such as 8 or -1 throws IllegalArgumentException and never
         * returns null.
         */
        public static SocketProtocol getValue(int value) {
            for (SocketProtocol socketProtocol : SocketProtocol.values()) {
                if (socketProtocol.value == value) {
                    return socketProtocol;
                }
            }
            throw new IllegalArgumentException("Incorrect value for SocketProtocol: " + value);
        }
        
        public int getValue(){
            return value;
        }
    }
    private String ipAddress;
    private int portNumber;
    /**
     * A new object reports NOT_APPLICABLE (code 0) rather than null.
     */
    private SocketProtocol socketProtocol = SocketProtocol.NOT_APPLICABLE;

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public int getPortNumber() {
        return portNumber;
    }

    public void setPortNumber(int portNumber) {
        this.portNumber = portNumber;
    }

    public SocketProtocol getSocketProtocol() {
        return socketProtocol;
    }

    public void setSocketProtocol(SocketProtocol socketProtocol) {
        this.socketProtocol = socketProtocol;
    }
}
