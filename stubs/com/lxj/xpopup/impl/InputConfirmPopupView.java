// Stand-in for XPopup's com.lxj.xpopup.impl.InputConfirmPopupView (library not served): only the
// input field, under the minified name N that app.tasks2.UiTaskRunnable's merged kind 3 reads.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.EditText;

import com.lxj.xpopup.core.BasePopupView;

public class InputConfirmPopupView extends BasePopupView {
    public EditText N;

    public InputConfirmPopupView(Context context) {
        super(context);
    }
}
