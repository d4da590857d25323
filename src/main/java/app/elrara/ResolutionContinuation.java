/*
 * Holds the saved state of a suspended ResolutionsListActivity.applyResolution call and re-enters
 * that method with itself when resumed.
 */
package app.elrara;

import app.resolution2.ResolutionState;

import com.brabetra.pixels.ui.elrara.ResolutionsListActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolutionContinuation extends ContinuationImpl {
   public ResolutionState state;
   public Object result;
   public int label;
   public final ResolutionsListActivity activity;

   public ResolutionContinuation(ResolutionsListActivity arg1, Continuation arg2) {
      super(arg2);
      this.activity = arg1;
   }

   @Override
   public final Object invokeSuspend(Object arg1) {
      this.result = arg1;
      // The result is stored and the sign bit of label is set before the call. Under the Kotlin
      // coroutine convention that bit marks the call as a resumption that reuses this
      // continuation, not a fresh call.
      this.label = this.label | Integer.MIN_VALUE;
      return this.activity.applyResolution(null, this);
   }
}
