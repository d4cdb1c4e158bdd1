// Stand-in for XPopup's com.lxj.xpopup.core.PopupInfo (library not served): how a popup is shown.
package com.lxj.xpopup.core;

import android.view.View;

/**
 * Options read by BasePopupView.show. A null Boolean keeps the default given beside it.
 */
public class PopupInfo {
    /** The view an attached popup is placed next to; null centres the popup. */
    public View atView;
    /** Dims the screen behind the popup (default false). */
    public Boolean hasShadowBg;
    /** Back calls the popup's back handling, which dismisses it (default true). */
    public Boolean isDismissOnBackPressed;
    /** A touch outside the popup's content dismisses it (default true). */
    public Boolean isDismissOnTouchOutside;
    /** An attached popup is centred horizontally on its anchor instead of aligned to an edge. */
    public boolean isCenterHorizontal;
    /** The popup takes the input focus when shown (kept for the callers that set it; the dialog is focusable anyway). */
    public Boolean isRequestFocus;
}
