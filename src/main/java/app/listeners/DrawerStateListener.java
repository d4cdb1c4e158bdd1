/*
 * Drawer listener holding an XDrawerLayout. Its a() method reads a lock-mode constant and calls
 * getClass on the drawer, and changes no state.
 */
package app.listeners;

import androidx.drawerlayout.widget.DrawerLayout;

import com.vallavik.core.common.view.other.XDrawerLayout;

public final class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {
    public final XDrawerLayout drawer;

    public DrawerStateListener(XDrawerLayout xDrawerLayout) {
        this.drawer = xDrawerLayout;
    }

    public final void a() {
        int i = XDrawerLayout.LOCK_MODE_UNLOCKED;
        this.drawer.getClass();
    }
}
