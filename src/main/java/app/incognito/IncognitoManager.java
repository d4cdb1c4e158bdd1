package app.incognito;

/**
 * The incognito sign-in running now, if any (null when none).
 */
public final class IncognitoManager {
    public static volatile IncognitoSession currentSession;
}
