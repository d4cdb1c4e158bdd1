// Stand-in for BadgeView's q.rorbin.badgeview.Badge (library not served): the badge calls the app makes.
package q.rorbin.badgeview;

/** A badge drawn over a view. Member names are the ones the app calls. */
public interface Badge {

    /** Shows text on the badge; "" shows a plain dot, null hides it. */
    Badge a(String text);

    /** Hides the badge until a text is set again. */
    void hide();
}
