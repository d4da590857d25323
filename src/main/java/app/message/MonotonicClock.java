/*
 * Clock reporting elapsed time since boot in nanoseconds. Mode 0 uses native nanoseconds; any
 * other mode scales milliseconds, so 1500 ms becomes 1,500,000,000.
 */
package app.message;

import android.os.SystemClock;

import app.proto.CoroutineUtils;

public final class MonotonicClock extends CoroutineUtils {
    public final int mode;

    public MonotonicClock(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final long nowNanos() {
        switch (mode) {
            case 0:
                return SystemClock.elapsedRealtimeNanos();
            default:
                return SystemClock.elapsedRealtime() * 1000000;
        }
    }
}
