/*
 * Holds one mutable ConfigData reference in a public, unsynchronized field.
 */
package app.holder;

import app.config.ConfigData;

public final class ConfigHolder {
    public ConfigData settings;
}
