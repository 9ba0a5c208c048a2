package unnamed;

public class DecryptionException extends RuntimeException {

    public DecryptionException(String message) {
        super(message);
    }
}
