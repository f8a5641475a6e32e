/*
 * Base of a chain of stages that pass a byte buffer toward the root. A stage encodes its own
 * buffer, stores the result in its parent's buffer and lets the parent continue. Data therefore
 * flows from child to root, the reverse of EncryptionStep, where the root runs first. onData lets
 * a subclass gather input before a flush and does nothing by default.
 */
package app.location;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class PayloadStage {
    /**
     * The input to the next encode. It is filled by a subclass or by a child stage during
     * flushChain, and it is still null if neither has set it.
     */
    byte[] buffer = null;
    PayloadStage parent;

    protected abstract byte[] encode(byte[] data) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException;

    public void onData(byte[] pBytes) {
    }

    PayloadStage() {
    }

    PayloadStage(PayloadStage pPayloadStage) {
        this.parent = pPayloadStage;
    }

    /** Encodes this stage's buffer and hands the result on to the parent stage. */
    public byte[] flushChain() throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        byte[] encode = encode(this.buffer);
        if (this.parent != null) {
            // Replaces whatever the parent's buffer held, so any data the parent gathered itself
            // before the flush is discarded.
            this.parent.buffer = encode;
            return this.parent.flushChain();
        }
        return encode;
    }
}
