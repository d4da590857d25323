/*
 * Builds the Mac primitive for a keyset after checking the MAC keys in it. createPrimitive walks
 * every entry list in the keyset's primitive map. For each entry whose template is a MacKeyBase,
 * the entry identifier must equal the key's output prefix; any mismatch aborts with a
 * GeneralSecurityException. Entries with other templates are not checked. The keyset is then
 * wrapped in a MacPrimitive, which also uses legacySuffix and logger from this class.
 */
package crypto.mac;

import app.bytes.Bytes;

import cryptocore.KeyEntry;
import cryptocore.KeyManager;
import cryptocore.KeyTemplates;
import cryptocore.Mac;

import primitiveset.AeadHolder;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Logger;

public final class MacKeyManager implements KeyManager {

    /**
     * A single zero byte that MacPrimitive appends to the data for LEGACY keys, both when
     * computing and when verifying.
     */
    public static final byte[] legacySuffix = new byte[]{0};
    public static final MacKeyManager instance = new MacKeyManager();
    public static final Logger logger = Logger.getLogger(MacKeyManager.class.getName());

    @Override
    public final Class getPrimitiveClass() {
        return Mac.class;
    }

    @Override
    public final Object createPrimitive(AeadHolder keyset) throws GeneralSecurityException {
        for (Object entries : ((ConcurrentMap) keyset.primitiveMap).values()) {
            Iterator iterator = ((List) entries).iterator();
            while (iterator.hasNext()) {
                KeyEntry keyEntry = (KeyEntry) iterator.next();
                KeyTemplates keyTemplate = keyEntry.keyTemplate;
                if (keyTemplate instanceof MacKeyBase) {
                    MacKeyBase key = (MacKeyBase) keyTemplate;
                    byte[] identifier = keyEntry.identifier;
                    // The identifier is copied before wrapping, so the Bytes value does not share
                    // the entry's array.
                    Bytes bytes = Bytes.of(identifier == null ? null : Arrays.copyOf(identifier, identifier.length));

                    if (!bytes.equals(key.getOutputPrefix())) {
                        throw new GeneralSecurityException(
                                "Mac Key with parameters "
                                        + key.getParameters()
                                        + " has wrong output prefix ("
                                        + key.getOutputPrefix()
                                        + ") instead of ("
                                        + bytes
                                        + ")");
                    }
                }
            }
        }

        return new MacPrimitive(keyset);
    }


    @Override
    public final Class getKeyClass() {
        return Mac.class;
    }

}
