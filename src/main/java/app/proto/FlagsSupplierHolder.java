/*
 * Shared holder whose get returns the InstanceSupplier's instance cast to ServiceFlags; the
 * supplier wraps a new AdImpressionFlags.
 */
package app.proto;

public final class FlagsSupplierHolder implements provider.ValueSupplier {
    public static final FlagsSupplierHolder INSTANCE = new FlagsSupplierHolder();
    public final provider.InstanceSupplier supplier = new provider.InstanceSupplier(new AdImpressionFlags());

    @Override
    public final Object get() {
        return (ServiceFlags) this.supplier.instance;
    }
}
