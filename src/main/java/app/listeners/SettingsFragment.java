package app.listeners;

import coroutines.CoroutineLauncher;

import viewmodels.PreferenceCache;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.brabetra.pixels.ui.core.views.SafeTextInputEditText;

import scopes.CoroutineScopes;

import ads.mediation.ResolutionsBinding;

import app.resolution.ResolutionsViewModel;

import checks.StateChecks;

import components.ComponentOwner;

import injection.FragmentComponentHolder;
import injection.InjectionContextWrapper;

import kotlinsupport.BoundValueHolder;
import kotlinsupport.ClassReferences;
import kotlinsupport.ClickTimestamp;
import kotlinsupport.KotlinIntrinsics;
import kotlinsupport.TypeReference;

import utils.SharedStatics;

/**
 * The binding exists only between x and y; E reads it and must run inside that window.
 */
public final class SettingsFragment extends P2.l_2 implements ComponentOwner {
    public InjectionContextWrapper componentContext;
    public ResolutionsBinding binding;
    /**
     * Volatile so the double-checked creation in component() hands other threads a fully built
     * holder.
     */
    public volatile FragmentComponentHolder componentManager;
    public final PreferenceCache viewModelLazy;
    public final Object lock;
    public boolean hasContext;
    public boolean injected;
    public boolean restoredFlag;
    public Boolean savedFlag;

    public SettingsFragment() {
        this.hasContext = false;
        this.lock = new Object();
        this.injected = false;
        TypeReference viewModelClass = ClassReferences.kotlinClassOf(ResolutionsViewModel.class);
        ViewModelSupplier storeProducer = new ViewModelSupplier(this, 0);
        ViewModelSupplier factoryProducer = new ViewModelSupplier(this, 1);
        ViewModelSupplier extrasProducer = new ViewModelSupplier(this, 2);

        // Arguments go in the order store, extras, factory, not index order 0, 1, 2; swapping them
        // passes the wrong producer.
        this.viewModelLazy = new PreferenceCache(viewModelClass, storeProducer, extrasProducer, factoryProducer);
    }

    @Override
    public final LayoutInflater A(Bundle bundle) {
        LayoutInflater inflater = super.A(bundle);
        // Views inflated for this fragment get a context wrapped around this fragment instead of
        // the plain inflater context.
        return inflater.cloneInContext(new InjectionContextWrapper(inflater, this));
    }

    @Override
    public final void B(Bundle bundle) {
        // Saved under "ktps" and read back in E only when a bundle is passed, so a fresh start
        // keeps the field's current value.
        bundle.putBoolean("ktps", this.restoredFlag);
        super.B(bundle);
    }

