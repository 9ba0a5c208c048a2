package unnamed;

/**
 * Receives the status and debug lines of the Bluetooth search and accept threads.
 */
public interface BluetoothLogger {
	/** A debug line. */
	void log(String line);

	/** A status line for the user. */
	void showMessage(String message);

	/** A debug error line. */
	void logError(String line);

	/** A line for the log kept by the screen. */
	void appendLog(String line);
}
