/*
 * A bottom-sheet form: onCreateView inflates the layout and collects its views into a
 * ResolutionsBinding, and onViewCreated wires four text inputs, two switches and four buttons so
 * user actions reach a ResolutionsViewModel taken from the activity's view-model store. The inputs
 * share one holder across their text and focus listeners, three buttons are debounced through
 * DebouncedClickListener, and results from two warning dialogs come back through fragment result
 * listeners. A StateCollectorCoroutine runs in the view's lifecycle scope. For Hilt injection the
 * fragment wraps its context and inflater in a ComponentContextWrapper and builds its component
 * lazily.
 */
package app.listeners;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.lifecycle.ViewModelLazy;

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

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.brabetra.pixels.ui.core.views.SafeTextInputEditText;

import androidx.lifecycle.LifecycleOwnerKt;

import ads.mediation.ResolutionsBinding;

import app.resolution.ResolutionsViewModel;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import managers.ComponentManager;
import managers.ComponentContextWrapper;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import util.Utils;

/**
 * The binding exists only between onCreateView and onDestroyView; onViewCreated reads it and must
 * run inside that window.
 */
public final class SettingsFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by ensureComponent. getContext returns it in place of the raw host context.
     */
    public ComponentContextWrapper componentContext;
    public ResolutionsBinding binding;
    /**
     * Volatile so the double-checked creation in generatedComponent() hands other threads a fully built
     * holder.
     */
    public volatile ComponentManager componentManager;
    /**
     * Resolves the view model on first getValue through the three ViewModelSupplier instances, so
     * the fragment must be attached to an activity by then.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * Monitor for the double-checked creation of componentManager.
     */
    public final Object lock;
    /**
     * Copied from Utils.isContextInjected when the wrapper is built. It lets getContext return the
     * wrapper even while super.getContext() is null.
     */
    public boolean hasContext;
    /**
     * Makes the component lookup in either onAttach run at most once per instance.
     */
    public boolean injected;
    /**
     * Only onSaveInstanceState and onViewCreated touch it in this class.
     */
    public boolean restoredFlag;
    public Boolean savedFlag;
    /** Set while the form's state is written into the fields, which is not the user's edit. */
    public boolean fillingInputs;

    public SettingsFragment() {
        this.hasContext = false;
        this.lock = new Object();
        this.injected = false;
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ResolutionsViewModel.class);
        ViewModelSupplier storeProducer = new ViewModelSupplier(this, 0);
        ViewModelSupplier factoryProducer = new ViewModelSupplier(this, 1);
        ViewModelSupplier extrasProducer = new ViewModelSupplier(this, 2);

        // ViewModelLazy takes the store, factory and extras producers in that order. So index 2
        // (factory) goes third and index 1 (extras) goes fourth; follow the indices, not the local
        // variable names.
        this.viewModelLazy = new ViewModelLazy(viewModelClass, storeProducer, extrasProducer, factoryProducer);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Cloning the inflater into the component wrapper means views inflated through it see the
        // injected context instead of the plain host context.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Saved under "ktps" and read back in onViewCreated only when a bundle is passed, so a
        // fresh start keeps the field's current value.
        bundle.putBoolean("ktps", this.restoredFlag);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");

        if (bundle != null) {
            this.restoredFlag = bundle.getBoolean("ktps");
        }

        Ref.LongRef saveClickState;
        Ref.LongRef switchClickState;
        Ref.LongRef resetClickState;
        Button saveButton;
        Button switchButton;
        Button resetButton;
        MaterialButton materialButton;
        // One holder shared by all eight text and focus listeners of the four inputs, so each
        // listener sees updates made by the others.
        Ref.ObjectRef dirty = new Ref.ObjectRef();

        ResolutionsBinding binding = this.binding;
        // Every access re-reads the field and checks it; if onDestroyView has already cleared it, checkNotNull
        // throws here.
        Intrinsics.checkNotNull(binding);
        ((SafeTextInputEditText) binding.resoLenInput).addTextChangedListener(new FieldTextWatcher(dirty, this, 0));
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((SafeTextInputEditText) binding.resoLenInput).setOnFocusChangeListener(new EditTextFocusListener(dirty, 0));
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((SafeTextInputEditText) binding.resoWidthInput).addTextChangedListener(new FieldTextWatcher(dirty, this, 1));
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((SafeTextInputEditText) binding.resoWidthInput).setOnFocusChangeListener(new EditTextFocusListener(dirty, 1));
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((SafeTextInputEditText) binding.addResoDpi).addTextChangedListener(new FieldTextWatcher(dirty, this, 2));
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((SafeTextInputEditText) binding.addResoDpi).setOnFocusChangeListener(new EditTextFocusListener(dirty, 2));
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((SafeTextInputEditText) binding.resoNameInput).addTextChangedListener(new FieldTextWatcher(dirty, this, 3));
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((SafeTextInputEditText) binding.resoNameInput).setOnFocusChangeListener(new EditTextFocusListener(dirty, 3));
        // Both switches use one listener class and are told apart by kind 0 or 1. Kind 2 goes to
        // btnSave below.
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((MaterialSwitch) binding.swKeepAspect).setOnClickListener(new SwitchClickListener(this, 0));
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((MaterialSwitch) binding.swDefaultDpi).setOnClickListener(new SwitchClickListener(this, 1));
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Each debounced button gets its own LongRef, so a click on one button never suppresses a
        // click on another.
        saveButton = (Button) binding.btnNativeWidth;
        saveClickState = new Ref.LongRef();
        saveButton.setOnClickListener(new DebouncedClickListener(saveClickState, saveButton, this, 0));
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        switchButton = (Button) binding.btnDpi;
        switchClickState = new Ref.LongRef();
        switchButton.setOnClickListener(new DebouncedClickListener(switchClickState, switchButton, this, 1));
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        resetButton = (Button) binding.btnAutoName;
        resetClickState = new Ref.LongRef();
        resetButton.setOnClickListener(new DebouncedClickListener(resetClickState, resetButton, this, 2));
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // btnSave is not debounced: it uses SwitchClickListener kind 2, so every tap reaches that
        // listener.
        materialButton = (MaterialButton) binding.btnSave;
        materialButton.setOnClickListener(new SwitchClickListener(this, 2));
        // The buttons of the two warnings come back as fragment results under their tags.
        getParentFragmentManager().setFragmentResultListener("DIALOG_ASPECT_WARN", getViewLifecycleOwner(), new DialogResultListener(this));
        // Each warning tag gets its own DialogResultListener tied to the view's lifecycle owner,
        // so results stop arriving once the view is destroyed.
        getParentFragmentManager().setFragmentResultListener("DIALOG_DPI_WARN", getViewLifecycleOwner(), new DialogResultListener(this));
        // Launched in the view lifecycle's scope, so the coroutine is cancelled with the view and
        // started again by the next onViewCreated.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateCollectorCoroutine(this, null, 6));
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // The show listener is set before the dialog is returned, so it is already in place for
        // the first show.
        dialog.setOnShowListener(new BottomSheetShowListener((BottomSheetDialog) dialog, 0));
        return dialog;
    }

    public final ResolutionsViewModel getViewModel() {
        // The first call creates the view model from the activity's store and factory. Later calls
        // return the cached instance.
        return (ResolutionsViewModel) viewModelLazy.getValue();
    }

    /** Closes the sheet: after a save, and when the premium state changes while it is open. */
    public final void refresh() {
        // dismissAllowingStateLoss does not throw when the state has already been saved.
        dismissAllowingStateLoss();
    }

    /**
     * Builds the wrapper once; later calls keep the first wrapper even if super.getContext() returns a
     * different context.
     */
    public final void ensureComponent() {
        if (componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            // hasContext is read only when the wrapper is first built; later calls do not refresh
            // it.
            this.hasContext = Utils.isContextInjected(super.getContext());
        }

    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock once the manager exists. The inner check, under the lock,
        // keeps two threads from each building a manager.
        if (this.componentManager == null) {
            Object lock = this.lock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns the wrapper while attached or after an injected context was seen. Otherwise,
        // before attach, it returns null.
        if (super.getContext() != null || this.hasContext) {
            this.ensureComponent();
            return this.componentContext;
        }
        return null;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context context = this.componentContext;
        boolean sameContext;

        // A wrapper exists only after an earlier attach. In that case its underlying activity must
        // be this same activity, or checkState throws.
        if (context != null) {
            // Unwrap down to the activity behind the component context.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            sameContext = context == activity;
        } else {
            sameContext = true;
        }

        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponent();
        // The flag makes the component fetch and cast happen once, whichever onAttach runs
        // first.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) this.generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Unlike onAttach(Activity), this path makes no same-activity check before building the
        // component.
        super.onAttach(context);
        this.ensureComponent();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) this.generatedComponent()).getClass();
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Each required child is looked up in turn, and missingId is set before each lookup, so
        // the exception below names the first view that is absent.
        View view = inflater.inflate(2131427378, container, false);
        int missingId = 2131230792;
        SafeTextInputEditText input1 = (SafeTextInputEditText) Utils.findChildViewById(view, 2131230792);
        if (input1 != null) {
            missingId = 2131230793;
            SafeTextInputEditText input2 = (SafeTextInputEditText) Utils.findChildViewById(view, 2131230793);
            if (input2 != null) {
                missingId = 2131230794;
                SafeTextInputEditText input3 = (SafeTextInputEditText) Utils.findChildViewById(view, 2131230794);
                if (input3 != null) {
                    missingId = 2131230795;
                    SafeTextInputEditText input4 = (SafeTextInputEditText) Utils.findChildViewById(view, 2131230795);
                    if (input4 != null) {
                        missingId = 2131230813;
                        Button button1 = (Button) Utils.findChildViewById(view, 2131230813);
                        if (button1 != null) {
                            missingId = 2131230905;
                            MaterialButton materialButton = (MaterialButton) Utils.findChildViewById(view, 2131230905);
                            if (materialButton != null) {
                                missingId = 2131231145;
                                if ((LinearLayout) Utils.findChildViewById(view, 2131231145) != null) {
                                    missingId = 2131231155;
                                    Button button2 = (Button) Utils.findChildViewById(view, 2131231155);
                                    if (button2 != null) {
                                        missingId = 2131231222;
                                        MaterialSwitch toggle1 = (MaterialSwitch) Utils.findChildViewById(view, 2131231222);
                                        if (toggle1 != null) {
                                            missingId = 2131231223;
                                            MaterialSwitch toggle2 = (MaterialSwitch) Utils.findChildViewById(view, 2131231223);
                                            if (toggle2 != null) {
                                                missingId = 2131231240;
                                                Button button3 = (Button) Utils.findChildViewById(view, 2131231240);
                                                if (button3 != null) {
                                                    missingId = 2131231248;
                                                    if ((TextView) Utils.findChildViewById(view, 2131231248) != null) {
                                                        missingId = 2131231249;
                                                        if ((ImageView) Utils.findChildViewById(view, 2131231249) != null) {
                                                            // Three of the looked-up views are only checked for
                                                            // presence and are not kept in the binding. The root
                                                            // must be a ScrollView, or the cast throws
                                                            // ClassCastException.
                                                            ScrollView root = (ScrollView) view;
                                                            this.binding = new ResolutionsBinding(root, input1, input2, input3, input4, button1, materialButton, button2, toggle1, toggle2, button3);
                                                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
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

        // Reached only when some lookup returned null; the resource name of missingId goes into
        // the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, onViewCreated and anything else reading binding fail its null check until
        // onCreateView runs again.
        this.binding = null;
    }
}
