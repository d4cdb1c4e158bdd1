/*
 * Fragment base that keeps badge views in a map by key and formats counts for display.
 * showHistoryBadge builds and styles the "BADGE_HISTORY" QBadgeView on its first call, as long as
 * a Context is available, and caches it. hideHistoryBadge and later show calls reuse that cached
 * badge.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver.base;

import app.measurement.ValueProvider;
import app.measurement.FormatUtils;

import android.content.Context;
import android.view.View;

import q.rorbin.badgeview.Badge;
import display.DisplayUtils;
import app.util.ResourceHelper;

import com.vallavik.core.common.base.fragment.BaseFragment;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

import java.util.HashMap;

import q.rorbin.badgeview.QBadgeView;

/**
 * Badges are kept by key so each is built once per fragment. They are dropped in onDestroy().
 */
public class MyBaseFragment extends BaseFragment {

    /**
     * Only the "BADGE_HISTORY" key is used in this class. The map is final, so it is cleared in
     * onDestroy rather than replaced.
     */
    public final HashMap<String, Badge> badgeViews = new HashMap<>();

    public final String formatCount(int rawCount) {
        // The "" + prefix makes the result a String whatever formatNumber returns; a null result
        // would become the text "null".
        return "" + FormatUtils.formatNumber(rawCount);
    }

    public final void hideHistoryBadge() {
        // Does nothing if the badge has not been created yet.
        Badge badge = badgeViews.get("BADGE_HISTORY");
        if (badge != null) {
            badge.hide();
        }
    }

    /**
     * target is used only when the badge is first created. Later calls reuse the badge already
     * attached to the earlier target and ignore the new one.
     */
    public final void showHistoryBadge(View target) {
        String value = FormatUtils.formatNumber(-1L);

        Badge badgeView = badgeViews.get("BADGE_HISTORY");
        if (badgeView == null) {
            // If the fragment is detached, getContext() is null: no badge is built or cached, and
            // the next call tries again.
            Context context = getContext();
            if (context != null) {
                QBadgeView qBadgeView = new QBadgeView(context);
                ResourceHelper resourceHelper = ResourceHelper.AppContextHolder.resources;
                int fillColor = resourceHelper.getColor(R.color.badge_view_background);
                int textColor = resourceHelper.getColor(R.color.badge_view_text);
                // The same value 2 is passed to f for both arguments and, after conversion with
                // DisplayUtils.dpToPx, is stored in t.
                float offset = 2;
                qBadgeView.f(offset, offset);
                qBadgeView.z = 8388661;
                qBadgeView.invalidate();
                qBadgeView.b(target);
                qBadgeView.e(fillColor);
                qBadgeView.r = textColor;
                qBadgeView.t = DisplayUtils.dpToPx(qBadgeView.getContext(), offset);
                qBadgeView.invalidate();

                // A blank formatted value is replaced with an empty string before it is set on the
                // badge.
                if (ValueProvider.isBlank(value)) {
                    value = "";
                }
                qBadgeView.a(value);

                badgeViews.put("BADGE_HISTORY", qBadgeView);
                badgeView = qBadgeView;
            }
        }

        if (badgeView != null) {
            // Runs for both a newly built badge and a cached one, so every call sets the badge
            // text to an empty string.
            badgeView.a("");
        }
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy() runs first. Clearing the map then drops the cached badges, so a later
        // showHistoryBadge builds a new one. Any exception is printed and swallowed.
        super.onDestroy();
        try {
            if (this.badgeViews != null) {
                this.badgeViews.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class Companion {}
}
