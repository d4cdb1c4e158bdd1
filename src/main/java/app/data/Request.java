package app.data;

/**
 * The finished request app.ui.callback.ResultListener receives; it uses no member of it.
 */
public class Request {
}
