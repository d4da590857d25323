/*
 * Runs small coroutine bodies that update resolution and language screens, answer DataStore checks
 * and build encrypted preferences. A caller first builds an instance holding a target and a
 * payload. The coroutine machinery then calls invoke with an argument and a continuation. invoke
 * asks create for a fresh instance bound to that argument and calls invokeSuspend on it, which
 * runs the body for classId. State changes go through compare-and-set loops on view model flows.
 * Body 1 starts body 2 by number, so the numbers and the target/payload shapes in the three
 * switches must stay in step.
 */
package app.actions;

import kotlin.ResultKt;
import app.proto.DialogEvent;
import app.proto.DeviceCheck;
import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import androidx.datastore.core.Data;
import androidx.datastore.core.State;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.security.keystore.KeyGenParameterSpec;
import androidx.datastore.preferences.SharedPreferencesMigrationKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.security.crypto.EncryptedSharedPreferences;
import android.util.Size;
import android.widget.Toast;

import calculator.ResolutionCalculator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.ContinuationInterceptor;
import app.resolution.ui.ApplyClicked;
import app.resolution.ui.ProceedWithDetails;
import app.resolution.ui.AutoAspectToggled;
import app.resolution.ui.AutoDpiToggled;
import app.resolution.ui.CustomResoInputsUiState;
import app.resolution.ui.Proceed;
import app.resolution.ui.ProceedDetails;
import app.resolution.ui.ResoDpiInput;
import app.resolution.ui.ResoLenInput;
import app.resolution.ui.ResoNameInput;
import app.resolution.ui.ResoWidthInput;
import app.resolution.ui.SaveClicked;
import app.resolution.ui.ProceedWithId;
import app.resolution.ui.TestClicked;
import app.resolution.ui.UnknownAction;
import kotlin.jvm.functions.Function2;
import app.resolution2.OtherFailure;
import app.resolution2.ResolutionHelper;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import language.LanguageUiState;
import language.LanguageViewModel;
import languagelist.LocaleAdapter;
import androidx.lifecycle.ViewModelKt;
import app.state.ResolutionItem;
import app.snackbar.SnackbarManager;
import androidx.datastore.preferences.core.Preferences;
import app.resolution.ResolutionApplyJob;
import app.resolution.ResolutionCoroutine;
import app.resolution.ResolutionUpdateJob;
import app.resolution.ResolutionsViewModel;
import androidx.security.crypto.MasterKeys;
import app.settings.LocaleManager;
import settings.LocaleSettings;
import kotlin.Unit;

import com.brabetra.pixels.PixelsApp;
import com.brabetra.pixels.data.room.model.ResolutionDetails;
import com.brabetra.pixels.ui.lang.LanguageActivity;
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.ProviderException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.crypto.KeyGenerator;

/**
 * One suspend lambda type serves fourteen unrelated bodies, chosen by classId. What target and
 * payload hold depends on classId, so a new body needs matching branches in invoke, create and
 * invokeSuspend, all keyed by the same number.
 */
