package app.resolution2;

/**
 * The delayed task BaseToolbarActivity posts after attach, configuration change and create:
 * kind 0, the only one, brings the activity's fullscreen flag up to date.
 */
public final class SyncCallback implements Runnable {
    public final int kind;
    public final Object target;

    public SyncCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ((BaseToolbarActivity) target).updateFullscreenFlag();
    }
}
