/*
 * Computes and verifies tags over a set of MAC keys. computeMac uses only the primary entry and
 * returns its identifier followed by the inner tag. verify splits off a 5-byte prefix and tries
 * each key registered under it. It then falls back to the keys under the empty prefix with the
 * whole tag, and the first key that accepts ends the call. LEGACY keys see the data with
 * MacKeyManager.legacySuffix appended on both paths.
 */
package crypto.mac;

import app.proto.ByteUtils;

import cryptoregistry.MonitoringClient;
import cryptoregistry.MonitoringContext;
import cryptoregistry.MonitoringRegistry;

import annotations.AnnotationSet;

import keyproto.OutputPrefixType;

import monitor.Monitor;

import primitiveset.AeadHolder;

import cryptocore.KeyEntry;
import cryptocore.KeyTemplates;
import cryptocore.Mac;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

public final class MacPrimitive implements Mac {
    public final AeadHolder primitiveSet;
    public final Monitor computeMonitor;
    public final Monitor verifyMonitor;

    public MacPrimitive(AeadHolder primitiveSet) {
        this.primitiveSet = primitiveSet;

        Monitor monitor = MonitoringRegistry.noopMonitor;
        Monitor computeMonitorReclaim = monitor;
        Monitor verifyMonitorReclaim = monitor;
        // When the set has annotations, a monitoring client is looked up, falling back to the
        // default client, and the set is registered; both monitor fields still receive
        // noopMonitor.
        if (!((AnnotationSet) primitiveSet.annotations).entries.isEmpty()) {
            MonitoringClient storedClient = (MonitoringClient) MonitoringContext.globalInstance.clientRef.get();
            MonitoringClient client = storedClient == null ? MonitoringContext.defaultClient : storedClient;
            MonitoringRegistry.register(primitiveSet);
            client.getClass();
        }
        this.verifyMonitor = verifyMonitorReclaim;
        this.computeMonitor = computeMonitorReclaim;
    }

    @Override
    public final void verify(byte[] tag, byte[] data) throws GeneralSecurityException {
        // Any tag of 5 bytes or fewer is rejected here, before the empty-prefix pass, so it cannot
        // verify even under a key with no prefix.
        if (tag.length <= 5) {
            this.verifyMonitor.getClass();
            throw new GeneralSecurityException("tag too short");
        }

        byte[] prefix = Arrays.copyOf(tag, 5);
        // A 21-byte tag splits into a 5-byte prefix and a 16-byte remainder.
        byte[] tagNoPrefix = Arrays.copyOfRange(tag, 5, tag.length);

        List<KeyEntry> primitives = (List<KeyEntry>) this.primitiveSet.getPrimitives(prefix);
        for (KeyEntry keyEntry : primitives) {
            // LEGACY keys are verified over the data with a trailing zero byte
            byte[] input = keyEntry.prefixType.equals(OutputPrefixType.LEGACY)
                    ? ByteUtils.concat(data, MacKeyManager.legacySuffix)
                    : data;
            try {
                ((Mac) keyEntry.primitive).verify(tagNoPrefix, input);
                this.verifyMonitor.getClass();
                return;
            } catch (GeneralSecurityException e) {
                // A failing key is logged and the next candidate is tried, so one key with a
                // matching prefix that rejects the tag does not block the others.
                MacKeyManager.logger.info("tag prefix matches a key, but cannot verify: " + e);
            }
        }

        List<KeyEntry> primitives2 = (List<KeyEntry>) this.primitiveSet.getPrimitives(KeyTemplates.EMPTY_PREFIX);
        // Keys with no prefix get the full tag and the unmodified data, with no legacy suffix.
        for (KeyEntry keyEntry2 : primitives2) {

            try {
                ((Mac) keyEntry2.primitive).verify(tag, data);
                this.verifyMonitor.getClass();
                return;
            } catch (GeneralSecurityException e) {
            }
        }
        this.verifyMonitor.getClass();
        throw new GeneralSecurityException("invalid MAC");
    }

    @Override
    public final byte[] computeMac(byte[] classDivided) throws GeneralSecurityException {
        KeyEntry primary = (KeyEntry) this.primitiveSet.primary;

        byte[] input = primary.prefixType.equals(OutputPrefixType.LEGACY)
                ? ByteUtils.concat(classDivided, MacKeyManager.legacySuffix)
                : classDivided;

        try {
            byte[] identifier = primary.identifier;
            byte[] prefixCopy = identifier == null ? null : Arrays.copyOf(identifier, identifier.length);
            byte[] computedTag = ((Mac) primary.primitive).computeMac(input);

            // The result is the identifier copy followed by the inner tag; verify reads its first
            // 5 bytes as the prefix.
            byte[] result = ByteUtils.concat(prefixCopy, computedTag);
            int primaryId = primary.keyId;
            this.computeMonitor.getClass();
            return result;
        } catch (GeneralSecurityException e) {
            this.computeMonitor.getClass();
            throw e;
        }
    }

}
