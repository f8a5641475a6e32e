package app.location;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class PayloadDecoder extends EncryptionStep {
   public PayloadDecoder() {
   }

   public PayloadDecoder(EncryptionStep next) {
      super(next);
   }

   @Override
   protected final byte[] encode(byte[] data) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
      return ResourceLoader.transformBytes(data);
   }
}
