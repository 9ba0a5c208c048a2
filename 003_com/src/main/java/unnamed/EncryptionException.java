package unnamed;

public class EncryptionException extends RuntimeException {

    public EncryptionException(String message) {
        super(message);
    }
}
