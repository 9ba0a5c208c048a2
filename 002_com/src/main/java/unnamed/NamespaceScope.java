package unnamed;

/**
 * Represents a scope, which is a set of declared namespaces. Simple linked list
 * container which allows to lookup namespaces (as in XML declaration xmlns:xyz
 * attribute). Used by NamespaceStack.
 */
public final class NamespaceScope {
	/** Empty scope to initialize the stack */
	public static final NamespaceScope EMPTY = new NamespaceScope(null, "", "");
	/**
	 * Scopes form a singly linked chain toward the root. A child is created with a parent, and
	 * existing links are never changed.
	 */
	private NamespaceScope parent;
	private String prefix;
	private String uri;

	/**
	 * Creates a new scope link.
	 * 
	 * @param parent
	 *            Parent namespace scope link.
	 * @param prefix
	 *            Namespace prefix.
	 * @param uri
	 *            Namespace URI.
	 */
	public NamespaceScope(NamespaceScope parent, String prefix, String uri) {
		this.parent = parent;
		this.prefix = prefix;
		this.uri = uri;
	}

	/**
	 * Returns URI of the namespace pointed to by this instance.
	 * 
	 * @return Namespace URI.
	 */
	public final String getUri() {
		return uri;
	}

	/**
	 * Returns prefix of the namespace pointed to by this instance.
	 * 
	 * @return Namespace prefix.
	 */
	public final String getPrefix() {
		return prefix;
	}

	/**
	 * Returns parent namespace scope.
	 * 
	 * @return Parent namespace.
	 */
	public final NamespaceScope getParent() {
		return parent;
	}

	/**
	 * Looks up a URI for a given namespace prefix, starting at this scope and
	 * going outwards, so that an inner declaration overrides an outer one.
	 * 
	 * @param prefix
	 *            Namespace prefix as in xmlns:*prefix*="URI".
	 * @return URI of the namespace, or null if the prefix is not declared.
	 */
	public final String lookupUri(String prefix) {
		// A null prefix throws NullPointerException. The innermost matching declaration wins.
		NamespaceScope ns = this;

		do {
			if (prefix.equals(ns.prefix))
				return ns.uri;

			ns = ns.parent;

		} while (ns != null);

		return null;
	}

	/**
	 * Looks up a prefix for a given namespace URI. The namespace URI can be
	 * declared in a scope and subsequently overridden in a new scope.
	 * 
	 * @param uri
	 *            Namespace URI in xmlns="*URI*".
	 * @return Prefix of the namespace, or null if none maps to the URI.
	 */
	public final String lookupPrefix(String uri) {
		// Example: outer binds a to X and inner rebinds a to Y. From inner, lookupPrefix(X)
		// returns null because a now resolves to Y. On EMPTY, "" maps to "".
		NamespaceScope ns = this;

		do {
			/*
			 * The prefix must still map to this URI when looked up from this
			 * scope, i.e. it must not have been redeclared by an inner scope.
			 */
			if (uri.equals(ns.uri) && uri.equals(lookupUri(ns.prefix)))
				return ns.prefix;

			ns = ns.parent;

		} while (ns != null);

		return null;
	}
}
