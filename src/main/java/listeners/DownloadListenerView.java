package listeners;

import androidx.recyclerview.widget.RecyclerView;

import W4.a_2;

/**
 * Divider margins for the list decorations, chosen by kind. Kind 4 (the popup menu's list) is the
 * only kind in use: the divider runs the full width of the row, without side margins.
 */
public final class DownloadListenerView implements a_2.MarginProvider {
    public final int kind;

    public DownloadListenerView(int kind) {
        this.kind = kind;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return 0;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }
}
