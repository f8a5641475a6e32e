/*
 * Encryption step that runs data through ResourceLoader.transform, then encodes the result with
 * Codec.encodeBytes.
 */
package app.location;

public final class ChainedTransform extends EncryptionStep {
  public ChainedTransform(EncryptionStep next) {
    super(next);
  }

  @Override
  protected final byte[] encode(byte[] data) {
    return Codec.encodeBytes(ResourceLoader.transform(data));
  }
}
