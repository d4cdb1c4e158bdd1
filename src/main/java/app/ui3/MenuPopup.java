package app.ui3;

import android.content.Context;
import android.view.View;

import com.vallavik.core.common.base.popupmenu.AttachMenuManager;

/**
 * Popup menu attached to an anchor view.
 */
public final class MenuPopup extends AttachMenuManager {

    /**
     * Adds no behavior; constructing it only passes the context and anchor on.
     */
    public MenuPopup(Context context, View anchor) {
        super(context, anchor);
    }

}
