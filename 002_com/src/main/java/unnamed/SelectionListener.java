package unnamed;

/**
 * Takes the text chosen or typed on another screen.
 */
public interface SelectionListener {
	/** Shows a chat line. */
	void appendText(String line);

	/** Takes the text typed in an input box. */
	void sendMessage(String message);

	/** Takes the text chosen from a list. */
	void replaceSelected(String item);
}
