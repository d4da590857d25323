/*
 * Runs five coroutine bodies for a SettingsFragment, one class for all of them. create stores the
 * value in a new instance's L$0, keeping the fragment and the switch index. invoke then runs that
 * instance's invokeSuspend once. Four bodies react to a received value by updating the fragment's
 * views, its flags (savedFlag, fillingInputs, restoredFlag) or the host activity. The fifth
 * launches six StateCollectorCoroutine bodies in a given scope. No body suspends, so each runs to
 * its end within one call.
 */
package app.listeners;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import app.dialog.AlertDialogFragment;
import app.state.DisplaySettings;
import app.state.ResolutionHeaderState;
import host.ResolutionsActivityHost;
import app.elrara.ActivityActionSuspend;
import app.elrara.ResolutionsListCoroutine;
import app.resolution.PixelsSyncCoroutine;
import app.resolution.ResolutionsViewModel;
import app.resolution.ui.CustomResoInputsUiState;
import app.resolution.ui.CustomResoUiState;
import app.resolution.ui.DefaultResolutionEvent;
import app.resolution.ui.PremiumRequestEvent;
import app.resolution.ui.ResoResult;
import app.resolution.ui.Success;
import kotlin.ResultKt;
import androidx.core.os.BundleKt;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.jvm.internal.Intrinsics;

import ads.mediation.ResolutionsBinding;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.LifecycleOwnerKt;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.brabetra.pixels.data.room.model.ResolutionDetails;
import com.brabetra.pixels.ui.core.views.SafeTextInputEditText;
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity;

/**
 * Five suspend bodies share this class, chosen by $switch_field: 0 handles DisplaySettings, 1 a
 * ResoResult event, 2 CustomResoUiState, 3 CustomResoInputsUiState, and any other value a
 * CoroutineScope. The received value is held in L$0 for invokeSuspend.
 */
