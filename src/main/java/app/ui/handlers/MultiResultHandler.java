package app.ui.handlers;

import app.callback.DownloadItemCallback;
import app.callback.DownloadListCallback;
import app.presenter.ItemActionPresenter;

/**
 * Holds the presenter of a list screen or adapter in {@code wrapped} (an ItemActionPresenter, or
 * the API source RecentUserActivity sets). {@code kind} only affects {@link #toString()}.
 */
public final class MultiResultHandler {

    public final int kind;
    /**
     * The presenter held for the screen; a String for toString when kind is 6.
     */
    public Object wrapped;

    public MultiResultHandler(int kind, Object wrapped) {
        this.kind = kind;
        this.wrapped = wrapped;
    }

    /**
     * wrapped stays null here; the caller sets it.
     */
    public MultiResultHandler() {
        this.kind = 4;
    }

    /**
     * The listener is not kept directly. It is stored on a new ItemActionPresenter, which becomes
     * wrapped.
     */
    public MultiResultHandler(DownloadItemCallback listener) {
        this.kind = 4;
        ItemActionPresenter presenter = new ItemActionPresenter();
        presenter.itemCallback = listener;
        wrapped = presenter;
    }

    public MultiResultHandler(DownloadListCallback listener) {
        this.kind = 4;
        ItemActionPresenter presenter = new ItemActionPresenter();
        presenter.listCallback = listener;
        wrapped = presenter;
    }

    @Override
    public String toString() {
        // Only kind 6 is formatted, e.g. wrapped "abc" gives "<abc>". A non-String wrapped throws
        // ClassCastException.
        if (kind != 6) return super.toString();
        return "<" + (String) wrapped + ">";
    }

}
