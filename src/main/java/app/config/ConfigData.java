package app.config;

/**
 * The settings object app.holder.ConfigHolder keeps; nothing in the program reads a member of it.
 */
public class ConfigData {
}
