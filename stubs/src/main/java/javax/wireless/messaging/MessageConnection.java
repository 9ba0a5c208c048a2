/*
 * Stand-in for the JSR-120 (Wireless Messaging API) type of the same name, which no registry
 * serves: only the members SecureSMS (003_com) calls. Implemented by org.microemu.cldc.sms.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {

    String BINARY_MESSAGE = "binary";

    Message newMessage(String type);

    void send(Message msg) throws IOException;

    Message receive() throws IOException;

    void setMessageListener(MessageListener l) throws IOException;
}
