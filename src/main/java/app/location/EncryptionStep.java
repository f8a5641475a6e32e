/*
 * Base of a chain of byte transforms in which each step may wrap a parent step. encodeChain
 * recurses to the root first. The root's encode therefore runs on the raw input, and each child's
 * encode runs on its parent's output. For a chain C wrapping B wrapping A, the order is A, then B,
 * then C.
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

public abstract class EncryptionStep {
    EncryptionStep parent;

    /**
     * Subclasses implement a single transform. The checked exceptions let certificate, key and
     * cipher failures pass up through encodeChain to the caller.
     */
    protected abstract byte[] encode(byte[] data) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException;

    EncryptionStep() {
    }

    EncryptionStep(EncryptionStep pEncryptionStep) {
        this.parent = pEncryptionStep;
    }

    /** Runs the parent step first (if any), then this step on its result. */
    public byte[] encodeChain(byte[] pBytes) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        if (this.parent != null) {
            return encode(this.parent.encodeChain(pBytes));
        }
        return encode(pBytes);
    }
}