    @Override
    public final void E(View view, Bundle bundle) {
        KotlinIntrinsics.checkNotNullParameter(view, "view");

        if (bundle != null) {
            this.restoredFlag = bundle.getBoolean("ktps");
        }

        ClickTimestamp saveClickState;
        ClickTimestamp switchClickState;
        ClickTimestamp resetClickState;
        Button saveButton;
        Button switchButton;
        Button resetButton;
        MaterialButton materialButton;
        // One holder is shared by all four text watchers and focus listeners, so each sees the
        // others' updates.
        BoundValueHolder dirty = new BoundValueHolder();

        ResolutionsBinding binding = this.binding;
        // Every access re-reads the field and checks it; if y has already cleared it, checkNotNull
        // throws here.
        KotlinIntrinsics.checkNotNull(binding);
        ((SafeTextInputEditText) binding.firstInput).addTextChangedListener(new FieldTextWatcher(dirty, this, 0));
        binding = this.binding;
        KotlinIntrinsics.checkNotNull(binding);
        ((SafeTextInputEditText) binding.firstInput).setOnFocusChangeListener(new EditTextFocusListener(dirty, 0));
        binding = this.binding;
        KotlinIntrinsics.checkNotNull(binding);
        ((SafeTextInputEditText) binding.secondInput).addTextChangedListener(new FieldTextWatcher(dirty, this, 1));
        binding = this.binding;
        KotlinIntrinsics.checkNotNull(binding);
        ((SafeTextInputEditText) binding.secondInput).setOnFocusChangeListener(new EditTextFocusListener(dirty, 1));
        binding = this.binding;
        KotlinIntrinsics.checkNotNull(binding);
        ((SafeTextInputEditText) binding.thirdInput).addTextChangedListener(new FieldTextWatcher(dirty, this, 2));
        binding = this.binding;
        KotlinIntrinsics.checkNotNull(binding);
        ((SafeTextInputEditText) binding.thirdInput).setOnFocusChangeListener(new EditTextFocusListener(dirty, 2));
        binding = this.binding;
        KotlinIntrinsics.checkNotNull(binding);
        ((SafeTextInputEditText) binding.fourthInput).addTextChangedListener(new FieldTextWatcher(dirty, this, 3));
        binding = this.binding;
        KotlinIntrinsics.checkNotNull(binding);
        ((SafeTextInputEditText) binding.fourthInput).setOnFocusChangeListener(new EditTextFocusListener(dirty, 3));
        binding = this.binding;
        KotlinIntrinsics.checkNotNull(binding);
        ((MaterialSwitch) binding.firstSwitch).setOnClickListener(new SwitchClickListener(this, 0));
        binding = this.binding;
        KotlinIntrinsics.checkNotNull(binding);
        ((MaterialSwitch) binding.secondSwitch).setOnClickListener(new SwitchClickListener(this, 1));
        binding = this.binding;
        KotlinIntrinsics.checkNotNull(binding);
        saveButton = (Button) binding.saveButton;
        // Each button gets its own timestamp, so the one-second window is per button and a Save
        // tap does not block an immediate Reset tap.
        saveClickState = new ClickTimestamp();
        saveButton.setOnClickListener(new DebouncedClickListener(saveClickState, saveButton, this, 0));
        binding = this.binding;
        KotlinIntrinsics.checkNotNull(binding);
        switchButton = (Button) binding.switchButton;
        switchClickState = new ClickTimestamp();
        switchButton.setOnClickListener(new DebouncedClickListener(switchClickState, switchButton, this, 1));
        binding = this.binding;
        KotlinIntrinsics.checkNotNull(binding);
        resetButton = (Button) binding.resetButton;
        resetClickState = new ClickTimestamp();
        resetButton.setOnClickListener(new DebouncedClickListener(resetClickState, resetButton, this, 2));
        binding = this.binding;
        KotlinIntrinsics.checkNotNull(binding);
        materialButton = (MaterialButton) binding.materialButton;
        materialButton.setOnClickListener(new SwitchClickListener(this, 2));
        // The collector starts only after every listener above is attached.
        CoroutineLauncher.launch(CoroutineScopes.scopeOf(this.n()), null, new StateCollectorCoroutine(this, null, 6), 3);
    }

    @Override
    public final Dialog O(Bundle bundle) {
        Dialog dialog = super.O(bundle);
        // The cast requires super.O to return a P2.k_2; any other dialog type throws
        // ClassCastException.
        dialog.setOnShowListener(new BottomSheetShowListener((P2.k_2) dialog, 0));
        return dialog;
    }

    public final ResolutionsViewModel getViewModel() {
        return (ResolutionsViewModel) viewModelLazy.getValue();
    }

    /**
     * Builds the wrapper once; later calls keep the first wrapper even if super.j() returns a
     * different context.
     */
    public final void ensureComponent() {
        if (componentContext == null) {
            Context context = super.j();
            this.componentContext = new InjectionContextWrapper(context, this);
            this.hasContext = SharedStatics.isGetContextFixDisabled(super.j());
        }

    }

