package unnamed;

/**
 * One segment of a split message: at most 133 bytes of its UTF-8 text.
 */
public final class EncodedPayload {

    private final byte[] data;

    EncodedPayload(MessageSplitter splitter, byte[] data) {
        this.data = data;
    }

    public final byte[] getData() {
        return data;
    }
}
