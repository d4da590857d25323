/*
 * An Android activity that shows a list of locales in a toolbar screen and wires up its dependency
 * injection. Injection state comes from a component manager that is created lazily and guarded by
 * a lock, and a retained holder that keeps the view-model creation extras. onCreate first runs the
 * injected setup, which is where the superclass onCreate is called. It then inflates and checks
 * the layout, configures the toolbar, insets and recycler, hooks the adapter and button callbacks,
 * and starts a coroutine tied to the lifecycle. onDestroy undoes the adapter callback before the
 * injected teardown clears the holder's extras.
 */
package com.brabetra.pixels.ui.lang;

import app.invalidation.LanguageLoadBlock;
import app.invalidation.UiUpdateAction;

import app.proto.ViewModelHolder;
import dagger.hilt.EntryPoints;

import app.resolution2.BaseToolbarActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import language.FabClickListener;
import language.InsetsListener;
import language.LanguageViewModel;
import language.LocaleStore;
import language.LocaleFactories;

import languagelist.LocaleAdapter;

import support.ToolbarBinding;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.app.ActionBar;

import util.Utils;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import dagger.hilt.internal.Preconditions;

import sync.FactoryEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import androidx.activity.EdgeToEdge;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.brabetra.pixels.ui.core.views.RoundedBottomFrameLayout;
import com.brabetra.pixels.ui.core.views.RoundedRecyclerView;
import com.brabetra.pixels.ui.core.views.RoundedTopNestedScrollView;

import dagger.hilt.internal.GeneratedComponentManager;

import di.AppComponentImpl;

import com.google.android.material.divider.MaterialDividerItemDecoration;

import entry.FactoryParts;

import androidx.lifecycle.viewmodel.CreationExtras;

import injection.ComponentManager;
import injection.RetainedComponentViewModel;

import java.util.Objects;

