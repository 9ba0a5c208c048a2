/*
 * Writes element names that belong to a namespace, leaving subclasses to emit the tag name and
 * attributes. writeQualifiedName looks for a prefix for the element's namespace in the current
 * scope, and chains on a default-namespace scope when none maps. It then calls writeTagName and
 * declares each namespace that is new relative to the starting scope as an xmlns attribute, so a
 * subclass must accept attributes after the tag name.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

/**
 * Writer which supports XML namespaces when writing element tags, declaring
 * the namespaces that are new to the current scope as xmlns attributes.
 */
public abstract class NamespaceXmlWriter extends Writer {
	protected NamespaceStack namespaces = new NamespaceStack(null, NamespaceScope.EMPTY, null);

	public abstract void writeAttribute(String name, String value) throws IOException;

	public final void writeQualifiedName(String localName) throws IOException {
		String namespaceUri = "";
		NamespaceScope elemNamespace = namespaces.scope;

		if (namespaceUri == null)
			namespaceUri = "";

		String prefix;
		if ((prefix = elemNamespace.lookupPrefix(namespaceUri)) == null) {
			elemNamespace = new NamespaceScope(elemNamespace, "", namespaceUri);
			prefix = "";
		}

		String tagName = prefix.length() == 0 ? localName : new StringBuffer().append(prefix).append(':').append(localName)
				.toString();
		NamespaceScope originalNS = namespaces.scope;

		writeTagName(elemNamespace, tagName);

		if (elemNamespace != originalNS) {
			// declare every namespace added since the original scope
			NamespaceScope ns = elemNamespace;
			do {
				String nsPrefix = ns.getPrefix();
				String uri = ns.getUri();

				// A link is declared only when its prefix still resolves to its own URI from the
				// new scope and did not already resolve to it from the original one. For example,
				// an added link of "" to "u" that was absent before yields xmlns="u".
				if (elemNamespace.lookupUri(nsPrefix).equals(uri)
						&& !uri.equals(originalNS.lookupUri(nsPrefix))) {
					writeAttribute(nsPrefix.equals("") ? "xmlns"
							: new StringBuffer().append("xmlns:").append(nsPrefix).toString(), uri);
				}
			} while ((ns = ns.getParent()) != null && ns != originalNS);
		}
	}

	protected abstract void writeTagName(NamespaceScope ns, String name) throws IOException;
}
