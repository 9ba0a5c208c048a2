package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.util.Vector;

/**
 * Reads XML from a reader one token at a time: start tags, end tags, text with the entities
 * resolved, and the end of the document. The input may hold several documents one after the
 * other, with no declaration. Attributes are skipped.
 */
public class XmlPullParser {
	/** Position of the last character read, for error messages. */
	int line = 1;
	int column = 0;

	private Reader reader;
	/** The character read ahead, or -2 when none is. */
	private int ahead = -2;
	/** Names of the open elements. */
	private Vector open = new Vector();
	/** The end tag due after an empty element tag. */
	private XmlToken pending;

	public XmlPullParser(Reader reader) {
		this.reader = reader;
	}

	public XmlToken next() throws IOException {
		if (pending != null) {
			final XmlToken token = pending;
			pending = null;
			return token;
		}
		final int c = peek();
		if (c == -1) {
			if (open.size() > 0)
				throw new XmlParserFailure(this, "unexpected end of input in <" + open.lastElement() + ">", null);
			return new XmlToken(8, null);
		}
		if (c != '<')
			return new XmlToken(128, readText());
		read();
		final StringBuffer tag = new StringBuffer();
		int ch;
		while ((ch = read()) != '>') {
			if (ch == -1)
				throw new XmlParserFailure(this, "unexpected end of input in a tag", null);
			tag.append((char) ch);
		}
		String s = tag.toString();
		final boolean end = s.startsWith("/");
		final boolean empty = !end && s.endsWith("/");
		if (end)
			s = s.substring(1);
		if (empty)
			s = s.substring(0, s.length() - 1);
		int n = 0;
		while (n < s.length() && s.charAt(n) > ' ')
			n++;
		final String name = s.substring(0, n);
		if (name.length() == 0 || name.charAt(0) == '!' || name.charAt(0) == '?')
			throw new XmlParserFailure(this, "unexpected tag <" + tag + ">", null);
		if (end) {
			if (open.size() == 0 || !open.lastElement().equals(name))
				throw new XmlParserFailure(this, "unexpected end tag </" + name + ">", null);
			open.removeElementAt(open.size() - 1);
			return tagToken(16, name);
		}
		if (empty)
			pending = tagToken(16, name);
		else
			open.addElement(name);
		return tagToken(64, name);
	}

	private XmlToken tagToken(int type, String name) {
		final int colon = name.indexOf(':');
		return new EndTag(type, null, colon < 0 ? null : name.substring(0, colon), name.substring(colon + 1));
	}

	/** Reads character data up to the next tag or the end of input. */
	private String readText() throws IOException {
		final StringBuffer text = new StringBuffer();
		int c;
		while ((c = peek()) != -1 && c != '<') {
			read();
			if (c != '&') {
				text.append((char) c);
				continue;
			}
			final StringBuffer ref = new StringBuffer();
			while ((c = read()) != ';') {
				if (c == -1 || c == '<' || ref.length() > 8)
					throw new XmlParserFailure(this, "unterminated entity &" + ref, null);
				ref.append((char) c);
			}
			text.append(resolve(ref.toString()));
		}
		return text.toString();
	}

	private char resolve(String ref) throws IOException {
		if (ref.equals("quot"))
			return '"';
		if (ref.equals("amp"))
			return '&';
		if (ref.equals("lt"))
			return '<';
		if (ref.equals("gt"))
			return '>';
		if (ref.equals("apos"))
			return '\'';
		try {
			if (ref.startsWith("#x"))
				return (char) Integer.parseInt(ref.substring(2), 16);
			if (ref.startsWith("#"))
				return (char) Integer.parseInt(ref.substring(1));
		} catch (NumberFormatException e) {
			throw new XmlParserFailure(this, "bad character reference &" + ref + ";", e);
		}
		throw new XmlParserFailure(this, "unknown entity &" + ref + ";", null);
	}

	private int peek() throws IOException {
		if (ahead == -2)
			ahead = reader.read();
		return ahead;
	}

	private int read() throws IOException {
		final int c = peek();
		ahead = -2;
		if (c == '\n') {
			line++;
			column = 0;
		} else if (c != -1) {
			column++;
		}
		return c;
	}
}
