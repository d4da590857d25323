/*
 * Registers two boolean measurement flags when the class loads: the stitching-token flag, off by
 * default and kept in a field, and a link flag that defaults on.
 */
package app.proto;

public final class SessionStitchingFlags implements FlagsContract {
    public static final Flag sessionStitchingTokenEnabled;

    static {
        FlagFactory flagFactory = new FlagFactory(FlagUris.measurementUri(), true, true);
        sessionStitchingTokenEnabled = flagFactory.createBoolean("measurement.session_stitching_token_enabled", false);
        flagFactory.createBoolean("measurement.link_sst_to_sid", true);
    }
}
