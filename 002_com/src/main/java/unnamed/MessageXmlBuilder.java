/*
 * Builds one chat message as a flat XML string with a Message root and eight child elements, whose
 * names match those MessageListParser reads back, and can also turn the same fields into a
 * GossipRecord. The constructor captures the date, time and time-zone offset once, so build and
 * toMessage report the same timestamp however late they run. getXml returns null until build has
 * run.
 */
package unnamed;

import com.zalrizo.j2me.bluetoothgossip.AppConstants;
import com.zalrizo.j2me.bluetoothgossip.DateTimeUtil;
import com.zalrizo.j2me.bluetoothgossip.GossipRecord;

public final class MessageXmlBuilder implements AppConstants {
	private String user = "";
	private String role = "";
	private String conType = "";
	private String text = "";
	private String date;
	private String time;
	private long offset;
	private String nick;

	private String xml;

	public MessageXmlBuilder(String user, String text, String role, String conType, String nick) {
		this.user = user;
		this.role = role;
		this.conType = conType;
		this.text = text;
		this.nick = nick;

		this.date = DateTimeUtil.formatDate(null);
		this.time = DateTimeUtil.formatTime();
		this.offset = DateTimeUtil.getTimeZoneOffset();
	}

	public final void build() {
		xml = ""; // reset attribute (important for multiple invocations of this method)
		openTag("Message");
		writeElement("txt", text);
		writeElement("user", user);
		writeElement("conType", conType);
		writeElement("role", role);
		writeElement("dat", date);
		writeElement("tim", time);
		writeElement("off", Long.toString(offset));
		writeElement("nick", nick);
		closeTag("Message");
	}

	/**
	 * Returns the XML message.
	 *
	 * @return XML message.
	 */
	public final String getXml() {
		return xml;
	}

	/**
	 * Creates a GossipRecord from the fields of this message.
	 *
	 * @return GossipRecord corresponding to this message.
	 */
	public final GossipRecord toMessage() {
		return new GossipRecord(text, role, conType, user, date, time, offset, null, nick);
	}

	private void openTag(String s) {
		xml = xml + "<" + s + '>';
	}

	private void closeTag(String s) {
		xml = xml + "</" + s + '>';
	}

	/**
	 * Each value passes through String.valueOf, so a null field is written as the text "null".
	 * Escaping then turns, for example, a text of "a<b" into <txt>a&lt;b</txt>.
	 */
	private void writeElement(String s, String str) {
		openTag(s);
		xml = xml + XmlEscaper.escape(String.valueOf(str), 2);
		closeTag(s);
	}

}
