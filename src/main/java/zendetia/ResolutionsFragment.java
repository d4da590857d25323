/*
 * A bottom sheet dialog fragment that shows resolution options. onCreateView binds seven child
 * views, and onViewCreated wires four debounced buttons and a switch, then starts the sheet's
 * state collection on the view lifecycle scope. Its ResolutionsViewModel comes from the host
 * activity's store, so the view model outlives the sheet and is shared with that activity.
 * Dependencies come from a lazily built Hilt component: getContext hands out a component-wrapped
 * context, and onAttach checks that context and injects once. The selected resolution id is
 * written to saved state and passed back to the view model through onSearch when the fragment is
 * recreated.
 */
package zendetia;

import listeners.IndexedClickListener;

import app.listeners.BottomSheetShowListener;

import app.resolution.ResolutionsViewModel;

import app.resolution2.ResolutionHelper;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import system.hiddenapi.HiddenApiPolicy;

import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import state.Dismissed;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import managers.ComponentManager;
import managers.ComponentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import adapters.ResolutionAdapter;

import dagger.hilt.internal.Preconditions;

import di.FragmentComponentImpl;
import di.SingletonComponentImpl;

import util.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.brabetra.pixels.data.room.model.ResolutionDetails;

import bindings.SheetResolutionOptionsBinding;
import tooltip.Tooltip;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ResolutionsFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Set from the base context when the wrapper is built. When true, getContext returns the
     * wrapper even if super.getContext() is null.
     */
    public boolean contextInjected = false;
    public final Object componentLock = new Object();
    /**
     * volatile so that a thread passing the unlocked null check in generatedComponent sees a fully
     * built manager.
     */
    public volatile ComponentManager componentManager;
    /**
     * isCoverScreen from the first DisplaySettings the sheet receives. It is null until then, and
     * the collector compares later values against it.
     */
    public Boolean pendingSelection;
    /**
     * Guards injectDependencies, which both onAttach overloads call, so injection runs once per
     * instance.
     */
    public boolean injectionDone = false;
    public HiddenApiPolicy permissionUtil;
    public Context appContext;
    public SheetResolutionOptionsBinding binding;
    /**
     * Resolved on first getValue. Its producers call requireActivity, so touching the view model
     * before attach throws IllegalStateException.
     */
    public final ViewModelLazy viewModel;
    public boolean wasRestored;
    public boolean injected;
    public ResolutionAdapter listAdapter;
    public ComponentContextWrapper injectedContext;
    // Read by PixelsSuspendTask task 18: whether to hint at the apply button, the open tooltip,
    // and whether the test hint has shown in this sheet.
    public boolean showActionHint;
    public Tooltip tooltip;
    public boolean hintShown;

    public ResolutionsFragment() {
        // ViewModelLazy takes store, factory and extras producers in that order. That is why
        // lambda index 0 (store) comes first, then 2 (factory), then 1 (extras).
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ResolutionsViewModel.class), new ViewModelFactoryLambda(this, 0), new ViewModelFactoryLambda(this, 2),
                new ViewModelFactoryLambda(this, 1));
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the component-wrapping context rather than the plain one.
        return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        // With nothing selected, a null id is saved, and onCreate later passes that null to
        // onSearch.
        ResolutionDetails selected = (ResolutionDetails)this.getSheetViewModel().selectedResolution.getValue();
        outState.putString("SELECTED_ID", selected != null ? selected.getId() : null);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        BaseBundle b = getArguments();
        if (b != null) {
            this.wasRestored = b.getBoolean("kftn", false);
        }
        SheetResolutionOptionsBinding rootBinding = this.binding;
        Intrinsics.checkNotNull( rootBinding);
        ((MaterialCardView)((SheetResolutionOptionsBinding)rootBinding.fifth).sixth).setClickable(false);
        SheetResolutionOptionsBinding binding = this.binding;
        Intrinsics.checkNotNull( binding);
        MaterialButton firstButton = (MaterialButton)binding.first;
        // Each button gets its own timestamp, starting at 0, so debounce windows are independent
        // and every button's first tap passes.
        Ref.LongRef clickGate = new Ref.LongRef();

        // Button wiring: first confirms (0), seventh applies (1), fourth saves and closes (2), and
        // third opens settings (3).
        firstButton.setOnClickListener(new DebouncedClickListener(clickGate, firstButton, this, 0));

        SheetResolutionOptionsBinding binding2 = this.binding;
        Intrinsics.checkNotNull( binding2);
        MaterialButton seventhButton = (MaterialButton)binding2.seventh;
        Ref.LongRef clickGate2 = new Ref.LongRef();

        seventhButton.setOnClickListener(new DebouncedClickListener(clickGate2, seventhButton, this, 1));

        SheetResolutionOptionsBinding binding3 = this.binding;
        Intrinsics.checkNotNull( binding3);
        MaterialButton fourthButton = (MaterialButton)binding3.fourth;
        Ref.LongRef clickGate3 = new Ref.LongRef();

        fourthButton.setOnClickListener(new DebouncedClickListener(clickGate3, fourthButton, this, 2));

        SheetResolutionOptionsBinding binding4 = this.binding;
        Intrinsics.checkNotNull( binding4);
        MaterialButton thirdButton = (MaterialButton)binding4.third;
        Ref.LongRef clickGate4 = new Ref.LongRef();

        thirdButton.setOnClickListener(new DebouncedClickListener(clickGate4, thirdButton, this, 3));


        SheetResolutionOptionsBinding binding5 = this.binding;
        Intrinsics.checkNotNull( binding5);
        ((MaterialSwitch)binding5.sixth).setOnClickListener(new IndexedClickListener(2, this));
        // Collection is tied to the view's lifecycle rather than the fragment's, so it stops when
        // the view is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetStateCollector(this, null, 4));
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        BottomSheetDialog dialog2 = (BottomSheetDialog)dialog;
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog. The show
        // listener receives both that dialog and the mode index 1.
        dialog.setOnShowListener(new BottomSheetShowListener(dialog2, 1));
        return dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The sheet was closed: nothing is selected any more (PixelsSuspendTask task 3).
        getSheetViewModel().sendAction(Dismissed.INSTANCE);
    }

    public final ResolutionsViewModel getSheetViewModel() {
        // Each call returns the same instance, created in the activity's store on first access.
        return (ResolutionsViewModel)this.viewModel.getValue();
    }

    /**
     * The wrapper is built once and reused by getContext. contextInjected is computed from the
     * same base context at that moment.
     */
    public final void initContextIfNeeded() {
        if (this.injectedContext == null) {
            this.injectedContext = new ComponentContextWrapper(super.getContext(), this);
            this.contextInjected = Utils.isContextInjected(super.getContext());
        }
    }

    // Pulls the dependencies out of the generated component, only once.
    public final void injectDependencies() {
        if (!this.injectionDone) {
            // The flag is set before the component lookups, so the second onAttach call in one
            // attach does not fetch again.
            this.injectionDone = true;
            // The generated component is expected to be a FragmentComponentImpl, and the providers
            // are read from its singleton component.
            SingletonComponentImpl component = ((FragmentComponentImpl) (ResolutionsFragmentInjector) this.generatedComponent()).singletonComponent;
            ResolutionHelper resolutionHelper = (ResolutionHelper) component.resolutionHelperProvider.get();
            this.permissionUtil = (HiddenApiPolicy) component.permissionUtilProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check skips locking once the manager exists. The second check under the
        // lock stops two threads from each building a manager.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only while detached and without an injected base. Otherwise it returns the
        // single wrapper, building it on first use.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        } else {
            this.initContextIfNeeded();
            return this.injectedContext;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context context = this.injectedContext;
        boolean sameContext = true;
        if (context != null) {
            // Unwrap to the underlying activity, if any.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper)context).getBaseContext();
            }

            if (context != activity) {
                sameContext = false;
            }
        }

        // Throws IllegalStateException when the fragment is re-attached to a different activity,
        // because the cached wrapper would still point at the old one.
        Preconditions.checkState(
                sameContext,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        this.initContextIfNeeded();
        this.injectDependencies();
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // The Fragment superclass calls onAttach(Activity) from here when a host activity exists.
        // Injection has therefore usually happened already, and the injectionDone flag keeps the
        // calls below from repeating it.
        super.onAttach(context);
        initContextIfNeeded();
        injectDependencies();
        Context app = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(app, "getApplicationContext(...)");
        // The application context, later cast to PixelsApp and used as the scope for the confirm
        // and apply tasks.
        appContext = app;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring only when saved state exists; the saved id, possibly null, goes to the view
        // model before any view is created.
        if (savedInstanceState != null) {
            ((ResolutionsViewModel)this.getSheetViewModel()).onSearch(savedInstanceState.getString("SELECTED_ID"));
        }

    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // id always holds the view currently being looked up. If a lookup fails, the exception
        // below names the first view missing. Example: a missing third button leaves id at
        // 2131230922 when the throw happens.
        View view = inflater.inflate(2131427379, container, false);
        int id = 2131230813;
        MaterialButton firstButton = (MaterialButton) Utils.findChildViewById(view, 2131230813);

        if (firstButton != null) {
            // The layout's root is expected to be a LinearLayout; it is returned as the fragment's
            // view.
            LinearLayout root = (LinearLayout) view;
            id = 2131230910;
            View secondView = Utils.findChildViewById(view, 2131230910);

            if (secondView != null) {
                id = 2131230922;
                MaterialButton thirdButton = (MaterialButton) Utils.findChildViewById(view, 2131230922);

                if (thirdButton != null) {
                    id = 2131231142;
                    MaterialButton fourthButton = (MaterialButton) Utils.findChildViewById(view, 2131231142);

                    if (fourthButton != null) {
                        id = 2131231146;
                        View rowView = Utils.findChildViewById(view, 2131231146);

                        if (rowView != null) {
                            // The row is bound as its own SheetResolutionOptionsBinding and nested
                            // as fifth, which onViewCreated reads for its card.
                            SheetResolutionOptionsBinding row = SheetResolutionOptionsBinding.bind(rowView);
                            id = 2131231221;
                            MaterialSwitch materialSwitch = (MaterialSwitch) Utils.findChildViewById(view, 2131231221);

                            if (materialSwitch != null) {
                                id = 2131231240;
                                MaterialButton seventhButton = (MaterialButton) Utils.findChildViewById(view, 2131231240);

                                if (seventhButton != null) {
                                    SheetResolutionOptionsBinding binding = new SheetResolutionOptionsBinding();
                                    binding.first = firstButton;
                                    binding.second = secondView;
                                    binding.third = thirdButton;
                                    binding.fourth = fourthButton;
                                    binding.fifth = row;
                                    binding.sixth = materialSwitch;
                                    binding.seventh = seventhButton;
                                    this.binding = binding;
                                    Intrinsics.checkNotNullExpressionValue((Object) root, "getRoot(...)");
                                    return (View) root;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any required child is absent, so a partly bound sheet is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Views are released while the fragment may live on. Any later binding access through
        // checkNotNull then throws.
        this.binding = null;
        this.listAdapter = null;
        // A hint still open goes with the sheet's views.
        if (this.tooltip != null) {
            this.tooltip.dismiss();
            this.tooltip = null;
        }
    }



}
