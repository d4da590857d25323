/*
 * Empty marker interface implemented by AdImpressionFlags and returned by FlagsSupplierHolder.
 */
package app.proto;

public interface ServiceFlags {
}
