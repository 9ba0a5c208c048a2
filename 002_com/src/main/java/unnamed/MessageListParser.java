package unnamed;

import com.zalrizo.j2me.bluetoothgossip.GossipRecord;
import com.zalrizo.j2me.bluetoothgossip.Participant;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * Reads Message elements into GossipRecords. It also collects Participant elements and the
 * ServMsgId from the same stream.
 */
public final class MessageListParser extends AbstractXmlReader {
	private boolean servMsgIdSet = false;
	private int servMsgId = -1;

	private String user;
	private String text; // text means here user input
	private String date;
	private String time;
	private String conType;
	private long offset;
	private String host;
	private String role;
	private String nick;


	private String participantName = null;
	private String lastSeen = null;
	private String participantNick = null;
	private String participantCustomMsg = null;
	private Vector participants = null;
	private String participantDeviceAddress = null;

	/**
	 * Initializes class
	 *
	 * @param xmlString String containing XML messages. Will be copied to raw byte
	 *                  array.
	 */
	public MessageListParser(String xmlString) throws UnsupportedEncodingException {
		super(xmlString);
	}

	/**
	 * Parses set of XML messages and returns as a vector of
	 * GossipRecord objects
	 *
	 * @return Vector of GossipRecord objects from parsed XML
	 */
	public final Vector parseMessages() {
		try {
			if (parser == null)
				throw new Exception("Obiekt XML nie zosta\ufffd utworzony!");

			// Participants are replaced on each call. getParticipants() returns null before the
			// first call.
			Vector messages = new Vector();
			participants = new Vector();

			// Reset servMsgIdSet flag
			servMsgIdSet = false;

			// Clears the message fields so nothing carries over from a previous call. Each
			// <Message> start tag clears them again.
			resetFields();

			try {
				// Loop for every token in the stream, until end of document
				while (true) {
					// Each recognised start tag consumes the following token as its text. The
					// content must be a single text token.
					token = parser.next();

					// End of document in XML input
					if (token.getType() == 8) {
						break;
					}

					// Element start token?
					if (token.getType() == 64) {
						if (token.getLocalName().equals("Message"))
							resetFields();
						else if (token.getLocalName().equals("ServMsg"))
							;
						else if (token.getLocalName().equals("user"))
							user = parser.next().getText();
						else if (token.getLocalName().equals("conType"))
							conType = parser.next().getText();
						else if (token.getLocalName().equals("role"))
							role = parser.next().getText();
						else if (token.getLocalName().equals("txt"))
							text = parser.next().getText();
						else if (token.getLocalName().equals("dat"))
							date = parser.next().getText();
						else if (token.getLocalName().equals("tim"))
							time = parser.next().getText();
						else if (token.getLocalName().equals("nick"))
							nick = parser.next().getText();
						else if (token.getLocalName().equals("off"))
							offset = Long.parseLong(parser.next().getText().trim());
						else if (token.getLocalName().equals("host"))
							host = parser.next().getText();
						else if (token.getLocalName().equals("ParticipantName"))
							participantName = parser.next().getText();
						else if (token.getLocalName().equals("LastSeen"))
							lastSeen = parser.next().getText();
						else if (token.getLocalName().equals("ParticipantNick"))
							participantNick = parser.next().getText();
						else if (token.getLocalName().equals("ParticipantCustomMsg"))
							participantCustomMsg = parser.next().getText();
						else if (token.getLocalName().equals("ServMsgId"))
						{
							// A non-numeric id, or a non-numeric "off" value, throws
							// NumberFormatException. It passes through the Throwable handler
							// unchanged.
							servMsgId = Integer.parseInt(parser.next().getText().trim());
							servMsgIdSet = true;
						}
						else if (token.getLocalName().equals("ParticipantDeviceAddress"))
							participantDeviceAddress = parser.next().getText();
						else {
							// Unknown node, will not parse contents
						}

					}
					// Element end token
					if (token.getType() == 16) {
						// </Message>?
						if (token.getLocalName().equals("Message")) {
							// Fields not present in this Message keep the empty defaults from
							// resetFields(), with offset 0.
							messages.addElement(new GossipRecord(text, role, conType,
									user, date, time, offset, host, nick));
						}
						else if (token.getLocalName().equals("Participant")) {
							// create participant
							if (participantName != null && lastSeen != null) {
								// conType and role are shared fields, so a participant gets the
								// most recent values read. These may come from an earlier element.
								Participant participant = new Participant(participantName, lastSeen, participantNick, participantCustomMsg, conType, participantDeviceAddress, role);
								participants.addElement(participant);
							}

							participantName = null;
							lastSeen = null;
							participantNick = null;
							participantCustomMsg = null;
							participantDeviceAddress = "";
						}
						else if (token.getLocalName().equals("ServMsg"))
						;
					}
				}
			} catch (IOException ie) {
				// Parsing stops at the first read error, and the messages gathered so far are
				// still returned.
				ie.printStackTrace();
			}

			return messages;
		} catch (Throwable t) {
			// rethrowUnchecked always throws; the throw keyword only tells the compiler this path
			// ends.
			throw rethrowUnchecked(t);
		}
	}

	private void resetFields() {
		user = "";
		text = "";
		date = "";
		time = "";
		conType = "";
		role = "";
		offset = 0;
		host = "";
		nick = "";
		lastSeen = "";
		participantNick = "";
		participantCustomMsg = "";
		participantDeviceAddress = "";
	}

	public final Vector getParticipants() {
		return participants;
	}

	public final boolean isServMsgIdSet() {
		return servMsgIdSet;
	}

	public final int getServMsgId() {
		return servMsgId;
	}

	// Rethrows any throwable, checked or not, without declaring it
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
