package unnamed;

import java.io.IOException;

/**
 * Carries the cause separately and prints its trace after its own, since the message-only super
 * constructor keeps no cause.
 */
public class XmlParseException extends IOException {
    private Exception nested;

    public XmlParseException(String message, Exception cause, int line, int column) {
        // A null message becomes "ParseException"; position is appended, e.g. "bad token @3:14".
        super(new StringBuffer().append(message == null ? "ParseException" : message).append(" @").append(line).append(":").append(column).toString());
        this.nested = cause;
    }

    public void printStackTrace() {
        super.printStackTrace();
        if (this.nested != null) {
            this.nested.printStackTrace();
        }
    }
}
