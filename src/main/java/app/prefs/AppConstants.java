/*
 * Exposes a store page URL as an interface constant, computed once when the interface initializes.
 */
package app.prefs;

import app.util.ResourceHelper;

public interface AppConstants {

    String storeUrl = createStoreUrl();

    static String createStoreUrl() {
        ResourceHelper resources = ResourceHelper.AppContextHolder.resources;
        return "https://play.google.com/store/apps/details?id=com.example.app";
    }
}
