/*
 * Unchecked exception type with no message, cause or fields of its own.
 */
package unnamed;

public class EncryptionException extends RuntimeException {
}
