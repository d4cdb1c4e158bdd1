/*
 * Holds primary, shared and secondary item references and creates the primary item only when first
 * requested.
 */
package app.holder2;

import app.items.PrimaryItem;
import app.shared.SecondaryItem;
import app.shared.SharedItem;

public final class LazyItemHolder {

    public PrimaryItem item;
    public SharedItem sharedItem;

    public SecondaryItem secondaryItem;

    public PrimaryItem getItem() {
        PrimaryItem tmp = item;
        if(tmp == null) {
            // Assigns and returns in one step, so later calls get this same instance.
            return item = new PrimaryItem();
        } else {
            return tmp;
        }
    }
}
