package unnamed;

/**
 * The qualified name a tag token carries. No namespaces are read, so the parser passes none.
 */
public final class XmlName {
}
