/*
 * Click handler for three buttons of SettingsFragment: the kind picks the event sent to the
 * fragment's view model, and a LongRef supplied by the caller keeps the time of the last click.
 */
package app.listeners;

import android.view.View;

import app.resolution.ui.ApplyClicked;
import app.resolution.ui.SaveClicked;
import app.resolution.ui.TestClicked;

import kotlin.jvm.internal.Ref;

public final class DebouncedClickListener implements View.OnClickListener {
    /**
     * Kind 0 sends SaveClicked, 1 sends TestClicked, and any other value sends ApplyClicked.
     */
    public final int kind;
    /**
     * Holds the last click time in milliseconds. A new LongRef holds 0, so the first click always
     * passes.
     */
    public final Ref.LongRef clickState;
    public final View view;
    public final SettingsFragment host;

    public DebouncedClickListener(Ref.LongRef clickTimestamp, View view, SettingsFragment settingsFragment, int kind) {
        this.kind = kind;
        this.clickState = clickTimestamp;
        this.view = view;
        this.host = settingsFragment;
    }

    // Clicks within one second of the previous click are ignored.
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - this.clickState.element > 1000L) {
                    this.host.getViewModel().onEvent(SaveClicked.INSTANCE);
                }
                // The stamp moves on every click, even an ignored one. With clicks at 5000, 5600
                // and 6400 ms, only the first fires, because each later click comes under 1000 ms
                // after the one before it.
                this.clickState.element = currentTimeMillis;
                return;
            case 1:
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - this.clickState.element > 1000L) {
                    this.host.getViewModel().onEvent(TestClicked.INSTANCE);
                }
                this.clickState.element = currentTimeMillis2;
                return;
            default:
                long currentTimeMillis3 = System.currentTimeMillis();
                if (currentTimeMillis3 - this.clickState.element > 1000L) {
                    this.host.getViewModel().onEvent(ApplyClicked.INSTANCE);
                }
                this.clickState.element = currentTimeMillis3;
                return;
        }
    }
}
