/*
 * Supplies one value per kind on demand: a constant, reflective handles to hidden SQLiteDatabase
 * session methods, a decoded string, or a public key. The reflective kinds catch every Throwable
 * and return null, so callers must handle a missing method. Kind 2 builds on the method held by
 * SessionMethods.threadSession.
 */
package app.invalidation;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.util.Base64;

import java.io.IOException;
import java.lang.reflect.Method;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import kotlin.jvm.functions.Function0;
import dbhelper.SessionMethods;
import kotlin.jvm.internal.Intrinsics;
import security.signature.SignatureVerifier;
import strings.StringDecoder;

public final class SystemLookup implements Function0<Object> {
    public final int kind;

    public SystemLookup(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Boolean.TRUE;
            case 1:
                try {
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    // setAccessible lets a later invoke reach the non-public method.
                    declaredMethod.setAccessible(true);
                    return declaredMethod;
                } catch (Throwable unused) {
                    return null;
                }
            case 2:
                try {
                    Method method = (Method) SessionMethods.threadSession.getValue();
                    if (method != null) {
                        Class<?> returnType = method.getReturnType();
                        if (returnType != null) {
                            // Looks up the four-argument beginTransaction on the type that method
                            // returns.
                            return returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                        }
                    }
                    return null;
                } catch (Throwable unused2) {
                    return null;
                }
            case 3:
                return null;
            case 4:
                return StringDecoder.decode(-5122296323538743795L);
            default:
                try {
                    // Flag 0 is Base64.DEFAULT; the decoded bytes must be an X.509
                    // SubjectPublicKeyInfo encoding.
                    byte[] decode = Base64.decode((String) SignatureVerifier.primaryLazy.getValue(), 0);
                    PublicKey generatePublic = KeyFactory.getInstance(StringDecoder.decode(-5122295623459074547L)).generatePublic(new X509EncodedKeySpec(decode));
                    Intrinsics.checkNotNull(generatePublic);
                    return generatePublic;
                } catch (NoSuchAlgorithmException e) {
                    // A missing key algorithm is wrapped in an unchecked RuntimeException.
                    throw new RuntimeException(e);
                } catch (InvalidKeySpecException e2) {
                    // A malformed key surfaces as a checked IOException; sneakyThrow never
                    // returns, and the throw keyword only ends the branch.
                    throw sneakyThrow(new IOException(StringDecoder.decode(-5122295640638943731L) + e2));
                }
        }
    }

    // Rethrows a checked exception from a method that cannot declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
