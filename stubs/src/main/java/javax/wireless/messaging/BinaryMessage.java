/*
 * Stand-in for the JSR-120 (Wireless Messaging API) type of the same name, which no registry
 * serves: only the members SecureSMS (003_com) calls. Implemented by org.microemu.cldc.sms.
 */
package javax.wireless.messaging;

public interface BinaryMessage extends Message {

    byte[] getPayloadData();

    void setPayloadData(byte[] data);
}
