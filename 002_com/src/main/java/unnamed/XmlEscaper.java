/*
 * Escapes text for XML content by replacing the double quote, ampersand and both angle brackets
 * with entities; for example "a&b" becomes "a&amp;b".
 */
package unnamed;

public final class XmlEscaper {
    // bit 1 enables numeric character references for non-ASCII characters
    private static int flags = 2;

    public static String escape(String text, int mode) {
        int length = text.length();
        StringBuffer buffer = new StringBuffer(text.length());

        for(int i = 0; i < length; ++i) {
            char ch = text.charAt(i);
            switch(ch) {
                case '"':
                    buffer.append("&quot;");
                    continue;
                case '&':
                    buffer.append("&amp;");
                    continue;
                case '<':
                    buffer.append("&lt;");
                    continue;
                case '>':
                    buffer.append("&gt;");
                    continue;
            }

            // With flags at 2, (flags & 1) is 0, so this branch is taken for every other character
            // and non-ASCII text is copied unchanged.
            if (ch < 128 || (flags & 1) == 0) {
                buffer.append(ch);
            } else {
                // For example, 'é' (233) becomes "&#233;".
                buffer.append(new StringBuffer().append("&#").append((int)ch).append(";").toString());
            }
        }

        return buffer.toString();
    }
}
