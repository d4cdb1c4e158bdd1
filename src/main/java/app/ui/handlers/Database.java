package app.ui.handlers;

import java.util.ArrayList;

/**
 * A selection of items waiting for the select-download rewarded ad (SelectDownloadAdManager.listener);
 * it is downloaded once the reward is earned or the ad fails.
 */
public final class Database {
    public final ArrayList items;

    public Database(ArrayList items) {
        this.items = items;
    }
}
