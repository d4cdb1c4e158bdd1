/*
 * Runs the flow from tweet link to download. parseTweetLink takes the tweet id from the link and
 * either reuses a recently saved guest token or requests one. A TweetDetail or TweetResultByRestId
 * query then yields a DownloadModel. Each query's notifier shows or queues that model and closes
 * the view. On failure it falls back, directly or after a result callback, to the static
 * startDownload. State shared across calls is the view field, set through setCache, plus the
 * GuestTokenStore and DownloadManager singletons.
 */
package app.download2;

import android.net.Uri;

import app.cache.CacheLoadTask;
import app.cache.CacheLoader;
import app.download.DownloadManager;
import app.executor.AppExecutors;
import http.HttpRequest;
import app.measurement.ValueProvider;
import app.token.RetryPolicy;
import app.twitter.post.TokenCallback;
import app.twitter.post.PostRepository;
import app.twitter.post.V3PostFetchCallback;
import app.twitter.post.V3PostSimpleCallback;
import query.TweetQueryBuilder;
import app.util.ResourceHelper;
import app.callback.DownloadCallback;
import app.download3.DownloadHelper;
import app.download3.GuestTokenStore;
import app.download3.LoginUserManager;
import app.download.ui.ProgressCallbackTask;

import app.view.BaseView;
import app.view.ObservableView;

import com.android.model.AddDownloadLinkModel;
import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;

import callback.PostNotifier;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

public final class TwitterDownloadPresenter extends CacheLoader {
    /**
     * Null until setCache receives a view that implements DownloadCallback.
     */
    public DownloadCallback view;

    public TwitterDownloadPresenter(BaseView view, String tag) {
        super(view, tag);
    }

    /**
     * Nothing is kept from the Retrofit instance. Every request here goes through a PostRepository
     * created for that request.
     */
    @Override
    public final void setService(Retrofit retrofit) {
    }

    /**
     * A view of any other type leaves the current view field unchanged.
     */
    @Override
    public final void setCache(BaseView view) {
        if (view instanceof DownloadCallback) {
            this.view = (DownloadCallback) view;
        }
    }

