/*
 * Encryption step whose encode returns the given array itself, unchanged.
 */
package app.location;

public class IdentityCodec extends EncryptionStep {
    @Override
    protected final byte[] encode(byte[] b) {
        return b;
    }
}
