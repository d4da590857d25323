/*
 * Empty marker interface; ClientSupplierHolder.get returns its value typed as ClientFlags.
 */
package app.proto;

public interface ClientFlags {
}
