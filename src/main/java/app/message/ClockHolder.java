/*
 * Picks one shared clock at class load by probing elapsedRealtimeNanos: if the call works, CLOCK
 * reports native nanoseconds (mode 0), otherwise scaled milliseconds (mode 1).
 */
package app.message;

import android.os.SystemClock;

import app.proto.CoroutineUtils;

public abstract class ClockHolder {
    public static final CoroutineUtils CLOCK;

    static {
        MonotonicClock clock;
        // Falls back to millisecond precision where elapsedRealtimeNanos is unavailable
        try {
            SystemClock.elapsedRealtimeNanos();
            clock = new MonotonicClock(0);
        } catch (Throwable station) {
            SystemClock.elapsedRealtime();
            clock = new MonotonicClock(1);
        }
        CLOCK = clock;
    }
}
