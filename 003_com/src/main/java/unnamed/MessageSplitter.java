package unnamed;

import java.util.Vector;

/**
 * Used to split a message into multiple pieces so they can be sent via SMS.
 */
public final class MessageSplitter {

    // the string which will be split into multiple dataGrams..
    private String text;
    private Vector segments;

    /**
     * Constructor takes in a string (you cannot append to the object after it's
     * been created yet).
     */
    public MessageSplitter(String textMessage) {
        text = textMessage;
        segments = new Vector();
    }

    /**
     * Runs through all the text we have and splits it into multiple datagrams,
     * according to the data's byte rep. in UTF-8 and the max SMS message size.
     * TODO: Need to revise for other charsets!
     */
    public final Vector split() {
        int x;
        int y;
        y = 0;
        int charLen = 0;
        byte charBytes[] = null;

        byte buffer[] = new byte[text.length() << 2];

        // Generate the segments
        for (x = 0; x < text.length(); x++) {
            String currentCharString = text.substring(x, x + 1);

            try {
                charBytes = currentCharString.getBytes("UTF-8");
            } catch (Exception e) {
            }

            charLen = charBytes.length;

            // If this byte will fit in the buffer (133 bytes max per segment)
            // Add it..
            if (y + charLen <= 133) {
                for (int q = 0; q < charLen; q++) {
                    buffer[y++] = charBytes[q];
                }
            } else {// This message won't fit into the buffer so,

                // Make a new message object
                // and get the next one started..
                addSegment(buffer, y);
                // Re-set the counter to recheck if it will fit in the next
                // byte[]
                x--;
                // Re-set the buffer index.
                y = 0;
            }
        }

        // anything left over?
        if (y > 0) {
            addSegment(buffer, y);
        }

        return segments;
    }

    // private helper to create and add a new segment to the list.
    private void addSegment(byte[] data, int size) {
        byte[] bytes = new byte[size];
        System.arraycopy(data, 0, bytes, 0, size);
        segments.addElement(new EncodedPayload(this, bytes));
    }
}
