// Stand-in for XPopup's PopupInfo as MainActivity names it (popup.PopupOptions; the library is not
// served): the show options a popup's builder hands to the popup. BaseMenuPopupMenu reads them.
package popup;

import android.view.View;

/** Options of one popup: the anchor it attaches to and how it is shown and dismissed. */
public class PopupOptions {
    public View anchorView;
    public Boolean isDarkTheme;
    public Boolean hasShadow;
    public Boolean autoDismiss;
    public Boolean hasStatusBar;
    public Boolean isDestroyOnDismiss;
}
