/*
 * Registers the MAC key managers, key formats and output configs with the crypto registries when
 * the class loads. The static block builds a one-entry map for the Mac primitive, then calls
 * registerFactories. A GeneralSecurityException there becomes ExceptionInInitializerError, so
 * class initialisation fails. registerFactories always does the base registrations, then stops if
 * CryptoInitCheck.isDisabled() returns true; otherwise it adds a second adapter built from
 * MacKeyProto and the FipsKeyFormats set.
 */
package crypto.mac;

import keyproto.MacKeyProto;
import keyproto.ProtoFieldNumbers;

import registration.RegistrationEntry;

import cryptoregistry.KeyFormat;
import cryptoregistry.KeyFormatRegistry;
import cryptoregistry.OutputFormatRegistry;

import text.KeyUriBuilder;

import cryptocore.CryptoRegistry;
import cryptocore.Mac;

import fips.CryptoInitCheck;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public abstract class MacKeyRegistry {

    static {
        final RegistrationEntry[] prepG = {new RegistrationEntry(2, Mac.class)};
        final HashMap<Class<?>, RegistrationEntry> mapG = new HashMap<>();
        Class<?> safeBlock = prepG[0].primitiveClass;
        // A second entry for the same primitive class is rejected with an IllegalArgumentException
        // naming the class.
        if (mapG.containsKey(safeBlock)) {
            throw new IllegalArgumentException(KeyUriBuilder.appendTypeName(safeBlock, new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
        }
        mapG.put(safeBlock, prepG[0]);
        Class<?> safeChain = prepG[0].primitiveClass;
        Collections.unmodifiableMap(mapG);
        int key = ProtoFieldNumbers.CONFIG_NAME_FIELD_NUMBER;

        try {
            registerFactories();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void registerFactories() throws GeneralSecurityException {

        CryptoRegistry.registerKeyManager(MacKeyManager.instance);
        CryptoRegistry.registerKeyManager(LegacyMacKeyManager.instance);
        CryptoRegistry.registerKeyManagerWithFlag(new MacKeyManagerAdapter(), true);

        KeyFormat keyformat = KeyFormats.tinkFormat;
        KeyFormatRegistry keyFormatRegistry = KeyFormatRegistry.instance;
        keyFormatRegistry.registerDefault(KeyFormats.tinkFormat);
        keyFormatRegistry.registerLegacy(KeyFormats.legacyFormat);
        keyFormatRegistry.registerRaw(KeyFormats.rawFormat);
        keyFormatRegistry.registerCrunchy(KeyFormats.crunchyFormat);
        OutputFormatRegistry.instance.register(MacKeyManagerAdapter.tinkConfig);

        // Everything above is registered in both cases; the early return skips only the steps
        // below.
        if (CryptoInitCheck.isDisabled()) {
            return;
        }

        final RegistrationEntry[] prepFN = {new RegistrationEntry(1, Mac.class)};


        // This adapter gets its own RegistrationEntry, built with 1 where the static block uses 2.
        CryptoRegistry.registerKeyManagerWithFlag(new MacKeyManagerAdapter(MacKeyProto.class, prepFN), true);


        keyFormatRegistry.registerDefault(FipsKeyFormats.tinkFormat);
        keyFormatRegistry.registerLegacy(FipsKeyFormats.legacyFormat);
        keyFormatRegistry.registerRaw(FipsKeyFormats.rawFormat);
        keyFormatRegistry.registerCrunchy(FipsKeyFormats.crunchyFormat);
        OutputFormatRegistry.instance.register(MacKeyManagerAdapter.legacyConfig);

    }

}
