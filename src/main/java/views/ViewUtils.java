package views;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Ties a row's view to the holder that bound it, so that work finishing later (a size, a duration,
 * a progress value read off the main thread) is shown only if the view still belongs to that row.
 * resetView and its spellings tag the view; isHolderValid and its spellings check the tag.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void resetView(View view, BaseViewHolder holder) {
        if (view != null) {
            view.setTag(holder);
        }
    }

    public static void resetProgress(View view, BaseViewHolder holder) {
        resetView(view, holder);
    }

    public static void prepareView(View view, BaseViewHolder holder) {
        resetView(view, holder);
    }

    public static boolean isHolderValid(View view, BaseViewHolder holder) {
        return view != null && holder != null && view.getTag() == holder;
    }

    public static boolean isBound(View view, BaseViewHolder holder) {
        return isHolderValid(view, holder);
    }

    public static boolean isValidView(View view, BaseViewHolder holder) {
        return isHolderValid(view, holder);
    }
}
