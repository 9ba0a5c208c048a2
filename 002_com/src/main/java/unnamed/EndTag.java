package unnamed;

/**
 * Element end tag token extends XmlToken.
 * 
 * @see XmlToken
 */
public class EndTag extends XmlToken {
	/**
	 * Null prefixes are stored as "" so callers can compare without a null check.
	 */
	XmlName name;
	String prefix;
	String localName;

	/**
	 * Constructor to create an end element tag token.
	 * 
	 * @param type
	 *            Type token.
	 * @param name
	 *            {@link XmlName} object.
	 * @param prefix
	 *            Prefix part of the name (i.e. "prefix" in "prefix:localName").
	 * @param localName
	 *            Local part of the name (i.e. "localName" in "prefix:localName"
	 *            or entire element tag name if prefix not included).
	 */
	public EndTag(int type, XmlName name, String prefix, String localName) {
		// End tags carry no text, so the token's text is null.
		super(type, null);

		this.name = name;
		this.prefix = prefix == null ? "" : prefix;
		this.localName = localName;
	}

	/**
	 * Returns local part of element name (i.e. in
	 * <code>&lt;prefix:localName&gt;</code>, "localName" is returned).
	 * 
	 * @return Local part of element name.
	 */
	public final String getLocalName() {
		return localName;
	}

	/**
	 * Returns a human-readable description of this token.
	 * 
	 * @return Description of token.
	 */
	public String toString() {
		// Shows only the local name, e.g. "EndTag </Message>", even when a prefix was present.
		return new StringBuffer("EndTag </").append(localName).append(">").toString();
	}
}
