/*
 * Registers three boolean measurement flags, each defaulting to true, with one FlagFactory when
 * the class loads; only the value-to-double flag is kept in a field.
 */
package app.proto;

public final class AdImpressionFlags implements ServiceFlags {
    public static final Flag convertValueToDouble;

    static {
        FlagFactory flagFactory = new FlagFactory(FlagUris.measurementUri(), true, true);
        convertValueToDouble = flagFactory.createBoolean("measurement.service.ad_impression.convert_value_to_double", true);
        flagFactory.createBoolean("measurement.service.separate_public_internal_event_blacklisting", true);
        flagFactory.createBoolean("measurement.service.ad_impression", true);
    }
}
