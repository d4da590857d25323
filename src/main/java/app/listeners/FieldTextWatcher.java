/*
 * Turns text typed into the four resolution-form fields into input events on the fragment's view
 * model. A watcher acts on afterTextChanged only. It first checks the fragment's fillingInputs
 * flag, then reads the shared holder. The edit is forwarded only if the holder currently refers to
 * the binding's view for this watcher's field. ResolutionUpdateLambda sets fillingInputs around
 * its setText calls, so its own write-backs never come back as events.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.resolution.ResolutionsViewModel;
import app.resolution.ui.ResoDpiInput;
import app.resolution.ui.ResoLenInput;
import app.resolution.ui.ResoNameInput;
import app.resolution.ui.ResoWidthInput;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import ads.mediation.ResolutionsBinding;

import com.brabetra.pixels.ui.core.views.SafeTextInputEditText;

/**
 * Forwards edits of one input field to the view model, chosen by $switch_field: 0 length, 1 width,
 * 2 dpi, any other value name. An edit is forwarded only when boundValue.element equals that field
 * from the current binding and the fragment is not filling in the form; otherwise it is dropped.
 */
public final class FieldTextWatcher implements TextWatcher {
   /**
    * Picks the field to compare against and the event type to send. It is fixed at construction,
    * and any value above 2 falls to the name field.
    */
   public final int $switch_field;
   /**
    * The holder is read anew on every edit rather than copied here, so whoever shares it can
    * change which view's edits pass without creating a new watcher.
    */
   public final Ref.ObjectRef boundValue;
   public final SettingsFragment fragment;

   public FieldTextWatcher(Ref.ObjectRef boundValue, SettingsFragment fragment, int switchField) {
      this.$switch_field = switchField;
      this.boundValue = boundValue;
      this.fragment = fragment;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      // Checked before the binding is touched, so edits caused by filling the form in code return
      // at once.
      if (this.fragment.fillingInputs) {
         return;
      }
      switch (this.$switch_field) {
         case 0:
            {
               Object boundView = this.boundValue.element;
               SettingsFragment fragment = this.fragment;
               ResolutionsBinding binding = fragment.binding;
               // Throws if the binding is null, so an edit arriving while no binding is set fails
               // here rather than being compared with a null view.
               Intrinsics.checkNotNull(binding);
               // View does not override equals, so this matches only when the holder refers to
               // this exact view instance.
               if (Intrinsics.areEqual(boundView, (SafeTextInputEditText) binding.resoLenInput)) {
                  ResolutionsViewModel viewModel = fragment.getViewModel();
                  String text;
                  // A null Editable, or a null from toString, becomes "", so the event always
                  // carries non-null text. For example, clearing the field sends an empty string
                  // rather than nothing.
                  if (editable == null || (text = editable.toString()) == null) {
                     text = "";
                  }

                  // For example, typing "1080" into the length field sends ResoLenInput("1080"),
                  // provided the holder refers to resoLenInput.
                  viewModel.onEvent(new ResoLenInput(text));
               }
               return;
            }
         case 1:
            {
               Object boundView = this.boundValue.element;
               SettingsFragment fragment = this.fragment;
               ResolutionsBinding binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               if (Intrinsics.areEqual(boundView, (SafeTextInputEditText) binding.resoWidthInput)) {
                  ResolutionsViewModel viewModel = fragment.getViewModel();
                  String text;
                  if (editable == null || (text = editable.toString()) == null) {
                     text = "";
                  }

                  viewModel.onEvent(new ResoWidthInput(text));
               }
               return;
            }
         case 2:
            {
               Object boundView = this.boundValue.element;
               SettingsFragment fragment = this.fragment;
               ResolutionsBinding binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               if (Intrinsics.areEqual(boundView, (SafeTextInputEditText) binding.addResoDpi)) {
                  ResolutionsViewModel viewModel = fragment.getViewModel();
                  String text;
                  if (editable == null || (text = editable.toString()) == null) {
                     text = "";
                  }

                  viewModel.onEvent(new ResoDpiInput(text));
               }
               return;
            }
         default:
            {
               Object boundView = this.boundValue.element;
               SettingsFragment fragment = this.fragment;
               ResolutionsBinding binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               if (Intrinsics.areEqual(boundView, (SafeTextInputEditText) binding.resoNameInput)) {
                  ResolutionsViewModel viewModel = fragment.getViewModel();
                  String text;
                  if (editable == null || (text = editable.toString()) == null) {
                     text = "";
                  }

                  viewModel.onEvent(new ResoNameInput(text));
               }
               return;
            }
      }
   }

   /**
    * Only the text after an edit is used, so this callback and onTextChanged do nothing.
    */
   @Override
   public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }
}
