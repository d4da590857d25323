/*
 * Shared holder whose get returns the InstanceSupplier's instance as a ServiceConfig; the supplier
 * wraps a new ServiceConfigValues.
 */
package app.proto;

public final class ServiceConfigHolder implements provider.ValueSupplier {
    public static final ServiceConfigHolder INSTANCE = new ServiceConfigHolder();
    public final provider.InstanceSupplier supplier = new provider.InstanceSupplier(new ServiceConfigValues());

    @Override
    public final ServiceConfig get() {
        return (ServiceConfig) this.supplier.instance;
    }
}
