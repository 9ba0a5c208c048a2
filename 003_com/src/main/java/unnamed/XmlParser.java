package unnamed;

import java.io.EOFException;

/**
 * Reads a small XML document one token at a time. getTagName() gives the name of the last tag,
 * getText() the last text between tags; getState() is 1 after a start tag, 2 after an end tag
 * and 3 after text. parse() throws EOFException at the end of the document.
 */
public final class XmlParser {

    private String doc;
    private int pos;
    private int state;
    private String tag = "";
    private String text = "";

    public XmlParser(byte[] body) {
        doc = body == null ? "" : new String(body);
    }

    public final boolean isValid() {
        return doc.trim().startsWith("<");
    }

    public final void parse() throws EOFException {
        int open = doc.indexOf('<', pos);
        if (open < 0) {
            throw new EOFException();
        }
        if (doc.substring(pos, open).trim().length() > 0) {
            text = doc.substring(pos, open).trim();
            state = 3;
            pos = open;
            return;
        }
        int close = doc.indexOf('>', open);
        if (close < 0) {
            throw new EOFException();
        }
        tag = doc.substring(open + 1, close);
        pos = close + 1;
        state = tag.startsWith("/") ? 2 : 1;
        if (state == 2) {
            tag = tag.substring(1);
        }
        if (state == 1) {
            text = "";
        }
    }

    public final int getState() {
        return state;
    }

    public final String getTagName() {
        return tag;
    }

    public final String getText() {
        return text;
    }
}