public final class ResolutionUpdateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Set only by create. Each branch of invokeSuspend casts it back to the type that invoke cast
    * it to.
    */
   public Object L$0;
   /**
    * Fixed at construction. create hands the same index on for 0 to 3 and 4 for anything else, so
    * an unknown index stays on the default branch.
    */
   public final int $switch_field;
   /**
    * The fragment shared by every body. Each view access goes through its binding field, which is
    * checked for null at each use.
    */
   public final SettingsFragment f$0;

   public ResolutionUpdateLambda(SettingsFragment fragment, Continuation completion, int switchField) {
      // Arity 2 is the received value plus the continuation.
      super(2, completion);
      this.$switch_field = switchField;
      this.f$0 = fragment;
   }

   /** The form the Kotlin collectors use: a fresh lambda with no completion yet. */
   public ResolutionUpdateLambda(SettingsFragment fragment, int switchField) {
      // An instance built this way only serves as a factory. The instance that actually runs is
      // the one create makes from it.
      this(fragment, null, switchField);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // Each branch casts the value first, so a value of the wrong type throws ClassCastException
      // before any body runs. Every branch of invokeSuspend returns Unit without suspending, which
      // is why Unit is returned directly here.
      switch (this.$switch_field) {
         case 0:
            {
               ResolutionUpdateLambda lambda = (ResolutionUpdateLambda) this.create((DisplaySettings) value, (Continuation) completion);
               Unit unit = Unit.INSTANCE;
               lambda.invokeSuspend(unit);
               return unit;
            }
         case 1:
            {
               ResolutionUpdateLambda lambda = (ResolutionUpdateLambda) this.create((ResoResult) value, (Continuation) completion);
               Unit unit = Unit.INSTANCE;
               lambda.invokeSuspend(unit);
               return unit;
            }
         case 2:
            {
               ResolutionUpdateLambda lambda = (ResolutionUpdateLambda) this.create((CustomResoUiState) value, (Continuation) completion);
               Unit unit = Unit.INSTANCE;
               lambda.invokeSuspend(unit);
               return unit;
            }
         case 3:
            {
               ResolutionUpdateLambda lambda = (ResolutionUpdateLambda) this.create((CustomResoInputsUiState) value, (Continuation) completion);
               Unit unit = Unit.INSTANCE;
               lambda.invokeSuspend(unit);
               return unit;
            }
         default:
            {
               ResolutionUpdateLambda lambda = (ResolutionUpdateLambda) this.create((CoroutineScope) value, (Continuation) completion);
               Unit unit = Unit.INSTANCE;
               lambda.invokeSuspend(unit);
               return unit;
            }
      }
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // A new instance per value keeps this factory's L$0 untouched, so one factory can serve
      // repeated emissions. For example, an index of 7 yields an instance with index 4, which
      // still takes the default branch.
      switch (this.$switch_field) {
         case 0:
            {
               ResolutionUpdateLambda lambda = new ResolutionUpdateLambda(this.f$0, completion, 0);
               lambda.L$0 = value;
               return lambda;
            }
         case 1:
            {
               ResolutionUpdateLambda lambda = new ResolutionUpdateLambda(this.f$0, completion, 1);
               lambda.L$0 = value;
               return lambda;
            }
         case 2:
            {
               ResolutionUpdateLambda lambda = new ResolutionUpdateLambda(this.f$0, completion, 2);
               lambda.L$0 = value;
               return lambda;
            }
         case 3:
            {
               ResolutionUpdateLambda lambda = new ResolutionUpdateLambda(this.f$0, completion, 3);
               lambda.L$0 = value;
               return lambda;
            }
         default:
            {
               ResolutionUpdateLambda lambda = new ResolutionUpdateLambda(this.f$0, completion, 4);
               lambda.L$0 = value;
               return lambda;
            }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      int switchField = this.$switch_field;
      int zero = 0;
      // Used only by the dpi branch to hold the field's enclosing TextInputLayout. It stays null
      // when no such layout is found.
      View view = null;
      switch (switchField) {
         case 0:
            {
               DisplaySettings settings = (DisplaySettings) this.L$0;
               // Rethrows if the coroutine was resumed with a failure, before any view work
               // starts.
               ResultKt.throwOnFailure(result);
               SettingsFragment fragment = this.f$0;
               // A null savedFlag marks the first settings value seen, whose upgraded flag is only
               // recorded. Later values are compared with it, and a different upgraded value calls
               // refresh. This body writes savedFlag only when it is null, so an equal value
               // causes no work.
               Boolean savedFlag = fragment.savedFlag;
               if (savedFlag != null) {
                  if (!Intrinsics.areEqual(savedFlag, settings.upgraded)) {
                     fragment.refresh();
                  }
               } else {
                  fragment.savedFlag = settings.upgraded;
               }

               return Unit.INSTANCE;
            }
         case 1:
            {
               Unit unit = Unit.INSTANCE;
               SettingsFragment fragment = this.f$0;
               ResoResult resoResult = (ResoResult) this.L$0;
               ResultKt.throwOnFailure(result);
               // A null result means nothing is pending. That case skips everything, including the
               // reset at the end.
               if (resoResult != null) {
                  if (resoResult instanceof Success) {
                     FragmentActivity hostActivity = fragment.getActivity();
                     ResolutionsActivityHost host;
                     // Any activity that is not a ResolutionsActivityHost leaves host null, and
                     // the activity-side work is skipped. The later cast assumes the host is a
                     // ResolutionsListActivity.
                     if (hostActivity instanceof ResolutionsActivityHost) {
                        host = (ResolutionsActivityHost) hostActivity;
                     } else {
                        host = null;
                     }

                     if (host != null) {
                        Success success = (Success) resoResult;
                        ResolutionDetails resoDetails = success.resoDetails;
                        String originalId = success.originalId;
                        ResolutionsListActivity activity = (ResolutionsListActivity) host;
                        // Only when the saved entry's id differs from originalId are the
                        // selection, the sync and the reload done. An equal id goes straight to
                        // refresh.
                        if (!Intrinsics.areEqual(resoDetails.getId(), originalId)) {
                           // The options opened next are the saved entry's, not the removed one's.
                           activity.getViewModel().selectResolution(resoDetails);
                           if (activity.getSyncPreferences().isEnabled()) {
                              ResolutionsViewModel viewModel = activity.getViewModel();
                              // The sync coroutine is launched when mutableDetails holds null or
                              // FALSE, and not when it holds TRUE.
                              if (!Intrinsics.areEqual(viewModel.mutableDetails.getValue(), Boolean.TRUE)) {
                                 BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PixelsSyncCoroutine(viewModel, null, 8));
                              }
                           }

                           // Ordinals 0 and 1 each launch their own reload in the activity's
                           // lifecycle scope, 2 launches nothing, and any other ordinal throws
                           // NoWhenBranchMatchedException.
                           int ordinal = ((ResolutionHeaderState) activity.getViewModel().getSendResultEvent().getValue()).rewardedAction.ordinal();
                           if (ordinal != 0) {
                              if (ordinal != 1) {
                                 if (ordinal != 2) {
                                    throw new NoWhenBranchMatchedException();
                                 }
                              } else {
                                 BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActivityActionSuspend(activity, null, 1));
                              }
                           } else {
                              BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResolutionsListCoroutine(activity, null, 1));
                           }
                        }
                     }

                     // Runs for every Success, whether or not a host activity was found.
                     fragment.refresh();
                  } else if (resoResult.equals(PremiumRequestEvent.INSTANCE)) {
                     FragmentActivity hostActivity = fragment.getActivity();
                     ResolutionsActivityHost host;
                     if (hostActivity instanceof ResolutionsActivityHost) {
                        host = (ResolutionsActivityHost) hostActivity;
                     } else {
                        host = null;
                     }

                     if (host != null) {
                        Pair[] pairs = new Pair[5];
                        Object[] formatArgs = new Object[1];
                        ResolutionsListActivity activity = (ResolutionsListActivity) host;
                        formatArgs[0] = String.valueOf(((DisplaySettings) activity.getViewModel().getDisplaySettings().getValue()).minResolutions);
                        String message = activity.getString(2131820637, formatArgs);
                        String positiveText = activity.getString(2131820587);
                        String negativeText = activity.getString(2131820623);
                        AlertDialogFragment dialogFragment = new AlertDialogFragment();
                        pairs[0] = new Pair("title", "");
                        pairs[1] = new Pair("msg", message);
                        pairs[2] = new Pair("+", positiveText);
                        pairs[3] = new Pair("-", negativeText);
                        pairs[4] = new Pair("0", null);
                        dialogFragment.setArguments(BundleKt.bundleOf(pairs));
                        // The tag identifies this dialog in the activity's fragment manager.
                        dialogFragment.show(activity.getSupportFragmentManager(), "DIALOG_REQ_PREMIUM");
                     }
                  } else {
                     // Any result other than Success, PremiumRequestEvent or
                     // DefaultResolutionEvent throws. The reset below is then not reached.
                     if (!resoResult.equals(DefaultResolutionEvent.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                     }

                     // The view lifecycle scope is cancelled when the fragment's view is
                     // destroyed, and the three InputErrorCoroutine bodies, indices 0 to 2, stop
                     // with it.
                     CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner());
                     BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InputErrorCoroutine(fragment, null, 0));
                     BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InputErrorCoroutine(fragment, null, 1));
                     BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InputErrorCoroutine(fragment, null, 2));
                  }

                  // Clearing the event marks it handled. The next value seen is then null, which
                  // takes the no-op path above.
                  fragment.getViewModel().resultEvent.setValue(null);
               }

               return unit;
            }
         case 2:
            {
               // Maps one UI state onto the form's controls, their icons and texts, the dialog's
               // cancelability and the first-use tip.
               CustomResoUiState state = (CustomResoUiState) this.L$0;
               ResultKt.throwOnFailure(result);
               ResolutionsBinding binding = this.f$0.binding;
               Intrinsics.checkNotNull(binding);
               TextView saveButton = (MaterialButton) binding.btnSave;
               // Most controls follow opacity2 (the form is editable); btnDpi (Test) follows head and
               // btnAutoName (Apply) follows ready. An UnsupportedOperationException from setEnabled is swallowed
               // so the remaining controls are still updated.
               boolean enabled = state.opacity2;

               try {
                  saveButton.setEnabled(enabled);
               } catch (UnsupportedOperationException ignored) {
               }

               binding = this.f$0.binding;
               Intrinsics.checkNotNull(binding);
               TextView keepAspectSwitch = (MaterialSwitch) binding.swKeepAspect;
               enabled = state.opacity2;

               try {
                  keepAspectSwitch.setEnabled(enabled);
               } catch (UnsupportedOperationException ignored) {
               }

               binding = this.f$0.binding;
               Intrinsics.checkNotNull(binding);
               TextView lenInput = (SafeTextInputEditText) binding.resoLenInput;
               enabled = state.opacity2;

               try {
                  lenInput.setEnabled(enabled);
               } catch (UnsupportedOperationException ignored) {
               }

               binding = this.f$0.binding;
               Intrinsics.checkNotNull(binding);
               TextView widthInput = (SafeTextInputEditText) binding.resoWidthInput;
               enabled = state.opacity2;

               try {
                  widthInput.setEnabled(enabled);
               } catch (UnsupportedOperationException ignored) {
               }

               binding = this.f$0.binding;
               Intrinsics.checkNotNull(binding);
               TextView defaultDpiSwitch = (MaterialSwitch) binding.swDefaultDpi;
               enabled = state.opacity2;

               try {
                  defaultDpiSwitch.setEnabled(enabled);
               } catch (UnsupportedOperationException ignored) {
               }

               binding = this.f$0.binding;
               Intrinsics.checkNotNull(binding);
               TextView dpiInput = (SafeTextInputEditText) binding.addResoDpi;
               enabled = state.opacity2;

               try {
                  dpiInput.setEnabled(enabled);
               } catch (UnsupportedOperationException ignored) {
               }

               binding = this.f$0.binding;
               Intrinsics.checkNotNull(binding);
               TextView nameInput = (SafeTextInputEditText) binding.resoNameInput;
               enabled = state.opacity2;

               try {
                  nameInput.setEnabled(enabled);
               } catch (UnsupportedOperationException ignored) {
               }

               binding = this.f$0.binding;
               Intrinsics.checkNotNull(binding);
               TextView dpiButton = (Button) binding.btnDpi;
               enabled = state.head;

               try {
                  dpiButton.setEnabled(enabled);
               } catch (UnsupportedOperationException ignored) {
               }

               binding = this.f$0.binding;
               Intrinsics.checkNotNull(binding);
               TextView dpiIconButton = (Button) binding.btnDpi;
               // dpiValue, primaryValue and opacity are used as drawable resource ids for the end
               // icon, and null clears the icon. secondaryValue is used as a string resource id
               // for the button text, and null clears the text.
               Number dpiValue = state.dpiValue;
               Drawable dpiIcon;
               if (dpiValue != null) {
                  dpiIcon = AppCompatResources.getDrawable(this.f$0.requireContext(), dpiValue.intValue());
               } else {
                  dpiIcon = null;
               }

               dpiIconButton.setCompoundDrawablesWithIntrinsicBounds(null, null, dpiIcon, null);
               binding = this.f$0.binding;
               Intrinsics.checkNotNull(binding);
               TextView dpiTextButton = (Button) binding.btnDpi;
               Number diffThreshold = state.secondaryValue;
               dpiTextButton.setText(diffThreshold != null ? this.f$0.getString(diffThreshold.intValue()) : null);
               binding = this.f$0.binding;
               Intrinsics.checkNotNull(binding);
               TextView autoNameButton = (Button) binding.btnAutoName;
               Number nativeHeight = state.primaryValue;
               Drawable nativeHeightIcon;
               if (nativeHeight != null) {
                  nativeHeightIcon = AppCompatResources.getDrawable(this.f$0.requireContext(), nativeHeight.intValue());
               } else {
                  nativeHeightIcon = null;
               }

               autoNameButton.setCompoundDrawablesWithIntrinsicBounds(null, null, nativeHeightIcon, null);
               binding = this.f$0.binding;
               Intrinsics.checkNotNull(binding);
               TextView autoNameEnabledButton = (Button) binding.btnAutoName;
               enabled = state.ready;

               try {
                  autoNameEnabledButton.setEnabled(enabled);
               } catch (UnsupportedOperationException ignored) {
               }

               binding = this.f$0.binding;
               Intrinsics.checkNotNull(binding);
               TextView nativeWidthButton = (Button) binding.btnNativeWidth;
               enabled = state.opacity2;

               try {
                  nativeWidthButton.setEnabled(enabled);
               } catch (UnsupportedOperationException ignored) {
               }

               binding = this.f$0.binding;
               Intrinsics.checkNotNull(binding);
               TextView nativeWidthIconButton = (Button) binding.btnNativeWidth;
               Number nativeWidth = state.opacity;
               Drawable nativeWidthIcon;
               if (nativeWidth != null) {
                  nativeWidthIcon = AppCompatResources.getDrawable(this.f$0.requireContext(), nativeWidth.intValue());
               } else {
                  nativeWidthIcon = null;
               }

               nativeWidthIconButton.setCompoundDrawablesWithIntrinsicBounds(null, null, nativeWidthIcon, null);
               DialogFragment dialogFragment = this.f$0;
               // The flag is kept on the fragment and also applied to the dialog when one exists.
               // While opacity2 is false the dialog cannot be cancelled.
               dialogFragment.setCancelable(state.opacity2);

               binding = this.f$0.binding;
               Intrinsics.checkNotNull(binding);
               View saveView = (MaterialButton) binding.btnSave;
               float alpha;
               // The close button (btnSave) is dimmed to 0.4 while opacity2 is false. The alpha is
               // only written when it changes.
               if (state.opacity2) {
                  alpha = 1.0F;
               } else {
                  alpha = 0.4F;
               }

               if (saveView.getAlpha() != alpha) {
                  saveView.setAlpha(alpha);
               }

               // The tip is shown only when state.x is set, no tip has been shown by this fragment
               // yet, and showTipCount is at most 3. For example, a count of 3 shows it and a
               // count of 4 does not. Setting restoredFlag afterwards stops later states from
               // showing it again.
               if (state.x) {
                  SettingsFragment fragment = this.f$0;
                  if (!fragment.restoredFlag) {
                     int level = ((DisplaySettings) fragment.getViewModel().getDisplaySettings().getValue()).showTipCount;
                     if (level <= 3) {
                        ResolutionsBinding tooltipBinding = fragment.binding;
                        Intrinsics.checkNotNull(tooltipBinding);
                        View anchor = (Button) tooltipBinding.btnAutoName;
                        String message = fragment.getString(2131820815);
                        // An indefinite bar with an OK action; OK records the tip as seen (TooltipClickListener).
                        Snackbar.make(anchor, message, Snackbar.LENGTH_INDEFINITE).setAction(android.R.string.ok, new TooltipClickListener(fragment, level)).show();
                        fragment.restoredFlag = true;
                     }
                  }
               }

               return Unit.INSTANCE;
            }
         case 3:
            {
               // Writes the view model's input strings and toggles back into the form.
               CustomResoInputsUiState inputs = (CustomResoInputsUiState) this.L$0;
               ResultKt.throwOnFailure(result);
               SettingsFragment fragment = this.f$0;
               ResolutionsBinding binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               TextView lenInput = (SafeTextInputEditText) binding.resoLenInput;
               String lenText = inputs.resoLenInputStr;
               boolean autoDpi = inputs.autoDpi;
               // setText fires any attached TextWatcher. FieldTextWatcher forwards a change to the
               // view model only when its holder refers to that field, and none while the state is
               // written back here, which the user did not type.
               fragment.fillingInputs = true;
               lenInput.setText(lenText);
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               ((SafeTextInputEditText) binding.resoWidthInput).setText(inputs.resoWidthInputStr);
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               ((SafeTextInputEditText) binding.addResoDpi).setText(inputs.dpiInputStr);
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               ((SafeTextInputEditText) binding.resoNameInput).setText(inputs.resoNameInputStr);
               // Cleared right after the fourth setText, so edits the user types afterwards reach
               // the view model again.
               fragment.fillingInputs = false;
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               MaterialSwitch keepAspectSwitch = (MaterialSwitch) binding.swKeepAspect;
               boolean keepAspect = inputs.approxAspectRatio;
               // Each switch is written only when its state differs from the target.
               if (keepAspect != keepAspectSwitch.isChecked()) {
                  keepAspectSwitch.setChecked(keepAspect);
               }

               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               MaterialSwitch defaultDpiSwitch = (MaterialSwitch) binding.swDefaultDpi;
               if (autoDpi != defaultDpiSwitch.isChecked()) {
                  defaultDpiSwitch.setChecked(autoDpi);
               }

               // With autoDpi off, the dpi field's layout is shown and the field can take focus.
               // With it on, the layout is GONE and the field cannot be focused, so hidden input
               // cannot be edited.
               if (!autoDpi) {
                  binding = fragment.binding;
                  Intrinsics.checkNotNull(binding);
                  View dpiInput = (SafeTextInputEditText) binding.addResoDpi;
                  // A TextInputLayout wraps its edit text in an inner frame, so the layout is the
                  // grandparent. Any other grandparent leaves the view null, and only focusability
                  // changes.
                  ViewParent parent = dpiInput.getParent().getParent();
                  if (parent instanceof TextInputLayout) {
                     view = (TextInputLayout) parent;
                  }

                  if (view != null && view.getVisibility() != View.VISIBLE) {
                     view.setVisibility(View.VISIBLE);
                  }

                  if (true != dpiInput.isFocusable()) {
                     dpiInput.setFocusable(true);
                  }

                  if (true != dpiInput.isFocusableInTouchMode()) {
                     dpiInput.setFocusableInTouchMode(true);
                  }
               } else {
                  binding = fragment.binding;
                  Intrinsics.checkNotNull(binding);
                  View dpiInput = (SafeTextInputEditText) binding.addResoDpi;
                  ViewParent parent = dpiInput.getParent().getParent();
                  if (parent instanceof TextInputLayout) {
                     view = (TextInputLayout) parent;
                  }

                  if (view != null && view.getVisibility() != View.GONE) {
                     view.setVisibility(View.GONE);
                  }

                  if (dpiInput.isFocusable()) {
                     dpiInput.setFocusable(false);
                  }

                  if (dpiInput.isFocusableInTouchMode()) {
                     dpiInput.setFocusableInTouchMode(false);
                  }
               }

               return Unit.INSTANCE;
            }
         default:
            {
               // Launches six StateCollectorCoroutine bodies, indices 0 to 5, in the received
               // scope. They run side by side and are cancelled together with that scope.
               CoroutineScope scope = (CoroutineScope) this.L$0;
               ResultKt.throwOnFailure(result);
               SettingsFragment fragment = this.f$0;
               BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateCollectorCoroutine(fragment, null, 0));
               BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateCollectorCoroutine(fragment, null, 1));
               BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateCollectorCoroutine(fragment, null, 2));
               BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateCollectorCoroutine(fragment, null, 3));
               BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateCollectorCoroutine(fragment, null, 4));
               BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateCollectorCoroutine(fragment, null, 5));
               return Unit.INSTANCE;
            }
      }
   }
}
