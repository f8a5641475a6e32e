package app.location;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class FormattedPayloadRequest extends PayloadStage {
   private EncryptionStep encoder;
   private Object[] formatArgs;
   private String urlTemplate;

   @Override
   protected byte[] encode(byte[] payload) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
      String body = Codec.bytesToString(payload);
      if(TextUtils.isEmpty(body)) {
         return null;
      } else {
         String info;
         try {
            info = String.format(Codec.decode(this.urlTemplate), this.formatArgs);
         } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "", "");
            info = "";
         }

         info = Codec.bytesToString(this.encoder.encodeChain(Codec.stringToBytes(info)));
         StringBuilder builder = new StringBuilder();
         builder.append("{\"pinfo\":\"");
         builder.append(info);
         builder.append("");
         builder.append(body);
         builder.append("]}");
         return Codec.stringToBytes(builder.toString());
      }
   }

   public FormattedPayloadRequest(Context context, PayloadStage next, EncryptionStep encoder, String urlTemplate, Object... formatArgs) {
      super(next);
      this.urlTemplate = urlTemplate;
      this.encoder = encoder;
      this.formatArgs = formatArgs;
   }
}
