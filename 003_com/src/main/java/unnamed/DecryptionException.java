/*
 * Unchecked exception type that adds no message, cause or fields.
 */
package unnamed;

public class DecryptionException extends RuntimeException {
}
