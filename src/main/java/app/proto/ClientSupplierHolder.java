/*
 * Shared holder whose get returns the InstanceSupplier's instance cast to ClientFlags; the
 * supplier is built around a new ClientFlagValues.
 */
package app.proto;

public final class ClientSupplierHolder implements provider.ValueSupplier {
    public final provider.InstanceSupplier supplier = new provider.InstanceSupplier(new ClientFlagValues());
    public static final ClientSupplierHolder INSTANCE = new ClientSupplierHolder();

    @Override
    public final Object get() {
        return (ClientFlags) this.supplier.instance;
    }
}
