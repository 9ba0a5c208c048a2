package unnamed;

import com.zalrizo.j2me.securesms.ResponseCodes;

/**
 * Implements a very simple message transform. Encrypts/decrypts the message
 * xoring each byte in place with a key derived from the given key string.
 */
public final class KeyedXorTransform implements ResponseCodes {


    /**
     * Constructor.
     */
    public KeyedXorTransform(byte[] data, String key) {
        this.data = data;
        this.key = key;
    }

    /**
     * Encrypt/Decrpyt.
     */
    public final byte[] transform() {
        // key
        byte[] keyb = key.getBytes();
        int k = 0;
        for (int i = 0; i < keyb.length; i++) {
            k += keyb[i];
        }

        // cipher
        output = new byte[data.length];
        byte b = 0;
        for (int i = 0; i < data.length; i++) {
            b = data[i];
            output[i] = (byte) (b ^ (k & 0x04) ^ (k & 0xFF));
        }

        return output;
    }


    // input data to encrypt/decrypt.
    private byte[] data;

    // transformed data.
    private byte[] output;

    // current xor encryption key.
    private String key;


}
