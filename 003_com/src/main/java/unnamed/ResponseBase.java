package unnamed;

import java.util.Hashtable;

/**
 * A server response: the raw bytes and what a parser reads from them.
 */
public abstract class ResponseBase {

    protected XmlParser parser;
    protected byte[] body;
    protected Hashtable headers;
    protected boolean ready = true;
    public String text;

    protected ResponseBase(byte[] responseBytes) {
        body = responseBytes;
    }
}
