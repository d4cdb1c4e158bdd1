/*
 * Orders boxed Long values numerically; non-Long arguments fail the cast and nulls fail unboxing.
 */
package app.measurement;

import java.util.Comparator;

public final class LongComparator implements Comparator {

    @Override
    public final int compare(Object left, Object right) {
        Long first = (Long) left;
        Long second = (Long) right;
        return Long.compare(first, second);
    }
}
