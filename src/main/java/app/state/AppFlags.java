package app.state;

/**
 * Process-wide flags. showHistoryBadge: the home screen shows the badge on its history button
 * while it is set; opening the history clears it.
 */
public final class AppFlags {
    public static volatile boolean showHistoryBadge;

    private AppFlags() {
    }
}