public final class ActionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Picks the body in all three switches. Values 0 to 11 and 13 have their own cases. Any other
    * value, including 12, 14 and 15, reaches the default branch of each switch, and create's
    * default always builds classId 15.
    */
   public final int classId;
   /**
    * Not final because create assigns it after construction for bodies 0, 5, 6, 10, 11 and the
    * default. The three-argument and block constructors leave it null, so those instances need
    * create to run before their body reads it.
    */
   public Object target;
   /**
    * Depending on classId, this holds a view model, activity, helper, input string, flag,
    * deferred, comparison State, key set or suspend block. create passes it unchanged into every
    * instance it makes.
    */
   public final Object payload;

   /**
    * Used for the bodies that capture both values, which are 1 to 4, 7, 8, 9 and 13. create
    * rebuilds these with the same target and payload.
    */
   public ActionLambda(Object target, Object payload, Continuation continuation, int classId) {
      // Arity 2 matches Function2: the incoming argument plus the continuation.
      super(2, continuation);
      this.classId = classId;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Each case makes a fresh instance through create and runs it at once with Unit as the
      // resume value. Cases 0, 9, 10 and 11 return the body's result: the waited-for value, a
      // ResolutionItem, or a Boolean. Every other case drops the result and returns Unit.
      switch (this.classId) {
         case 0:
            return ((ActionLambda) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
         case 1:
            {
               ActionLambda lambda = (ActionLambda) this.create((CoroutineScope) p1, (Continuation) p2);
               Unit unit = Unit.INSTANCE;
               lambda.invokeSuspend(unit);
               return unit;
            }
         case 2:
            {
               ActionLambda lambda = (ActionLambda) this.create((CoroutineScope) p1, (Continuation) p2);
               Unit unit = Unit.INSTANCE;
               lambda.invokeSuspend(unit);
               return unit;
            }
         case 3:
            {
               ActionLambda lambda = (ActionLambda) this.create((CoroutineScope) p1, (Continuation) p2);
               Unit unit = Unit.INSTANCE;
               lambda.invokeSuspend(unit);
               return unit;
            }
         case 4:
            {
               ActionLambda lambda = (ActionLambda) this.create((CoroutineScope) p1, (Continuation) p2);
               Unit unit = Unit.INSTANCE;
               lambda.invokeSuspend(unit);
               return unit;
            }
         case 5:
            {
               // Here the argument is the emitted LocaleSettings rather than a scope, and create
               // stores it as the new instance's target.
               ActionLambda lambda = (ActionLambda) this.create((LocaleSettings) p1, (Continuation) p2);
               Unit unit = Unit.INSTANCE;
               lambda.invokeSuspend(unit);
               return unit;
            }
         case 6:
            {
               // The argument is a LanguageUiState, which body 6 applies to the captured activity.
               ActionLambda lambda = (ActionLambda) this.create((LanguageUiState) p1, (Continuation) p2);
               Unit unit = Unit.INSTANCE;
               lambda.invokeSuspend(unit);
               return unit;
            }
         case 7:
            {
               ActionLambda lambda = (ActionLambda) this.create((CoroutineScope) p1, (Continuation) p2);
               Unit unit = Unit.INSTANCE;
               lambda.invokeSuspend(unit);
               return unit;
            }
         case 8:
            {
               ActionLambda lambda = (ActionLambda) this.create((CoroutineScope) p1, (Continuation) p2);
               Unit unit = Unit.INSTANCE;
               lambda.invokeSuspend(unit);
               return unit;
            }
         case 9:
            return ((ActionLambda) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
         case 10:
            // Body 10 compares the incoming State with the captured one and returns the Boolean it
            // computes.
            return ((ActionLambda) this.create((State) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
         case 11:
            // Body 11 receives the current Preferences and returns the Boolean from its key scan.
            return ((ActionLambda) this.create((Preferences) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
         case 13:
            {
               ActionLambda lambda = (ActionLambda) this.create((CoroutineScope) p1, (Continuation) p2);
               Unit unit = Unit.INSTANCE;
               lambda.invokeSuspend(unit);
               return unit;
            }
         // Taken for classId 15 and for any other number without its own case, such as 12 or 14.
         // The argument must be Preferences.
         default:
            {
               ActionLambda lambda = (ActionLambda) this.create((Preferences) p1, (Continuation) p2);
               Unit unit = Unit.INSTANCE;
               lambda.invokeSuspend(unit);
               return unit;
            }
      }
   }

   /**
    * For bodies 0, 5, 6, 10, 11 and the default, the incoming argument becomes the new
    * instance's target. The other bodies ignore it and copy the captured target and payload.
    */
   @Override
   public final Continuation create(Object prefs, Continuation continuation) {
      switch (this.classId) {
         case 0:
            {
               // The new instance takes its block from this payload and the scope argument as its
               // target. The block constructor fixes classId at 0.
               ActionLambda lambda = new ActionLambda((Function2) (SuspendLambda) this.payload, continuation);
               lambda.target = prefs;
               return lambda;
            }
         case 1:
            // Bodies that ignore the argument copy target and payload as they are, and the value
            // passed to create is dropped.
            return new ActionLambda((DialogEvent) this.target, (ResolutionsViewModel) this.payload, continuation, 1);
         case 2:
            return new ActionLambda((ResolutionsViewModel) this.target, (String) this.payload, continuation, 2);
         case 3:
            return new ActionLambda((ResolutionsViewModel) this.target, (Boolean) this.payload, continuation, 3);
         case 4:
            return new ActionLambda((ResolutionHelper) this.target, (ResolutionDetails) this.payload, continuation, 4);
         case 5:
            {
               ActionLambda lambda = new ActionLambda((LanguageViewModel) this.payload, continuation, 5);
               lambda.target = prefs;
               return lambda;
            }
         case 6:
            {
               ActionLambda lambda = new ActionLambda((LanguageActivity) this.payload, continuation, 6);
               lambda.target = prefs;
               return lambda;
            }
         case 7:
            return new ActionLambda((SnackbarManager) this.target, (OtherFailure) this.payload, continuation, 7);
         case 8:
            return new ActionLambda((ResolutionsListActivity) this.target, (String) this.payload, continuation, 8);
         case 9:
            return new ActionLambda((ResolutionDetails) this.target, (Float) this.payload, continuation, 9);
         case 10:
            {
               ActionLambda lambda = new ActionLambda((State) this.payload, continuation, 10);
               lambda.target = prefs;
               return lambda;
            }
         case 11:
            {
               ActionLambda lambda = new ActionLambda((Set) this.payload, continuation, 11);
               lambda.target = prefs;
               return lambda;
            }
         case 13:
            return new ActionLambda((Context) this.target, (CompletableDeferred) this.payload, continuation, 13);
         default:
            {
               // Whatever classId reached the default, the new instance is built as 15, and
               // invokeSuspend's default runs it as the language write.
               ActionLambda lambda = new ActionLambda((String) this.payload, continuation, 15);
               lambda.target = prefs;
               return lambda;
            }
      }
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      // One try covers the whole switch, so every exception leaves through rethrow unchanged. This
      // includes the checked ones from the keystore.
      try {
         int id = this.classId;
         // answer starts true and is the result of bodies 10 and 11 unless they choose false.
         // widthValue is shared by bodies 4 and 9 and stays null when the width is missing.
         boolean answer = true;
         Integer widthValue = null;
         switch (id) {
            case 0:
               {
                  // A failed resume result is thrown here before any work starts.
                  ResultKt.throwOnFailure(obj);
                  // The launched coroutine reuses the dispatcher of the caller's scope.
                  // checkNotNull fails when that scope's context has no ContinuationInterceptor.
                  CoroutineContext.Element element = ((CoroutineScope) this.target).getCoroutineContext().get(ContinuationInterceptor.Key);
                  Intrinsics.checkNotNull(element);
                  ContinuationInterceptor interceptor = (ContinuationInterceptor) element;
                  CompletableDeferred deferred = CompletableDeferredKt.CompletableDeferred(null);
                  GlobalScope globalScope = GlobalScope.INSTANCE;
                  // UNDISPATCHED runs the launched coroutine on the current thread until its first
                  // suspension. A block that never suspends has therefore already run when launch
                  // returns.
                  CoroutineStart startMode = CoroutineStart.UNDISPATCHED;
                  SuspendLambda block = (SuspendLambda) this.payload;
                  // Launched in GlobalScope, the work is not tied to the caller's scope. It
                  // receives the deferred and the payload block.
                  BuildersKt.launch(globalScope, interceptor, startMode,
                     new DeferredFillLambda(deferred, (Function2) block, null));
                  Object value;
                  // Blocks until the result is ready; an interrupted wait is retried.
                  while (!deferred.isCompleted()) {
                     try {
                        // runBlocking on the same interceptor parks this thread until
                        // DeferredAwaitLambda returns, and that return value is this body's
                        // result.
                        value = BuildersKt.runBlocking(interceptor, new DeferredAwaitLambda(deferred, null, 0));
                     } catch (InterruptedException e) {
                        continue;
                     }
                     return value;
                  }
                  // Reached only when the deferred was already complete at the first check.
                  // getCompleted returns its value, or throws if it completed with a failure.
                  value = deferred.getCompleted();
                  return value;
               }
            case 1:
               {
                  ResultKt.throwOnFailure(obj);
                  // Dispatches one dialog action. UnknownAction is accepted and ignored; any other
                  // unmatched action throws NoWhenBranchMatchedException.
                  DialogEvent action = (DialogEvent) this.target;
                  // AutoAspectToggled stores the new flag. Only when the flag turns on does it
                  // recalculate, from the length text if present, else from the width text. With
                  // both texts empty, or when the flag turns off, no job starts.
                  if (action instanceof AutoAspectToggled) {
                     ResolutionsViewModel viewModel = (ResolutionsViewModel) this.payload;
                     boolean newAutoAspectValue = ((AutoAspectToggled) action).isChecked;
                     StateFlow<CustomResoInputsUiState> dialogFlow = viewModel.getCustomResoInputsUiState();
                     MutableStateFlow dialogState = viewModel.dialogState;
                     Object oldState;
                     Object newState;
                     // compareAndSet retries until no other writer changed the state between the
                     // read and the write, so concurrent edits are not lost. Each retry rebuilds
                     // the copy from the fresh value.
                     do {
                        oldState = dialogState.getValue();
                        newState = CustomResoInputsUiState.copy(
                           (CustomResoInputsUiState) oldState, null, false, false, 0.0F, null, false, 0.0F, newAutoAspectValue, false, null, null, null, null, 16127
                        );
                     } while (!dialogState.compareAndSet(oldState, newState));
                     if (newAutoAspectValue) {
                        // Read after the update through the public flow, so it reflects the
                        // current length text.
                        String lenStr = dialogFlow.getValue().resoLenInputStr;
                        if (lenStr.length() > 0) {
                           // Cancelling the previous job before storing the new one keeps a single
                           // tracked update job in resoJob, so the latest input replaces any
                           // earlier calculation still running.
                           Job currentJob = viewModel.resoJob;
                           if (currentJob != null) {
                              currentJob.cancel(null);
                           }
                           // ResolutionUpdateJob gets the length text with mode 2; the width
                           // branch uses mode 3.
                           viewModel.resoJob = BuildersKt.launch(
                              ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResolutionUpdateJob(viewModel, lenStr, null, 2)
                           );
                        } else {
                           String widthStr = dialogFlow.getValue().resoWidthInputStr;
                           if (widthStr.length() > 0) {
                              Job currentJob = viewModel.resoJob;
                              if (currentJob != null) {
                                 currentJob.cancel(null);
                              }
                              viewModel.resoJob = BuildersKt.launch(
                                 ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResolutionUpdateJob(viewModel, widthStr, null, 3)
                              );
                           }
                        }
                     }
                  } else if (action instanceof AutoDpiToggled) {
                     // Turning auto DPI off while both size texts are filled computes a DPI from
                     // the device's original resolution. Every other case passes null as the DPI
                     // text to copy.
                     ResolutionsViewModel viewModel = (ResolutionsViewModel) this.payload;
                     boolean newAutoDpiValue = ((AutoDpiToggled) action).isChecked;
                     MutableStateFlow dialogState = viewModel.dialogState;
                     Object oldState;
                     CustomResoInputsUiState currentInputs;
                     String calculatedDpiStr;
                     // The DPI is recomputed on each retry, from the same state value the
                     // compareAndSet is checked against.
                     do {
                        oldState = dialogState.getValue();
                        currentInputs = (CustomResoInputsUiState) oldState;
                        if (!newAutoDpiValue && currentInputs.resoWidthInputStr.length() > 0 && currentInputs.resoLenInputStr.length() > 0) {
                           ResolutionDetails originalResoDetails = viewModel.resoUtil.getResolutionDetails();
                           // parseInt throws NumberFormatException for text that is not a whole
                           // int, such as 1080.5 or a value past the int range, and the exception
                           // leaves the body.
                           int inputWidth = Integer.parseInt(currentInputs.resoWidthInputStr);
                           int inputHeight = Integer.parseInt(currentInputs.resoLenInputStr);
                           Size inputReso = new Size(inputWidth, inputHeight);
                           float inputWidthValue = inputReso.getWidth();
                           float widthAdjustment;
                           // A square input loses one pixel of width unless the cached aspect
                           // ratio is exactly 1.0. Input 1080x1080 with no cached ratio gives
                           // 1079, with ratio 1.0 it gives 1080, and 1080x2400 keeps 1080.
                           if (inputReso.getHeight() == inputReso.getWidth()) {
                              Float aspectRatio = PixelsApp.cachedAspectRatio;
                              widthAdjustment = 1.0F;
                              if (aspectRatio != null && aspectRatio.floatValue() == 1.0F) {
                                 widthAdjustment = 0.0F;
                              }
                           } else {
                              widthAdjustment = 0.0F;
                           }
                           float adjustedInputWidth = inputWidthValue - widthAdjustment;
                           Float resHeight = originalResoDetails.getResHeight();
                           // The original height, width and DPI must all be known; a null in any
                           // of them fails checkNotNull.
                           Intrinsics.checkNotNull(resHeight);
                           float sourceHeight = resHeight;
                           Float resWidth = originalResoDetails.getResWidth();
                           Intrinsics.checkNotNull(resWidth);
                           float sourceWidth = resWidth;
                           String dpi = originalResoDetails.getDpi();
                           Intrinsics.checkNotNull(dpi);
                           int calculatedDpi = ResolutionCalculator.calculateDpi(
                              sourceHeight, sourceWidth, Float.parseFloat(dpi), inputReso.getHeight(), adjustedInputWidth
                           );
                           inputReso.getHeight();
                           calculatedDpiStr = String.valueOf(calculatedDpi);
                        } else {
                           calculatedDpiStr = null;
                        }
                     } while (!dialogState.compareAndSet(oldState,
                        CustomResoInputsUiState.copy(
                           currentInputs, null, false, false, 0.0F, null, false, 0.0F, false, newAutoDpiValue, null, calculatedDpiStr, null, null, 13823
                        )));
                  } else if (action instanceof ResoDpiInput) {
                     ResolutionsViewModel viewModel = (ResolutionsViewModel) this.payload;
                     String dpi = ((ResoDpiInput) action).value;
                     // The DPI update runs as body 2 in the view model scope, not inline. The view
                     // model is its target and the typed text its payload.
                     BuildersKt.launch(
                        ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionLambda(viewModel, dpi, null, 2)
                     );
                  } else if (action instanceof ResoLenInput) {
                     ResolutionsViewModel viewModel = (ResolutionsViewModel) this.payload;
                     String length = ((ResoLenInput) action).value;
                     // Same cancel-then-launch pattern as the aspect toggle, so each new length
                     // value replaces the running update job.
                     Job currentJob = viewModel.resoJob;
                     if (currentJob != null) {
                        currentJob.cancel(null);
                     }
                     viewModel.resoJob = BuildersKt.launch(
                        ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResolutionUpdateJob(viewModel, length, null, 2)
                     );
                  } else if (action instanceof ResoWidthInput) {
                     // Width input follows the length path but uses update mode 3.
                     ResolutionsViewModel viewModel = (ResolutionsViewModel) this.payload;
                     String width = ((ResoWidthInput) action).value;
                     Job currentJob = viewModel.resoJob;
                     if (currentJob != null) {
                        currentJob.cancel(null);
                     }
                     viewModel.resoJob = BuildersKt.launch(
                        ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResolutionUpdateJob(viewModel, width, null, 3)
                     );
                  } else if (action instanceof ResoNameInput) {
                     ResolutionsViewModel viewModel = (ResolutionsViewModel) this.payload;
                     String name = ((ResoNameInput) action).value;
                     MutableStateFlow dialogState = viewModel.dialogState;
                     Object oldState;
                     Object newState;
                     do {
                        oldState = dialogState.getValue();
                        // Only an empty name is marked as an error. Any non-empty text clears the
                        // error, even text made only of spaces.
                        boolean isNameError = name.length() == 0;
                        newState = CustomResoInputsUiState.copy(
                           (CustomResoInputsUiState) oldState, null, false, false, 0.0F, null, isNameError, 0.0F, false, false, name, null, null, null, 15295
                        );
                     } while (!dialogState.compareAndSet(oldState, newState));
                  } else if (action.equals(SaveClicked.INSTANCE)) {
                     ResolutionsViewModel viewModel = (ResolutionsViewModel) this.payload;
                     // Saving is handed to ResolutionApplyJob, and nothing here waits for it.
                     BuildersKt.launch(
                        ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResolutionApplyJob(viewModel, null)
                     );
                  } else if (action.equals(TestClicked.INSTANCE)) {
                     // TestClicked publishes one event to proceedEvent, checked in this order. An
                     // active selection is cleared and gets RefreshMarker. A false mutableFlags
                     // value, which body 3 sets from the secure settings permission, gets
                     // DismissMarker. Submittable input gets Proceed with new details, and
                     // anything else gets ProceedAllMarker.
                     ResolutionsViewModel viewModel = (ResolutionsViewModel) this.payload;
                     MutableStateFlow mutableLoading = viewModel.proceedEvent;
                     CustomResoInputsUiState dialogState = viewModel.getCustomResoInputsUiState().getValue();
                     MutableStateFlow mutableSelection = viewModel.mutableSelection;
                     // The Proceed branch below sets mutableSelection to true, so the next
                     // TestClicked lands here and clears it.
                     if ((Boolean) mutableSelection.getValue()) {
                        mutableSelection.setValue(Boolean.FALSE);
                        BuildersKt.launch(
                           ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResolutionCoroutine(viewModel, null, 5)
                        );
                        // Loading is switched off before RefreshMarker is published.
                        viewModel.setLoading(false);
                        Object oldState;
                        do {
                           oldState = mutableLoading.getValue();
                        } while (!mutableLoading.compareAndSet(oldState, ProceedWithId.RefreshMarker.INSTANCE));
                     } else if (!(Boolean) viewModel.mutableFlags.getValue()) {
                        Object oldState;
                        do {
                           oldState = mutableLoading.getValue();
                        } while (!mutableLoading.compareAndSet(oldState, ProceedWithId.DismissMarker.INSTANCE));
                     } else if (viewModel.isSubmittable()) {
                        String resoLength = dialogState.resoLenInputStr;
                        String resoWidth = dialogState.resoWidthInputStr;
                        // checkNotNull fails if formatResoString returns null, and the parses
                        // below throw NumberFormatException on non-numeric text.
                        String newReso = ResolutionsViewModel.formatResoString(resoLength, resoWidth, dialogState.dpiInputStr);
                        Intrinsics.checkNotNull(newReso);
                        float resLen = Float.parseFloat(dialogState.resoLenInputStr);
                        float resWidth = Float.parseFloat(resoWidth);
                        String dpi = dialogState.dpiInputStr;
                        viewModel.isSameAsCurrent(newReso);
                        Float boxedResLen = resLen;
                        Float boxedResWidth = resWidth;
                        String resoName = dialogState.resoNameInputStr;
                        boolean isTested = dialogState.isTested;
                        boolean isDpiSupported = DeviceCheck.isCoverScreen();
                        ResolutionDetails newResDetails = new ResolutionDetails(
                           newReso, boxedResLen, boxedResWidth, resoName, null, false, dpi, false, isTested, isDpiSupported
                        );
                        Object oldState;
                        String originalId;
                        do {
                           oldState = mutableLoading.getValue();
                           // Repeated on a retry with the same TRUE value. The Proceed event pairs
                           // the new details with the dialog's originalId.
                           mutableSelection.setValue(Boolean.TRUE);
                           originalId = dialogState.originalId;
                        } while (!mutableLoading.compareAndSet(oldState, new Proceed(newResDetails, originalId)));
                     } else {
                        Object oldState;
                        do {
                           oldState = mutableLoading.getValue();
                        } while (!mutableLoading.compareAndSet(oldState, ProceedWithId.ProceedAllMarker.INSTANCE));
                     }
                  } else if (action.equals(ApplyClicked.INSTANCE)) {
                     // ApplyClicked mirrors TestClicked on detailsEvent but has no selection step.
                     // A false flag gives RefreshDetailsMarker, unsubmittable input gives
                     // ProceedDetailsMarker, and otherwise it publishes ProceedDetails with
                     // freshly built details and no originalId.
                     ResolutionsViewModel viewModel = (ResolutionsViewModel) this.payload;
                     MutableStateFlow mutableError = viewModel.detailsEvent;
                     if (!(Boolean) viewModel.mutableFlags.getValue()) {
                        Object oldState;
                        do {
                           oldState = mutableError.getValue();
                        } while (!mutableError.compareAndSet(oldState, ProceedWithDetails.RefreshDetailsMarker.INSTANCE));
                     } else if (!viewModel.isSubmittable()) {
                        Object oldState;
                        do {
                           oldState = mutableError.getValue();
                        } while (!mutableError.compareAndSet(oldState, ProceedWithDetails.ProceedDetailsMarker.INSTANCE));
                     } else {
                        CustomResoInputsUiState dialogInputs = viewModel.getCustomResoInputsUiState().getValue();
                        String heightStr = dialogInputs.resoLenInputStr;
                        String widthStr = dialogInputs.resoWidthInputStr;
                        String resName = ResolutionsViewModel.formatResoString(heightStr, widthStr, dialogInputs.dpiInputStr);
                        Intrinsics.checkNotNull(resName);
                        float height = Float.parseFloat(dialogInputs.resoLenInputStr);
                        float width = Float.parseFloat(widthStr);
                        String dpi = dialogInputs.dpiInputStr;
                        viewModel.isSameAsCurrent(resName);
                        Float boxedHeight = height;
                        Float boxedWidth = width;
                        String resoName = dialogInputs.resoNameInputStr;
                        boolean isTested = dialogInputs.isTested;
                        boolean isDpiSupported = DeviceCheck.isCoverScreen();
                        ResolutionDetails newResDetails = new ResolutionDetails(
                           resName, boxedHeight, boxedWidth, resoName, null, false, dpi, false, isTested, isDpiSupported
                        );
                        Object oldState;
                        do {
                           oldState = mutableError.getValue();
                        } while (!mutableError.compareAndSet(oldState, new ProceedDetails(newResDetails)));
                     }
                  } else if (!action.equals(UnknownAction.INSTANCE)) {
                     throw new NoWhenBranchMatchedException();
                  }
                  return Unit.INSTANCE;
               }
            case 2:
               {
                  ResultKt.throwOnFailure(obj);
                  // Runs for each DPI text and stores it. The tested flag is carried over from
                  // originalIsTested only when length, width and this DPI format to the same
                  // string as originalId. It is reset to false otherwise, including when
                  // formatResoString returns null.
                  MutableStateFlow dialogState = ((ResolutionsViewModel) this.target).dialogState;
                  String dpi = (String) this.payload;
                  Object oldState;
                  CustomResoInputsUiState dialogInputs;
                  String newMfb;
                  do {
                     oldState = dialogState.getValue();
                     dialogInputs = (CustomResoInputsUiState) oldState;
                     // Formatted from the state read in this iteration, so a retry compares
                     // against the latest length and width.
                     newMfb = ResolutionsViewModel.formatResoString(
                        dialogInputs.resoLenInputStr, dialogInputs.resoWidthInputStr, dpi
                     );
                  } while (!dialogState.compareAndSet(oldState,
                     CustomResoInputsUiState.copy(
                        dialogInputs,
                        null,
                        false,
                        newMfb != null && newMfb.equals(dialogInputs.originalId) ? dialogInputs.originalIsTested : false,
                        0.0F,
                        null,
                        false,
                        0.0F,
                        false,
                        false,
                        null,
                        dpi,
                        null,
                        null,
                        14327
                     )));
                  return Unit.INSTANCE;
               }
            case 3:
               {
                  ResultKt.throwOnFailure(obj);
                  ResolutionsViewModel viewModel = (ResolutionsViewModel) this.target;
                  MutableStateFlow mfb = viewModel.mutableFlags;
                  Boolean result = (Boolean) this.payload;
                  // A non-null payload is stored as is; null triggers a fresh
                  // hasSecureSettingsPermission query. Example: a TRUE payload sets the flag
                  // without asking.
                  Boolean isPermissionGranted = result != null ? result.booleanValue() : viewModel.permissionUtil.hasSecureSettingsPermission();
                  mfb.setValue(isPermissionGranted);
                  return Unit.INSTANCE;
               }
            case 4:
               {
                  ResultKt.throwOnFailure(obj);
                  ResolutionHelper helper = (ResolutionHelper) this.target;
                  Resources resources = helper.getContext().getResources();
                  StringBuilder resolutionString = new StringBuilder();
                  ResolutionDetails details = (ResolutionDetails) this.payload;
                  // Builds name[HxW], with the int cast truncating toward zero. Name Small with
                  // height 2400.9 and width 1080.0 gives Small[2400x1080], and a null name or
                  // dimension appears as the text null.
                  StringBuilder nameBuilder = resolutionString.append(details.getResName()).append('[');
                  Float resHeight = details.getResHeight();
                  Integer heightValue;
                  if (resHeight != null) {
                     int height = (int) resHeight.floatValue();
                     heightValue = new Integer(height);
                  } else {
                     heightValue = null;
                  }
                  StringBuilder sizeBuilder = nameBuilder.append(heightValue).append('x');
                  Float resWidth = details.getResWidth();
                  if (resWidth != null) {
                     int width = (int) resWidth.floatValue();
                     widthValue = new Integer(width);
                  }
                  // The built text is the format argument of a string resource. The toast comes
                  // from ResolutionHelper.makeToast and is shown at once.
                  String string = resources.getString(2131820787, sizeBuilder.append(widthValue).append(']').toString());
                  Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                  ResolutionHelper.makeToast(helper, string).show();
                  return Unit.INSTANCE;
               }
            case 5:
               {
                  LocaleSettings settings = (LocaleSettings) this.target;
                  ResultKt.throwOnFailure(obj);
                  MutableStateFlow uiState = ((LanguageViewModel) this.payload).uiState;
                  Object oldState;
                  List locales;
                  String tag;
                  // locales and tag are read from the captured settings on each iteration, and the
                  // loop retries only when another writer changed uiState. checkNotNullParameter
                  // fails on a null tag.
                  do {
                     oldState = uiState.getValue();
                     locales = settings.locales;
                     tag = settings.tag;
                     Intrinsics.checkNotNullParameter(tag, "locales");
                  } while (!uiState.compareAndSet(oldState, new LanguageUiState(locales, tag)));
                  return Unit.INSTANCE;
               }
            case 6:
               {
                  LanguageUiState state = (LanguageUiState) this.target;
                  ResultKt.throwOnFailure(obj);
                  LanguageActivity activity = (LanguageActivity) this.payload;
                  // The tag goes to languageName, the adapter's selectedTag and languageTag before
                  // submitList runs, so rows bound from the new list already see the selected tag.
                  activity.languageName = state.tag;
                  LocaleAdapter adapter = activity.getRecyclerAdapter();
                  String tag = state.tag;
                  Intrinsics.checkNotNullParameter(tag, "tag");
                  adapter.selectedTag = tag;
                  activity.languageTag = tag;
                  activity.getRecyclerAdapter().submitList(state.locales);
                  return Unit.INSTANCE;
               }
            case 7:
               {
                  ResultKt.throwOnFailure(obj);
                  SnackbarManager manager = (SnackbarManager) this.target;
                  String message = ((OtherFailure) this.payload).msg;
                  // Duration 1 is Toast.LENGTH_LONG. The manager's activity is cast to Context, so
                  // it must be one.
                  Toast.makeText((Context) manager.activity, message, 1).show();
                  return Unit.INSTANCE;
               }
            case 8:
               ResultKt.throwOnFailure(obj);
               // Shows the captured string as a long toast on the list activity.
               Toast.makeText((ResolutionsListActivity) this.target, (String) this.payload, 1).show();
               return Unit.INSTANCE;
            case 9:
               {
                  ResultKt.throwOnFailure(obj);
                  // The label is HxW, with a bracketed ratio from formatRatio and the payload
                  // Float added only when both dimensions exist. For 2400.0 by 1080.0 the label is
                  // 2400x1080 followed by the ratio in brackets. A missing width gives 2400xnull
                  // with no ratio.
                  StringBuilder builder = new StringBuilder();
                  ResolutionDetails details = (ResolutionDetails) this.target;
                  Float resHeight = details.getResHeight();
                  Integer heightValue;
                  if (resHeight != null) {
                     int height = (int) resHeight.floatValue();
                     heightValue = new Integer(height);
                  } else {
                     heightValue = null;
                  }
                  StringBuilder sizeBuilder = builder.append(heightValue).append('x');
                  Float resWidth = details.getResWidth();
                  if (resWidth != null) {
                     int width = (int) resWidth.floatValue();
                     widthValue = new Integer(width);
                  }
                  String size = sizeBuilder.append(widthValue).toString();
                  String ratio = details.getResHeight() != null && details.getResWidth() != null
                     ? " [" + ResolutionCalculator.formatRatio(details.getResHeight().floatValue(),
                     details.getResWidth().floatValue(), (Float) this.payload) + "]" : "";
                  String resId = details.getId();
                  String resName = details.getResName();
                  String name = resName == null ? "" : resName;
                  String label = size + ratio;
                  boolean enableQs = details.getEnableQs();
                  boolean stock = details.isStock();
                  boolean tested = details.isTested();
                  // Only the details, the label and the stock flag go into the item.
                  return new ResolutionItem(details, label, stock);
               }
            case 10:
               {
                  ResultKt.throwOnFailure(obj);
                  State state = (State) this.target;
                  // True only when the incoming state is Data and its version is not above the
                  // captured state's version. With a captured version of 5, incoming Data version
                  // 5 gives true and version 6 gives false. Any non-Data state gives false.
                  return !(state instanceof Data) || state.getVersion() > ((State) this.payload).getVersion() ? false : answer;
               }
            case 11:
               {
                  ResultKt.throwOnFailure(obj);
                  Iterable keys = ((Preferences) this.target).asMap().keySet();
                  // The name list is presized to the number of stored keys.
                  int capacity = CollectionsKt.collectionSizeOrDefault(keys, 10);
                  ArrayList list = new ArrayList<>(capacity);
                  for (Preferences.Key key : (Iterable<Preferences.Key>) keys) {
                     list.add(key.getName());
                  }
                  Set keysToMigrate = (Set) this.payload;
                  // True when every key is migrated or some key is not stored yet.
                  if (keysToMigrate != SharedPreferencesMigrationKt.getMIGRATE_ALL_KEYS()) {
                     check: {
                        // An empty key set gives false. Otherwise the scan stops at the first key
                        // not yet stored and returns true, and if every key is stored the iterator
                        // runs out and the result is false. Example: keys a and b with only a
                        // stored gives true; both stored gives false.
                        if (!keysToMigrate.isEmpty()) {
                           Iterator iterator = keysToMigrate.iterator();
                           do {
                              if (!iterator.hasNext()) {
                                 break check;
                              }
                           } while (list.contains((String) iterator.next()));
                           return answer;
                        }
                     }
                     answer = false;
                  }
                  return answer;
               }
            case 13:
               {
                  ResultKt.throwOnFailure(obj);
                  ((Context) this.target).getApplicationContext();
                  // Uses the androidx master key alias. Purposes 3 combine encrypt and decrypt,
                  // and the key is 256-bit AES in GCM mode without padding.
                  KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3)
                     .setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build();
                  if (spec == null) {
                     throw new NullPointerException("KeyGenParameterSpec was null after build() check");
                  }
                  Object lock = MasterKeys.class;
                  // Each check throws IllegalArgumentException on a mismatch before the keystore
                  // is opened. The spec built above sets every checked property to the accepted
                  // value.
                  if (spec.getKeySize() != 256) {
                     String message = "invalid key size, want 256 bits got " + spec.getKeySize() + " bits";
                     throw new IllegalArgumentException(message);
                  }
                  if (!Arrays.equals(spec.getBlockModes(), new String[]{"GCM"})) {
                     String message = "invalid block mode, want GCM got " + Arrays.toString(spec.getBlockModes());
                     throw new IllegalArgumentException(message);
                  }
                  if (spec.getPurposes() != 3) {
                     String message = "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got "
                        + spec.getPurposes();
                     throw new IllegalArgumentException(message);
                  }
                  if (!Arrays.equals(spec.getEncryptionPaddings(), new String[]{"NoPadding"})) {
                     String message = "invalid padding mode, want NoPadding got "
                        + Arrays.toString(spec.getEncryptionPaddings());
                     throw new IllegalArgumentException(message);
                  }
                  if (spec.isUserAuthenticationRequired()
                        && spec.getUserAuthenticationValidityDurationSeconds() < 1) {
                     throw new IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
                  }
                  // Creates the master key in the Android keystore if it is missing.
                  synchronized (MasterKeys.class) {
                     String keystoreAlias = spec.getKeystoreAlias();
                     // load(null) initializes the Android keystore, which needs no stream or
                     // password.
                     KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                     keyStore.load(null);
                     if (!keyStore.containsAlias(keystoreAlias)) {
                        try {
                           KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                           keyGenerator.init(spec);
                           keyGenerator.generateKey();
                        } catch (ProviderException e) {
                           String message = e.getMessage();
                           throw new GeneralSecurityException(message, e);
                        }
                     }
                  }
                  // The alias is read again outside the lock and names the key that now exists in
                  // the keystore.
                  String keystoreAlias = spec.getKeystoreAlias();
                  Context context = (Context) this.target;
                  Context applicationContext = context.getApplicationContext();
                  if (applicationContext == null) {
                     throw new IllegalArgumentException("need an Android context");
                  }
                  // Preference names are encrypted deterministically with AES256_SIV, so the same
                  // name always maps to the same ciphertext and can be looked up.
                  // Values use AES256_GCM, which is not deterministic. Equal values do not produce
                  // equal ciphertext.
                  // Both keysets are stored in the same preferences file that holds the encrypted
                  // data.
                  // Both keysets are wrapped by the same keystore master key, named by this alias.
                  SharedPreferences prefs = EncryptedSharedPreferences.create("pxl_info", keystoreAlias, applicationContext,
                     EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                  ((CompletableDeferred) this.payload).complete(prefs);
                  return Unit.INSTANCE;
               }
            default:
               {
                  // The target must be a MutablePreferences; any other Preferences fails the cast
                  // at the write.
                  Preferences preferences = (Preferences) this.target;
                  ResultKt.throwOnFailure(obj);
                  Preferences.Key key = LocaleManager.languageKey;
                  // Overwrites the stored value under the language key with the payload string.
                  ((MutablePreferences) preferences).set(LocaleManager.languageKey, (String) this.payload);
                  return Unit.INSTANCE;
               }
         }
      } catch (Throwable error) {
         throw rethrow(error);
      }
   }

   /**
    * For the bodies that take an argument; target stays null until create stores it.
    */
   public ActionLambda(Object payload, Continuation continuation, int classId) {
      super(2, continuation);
      this.classId = classId;
      this.payload = payload;
   }

   /**
    * Only body 0 uses this constructor. The block is what body 0 launches, and its scope arrives
    * later through create.
    */
   public ActionLambda(Function2 block, Continuation continuation) {
      super(2, continuation);
      this.classId = 0;
      this.payload = (SuspendLambda) block;
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // This method always throws, so the declared RuntimeException is never returned. Callers
      // write throw rethrow(e) only to end the statement. A null argument makes the throw raise
      // NullPointerException.
      throw (T) thrown;
   }
}
