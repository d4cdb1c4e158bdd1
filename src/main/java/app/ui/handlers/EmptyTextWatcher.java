/*
 * Shows the InputDialog's clear button while the field holds non-blank text and hides it
 * otherwise. It reacts only in onTextChanged, so the button follows every edit.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import app.measurement.ValueProvider;
import app.ui3.InputDialog;

public final class EmptyTextWatcher implements TextWatcher {
    public final InputDialog input;

    public EmptyTextWatcher(InputDialog inputDialog) {
        this.input = inputDialog;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        boolean isBlank = ValueProvider.isBlank(charSequence);
        InputDialog inputDialog = this.input;
        // 0 is View.VISIBLE and 8 is View.GONE, so a blank field also frees the button's space in
        // the layout.
        if (!isBlank) {
            inputDialog.clearButton.setVisibility(0);
        } else {
            inputDialog.clearButton.setVisibility(8);
        }
    }
}