import java.util.Map;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import support.LanguageBinding;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class LanguageActivity extends BaseToolbarActivity implements GeneratedComponentManager<Object> {

   public static final int INITIAL_VALUE;

   /**
    * Lock and volatile field together give double-checked creation, so concurrent callers of
    * componentManager() end up with a single instance.
    */
   public final Object componentManagerLock = new Object();
   public volatile ComponentManager componentManager;
   public boolean injected = false;
   public LanguageBinding binding;

   public ViewModelHolder viewModelHolder;
   public final ViewModelLazy viewModel;
   public String languageName = "";
   public String languageTag = "";
   public LocaleAdapter recyclerAdapter;

   static {
      INITIAL_VALUE = 0;
   }

   public LanguageActivity() {
      // Context-available listeners run once the activity has a context, which happens before
      // onCreate.
      addOnContextAvailableListener(new LocaleStore(this, 0));
      LocaleFactories factoryProducer = new LocaleFactories(this, 0);
      // ViewModelLazy takes the store, factory and extras producers in that order, so instance 1
      // supplies the store, instance 0 the factory and instance 2 the extras; the view model is
      // only resolved on first access.
      this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LanguageViewModel.class), new LocaleFactories(this, 1), factoryProducer, new LocaleFactories(this, 2));
   }

   public final ComponentManager componentManager() {
      // The first null check skips locking once the manager exists; the second, under the lock,
      // stops two threads that both saw null from each creating one.
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new ComponentManager(this, 0);
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The platform default factory is kept as the fallback that the Hilt factory delegates to
      // for view models outside its key map.
      ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
      // The application component is reached through an entry point, and it supplies the key map
      // and component builder for the Hilt factory.
      FactoryParts parts = ((AppComponentImpl) (FactoryEntryPoint) EntryPoints.get(this, FactoryEntryPoint.class)).factoryParts();
      return new HiltViewModelFactory((Map) parts.keys, Objects.requireNonNull(factory), (ViewModelComponentBuilder) parts.builder);
   }

   public final LocaleAdapter getRecyclerAdapter() {
      LocaleAdapter adapter = this.recyclerAdapter;
      // Behaves like a Kotlin lateinit property: reading the adapter before it has been assigned
      // throws instead of returning null, and the throw after the intrinsic call cannot be
      // reached.
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
         throw null;
      } else {
         return adapter;
      }
   }

   // Fetches the retained view model holder and hands it the creation extras once
   public final void onCreateInjected(Bundle bundle) {
      super.onCreate(bundle);
      ComponentManager retained = (ComponentManager) componentManager().target;
      // The provider is built from the retained manager's source and target, so the holder
      // outlives configuration changes together with that store.
      ViewModelProvider provider = ComponentManager.createProvider(retained.source, (BaseToolbarActivity) retained.target);
      KClass classRef = Reflection.getOrCreateKotlinClass(RetainedComponentViewModel.class);
      String name = classRef.getQualifiedName();
      if (name == null) {
         throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
      }
      // The key is the default-key prefix plus the qualified class name, the same key
      // ViewModelProvider.get(Class) would build, so this lookup and any plain get share one
      // instance.
      ViewModelHolder holder = ((RetainedComponentViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), classRef)).holder;
      this.viewModelHolder = holder;
      // Extras are only filled while the holder has none; onDestroyInjected resets them to null,
      // so each new activity instance stores its own.
      if (holder.extras == null) {
         CreationExtras extras = getDefaultViewModelCreationExtras();
         // Fails with IllegalStateException if the holder was not created for a ComponentActivity,
         // and in that case no extras are stored.
         Preconditions.checkState(holder.extendsComponentActivity, "setExtras should only be called for an Activity that extends ComponentActivity");
         holder.extras = extras;
      }
   }

   public final void onDestroyInjected() {
      // The superclass teardown runs first; the holder's reference to this activity's extras is
      // dropped afterwards.
      super.onDestroy();
      ViewModelHolder holder = this.viewModelHolder;
      if (holder != null) {
         holder.extras = null;
      }
   }

   @Override
   public final void onCreate(Bundle bundle) {
      // Must come first because it performs the superclass onCreate and prepares the view-model
      // holder before any view work.
      onCreateInjected(bundle);
      View view = getLayoutInflater().inflate(2131427356, null, false);
      // Each required child is looked up in turn; the id of the first missing one is reported
      int missingId = 2131230831;
      if ((RoundedBottomFrameLayout) Utils.findChildViewById(view, 2131230831) != null) {
         missingId = 2131230935;
         ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) Utils.findChildViewById(view, 2131230935);
         if (fab != null) {
            missingId = 2131230978;
            View toolbarView = Utils.findChildViewById(view, 2131230978);
            if (toolbarView != null) {
               ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
               // The cast assumes the inflated root is a CoordinatorLayout.
               CoordinatorLayout root = (CoordinatorLayout) view;
               missingId = 2131231141;
               RoundedRecyclerView recycler = (RoundedRecyclerView) Utils.findChildViewById(view, 2131231141);
               if (recycler != null) {
                  missingId = 2131231165;
                  if ((RoundedTopNestedScrollView) Utils.findChildViewById(view, 2131231165) != null) {
                     // The binding is only built once all five children are found; the frame
                     // layout and scroll view are checked but not kept.
                     this.binding = new LanguageBinding(root, fab, toolbarBinding, recycler);
                     setContentView(root);

                     bindToolbar(this, (AppBarLayout) ((ToolbarBinding) binding.toolbarBinding).appBar);
                     setSupportActionBar((MaterialToolbar) ((ToolbarBinding) binding.toolbarBinding).toolbar);
                     ActionBar actionBar = getSupportActionBar();
                     // The title and back arrow are applied only when an action bar exists, and
                     // the custom title view is optional as well.
                     if (actionBar != null) {
                        actionBar.setTitle(getString(2131820652));
                        actionBar.setDisplayHomeAsUpEnabled(true);

                        TextView titleView = (MaterialTextView) ((ToolbarBinding) binding.toolbarBinding).titleView;
                        if (titleView != null) {
                           titleView.setText(getString(2131820652));
                        }
                     }

                     // Edge-to-edge drawing and the insets listener are enabled only from API
                     // level 35 upward.
                     if (Build.VERSION.SDK_INT >= 35) {
                        EdgeToEdge.enable(this);
                        ((CoordinatorLayout) binding.root).setOnApplyWindowInsetsListener(new InsetsListener(this, 0));
                     }

                     RoundedRecyclerView recyclerView = (RoundedRecyclerView) binding.recycler;
                     // Orientation 1 is vertical, and the list is not reversed.
                     recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
                     MaterialDividerItemDecoration divider = new MaterialDividerItemDecoration(recyclerView.getContext(), 1);
                     divider.setDividerInsetStart((int)recyclerView.getResources().getDimension(2131099798));
                     divider.setDividerInsetEnd((int)recyclerView.getResources().getDimension(2131099797));
                     // Leaves out the divider under the final row, so a list of n items draws n
                     // minus 1 dividers.
                     divider.setLastItemDecorated(false);
                     recyclerView.addItemDecoration(divider);
                     // The adapter must already be assigned by this point, or getRecyclerAdapter
                     // throws.
                     recyclerView.setAdapter(getRecyclerAdapter());

                     // The click callback refers back to this activity and is cleared again in
                     // onDestroy.
                     getRecyclerAdapter().onItemClick = new UiUpdateAction(3, this);

                     ((ExtendedFloatingActionButton) binding.actionButton).setOnClickListener(new FabClickListener(0, this));

                     // Launched in the lifecycle scope, so the load is cancelled when the activity
                     // is destroyed.
                     BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LanguageLoadBlock(this, null, 4));
                     return;
                  }
               }
            }
         }
      }
      // Reached when any lookup returns null, and missingId then holds that view's id; for
      // example, if the button is absent, missingId was set to the button id just before its
      // lookup, and that resource name is reported.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onDestroy() {
      // Dropping the callback first means the adapter no longer holds a reference to this activity
      // during teardown.
      getRecyclerAdapter().onItemClick = null;
      onDestroyInjected();
   }
}
