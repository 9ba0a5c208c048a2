package unnamed;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes compact XML (no declaration, no indentation) to a writer.
 */
public class XmlWriter extends NamespaceXmlWriter {
	private Writer out;
	/** True while a start tag is written up to its name and attributes, without its '>'. */
	private boolean tagOpen;

	public XmlWriter(Writer out) {
		this.out = out;
	}

	public void writeAttribute(String name, String value) throws IOException {
		out.write(" " + name + "=\"" + XmlEscaper.escape(value, 2) + "\"");
	}

	protected void writeTagName(NamespaceScope ns, String name) throws IOException {
		closeTag();
		out.write("<" + name);
		tagOpen = true;
		namespaces = new NamespaceStack(namespaces, ns, name);
	}

	public void writeText(String text) throws IOException {
		closeTag();
		if (text != null)
			out.write(XmlEscaper.escape(text, 2));
	}

	/** Closes the innermost open element. */
	public void endElement() throws IOException {
		if (tagOpen)
			out.write("/>");
		else
			out.write("</" + namespaces.tag + ">");
		tagOpen = false;
		namespaces = namespaces.parent;
	}

	public void write(char[] buf, int off, int len) throws IOException {
		closeTag();
		out.write(buf, off, len);
	}

	public void flush() throws IOException {
		closeTag();
		out.flush();
	}

	public void close() throws IOException {
		flush();
		out.close();
	}

	private void closeTag() throws IOException {
		if (tagOpen) {
			out.write(">");
			tagOpen = false;
		}
	}
}
