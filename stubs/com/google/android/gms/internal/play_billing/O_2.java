// Stand-in for a Play Billing internal (an immutable-list copy), under the minified name
// com.google.android.gms.internal.play_billing.O_2 that PurchaseClickListener calls.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Immutable list helper. */
public final class O_2 {
    private O_2() {
    }

    /** An unmodifiable copy of the list. */
    public static <E> List<E> x(ArrayList<E> list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }
}
