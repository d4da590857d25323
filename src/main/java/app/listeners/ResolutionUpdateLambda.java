package app.listeners;

import app.base.BaseDialogFragment;
import app.dialog.AlertDialogFragment;
import app.elrara.DisplaySettings;
import app.elrara.ResolutionModeState;
import app.elrara.ResolutionsActivityHost;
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
import app.proto.CoroutineUtils;
import app.proto.DbUtil;
import app.proto.UnknownStateException;
import app.util.KotlinIntrinsics;
import app.snackbar.SnackbarActionClickListener;

import ads.mediation.ResolutionsBinding;

import barmanager.TransientBarManager;

import basics.UnitValue;
import basics.ValuePair;

import compat.CompatActivity;

import continuations.CoroutineContinuation;

import coroutines.CoroutineLauncher;
import coroutines.CoroutineScopeRef;

import functions.SuspendFunction2;

import lambdas.SuspendLambdaBase;

import scopes.CoroutineScopes;
import scopes.LifecycleOwnerRef;

import transientbar.TransientBar;
import transientbar.TransientBarCallback;
import transientbar.TransientBarRecord;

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
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.brabetra.pixels.data.room.model.ResolutionDetails;
import com.brabetra.pixels.ui.core.views.SafeTextInputEditText;
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity;

/**
 * Five suspend bodies share this class, chosen by $switch_field: 0 handles DisplaySettings, 1 a
 * ResoResult event, 2 CustomResoUiState, 3 CustomResoInputsUiState, and any other value a
 * CoroutineScopeRef. The received value is held in L$0 for invokeSuspend.
 */
public final class ResolutionUpdateLambda extends SuspendLambdaBase implements SuspendFunction2 {
   public Object L$0;
   public final int $switch_field;
   public final SettingsFragment f$0;

   public ResolutionUpdateLambda(SettingsFragment fragment, CoroutineContinuation completion, int switchField) {
      // 2 is the arity: the received value plus the continuation.
      super(2, completion);
      this.$switch_field = switchField;
      this.f$0 = fragment;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      switch (this.$switch_field) {
         case 0:
            {
               ResolutionUpdateLambda lambda = (ResolutionUpdateLambda) this.create((DisplaySettings) value, (CoroutineContinuation) completion);
               UnitValue unit = UnitValue.INSTANCE;
               lambda.invokeSuspend(unit);
               return unit;
            }
         case 1:
            {
               ResolutionUpdateLambda lambda = (ResolutionUpdateLambda) this.create((ResoResult) value, (CoroutineContinuation) completion);
               UnitValue unit = UnitValue.INSTANCE;
               lambda.invokeSuspend(unit);
               return unit;
            }
         case 2:
            {
               ResolutionUpdateLambda lambda = (ResolutionUpdateLambda) this.create((CustomResoUiState) value, (CoroutineContinuation) completion);
               UnitValue unit = UnitValue.INSTANCE;
               lambda.invokeSuspend(unit);
               return unit;
            }
         case 3:
            {
               ResolutionUpdateLambda lambda = (ResolutionUpdateLambda) this.create((CustomResoInputsUiState) value, (CoroutineContinuation) completion);
               UnitValue unit = UnitValue.INSTANCE;
               lambda.invokeSuspend(unit);
               return unit;
            }
         default:
            {
               ResolutionUpdateLambda lambda = (ResolutionUpdateLambda) this.create((CoroutineScopeRef) value, (CoroutineContinuation) completion);
               UnitValue unit = UnitValue.INSTANCE;
               lambda.invokeSuspend(unit);
               return unit;
            }
      }
   }