    /**
     * Double-checked locking: the unlocked read skips the lock once the holder exists, and the
     * locked re-check stops two threads from each building one.
     */
    @Override
    public final Object component() {
        if (this.componentManager == null) {
            Object lock = this.lock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentHolder(this);
                }
            }
        }

        return this.componentManager.component();
    }

    /**
     * Returns the wrapper while a base context exists or hasContext is true, otherwise null.
     */
    @Override
    public final Context j() {
        if (super.j() != null || this.hasContext) {
            this.ensureComponent();
            return this.componentContext;
        }
        return null;
    }

    @Override
    public final void u(Activity activity) {
        // A second attach is rejected when the wrapper already in place sits on a different
        // activity; with no wrapper yet, any activity is accepted.
        c0 = true;
        Context context = this.componentContext;
        boolean sameContext;

        if (context != null) {
            // Unwrap down to the activity behind the component context.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            sameContext = context == activity;
        } else {
            sameContext = true;
        }

        StateChecks.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponent();
        // The flag makes the component fetch and cast happen once, whichever of u and v runs
        // first.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) this.component()).getClass();
        }
    }

    @Override
    public final void v(Context context) {
        super.v(context);
        this.ensureComponent();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) this.component()).getClass();
        }

    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container) {
        KotlinIntrinsics.checkNotNullParameter(inflater, "inflater");
        // Each required child is looked up in turn; missingId always holds the ID being checked,
        // so the exception names the first absent view.
        View view = inflater.inflate(2131427378, container, false);
        int missingId = 2131230792;
        SafeTextInputEditText input1 = (SafeTextInputEditText) SharedStatics.findChildViewById(view, 2131230792);
        if (input1 != null) {
            missingId = 2131230793;
            SafeTextInputEditText input2 = (SafeTextInputEditText) SharedStatics.findChildViewById(view, 2131230793);
            if (input2 != null) {
                missingId = 2131230794;
                SafeTextInputEditText input3 = (SafeTextInputEditText) SharedStatics.findChildViewById(view, 2131230794);
                if (input3 != null) {
                    missingId = 2131230795;
                    SafeTextInputEditText input4 = (SafeTextInputEditText) SharedStatics.findChildViewById(view, 2131230795);
                    if (input4 != null) {
                        missingId = 2131230813;
                        Button button1 = (Button) SharedStatics.findChildViewById(view, 2131230813);
                        if (button1 != null) {
                            missingId = 2131230905;
                            MaterialButton materialButton = (MaterialButton) SharedStatics.findChildViewById(view, 2131230905);
                            if (materialButton != null) {
                                missingId = 2131231145;
                                // This child and the text and image views below are checked for
                                // presence but not kept in the binding.
                                if ((LinearLayout) SharedStatics.findChildViewById(view, 2131231145) != null) {
                                    missingId = 2131231155;
                                    Button button2 = (Button) SharedStatics.findChildViewById(view, 2131231155);
                                    if (button2 != null) {
                                        missingId = 2131231222;
                                        MaterialSwitch toggle1 = (MaterialSwitch) SharedStatics.findChildViewById(view, 2131231222);
                                        if (toggle1 != null) {
                                            missingId = 2131231223;
                                            MaterialSwitch toggle2 = (MaterialSwitch) SharedStatics.findChildViewById(view, 2131231223);
                                            if (toggle2 != null) {
                                                missingId = 2131231240;
                                                Button button3 = (Button) SharedStatics.findChildViewById(view, 2131231240);
                                                if (button3 != null) {
                                                    missingId = 2131231248;
                                                    if ((TextView) SharedStatics.findChildViewById(view, 2131231248) != null) {
                                                        missingId = 2131231249;
                                                        if ((ImageView) SharedStatics.findChildViewById(view, 2131231249) != null) {
                                                            // The root must be a ScrollView; a layout with
                                                            // another root type throws ClassCastException here.
                                                            ScrollView root = (ScrollView) view;
                                                            this.binding = new ResolutionsBinding(root, input1, input2, input3, input4, button1, materialButton, button2, toggle1, toggle2, button3);
                                                            KotlinIntrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                            return (View) root;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void y() {
        super.y();
        // After this, E and anything else reading binding fail its null check until x runs again.
        this.binding = null;
    }
}
