// Stand-in for XPopup's com.lxj.xpopup.impl.InputConfirmPopupView (library not served): a centred
// popup holding a text field.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

/** A centred popup whose content is one text field, N. */
public class InputConfirmPopupView extends BasePopupView {

    /** The input field. */
    public final EditText N;

    public InputConfirmPopupView(Context context) {
        super(context);
        N = new EditText(context);
        ((FrameLayout) getPopupContentView()).addView(N, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
