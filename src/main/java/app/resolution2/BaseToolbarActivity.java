/*
 * Manages a collapsing toolbar and the fullscreen window flag for subclasses. bindToolbar fills
 * the shared ToolbarHolder from views of an AppBarLayout and registers it with a lifecycle, which
 * then adds and removes the offset listener. On creation, on window attach and on each
 * configuration change, postFlagsTask is reposted to run 50 ms later; the last two also recompute
 * the fullscreen flag at once from device features, screen size, orientation and multi-window
 * state.
 */
package app.resolution2;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseToolbarActivity extends AppCompatActivity {

    /**
     * One instance is reused for every post, which lets removeCallbacks cancel a pending run
     * before the next is queued.
     */
    public final SyncCallback postFlagsTask = new SyncCallback(0, this);
    public final ToolbarHolder toolbarHolder = new ToolbarHolder();

    public final void bindToolbar(LifecycleOwner lifecycleOwner, AppBarLayout appBarLayout) {
        ToolbarHolder holder = this.toolbarHolder;
        // A missing view leaves its field null, which applyFadeColors tolerates for the three text
        // views but not for the toolbar.
        holder.toolbar = (MaterialToolbar) appBarLayout.findViewById(2131230772);
        holder.collapsedTitleView = (MaterialTextView) appBarLayout.findViewById(2131231281);
        holder.expandedTitleView = (MaterialTextView) appBarLayout.findViewById(2131231282);
        holder.subtitleView = (MaterialTextView) appBarLayout.findViewById(2131231280);
        holder.appBarLayout = appBarLayout;
        // Colors are read once here, so later changes show only after bindToolbar runs again.
        holder.titleColor = appBarLayout.getContext().getColor(2131034949);
        View barView = holder.appBarLayout;
        Intrinsics.checkNotNull(barView);
        holder.subtitleColor = barView.getContext().getColor(2131034948);
        // Added last, so every holder field is set before the lifecycle can call onResume, which
        // attaches the offset listener.
        lifecycleOwner.getLifecycle().addObserver(holder);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateFullscreenFlag();
        View postTask = this.findViewById(android.R.id.content);
        // Removing first keeps at most one pending run, so repeated calls within 50 ms collapse
        // into one.
        postTask.removeCallbacks(postFlagsTask);
        postTask.postDelayed(postFlagsTask, 50L);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        updateFullscreenFlag();
        View postTask = this.findViewById(android.R.id.content);
        postTask.removeCallbacks(postFlagsTask);
        postTask.postDelayed(postFlagsTask, 50L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate does not call updateFullscreenFlag; the flag is first computed in
        // onAttachedToWindow.
        View postTask = this.findViewById(android.R.id.content);
        postTask.removeCallbacks(postFlagsTask);
        postTask.postDelayed(postFlagsTask, 50L);
    }

    // Phones in narrow landscape hide the status bar; tablets and large screens are left alone.
    public final void updateFullscreenFlag() {
        PackageManager packageManager = getPackageManager();
        // && binds tighter than ||, so the null check guards only the feature test; the tablet
        // feature or a layout size of LARGE or more returns with the window untouched.
        if (packageManager != null && packageManager.hasSystemFeature("com.samsung.feature.device_category_tablet")
                || (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return;
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            float smallestWidth = configuration.smallestScreenWidthDp;
            // Example: landscape in a single window with smallest width 411 dp sets
            // FLAG_FULLSCREEN; multi-window mode, or a smallest width of 480, clears it.
            if (!isInMultiWindowMode() && !(smallestWidth > 420.0F)) {
                attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            } else {
                attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            }
        } else if (getPackageManager().hasSystemFeature("com.samsung.feature.samsung_experience_mobile")
                || getPackageManager().hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite")) {
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        // The attributes are written back even when unchanged.
        getWindow().setAttributes(attributes);
    }
}
