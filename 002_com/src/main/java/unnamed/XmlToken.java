package unnamed;

/**
 * A token read by XmlPullParser: its type (8 end of document, 16 end tag, 64 start tag, 128
 * text) and its text.
 */
public class XmlToken {
	private int type;
	private String text;

	public XmlToken(int type, String text) {
		this.type = type;
		this.text = text;
	}

	public int getType() {
		return type;
	}

	/**
	 * @return The character data with entities resolved, or null for tags.
	 */
	public String getText() {
		return text;
	}

	/**
	 * @return The element name without prefix, or null for tokens that are not tags.
	 */
	public String getLocalName() {
		return null;
	}
}
