/*
 * Callback interface that receives a Request and a Response together in one call.
 */
package app.ui.callback;

import app.data.Request;
import app.data.Response;

public interface ResultListener {
    void onResult(Request request, Response response);
}
