/*
 * Checks a Base64-encoded signature over a text using a public key and the platform Signature API.
 * Input problems yield false instead of an exception. Only an unavailable algorithm escapes, as a
 * RuntimeException. The two lazy values are built on first use from SystemLookup instances.
 */
package security.signature;

import app.invalidation.SystemLookup;

import android.util.Base64;

import charsets.TextCharsets;

import strings.StringDecoder;

import lazy.LazyValue;

import intrinsics.KotlinIntrinsics;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

public abstract class SignatureVerifier {
    public static final LazyValue primaryLazy = new LazyValue(new SystemLookup(4));
    public static final LazyValue secondaryLazy = new LazyValue(new SystemLookup(5));

    /** Checks a Base64-encoded signature of the given text against the public key. */
    public static boolean verifySignature(PublicKey publicKey, String originalStr, String str) {
        byte[] bArr;
        try {
            // Flag 0 selects the default Base64 alphabet. A malformed string throws
            // IllegalArgumentException, which is caught below and turned into false.
            bArr = Base64.decode(str, 0);
            KotlinIntrinsics.checkNotNull(bArr);
        } catch (IllegalArgumentException unused) {
            StringDecoder.decode(-5122295760898028019L);
            return false;
        }
        try {
            // The algorithm name comes from a decoded string.
            Signature instance = Signature.getInstance(StringDecoder.decode(-5122295863977243123L));
            instance.initVerify(publicKey);
            // The text is turned into bytes with the shared default charset. The signer must have
            // used the same encoding, or verification fails.
            byte[] bytes = originalStr.getBytes(TextCharsets.DEFAULT);
            KotlinIntrinsics.checkNotNullExpressionValue(bytes, StringDecoder.decode(-5122295915516850675L));
            instance.update(bytes);
            // verify consumes the bytes fed through update, so initVerify and update must come
            // first.
            if (instance.verify(bArr)) {
                return true;
            }
            StringDecoder.decode(-5122295975646392819L);
            return false;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException unused2) {
            StringDecoder.decode(-5122296117380313587L);
            return false;
        } catch (SignatureException unused3) {
            StringDecoder.decode(-5122296233344430579L);
            return false;
        }
    }
}
