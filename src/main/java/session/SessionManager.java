package session;

import java.util.Random;

/**
 * The browser User-Agent that the app's own requests send. reset() (after the site limits the
 * rate) moves on to another agent, so the next requests look like a different browser.
 */
public final class SessionManager {

    public static final String[] USER_AGENTS = {
            "Mozilla/5.0 (Linux; Android 13; Pixel 7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36",
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36",
            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.1 Safari/605.1.15",
            "Mozilla/5.0 (iPhone; CPU iPhone OS 17_1 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.1 Mobile/15E148 Safari/604.1",
            "Mozilla/5.0 (X11; Linux x86_64; rv:121.0) Gecko/20100101 Firefox/121.0"
    };

    public volatile String userAgent;
    public int index;
    public final Random random = new Random();

    public SessionManager() {
        this.index = random.nextInt(USER_AGENTS.length);
        this.userAgent = USER_AGENTS[index];
    }

    public String getUserAgent() {
        return userAgent;
    }

    /**
     * Takes the next agent of the list.
     */
    public synchronized void reset() {
        index = (index + 1) % USER_AGENTS.length;
        userAgent = USER_AGENTS[index];
    }

    public static final class Holder {
        public static final SessionManager INSTANCE = new SessionManager();
        public static final SessionManager instance = INSTANCE;
    }

    public static final class SessionManagerHolder {
        public static final SessionManager instance = Holder.INSTANCE;
    }
}
