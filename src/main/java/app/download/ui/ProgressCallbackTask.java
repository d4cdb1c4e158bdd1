/*
 * Serves two callback interfaces through four untyped fields that each method casts differently.
 * For DownloadAdapter the fields are the adapter, a progress bar, its holder and the item, and
 * onProgress updates that row. onHeadersReady instead treats them as a PostRepository and three
 * strings, and sends a detail request built from request headers. An instance therefore works only
 * for the callback its constructor arguments fit; the other callback fails with
 * ClassCastException.
 */
package app.download.ui;

import android.widget.ProgressBar;

import app.progress.DownloadProgressCallback;
import app.cookie.FilterListener;

import app.download3.LoginUserManager;


import app.twitter.post.PostRepository;
import app.twitter.post.V3PostErrorCallback;

import views.ViewUtils;

import com.android.model.DownloadItemModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProgressCallbackTask implements DownloadProgressCallback, FilterListener {
    public final Object adapter;
    public final Object progressBar;
    public final Object holder;
    public final Object model;

    public ProgressCallbackTask(Object obj, Object obj2, Object obj3, Object obj4) {
        this.adapter = obj;
        this.progressBar = obj2;
        this.holder = obj3;
        this.model = obj4;
    }

    @Override // callback.DownloadProgressCallback
    public void onProgress(int i, boolean z) {
        DownloadAdapter downloadAdapter = (DownloadAdapter) adapter;
        downloadAdapter.getClass();
        ProgressBar progressBar = (ProgressBar) this.progressBar;
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        // When ViewUtils.isHolderValid rejects the bar and holder, neither the model nor the row
        // changes.
        if (ViewUtils.isHolderValid(progressBar, baseViewHolder)) {
            DownloadItemModel downloadItemModel = (DownloadItemModel) model;
            // A false flag promotes state -1 to 2 before rebinding; a true flag sets state 5 and
            // leaves the bar alone.
            if (!z) {
                if (downloadItemModel.getDownloadState() != -1) {
                    downloadAdapter.bindDownloadState(downloadItemModel, baseViewHolder);
                } else {
                    downloadItemModel.setDownloadState(2);
                    downloadAdapter.bindDownloadState(downloadItemModel, baseViewHolder);
                }
                // Only values strictly between 0 and 100 reach the bar, and anything else gives 0:
                // for example 42 shows 42, while 100 shows 0.
                if (i <= 0 || i >= 100) {
                    progressBar.setProgress(0);
                    return;
                } else {
                    progressBar.setProgress(i);
                    return;
                }
            }
            downloadItemModel.setDownloadState(5);
            downloadAdapter.bindDownloadState(downloadItemModel, baseViewHolder);
        }
    }

    @Override // callback.FilterListener
    public void onHeadersReady(ConcurrentHashMap concurrentHashMap) {
        PostRepository postRepository = (PostRepository) adapter;
        // A missing cookie, User-Agent or ct0 entry comes through as a null string.
        String str = (String) concurrentHashMap.get("cookie");
        String str2 = (String) concurrentHashMap.get("User-Agent");
        String str3 = (String) concurrentHashMap.get("ct0");
        // The second field is pasted in as the tweetId value without escaping.
        String build = query.TweetQueryBuilder.concat("{\"tweetId\":\"", (String) progressBar, "\",\"withCommunity\":false,\"includePromotedContent\":false,\"withVoice\":false}");
        boolean isLoggedIn = LoginUserManager.isLoggedIn(concurrentHashMap);
        // A fresh false flag on each call is shared with the error callback, along with the tweet
        // id, the fourth field, the login state and the full header map.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        // The long features JSON is a fixed literal; only the variables, the third field and the
        // three header values change from call to call.
        postRepository.execute(postRepository.api.fetchTweetDetail(build, "{\"creator_subscriptions_tweet_preview_api_enabled\":true,\"c9s_tweet_anatomy_moderator_badge_enabled\":true,\"tweetypie_unmention_optimization_enabled\":true,\"responsive_web_edit_tweet_api_enabled\":true,\"graphql_is_translatable_rweb_tweet_is_translatable_enabled\":true,\"view_counts_everywhere_api_enabled\":true,\"longform_notetweets_consumption_enabled\":true,\"responsive_web_twitter_article_tweet_consumption_enabled\":false,\"tweet_awards_web_tipping_enabled\":false,\"responsive_web_home_pinned_timelines_enabled\":true,\"freedom_of_speech_not_reach_fetch_enabled\":true,\"standardized_nudges_misinfo\":true,\"tweet_with_visibility_results_prefer_gql_limited_actions_policy_enabled\":true,\"longform_notetweets_rich_text_read_enabled\":true,\"longform_notetweets_inline_media_enabled\":true,\"responsive_web_graphql_exclude_directive_enabled\":true,\"verified_phone_label_enabled\":false,\"responsive_web_media_download_video_enabled\":false,\"responsive_web_graphql_skip_user_profile_image_extensions_enabled\":false,\"responsive_web_graphql_timeline_navigation_enabled\":true,\"responsive_web_enhance_cards_enabled\":false}", (String) holder, str3, str, str2), 0L, new V3PostErrorCallback(postRepository, (String) progressBar, atomicBoolean, (String) model, isLoggedIn, concurrentHashMap));
    }
}
