package app.data;

/**
 * The response app.ui.callback.ResultListener receives with its request; it uses no member of it.
 */
public class Response {
}
