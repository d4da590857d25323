/*
 * Runs one of a fixed set of activity actions as a coroutine body, chosen by kind. Kind 0 starts
 * loading an interstitial ad and kind 1 a rewarded ad. Kinds 2 and 3 and every other value show a
 * long toast from a string resource. invoke makes a fresh copy through create, bound to the new
 * continuation, and runs its invokeSuspend body at once with Unit, so no action ever suspends. The
 * activity and kind are fixed at construction and carried into each copy.
 */
package app.elrara;

import android.widget.Toast;

import kotlin.ResultKt;

import com.brabetra.pixels.ui.elrara.ResolutionsListActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ActivityActionSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Values 0 to 3 pick their own branch; any other value takes the default branch.
    */
   public final int kind;
   public final ResolutionsListActivity activity;

   public ActivityActionSuspend(ResolutionsListActivity arg1, Continuation arg2, int arg3) {
      super(2, arg2);
      this.kind = arg3;
      this.activity = arg1;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      // All five branches do the same thing: build a copy through create and run its body once.
      // The value from invokeSuspend is dropped and Unit is returned.
      int kind = this.kind;
      CoroutineScope scope = (CoroutineScope) arg1;
      Continuation continuation = (Continuation) arg2;
      switch (kind) {
         case 0: {
            ActivityActionSuspend action = (ActivityActionSuspend) this.create(scope, continuation);
            Unit unit = Unit.INSTANCE;
            action.invokeSuspend(unit);
            return unit;
         }
         case 1: {
            ActivityActionSuspend action = (ActivityActionSuspend) this.create(scope, continuation);
            Unit unit = Unit.INSTANCE;
            action.invokeSuspend(unit);
            return unit;
         }
         case 2: {
            ActivityActionSuspend action = (ActivityActionSuspend) this.create(scope, continuation);
            Unit unit = Unit.INSTANCE;
            action.invokeSuspend(unit);
            return unit;
         }
         case 3: {
            ActivityActionSuspend action = (ActivityActionSuspend) this.create(scope, continuation);
            Unit unit = Unit.INSTANCE;
            action.invokeSuspend(unit);
            return unit;
         }
         default: {
            ActivityActionSuspend action = (ActivityActionSuspend) this.create(scope, continuation);
            Unit unit = Unit.INSTANCE;
            action.invokeSuspend(unit);
            return unit;
         }
      }
   }

   @Override
   public final Continuation create(Object arg1, Continuation arg2) {
      // Returns a new instance for the given continuation; the received scope is not kept. An
      // unlisted kind, say 7, comes back as kind 4, which still lands in the default branch of
      // invokeSuspend.
      switch (this.kind) {
         case 0:
            return new ActivityActionSuspend(this.activity, arg2, 0);
         case 1:
            return new ActivityActionSuspend(this.activity, arg2, 1);
         case 2:
            return new ActivityActionSuspend(this.activity, arg2, 2);
         case 3:
            return new ActivityActionSuspend(this.activity, arg2, 3);
         default:
            return new ActivityActionSuspend(this.activity, arg2, 4);
      }
   }

   @Override
   public final Object invokeSuspend(Object arg6) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      ResolutionsListActivity activity = this.activity;
      switch (kind) {
         case 0: {
            // throwOnFailure rethrows if the resume value is a failed Result, so an action runs
            // only on a normal start.
            ResultKt.throwOnFailure(arg6);
            int flags = ResolutionsListActivity.defaultFlags;
            activity.loadInterstitialAd();
            return unit;
         }
         case 1: {
            ResultKt.throwOnFailure(arg6);
            int flags = ResolutionsListActivity.defaultFlags;
            activity.loadRewardedAd();
            return unit;
         }
         case 2:
            ResultKt.throwOnFailure(arg6);
            Toast.makeText(activity, activity.getString(2131820778), 1).show();
            return unit;
         case 3:
            ResultKt.throwOnFailure(arg6);
            // Only this toast uses the application context; the other toast branches pass the
            // activity itself.
            Toast.makeText(activity.getApplicationContext(), activity.getString(2131820759), 1).show();
            return unit;
         default:
            ResultKt.throwOnFailure(arg6);
            // Passes the resource id straight to makeText, which looks up the text itself; it is
            // the same id that kind 3 resolves by hand.
            Toast.makeText(activity, 2131820759, 1).show();
            return unit;
      }
   }
}
