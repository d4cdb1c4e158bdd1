package app.bulletin;

import app.api.ApiCall;

import com.android.model.BulletinModel;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app maker's bulletin API: the notice or update offer for a language.
 */
public interface BulletinService {
    @GET("bulletin")
    ApiCall<BulletinModel> getBulletin(@Query("lang") String languageCode);
}
