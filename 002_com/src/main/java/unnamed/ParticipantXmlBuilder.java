/*
 * Serializes a participant list into a ServMsg XML document through an XmlWriter backed by an
 * in-memory byte stream. build writes the document, flushes and closes the writer, then stores the
 * trimmed bytes as a string for getResult, which returns null until build has run.
 */
package unnamed;

import com.zalrizo.j2me.bluetoothgossip.Participant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Vector;

public final class ParticipantXmlBuilder {
    private int messageType;
    private Vector participants;
    private ByteArrayOutputStream byteOut;
    private Writer writer;
    private XmlWriter xmlWriter;
    private String result;

    public ParticipantXmlBuilder(int msgType, Vector participants) {
        this.messageType = msgType;
        this.participants = participants;
        this.byteOut = new ByteArrayOutputStream();
        this.writer = new OutputStreamWriter(this.byteOut);
        this.xmlWriter = new XmlWriter(this.writer);
    }

    public final void build() {
        try {
            Vector list = this.participants;
            // Only message type 0 writes anything. For any other value the switch is skipped, and
            // the result is whatever the writer emitted on flush and close, trimmed.
            switch (this.messageType) {
                case 0:
                    try {
                        this.xmlWriter.writeQualifiedName("ServMsg");
                        // The id written is the message type itself, so this case emits "0", which
                        // MessageListParser parses into its service message id.
                        this.writeElement("ServMsgId", Integer.toString(this.messageType));
                        for (int i = 0; i < list.size(); ++i) {
                            Participant participant = (Participant) list.elementAt(i);
                            // Each Participant element holds seven child elements in this order,
                            // and the endElement below closes it before the next entry.
                            this.xmlWriter.writeQualifiedName("Participant");
                            this.writeElement("conType", participant.getConType());
                            this.writeElement("ParticipantName", participant.getName());
                            this.writeElement("LastSeen", participant.getLastSeen());
                            this.writeElement("ParticipantNick", participant.getNick());
                            this.writeElement("ParticipantCustomMsg", participant.getCustomMsg());
                            this.writeElement("ParticipantDeviceAddress", participant.getDeviceAddress());
                            this.writeElement("role", participant.getRole());
                            this.xmlWriter.endElement();
                        }
                        this.xmlWriter.endElement();
                    } catch (IOException ioe) {
                        // An IOException here is only printed; control still falls through to
                        // flushing and closing, so build still stores a result built from what was
                        // written.
                        ioe.printStackTrace();
                    }
                    break;
            }

            this.xmlWriter.flush();
            this.xmlWriter.close();
            this.result = this.byteOut.toString().trim();
            this.byteOut.close();
            // The stream is dropped after use, so a second build on the same instance calls
            // toString on null.
            this.byteOut = null;
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    public final String getResult() {
        return this.result;
    }

    private void writeElement(String name, String value) throws IOException {
        this.xmlWriter.writeQualifiedName(name);
        this.xmlWriter.writeText(value);
        this.xmlWriter.endElement();
    }
}
