package com.brabetra.pixels.ui;

import B0.E_2;

import app.actions.ResolutionsCoroutine;

import I5.y_2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.brabetra.pixels.R;

import h.g_2;

import n0.Q_2;

public final class ToastActivity extends g_2 {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // A fold-state request starts the coroutine and returns early, leaving the activity open
        // for it.
        String isAction = intent.getStringExtra("update_fold_state");
        if (isAction != null) {
            E_2 provider = new E_2(2, this);
            y_2.s(
                    Q_2.d(this),
                    null,
                    new ResolutionsCoroutine(this, provider, null, 4),
                    3
            );
            return;
        }

        // The toast is always shown. Only the R.string.ok text ends the whole app; any other
        // message closes just this activity. With neither extra, the activity stays open.
        String msg = intent.getStringExtra("toast_msg");
        if (msg != null) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            if (msg.equals(getString(R.string.ok))) {
                // Closes all tasks of the app and ends the process
                try {
                    // Skipped if the activity is already going away; the exit still runs.
                    if (!isFinishing() && !isDestroyed()) {
                        finishAffinity();
                    }
                    System.exit(0);
                } catch (Throwable unused) {
                }
            } else {
                finish();
            }
        }
    }

}
