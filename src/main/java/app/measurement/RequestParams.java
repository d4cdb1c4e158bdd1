/*
 * Holds a request's name, parameter map, callback and config object. It keeps the references
 * exactly as given, with no copying or null checks.
 */
package app.measurement;

import java.util.Map;

public final class RequestParams {
    public final RequestCallback callback;
    public final Map params;
    public final String name;
    public final com.google.android.gms.internal.measurement.r2_2 config;

    public RequestParams(String name, Map params, RequestCallback callback, com.google.android.gms.internal.measurement.r2_2 config) {
        this.name = name;
        this.params = params;
        this.callback = callback;
        this.config = config;
    }
}
