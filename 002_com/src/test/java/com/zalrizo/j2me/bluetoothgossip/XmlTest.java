/*
 * Builds transcripts with the app's XML builders and reads them back with MessageListParser, where
 * one string holds several documents one after another.
 */
package com.zalrizo.j2me.bluetoothgossip;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

import unnamed.MessageListParser;
import unnamed.MessageXmlBuilder;
import unnamed.ParticipantXmlBuilder;

/** The transcripts the phones exchange: several documents in one string. */
public class XmlTest {

    private static String message(String text) {
        MessageXmlBuilder builder = new MessageXmlBuilder("Dev", text, "client", "bt", "");
        builder.build();
        return builder.getXml();
    }

    @Test
    public void aTranscriptOfSeveralDocumentsIsReadUpToABrokenOne() throws Exception {
        Vector list = new Vector();
        list.addElement(new Participant("Dev", "1.1.2011 1:2:3", "", "a \"b\" & <c>", "bt", "0B1000000000", "server"));
        ParticipantXmlBuilder participants = new ParticipantXmlBuilder(0, list);
        participants.build();
        // Quotes, the ampersand and angle brackets in the custom message are escaped as entities,
        // and the empty nick gives an empty element.
        assertEquals("<ServMsg><ServMsgId>0</ServMsgId><Participant><conType>bt</conType><ParticipantName>Dev</ParticipantName>"
                + "<LastSeen>1.1.2011 1:2:3</LastSeen><ParticipantNick></ParticipantNick><ParticipantCustomMsg>a &quot;b&quot; &amp; &lt;c&gt;"
                + "</ParticipantCustomMsg><ParticipantDeviceAddress>0B1000000000</ParticipantDeviceAddress><role>server</role>"
                + "</Participant></ServMsg>", participants.getResult());

        // Message, participants, message, a document whose end tag does not match, then a last
        // message.
        MessageListParser parser = new MessageListParser(message("x < y & \u00e9") + participants.getResult()
                + message("two") + "<Message><txt>lost</txt></Mess>" + message("after"));
        Vector records = parser.parseMessages();
        // Two records: reading stops at the broken document, so "after" is lost, and the
        // participants document adds no record.
        assertEquals(2, records.size());
        assertEquals("x < y & \u00e9", ((GossipRecord) records.elementAt(0)).getText());
        assertEquals("two", ((GossipRecord) records.elementAt(1)).getText());
        Participant p = (Participant) parser.getParticipants().elementAt(0);
        assertEquals("a \"b\" & <c>", p.getCustomMsg());
        // The empty nick element reads back as null.
        assertEquals(null, p.getNick());
        assertEquals(0, parser.getServMsgId());
    }
}
