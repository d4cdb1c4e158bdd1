package app.text;

import app.util.ResourceHelper;

/**
 * The two texts the download flow shows, moved out of the merged
 * app/measurement/ConfigValueSupplier (the rest is measurement-SDK code left out of the build).
 */
public final class ConfigValueSupplier {

    private ConfigValueSupplier() {
    }

    public static String getTitle() {
        return ResourceHelper.Holder.INSTANCE.getString(2131755036);
    }

    public static String getSubtitle() {
        return ResourceHelper.Holder.INSTANCE.getString(2131755281);
    }
}
