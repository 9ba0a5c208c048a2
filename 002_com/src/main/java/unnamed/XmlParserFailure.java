/*
 * Takes its position from the parser's line and column at the moment it is created.
 */
package unnamed;

final class XmlParserFailure extends XmlParseException {
    XmlParserFailure(XmlPullParser parser, String msg, Exception cause) {
        super(msg, cause, parser.line, parser.column);
    }
}