    /**
     * Looks a tweet up with the TweetResultByRestId query. The withCommunity and withVoice
     * variables are always false, so the parameters only steer the later download.
     */
    public final void fetchTweetWithGql(String token, String tweetId, String link, boolean withCommunity, AddDownloadLinkModel addModel, boolean withVoice) {
        // Notifier for the TweetResultByRestId request. Each method maps one outcome to showing,
        // queuing or restarting the download.
        PostNotifier callback = new PostNotifier() {
            @Override
            public void onStart() {
            }

            // s and s1 go to startDownload in the tweet id and link slots, together with the token
            // captured by this method.
            @Override
            public void onSuccess(String s, String s1, boolean arg) {
                AddDownloadLinkModel m = addModel;
                String tok = token;
                boolean wc = withCommunity;
                TwitterDownloadPresenter.startDownload(TwitterDownloadPresenter.this, m, tok, s, s1, wc, withVoice);
            }

            // The failure is deferred to TweetInfoErrorCallback, which keeps this code and message
            // to show if its result is false.
            @Override
            public void onError(int i, String s) {
                AddDownloadLinkModel m = addModel;
                boolean wc = withCommunity;
                boolean wv = withVoice;
                LoginUserManager.postLoginCallback(
                        new TweetInfoErrorCallback(TwitterDownloadPresenter.this, i, s, m, token, tweetId, link, wc, wv)
                );
            }

            // Unlike DownloadModelCallback.onResult, failures here show no error. An exception in
            // the shouldAutoDownload check, or in showing or queuing, restarts the flow through
            // startDownload with the original tweet id and link.
            @Override
            public void onResult(Object o) {
                DownloadModel dm = (DownloadModel) o;
                boolean shouldReturn;
                try {
                    DownloadHelper dh = DownloadHelper.DownloadHelperHolder.instance;
                    dh.getClass();
                    shouldReturn = DownloadHelper.shouldAutoDownload(dm);
                } catch (Exception ex) {
                    AddDownloadLinkModel m = addModel;
                    boolean wv = withVoice;
                    startDownload(TwitterDownloadPresenter.this, m, token, tweetId, link, withCommunity, wv);
                    return;
                }
                boolean wc = withCommunity;
                TwitterDownloadPresenter p = TwitterDownloadPresenter.this;
                try {
                    if (shouldReturn) {
                        p.handleDownloadModel(withVoice, dm, wc);
                    } else {
                        DownloadManager.DownloadManagerHolder.instance.enqueue(dm, wc);
                    }
                    // Reached only after showing or queuing has returned normally.
                    p.view.finish();
                } catch (Exception ex2) {
                    AddDownloadLinkModel m = addModel;
                    boolean wv = withVoice;
                    startDownload(TwitterDownloadPresenter.this, m, token, tweetId, link, withCommunity, wv);
                }
            }
        };
        // Built around the callback above, with one repository per lookup.
        PostRepository repository = new PostRepository(callback);
        // The JSON is built by concatenation with tweetId unescaped, so it must contain no
        // quote or backslash.
        String variables = TweetQueryBuilder.concat("{\"tweetId\":\"", tweetId,
                "\",\"withCommunity\":false,\"includePromotedContent\":false,\"withVoice\":false}");
        // The features JSON and the token are sent with three empty strings. V3PostSimpleCallback
        // is given the repository together with the tweet id, link and token.
        repository.enqueue(repository.api.getTweetResultByRestId(variables,
                "{\"creator_subscriptions_tweet_preview_api_enabled\":true,\"c9s_tweet_anatomy_moderator_badge_enabled\":true,\"tweetypie_unmention_optimization_enabled\":true,\"responsive_web_edit_tweet_api_enabled\":true,\"graphql_is_translatable_rweb_tweet_is_translatable_enabled\":true,\"view_counts_everywhere_api_enabled\":true,\"longform_notetweets_consumption_enabled\":true,\"responsive_web_twitter_article_tweet_consumption_enabled\":false,\"tweet_awards_web_tipping_enabled\":false,\"responsive_web_home_pinned_timelines_enabled\":true,\"freedom_of_speech_not_reach_fetch_enabled\":true,\"standardized_nudges_misinfo\":true,\"tweet_with_visibility_results_prefer_gql_limited_actions_policy_enabled\":true,\"longform_notetweets_rich_text_read_enabled\":true,\"longform_notetweets_inline_media_enabled\":true,\"responsive_web_graphql_exclude_directive_enabled\":true,\"verified_phone_label_enabled\":false,\"responsive_web_media_download_video_enabled\":false,\"responsive_web_graphql_skip_user_profile_image_extensions_enabled\":false,\"responsive_web_graphql_timeline_navigation_enabled\":true,\"responsive_web_enhance_cards_enabled\":false}",
                token, "", "", ""), 600L, new V3PostSimpleCallback(repository, tweetId, link, token));
    }

    /**
     * Follows the same flow as fetchTweetWithGql but uses the TweetDetail query, which also sends
     * a field-toggles JSON and is answered through V3PostFetchCallback. Here an error goes
     * straight to startDownload instead of through LoginUserManager.postLoginCallback.
     * parseTweetLink calls this when a saved token is fresh, and GuestTokenTask calls it after
     * receiving a token.
     */
    public final void fetchTweetWithFallback(String token, String tweetId, String link, boolean withCommunity, AddDownloadLinkModel addModel, boolean withVoice) {
        PostNotifier callback = new PostNotifier() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String s, String s1, boolean arg) {
                AddDownloadLinkModel m = addModel;
                String tok = token;
                boolean wc = withCommunity;
                TwitterDownloadPresenter.startDownload(TwitterDownloadPresenter.this, m, tok, s, s1, wc, withVoice);
            }

            // The error code and message are ignored. The download restarts with the same token,
            // tweet id and link.
            @Override
            public void onError(int i, String s) {
                AddDownloadLinkModel m = addModel;
                boolean wc = withCommunity;
                TwitterDownloadPresenter.startDownload(TwitterDownloadPresenter.this, m, token, tweetId, link, wc, withVoice);
            }

