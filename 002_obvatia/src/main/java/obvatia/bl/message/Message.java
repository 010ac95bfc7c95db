/*
 * Plain holder of a message's name, int message type and business unit id.
 * MessageService.buildMessage fills only name and type, so businessUnitID stays 0 there.
 */
package obvatia.bl.message;

import obvatia.bl.PersistentObject;

/**
 * A message of the outbox; its e-mail and attachments refer to it.
 */
public class Message extends PersistentObject {

    private String name;
    private int messageType;
    private long businessUnitID;

    public Message() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public long getBusinessUnitID() {
        return businessUnitID;
    }

    public void setBusinessUnitID(long businessUnitID) {
        this.businessUnitID = businessUnitID;
    }
}
