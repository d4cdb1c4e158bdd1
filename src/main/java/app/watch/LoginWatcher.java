package app.watch;

/**
 * A running check of a sign-in page (LoginSecondActivity). active is cleared once the page's
 * cookies were reset, before the page is checked again.
 */
public final class LoginWatcher {
    public volatile boolean active = true;
}
