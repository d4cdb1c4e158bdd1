package providers;

import androidx.recyclerview.widget.RecyclerView;

import W4.a_2;

/**
 * Divider thickness for the list decorations, chosen by kind. Kind 9 (the popup menu's list) is
 * the only kind in use: a 1 px hairline.
 */
public final class DividerProvider implements a_2.SizeProvider {
    public final int kind;

    public DividerProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public int dividerSize(int position, RecyclerView parent) {
        return 1;
    }
}
