package app.twitter.post;

import app.api.ApiCall;

import com.android.model.twitter.TwitterTokenModel;
import com.android.model.twitter.V3_TwitterPostModel;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The site's API as the post lookups call it (base https://twitter.com/): guest activation and
 * the two GraphQL queries. Guest calls carry x-guest-token; the logged-in call carries the
 * session cookie, its ct0 as x-csrf-token and the browser's User-Agent. Blank headers are sent
 * as given.
 */
public interface TwitterApi {
    /** The web client's public app token the guest and GraphQL calls authorise with. */
    String AUTHORIZATION = "Authorization: Bearer AAAAAAAAAAAAAAAAAAAAAPublicWebAppToken";
    /** GraphQL query ids (the path segment before the operation name). */
    String TWEET_RESULT_QUERY = "Qw2kvL6R9bT4yHnXc0PpZA";
    String TWEET_DETAIL_QUERY = "Ns7eJm3WqV1tKb8yRf5GdQ";

    @Headers(AUTHORIZATION)
    @POST("1.1/guest/activate.json")
    ApiCall<TwitterTokenModel> activateGuest();

    @Headers(AUTHORIZATION)
    @GET("i/api/graphql/" + TWEET_RESULT_QUERY + "/TweetResultByRestId")
    ApiCall<V3_TwitterPostModel> getTweetResultByRestId(@Query("variables") String variables, @Query("features") String features,
                                                       @Header("x-guest-token") String guestToken, @Header("x-csrf-token") String ct0,
                                                       @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

    @Headers(AUTHORIZATION)
    @GET("i/api/graphql/" + TWEET_DETAIL_QUERY + "/TweetDetail")
    ApiCall<V3_TwitterPostModel> getTweetDetail(@Query("variables") String variables, @Query("features") String features,
                                               @Query("fieldToggles") String fieldToggles,
                                               @Header("x-guest-token") String guestToken, @Header("x-csrf-token") String ct0,
                                               @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

    /** TweetDetail as the logged-in retry sends it: no field toggles, the session's headers. */
    @Headers(AUTHORIZATION)
    @GET("i/api/graphql/" + TWEET_DETAIL_QUERY + "/TweetDetail")
    ApiCall<V3_TwitterPostModel> fetchTweetDetail(@Query("variables") String variables, @Query("features") String features,
                                                 @Header("x-guest-token") String guestToken, @Header("x-csrf-token") String ct0,
                                                 @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);
}