            // Failures restart through startDownload, as in fetchTweetWithGql.
            @Override
            public void onResult(Object o) {
                DownloadModel dm = (DownloadModel) o;
                boolean shouldReturn;
                try {
                    DownloadHelper dh = DownloadHelper.DownloadHelperHolder.instance;
                    dh.getClass();
                    shouldReturn = DownloadHelper.shouldAutoDownload(dm);
                } catch (Exception ex) {
                    AddDownloadLinkModel m = addModel;
                    boolean wv = withVoice;
                    startDownload(TwitterDownloadPresenter.this, m, token, tweetId, link, withCommunity, wv);
                    return;
                }
                boolean wc = withCommunity;
                TwitterDownloadPresenter p = TwitterDownloadPresenter.this;
                try {
                    if (shouldReturn) {
                        p.handleDownloadModel(withVoice, dm, wc);
                    } else {
                        DownloadManager.DownloadManagerHolder.instance.enqueue(dm, wc);
                    }
                    p.view.finish();
                } catch (Exception ex2) {
                    AddDownloadLinkModel m = addModel;
                    boolean wv = withVoice;
                    startDownload(TwitterDownloadPresenter.this, m, token, tweetId, link, withCommunity, wv);
                }
            }
        };
        PostRepository repository = new PostRepository(callback);
        // Uses the same variables JSON as the TweetResultByRestId lookup, so the same limit on
        // tweetId applies.
        String variables = TweetQueryBuilder.concat("{\"tweetId\":\"", tweetId,
                "\",\"withCommunity\":false,\"includePromotedContent\":false,\"withVoice\":false}");
        repository.enqueue(repository.api.getTweetDetail(variables,
                "{\"creator_subscriptions_tweet_preview_api_enabled\":true,\"premium_content_api_read_enabled\":false,\"communities_web_enable_tweet_community_results_fetch\":true,\"c9s_tweet_anatomy_moderator_badge_enabled\":true,\"responsive_web_grok_analyze_button_fetch_trends_enabled\":false,\"responsive_web_grok_analyze_post_followups_enabled\":false,\"responsive_web_jetfuel_frame\":false,\"responsive_web_grok_share_attachment_enabled\":true,\"articles_preview_enabled\":true,\"responsive_web_edit_tweet_api_enabled\":true,\"graphql_is_translatable_rweb_tweet_is_translatable_enabled\":true,\"view_counts_everywhere_api_enabled\":true,\"longform_notetweets_consumption_enabled\":true,\"responsive_web_twitter_article_tweet_consumption_enabled\":true,\"tweet_awards_web_tipping_enabled\":false,\"responsive_web_grok_analysis_button_from_backend\":true,\"creator_subscriptions_quote_tweet_preview_enabled\":false,\"freedom_of_speech_not_reach_fetch_enabled\":true,\"standardized_nudges_misinfo\":true,\"tweet_with_visibility_results_prefer_gql_limited_actions_policy_enabled\":true,\"rweb_video_timestamps_enabled\":true,\"longform_notetweets_rich_text_read_enabled\":true,\"longform_notetweets_inline_media_enabled\":true,\"profile_label_improvements_pcf_label_in_post_enabled\":true,\"rweb_tipjar_consumption_enabled\":true,\"responsive_web_graphql_exclude_directive_enabled\":true,\"verified_phone_label_enabled\":false,\"responsive_web_grok_image_annotation_enabled\":true,\"responsive_web_graphql_skip_user_profile_image_extensions_enabled\":false,\"responsive_web_graphql_timeline_navigation_enabled\":true,\"responsive_web_enhance_cards_enabled\":false}",
                "{\"withArticleRichContentState\":true,\"withArticlePlainText\":false,\"withGrokAnalyze\":false,\"withDisallowedReplyControls\":false}",
                token, "", "", ""), 600L, new V3PostFetchCallback(repository, tweetId, link, token));
    }

    /**
     * With enqueueOnly false, the model goes to the view's showModel if a view is set, and nothing
     * is queued. With true, only items whose isSelected is true are kept before queuing. For
     * example, a model with three items where the first and third are selected is queued with just
     * those two.
     */
    public final void handleDownloadModel(boolean enqueueOnly, DownloadModel dm, boolean withCommunity) {
        if (!enqueueOnly) {
            DownloadCallback cb = this.view;
            if (cb != null) cb.showModel(dm, withCommunity);
            return;
        }
        // A null model skips the filtering but is still passed to enqueue.
        if (dm != null) {
            ArrayList<DownloadItemModel> filtered = new ArrayList<DownloadItemModel>();
            for (DownloadItemModel item : dm.getDownloadItemModels()) {
                if (item.isSelected()) {
                    filtered.add(item);
                }
            }
            dm.setDownloadItemModels(filtered);
        }
        DownloadManager.DownloadManagerHolder.instance.enqueue(dm, withCommunity);
    }

    /**
     * Entry point for a pasted link. The loading state is shown before any check, using a model
     * that holds only the link.
     */
    public final void parseTweetLink(String link, boolean fastDownload, boolean withCommunity) {
        AddDownloadLinkModel model = new AddDownloadLinkModel();
        model.setLink(link);
        view.showLoading(model);
        // For a path such as /someone/status/123, the segments are [someone, status, 123], so
        // index 2 gives the tweet id 123. Two or fewer segments end with error 333 and a string
        // resource.
        List<String> segments = Uri.parse(link).getPathSegments();
        if (segments.size() <= 2) {
            view.showError(333, ResourceHelper.AppContextHolder.instance.getString(2131755164), model);
            return;
        }
        String tweetId = segments.get(2);
        GuestTokenStore gs = GuestTokenStore.Holder.instance;
        gs.getClass();
        String pref = gs.guestToken;
        // This is in seconds, like guestTokenSavedAt: a token saved at 1000 is reused at 1059
        // (difference 59) and dropped at 1060. Because of Math.abs, a savedAt up to 59 seconds in
        // the future also counts as fresh.
        long now = System.currentTimeMillis() / 1000L;
        // A saved guest token is reused for at most 60 seconds
        if (Math.abs(now - gs.guestTokenSavedAt) >= 60L) {
            pref = "";
            // Clearing the stored token as well means a later call also sees it as blank.
            gs.guestToken = "";
        }
        boolean isBlank = ValueProvider.isBlank(pref);
        if (isBlank) {
            // pref is blank here, so the task's fallback callbacks carry an empty guest token.
            GuestTokenTask guestTokenTask = new GuestTokenTask(this, model, link, tweetId, pref, withCommunity, fastDownload);
            PostRepository repository = new PostRepository(guestTokenTask);
            // The request targets the tweet link itself, unlike the activateGuest call used in
            // GuestTokenTask.onError.
            HttpRequest.Builder builder = new HttpRequest.Builder();
            builder.url = link;
            builder.retryPolicy = new RetryPolicy(7);
            HttpRequest request = new HttpRequest();
            request.builder = builder;
            TokenCallback pageCallback = new TokenCallback(repository);
            // requestType is set before the task is submitted, so it is already in place when the
            // response is handled.
            repository.requestType = 1;
            // Loading is shown on the repository's own view only when that view is an
            // ObservableView.
            BaseView repositoryView = repository.view;
            if (repositoryView instanceof ObservableView) {
                ((ObservableView) repositoryView).showLoading();
            }
            // Submitted to the shared AppExecutors instance, with TokenCallback wrapping the
            // repository built around the GuestTokenTask above.
            AppExecutors.Holder.instance.execute(new CacheLoadTask(repository, request, pageCallback));
        } else {
            // A fresh token skips activation and goes straight to the TweetDetail lookup.
            fetchTweetWithFallback(pref, tweetId, link, withCommunity, model, fastDownload);
        }
    }

    /**
     * All six result callbacks in this package end here on success, and so do the presenter's own
     * fallbacks. It builds a DownloadModelCallback and its own PostRepository. It then hands a
     * ProgressCallbackTask carrying the tweet id, guest token and link to
     * LoginUserManager.deliverCookieMap, and DownloadModelCallback takes the outcome from there.
     */
    public static void startDownload(TwitterDownloadPresenter presenter, AddDownloadLinkModel model, String guestToken, String tweetId, String link, boolean withCommunity, boolean withVoice) {
        DownloadModelCallback cb = new DownloadModelCallback(presenter, model, withVoice, withCommunity);
        PostRepository repo = new PostRepository(cb);
        LoginUserManager.LoginUserManagerHolder.instance.deliverCookieMap(new ProgressCallbackTask(repo, tweetId, guestToken, link));
    }
}