   @Override
   public final CoroutineContinuation create(Object value, CoroutineContinuation completion) {
      // Values other than 0 to 3 become 4, which invokeSuspend also treats as the scope branch.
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
      View view = null;
      switch (switchField) {
         case 0:
            {
               DisplaySettings settings = (DisplaySettings) this.L$0;
               CoroutineUtils.throwOnFailure(result);
               SettingsFragment fragment = this.f$0;
               // The first emission only records its flag. Later emissions refresh when their flag
               // differs from the recorded one. This branch writes savedFlag only while it is
               // null.
               Boolean savedFlag = fragment.savedFlag;
               if (savedFlag != null) {
                  if (!KotlinIntrinsics.areEqual(savedFlag, settings.flag)) {
                     fragment.refresh();
                  }
               } else {
                  fragment.savedFlag = settings.flag;
               }

               return UnitValue.INSTANCE;
            }
         case 1:
            {
               UnitValue unit = UnitValue.INSTANCE;
               SettingsFragment fragment = this.f$0;
               ResoResult resoResult = (ResoResult) this.L$0;
               CoroutineUtils.throwOnFailure(result);
               // A null result is ignored and the event is left as it is.
               if (resoResult != null) {
                  if (resoResult instanceof Success) {
                     CompatActivity hostActivity = fragment.getHostActivity();
                     ResolutionsActivityHost host;
                     if (hostActivity instanceof ResolutionsActivityHost) {
                        host = (ResolutionsActivityHost) hostActivity;
                     } else {
                        host = null;
                     }

                     if (host != null) {
                        Success success = (Success) resoResult;
                        ResolutionDetails resoDetails = success.resoDetails;
                        String originalId = success.originalId;
                        // The cast requires every ResolutionsActivityHost here to be a
                        // ResolutionsListActivity; any other host type throws ClassCastException.
                        ResolutionsListActivity activity = (ResolutionsListActivity) host;
                        // Follow-up work runs only when the saved id differs from originalId:
                        // first a sync, when sync is enabled and not already running, then a list
                        // reload chosen by the current mode. The refresh below runs for every
                        // Success, with or without a host.
                        if (!KotlinIntrinsics.areEqual(resoDetails.getId(), originalId)) {
                           if (activity.getSyncPreferences().isEnabled()) {
                              ResolutionsViewModel viewModel = activity.getViewModel();
                              // Any syncing value other than TRUE, including null, lets a new sync
                              // start.
                              if (!KotlinIntrinsics.areEqual(viewModel.syncing.flow.getValue(), Boolean.TRUE)) {
                                 CoroutineLauncher.launch(CoroutineScopes.viewModelScopeOf(viewModel), null, new PixelsSyncCoroutine(viewModel, null, 8), 3);
                              }
                           }

                           // Ordinals 0 and 1 each launch their own reload in the activity's
                           // lifecycle scope, 2 launches nothing, and any other ordinal throws
                           // UnknownStateException.
                           int ordinal = ((ResolutionModeState) activity.getViewModel().modeState.flow.getValue()).mode.ordinal();
                           if (ordinal != 0) {
                              if (ordinal != 1) {
                                 if (ordinal != 2) {
                                    throw new UnknownStateException();
                                 }
                              } else {
                                 CoroutineLauncher.launch(CoroutineScopes.lifecycleScopeOf(activity), null, new ActivityActionSuspend(activity, null, 1), 3);
                              }
                           } else {
                              CoroutineLauncher.launch(CoroutineScopes.lifecycleScopeOf(activity), null, new ResolutionsListCoroutine(activity, null, 1), 3);
                           }
                        }
                     }

                     fragment.refresh();
                  } else if (resoResult.equals(PremiumRequestEvent.INSTANCE)) {
                     CompatActivity hostActivity = fragment.getHostActivity();
                     ResolutionsActivityHost host;
                     if (hostActivity instanceof ResolutionsActivityHost) {
                        host = (ResolutionsActivityHost) hostActivity;
                     } else {
                        host = null;
                     }

                     if (host != null) {
                        // The dialog reads five keyed entries. The message is formatted with the
                        // current display settings value, the title is empty and "0" carries null.
                        // The tag lets the fragment manager find the shown dialog.
                        ValuePair[] pairs = new ValuePair[5];
                        Object[] formatArgs = new Object[1];
                        ResolutionsListActivity activity = (ResolutionsListActivity) host;
                        formatArgs[0] = String.valueOf(((DisplaySettings) activity.getViewModel().displaySettings.flow.getValue()).value);
                        String message = activity.getString(2131820637, formatArgs);
                        String positiveText = activity.getString(2131820587);
                        String negativeText = activity.getString(2131820623);
                        AlertDialogFragment dialogFragment = new AlertDialogFragment();
                        pairs[0] = new ValuePair("title", "");
                        pairs[1] = new ValuePair("msg", message);
                        pairs[2] = new ValuePair("+", positiveText);
                        pairs[3] = new ValuePair("-", negativeText);
                        pairs[4] = new ValuePair("0", null);
                        dialogFragment.setArguments(CoroutineUtils.bundleOf(pairs));
                        dialogFragment.show(activity.getSupportFragmentManager(), "DIALOG_REQ_PREMIUM");
                     }
                  } else {
                     // Every ResoResult must be Success, PremiumRequestEvent or
                     // DefaultResolutionEvent. A new kind needs its own branch, or this throws
                     // before the event is cleared.
                     if (!resoResult.equals(DefaultResolutionEvent.INSTANCE)) {
                        throw new UnknownStateException();
                     }

                     // These are tied to the view lifecycle, so the three input-error coroutines
                     // are cancelled when the fragment's view is destroyed.
                     LifecycleOwnerRef scope = CoroutineScopes.lifecycleScopeOf(fragment.getViewLifecycleOwner());
                     CoroutineLauncher.launch(scope, null, new InputErrorCoroutine(fragment, null, 0), 3);
                     CoroutineLauncher.launch(scope, null, new InputErrorCoroutine(fragment, null, 1), 3);
                     CoroutineLauncher.launch(scope, null, new InputErrorCoroutine(fragment, null, 2), 3);
                  }

                  // Clearing the event after any handled result means a replayed value arrives as
                  // null and the check above skips it. This line is not reached when a branch
                  // throws.
                  fragment.getViewModel().resultEvent.update(null);
               }

               return unit;
            }
         case 2:
            {
               CustomResoUiState state = (CustomResoUiState) this.L$0;
               CoroutineUtils.throwOnFailure(result);
               // checkNotNull throws when the binding is null, so this state must only be
               // collected while the binding is set.
               ResolutionsBinding binding = this.f$0.binding;
               KotlinIntrinsics.checkNotNull(binding);
               TextView saveButton = (MaterialButton) binding.btnSave;
               // Most controls follow approxAspectRatio; btnDpi follows autoDpi and btnAutoName
               // follows autoName. An UnsupportedOperationException from setEnabled is swallowed
               // so the remaining controls are still updated.
               boolean enabled = state.approxAspectRatio;

               try {
                  saveButton.setEnabled(enabled);
               } catch (UnsupportedOperationException ignored) {
               }

               binding = this.f$0.binding;
               KotlinIntrinsics.checkNotNull(binding);
               TextView keepAspectSwitch = (MaterialSwitch) binding.swKeepAspect;
               enabled = state.approxAspectRatio;

               try {
                  keepAspectSwitch.setEnabled(enabled);
               } catch (UnsupportedOperationException ignored) {
               }

               binding = this.f$0.binding;
               KotlinIntrinsics.checkNotNull(binding);
               TextView lenInput = (SafeTextInputEditText) binding.resoLenInput;
               enabled = state.approxAspectRatio;

               try {
                  lenInput.setEnabled(enabled);
               } catch (UnsupportedOperationException ignored) {
               }

               binding = this.f$0.binding;
               KotlinIntrinsics.checkNotNull(binding);
               TextView widthInput = (SafeTextInputEditText) binding.resoWidthInput;
               enabled = state.approxAspectRatio;

               try {
                  widthInput.setEnabled(enabled);
               } catch (UnsupportedOperationException ignored) {
               }

               binding = this.f$0.binding;
               KotlinIntrinsics.checkNotNull(binding);
               TextView defaultDpiSwitch = (MaterialSwitch) binding.swDefaultDpi;
               enabled = state.approxAspectRatio;

               try {
                  defaultDpiSwitch.setEnabled(enabled);
               } catch (UnsupportedOperationException ignored) {
               }

               binding = this.f$0.binding;
               KotlinIntrinsics.checkNotNull(binding);
               TextView dpiInput = (SafeTextInputEditText) binding.addResoDpi;
               enabled = state.approxAspectRatio;

               try {
                  dpiInput.setEnabled(enabled);
               } catch (UnsupportedOperationException ignored) {
               }

               binding = this.f$0.binding;
               KotlinIntrinsics.checkNotNull(binding);
               TextView nameInput = (SafeTextInputEditText) binding.resoNameInput;
               enabled = state.approxAspectRatio;

               try {
                  nameInput.setEnabled(enabled);
               } catch (UnsupportedOperationException ignored) {
               }

               binding = this.f$0.binding;
               KotlinIntrinsics.checkNotNull(binding);
               TextView dpiButton = (Button) binding.btnDpi;
               enabled = state.autoDpi;

               try {
                  dpiButton.setEnabled(enabled);
               } catch (UnsupportedOperationException ignored) {
               }

               binding = this.f$0.binding;
               KotlinIntrinsics.checkNotNull(binding);
               TextView dpiIconButton = (Button) binding.btnDpi;
               // dpiValue, nativeHeight and nativeWidth are used as drawable resource ids for the
               // end icon, and null clears the icon. diffThreshold is used as a string resource id
               // for the button text, and null clears the text.
               Number dpiValue = state.dpiValue;
               Drawable dpiIcon;
               if (dpiValue != null) {
                  dpiIcon = DbUtil.getDrawable(this.f$0.requireContext(), dpiValue.intValue());
               } else {
                  dpiIcon = null;
               }

               dpiIconButton.setCompoundDrawablesWithIntrinsicBounds(null, null, dpiIcon, null);
               binding = this.f$0.binding;
               KotlinIntrinsics.checkNotNull(binding);
               TextView dpiTextButton = (Button) binding.btnDpi;
               Number diffThreshold = state.diffThreshold;
               dpiTextButton.setText(diffThreshold != null ? this.f$0.getString(diffThreshold.intValue()) : null);
               binding = this.f$0.binding;
               KotlinIntrinsics.checkNotNull(binding);
               TextView autoNameButton = (Button) binding.btnAutoName;
               Number nativeHeight = state.nativeHeight;
               Drawable nativeHeightIcon;
               if (nativeHeight != null) {
                  nativeHeightIcon = DbUtil.getDrawable(this.f$0.requireContext(), nativeHeight.intValue());
               } else {
                  nativeHeightIcon = null;
               }

               autoNameButton.setCompoundDrawablesWithIntrinsicBounds(null, null, nativeHeightIcon, null);
               binding = this.f$0.binding;
               KotlinIntrinsics.checkNotNull(binding);
               TextView autoNameEnabledButton = (Button) binding.btnAutoName;
               enabled = state.autoName;

               try {
                  autoNameEnabledButton.setEnabled(enabled);
               } catch (UnsupportedOperationException ignored) {
               }

               binding = this.f$0.binding;
               KotlinIntrinsics.checkNotNull(binding);
               TextView nativeWidthButton = (Button) binding.btnNativeWidth;
               enabled = state.approxAspectRatio;

               try {
                  nativeWidthButton.setEnabled(enabled);
               } catch (UnsupportedOperationException ignored) {
               }

               binding = this.f$0.binding;
               KotlinIntrinsics.checkNotNull(binding);
               TextView nativeWidthIconButton = (Button) binding.btnNativeWidth;
               Number nativeWidth = state.nativeWidth;
               Drawable nativeWidthIcon;
               if (nativeWidth != null) {
                  nativeWidthIcon = DbUtil.getDrawable(this.f$0.requireContext(), nativeWidth.intValue());
               } else {
                  nativeWidthIcon = null;
               }

               nativeWidthIconButton.setCompoundDrawablesWithIntrinsicBounds(null, null, nativeWidthIcon, null);
               BaseDialogFragment dialogFragment = this.f$0;
               // The flag is kept on the fragment and also applied to the dialog when one exists.
               // While approxAspectRatio is false the dialog cannot be cancelled.
               boolean cancelable = dialogFragment.cancelable = state.approxAspectRatio;
               Dialog dialog = dialogFragment.dialog;
               if (dialog != null) {
                  dialog.setCancelable(cancelable);
               }

               binding = this.f$0.binding;
               KotlinIntrinsics.checkNotNull(binding);
               View saveView = (MaterialButton) binding.btnSave;
               float alpha;
               // The save button is dimmed to 0.4 while approxAspectRatio is false. The alpha is
               // only written when it changes.
               if (state.approxAspectRatio) {
                  alpha = 1.0F;
               } else {
                  alpha = 0.4F;
               }

               if (saveView.getAlpha() != alpha) {
                  saveView.setAlpha(alpha);
               }

               // The hint bar appears at most once per fragment instance, because restoredFlag is
               // set right after it is queued. It also appears only while the display settings
               // level is 3 or less.
               if (state.qsEnabled) {
                  SettingsFragment fragment = this.f$0;
                  if (!fragment.restoredFlag) {
                     int level = ((DisplaySettings) fragment.getViewModel().displaySettings.flow.getValue()).level;
                     if (level <= 3) {
                        ResolutionsBinding tooltipBinding = fragment.binding;
                        KotlinIntrinsics.checkNotNull(tooltipBinding);
                        View anchor = (Button) tooltipBinding.btnAutoName;
                        String message = fragment.getString(2131820815);
                        ViewGroup parentGroup = null;
                        // The loop searches upward from the anchor for a host. A CoordinatorLayout
                        // or the content FrameLayout ends the search at once; any other
                        // FrameLayout is only remembered and the walk continues. Reaching the root
                        // falls back to the last FrameLayout seen, and with none an
                        // IllegalArgumentException is thrown. The continue restarts only this
                        // search; the bar is built once, then the break ends the loop.
                        while (true) {
                           // Walk up to the closest CoordinatorLayout or content frame to host the bar
                           findParent: {
                              if (anchor instanceof CoordinatorLayout) {
                                 parentGroup = (ViewGroup) anchor;
                              } else {
                                 if (anchor instanceof FrameLayout) {
                                    if (anchor.getId() == android.R.id.content) {
                                       parentGroup = (ViewGroup) anchor;
                                       break findParent;
                                    }
                                    parentGroup = (ViewGroup) anchor;
                                 }
                                 ViewParent parent = anchor.getParent();
                                 if (parent instanceof View) {
                                    anchor = (View) parent;
                                 } else {
                                    anchor = null;
                                 }
                                 if (anchor != null) {
                                    continue;
                                 }
                              }
                           }
                           if (parentGroup == null) {
                              throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                           }
                           Context context = parentGroup.getContext();
                           LayoutInflater inflater = LayoutInflater.from(context);
                           // Both theme attributes must resolve to a resource, where -1 means
                           // unset, for the first layout to be chosen; otherwise the second layout
                           // is inflated. The TypedArray is recycled because it is not read again.
                           TypedArray array = context.obtainStyledAttributes(TransientBar.THEME_ATTRS);
                           int buttonStyle = array.getResourceId(0, -1);
                           int textStyle = array.getResourceId(1, -1);
                           array.recycle();
                           SnackbarContentLayout layout = (SnackbarContentLayout) inflater.inflate(buttonStyle
                                   != -1 && textStyle != -1 ? 2131427421 : 2131427366, parentGroup, false);
                           TransientBar bar = new TransientBar(context, parentGroup, layout, layout);
                           ((SnackbarContentLayout) bar.view.getChildAt(0)).getMessageView().setText(message);
                           // -2 bypasses the accessibility timeout adjustment below and reaches
                           // the manager unchanged.
                           int duration = -2;
                           bar.duration = -2;
                           TooltipClickListener clickListener = new TooltipClickListener(fragment, level);
                           CharSequence actionText = context.getText(android.R.string.ok);
                           Button actionView = ((SnackbarContentLayout) bar.view.getChildAt(0)).getActionView();
                           // An empty action text hides the action view, drops its listener and
                           // clears hasAction, which also changes the timeout calculation below.
                           if (!TextUtils.isEmpty(actionText)) {
                              bar.hasAction = true;
                              actionView.setVisibility(0);
                              actionView.setText(actionText);
                              actionView.setOnClickListener(new SnackbarActionClickListener(2, bar, clickListener));
                           } else {
                              actionView.setVisibility(8);
                              actionView.setOnClickListener(null);
                              bar.hasAction = false;
                           }
                           TransientBarManager manager = TransientBarManager.getInstance();
                           AccessibilityManager accessibilityManager = bar.accessibilityManager;
                           int barDuration = bar.duration;
                           // With the duration at -2, as set above, this adjustment is skipped. On
                           // API 29 and later the timeout comes from getRecommendedTimeoutMillis,
                           // flagged for icons and text, plus controls when an action exists.
                           // Earlier versions keep the given duration unless an action is shown
                           // under touch exploration, in which case -2 is kept.
                           if (barDuration != -2) {
                              if (Build.VERSION.SDK_INT >= 29) {
                                 duration = accessibilityManager.getRecommendedTimeoutMillis(barDuration, (bar.hasAction ? 4 : 0) | 3);
                              } else if (!bar.hasAction || !accessibilityManager.isTouchExplorationEnabled()) {
                                 duration = barDuration;
                              }
                           }
                           TransientBarCallback callback = bar.managerCallback;
                           Object lock;
                           lock = manager.lock;
                           // The current and next records are read and written only under the
                           // manager lock. If this bar is already current, its duration is
                           // replaced and its pending timeout message is removed and rescheduled.
                           // Otherwise it becomes the next record, reusing an existing next record
                           // for the same callback, and is shown at once when there is no current
                           // bar or the current one cannot be cancelled.
                           synchronized (lock) {
                              if (manager.isCurrent(callback)) {
                                 TransientBarRecord record = (TransientBarRecord) manager.current;
                                 record.duration = duration;
                                 ((Handler) manager.handler).removeCallbacksAndMessages(record);
                                 manager.scheduleTimeout((TransientBarRecord) manager.current);
                              } else {
                                 TransientBarRecord record = (TransientBarRecord) manager.next;
                                 if ((record != null && record.callback.get() == callback ? 1 : zero) != 0) {
                                    ((TransientBarRecord) manager.next).duration = duration;
                                 } else {
                                    manager.next = new TransientBarRecord(duration, callback);
                                 }
                                 TransientBarRecord currentRecord = (TransientBarRecord) manager.current;
                                 if (currentRecord == null || !manager.cancelRecord(currentRecord, 4)) {
                                    manager.current = null;
                                    manager.showNext();
                                 }
                              }
                           }
                           fragment.restoredFlag = true;
                           break;
                        }
                     }
                  }
               }

               return UnitValue.INSTANCE;
            }
         case 3:
            {
               CustomResoInputsUiState inputs = (CustomResoInputsUiState) this.L$0;
               CoroutineUtils.throwOnFailure(result);
               SettingsFragment fragment = this.f$0;
               ResolutionsBinding binding = fragment.binding;
               KotlinIntrinsics.checkNotNull(binding);
               TextView lenInput = (SafeTextInputEditText) binding.resoLenInput;
               String lenText = inputs.resoLenInputStr;
               boolean autoDpi = inputs.autoDpi;
               // setText fires any attached TextWatcher. FieldTextWatcher forwards a change to the
               // view model only when its holder refers to that field.
               lenInput.setText(lenText);
               binding = fragment.binding;
               KotlinIntrinsics.checkNotNull(binding);
               ((SafeTextInputEditText) binding.resoWidthInput).setText(inputs.resoWidthInputStr);
               binding = fragment.binding;
               KotlinIntrinsics.checkNotNull(binding);
               ((SafeTextInputEditText) binding.addResoDpi).setText(inputs.dpiInputStr);
               binding = fragment.binding;
               KotlinIntrinsics.checkNotNull(binding);
               ((SafeTextInputEditText) binding.resoNameInput).setText(inputs.resoNameInputStr);
               binding = fragment.binding;
               KotlinIntrinsics.checkNotNull(binding);
               MaterialSwitch keepAspectSwitch = (MaterialSwitch) binding.swKeepAspect;
               boolean keepAspect = inputs.approxAspectRatio;
               // Each switch is set only when it differs, so an unchanged value leaves the checked
               // state alone.
               if (keepAspect != keepAspectSwitch.isChecked()) {
                  keepAspectSwitch.setChecked(keepAspect);
               }

               binding = fragment.binding;
               KotlinIntrinsics.checkNotNull(binding);
               MaterialSwitch defaultDpiSwitch = (MaterialSwitch) binding.swDefaultDpi;
               if (autoDpi != defaultDpiSwitch.isChecked()) {
                  defaultDpiSwitch.setChecked(autoDpi);
               }

               // With autoDpi off, the DPI field's TextInputLayout is shown and the field becomes
               // focusable. With it on, the layout is GONE and the field loses focusability. The
               // grandparent is checked because a TextInputLayout holds its EditText inside an
               // inner frame. If the grandparent is not a TextInputLayout, only focusability
               // changes.
               if (!autoDpi) {
                  binding = fragment.binding;
                  KotlinIntrinsics.checkNotNull(binding);
                  View dpiInput = (SafeTextInputEditText) binding.addResoDpi;
                  ViewParent parent = dpiInput.getParent().getParent();
                  if (parent instanceof TextInputLayout) {
                     view = (TextInputLayout) parent;
                  }

                  if (view != null && view.getVisibility() != 0) {
                     view.setVisibility(0);
                  }

                  if (true != dpiInput.isFocusable()) {
                     dpiInput.setFocusable(true);
                  }

                  if (true != dpiInput.isFocusableInTouchMode()) {
                     dpiInput.setFocusableInTouchMode(true);
                  }
               } else {
                  binding = fragment.binding;
                  KotlinIntrinsics.checkNotNull(binding);
                  View dpiInput = (SafeTextInputEditText) binding.addResoDpi;
                  ViewParent parent = dpiInput.getParent().getParent();
                  if (parent instanceof TextInputLayout) {
                     view = (TextInputLayout) parent;
                  }

                  if (view != null && view.getVisibility() != 8) {
                     view.setVisibility(8);
                  }

                  if (dpiInput.isFocusable()) {
                     dpiInput.setFocusable(false);
                  }

                  if (dpiInput.isFocusableInTouchMode()) {
                     dpiInput.setFocusableInTouchMode(false);
                  }
               }

               return UnitValue.INSTANCE;
            }
         default:
            {
               // This starts six collectors, indices 0 to 5, all in the given scope, so they are
               // cancelled together with it.
               CoroutineScopeRef scope = (CoroutineScopeRef) this.L$0;
               CoroutineUtils.throwOnFailure(result);
               SettingsFragment fragment = this.f$0;
               CoroutineLauncher.launch(scope, null, new StateCollectorCoroutine(fragment, null, 0), 3);
               CoroutineLauncher.launch(scope, null, new StateCollectorCoroutine(fragment, null, 1), 3);
               CoroutineLauncher.launch(scope, null, new StateCollectorCoroutine(fragment, null, 2), 3);
               CoroutineLauncher.launch(scope, null, new StateCollectorCoroutine(fragment, null, 3), 3);
               CoroutineLauncher.launch(scope, null, new StateCollectorCoroutine(fragment, null, 4), 3);
               CoroutineLauncher.launch(scope, null, new StateCollectorCoroutine(fragment, null, 5), 3);
               return UnitValue.INSTANCE;
            }
      }
   }
}
