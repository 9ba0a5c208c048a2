package unnamed;

/**
 * One open element of XmlWriter: its tag and namespace scope, linked to the enclosing element.
 */
final class NamespaceStack {
	NamespaceStack parent;
	NamespaceScope scope;
	String tag;

	NamespaceStack(NamespaceStack parent, NamespaceScope scope, String tag) {
		this.parent = parent;
		this.scope = scope;
		this.tag = tag;
	}
}
