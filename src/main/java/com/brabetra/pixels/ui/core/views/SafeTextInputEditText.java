/*
 * Text input field whose setText skips values equal to the current text.
 */
package com.brabetra.pixels.ui.core.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;

public final class SafeTextInputEditText extends TextInputEditText {
    public SafeTextInputEditText(Context context, AttributeSet attributeSet) {
        // Passing 0 as defStyleAttr means no theme default style is applied; only attributes from
        // the layout take effect.
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        try {
            // An equal value returns early, so text watchers do not fire for an unchanged value. A
            // ClassCastException from the comparison is ignored, and the text is then set as
            // usual.
            if (TextUtils.equals(getText(), charSequence)) {
                return;
            }
        } catch (ClassCastException unused) {
        }
        super.setText(charSequence, bufferType);
    }
}
