package com.samsung.android.view;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Samsung's SemWindowManager, which only Samsung's platform has: it keeps the fold
 * listeners, and {@link #setFolded} folds or unfolds the stand-in device for the start command and
 * the tests.
 */
public final class SemWindowManager {
    private static final SemWindowManager INSTANCE = new SemWindowManager();
    private final List<FoldStateListener> listeners = new ArrayList<>();

    public interface FoldStateListener {
        void onFoldStateChanged(boolean isFolded);

        void onTableModeChanged(boolean isTableMode);
    }

    public static SemWindowManager getInstance() {
        return INSTANCE;
    }

    public void registerFoldStateListener(FoldStateListener listener, Handler handler) {
        listeners.add(listener);
    }

    public void unregisterFoldStateListener(FoldStateListener listener) {
        listeners.remove(listener);
    }

    /** Folds (true) or unfolds the stand-in device, as the hinge of a phone would. */
    public void setFolded(boolean folded) {
        for (FoldStateListener listener : new ArrayList<>(listeners)) {
            listener.onFoldStateChanged(folded);
        }
    }
}
