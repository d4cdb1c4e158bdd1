package app.measurement;

/**
 * Resolves a string from two string arguments.
 */
public interface StringResolver {

    public String resolve(String param, String product);
}
