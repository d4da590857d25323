/*
 * Activity that acts on its launch intent and then ends. With update_fold_state true it starts a
 * resolution coroutine in its lifecycle scope; otherwise it shows toast_msg as a long toast. A
 * message equal to the ok string also closes the app's tasks and ends the process, while any other
 * message just finishes the activity.
 */
package com.brabetra.pixels.ui;

import app.invalidation.FactoryProvider;

import app.actions.ResolutionsCoroutine;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.brabetra.pixels.R;

import androidx.appcompat.app.AppCompatActivity;

import androidx.lifecycle.LifecycleOwnerKt;

public final class ToastActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without an intent there is nothing to do, so the activity finishes at once.
        if (intent == null) {
            finish();
            return;
        }

        boolean isAction = intent.getBooleanExtra("update_fold_state", false);
        if (isAction) {
            FactoryProvider provider = new FactoryProvider(2, this);
            // The lifecycle scope cancels this coroutine if the activity is destroyed; this branch
            // returns without calling finish.
            BuildersKt.launch(
                    LifecycleOwnerKt.getLifecycleScope(this),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (Function2) new ResolutionsCoroutine(this, provider, null, 4)
            );
            return;
        }

        String msg = intent.getStringExtra("toast_msg");
        // When there is no toast_msg extra, the activity shows nothing and stays open.
        if (msg != null) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            if (msg.equals(getString(R.string.ok))) {
                // Closes all tasks of the app and ends the process
                try {
                    // finishAffinity is skipped if the activity is already finishing or destroyed;
                    // System.exit(0) runs either way, and anything thrown is swallowed.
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
