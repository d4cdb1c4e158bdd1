package app.inject;

/**
 * A value given once to a SingleValueProvider (DispatchTask kind 1).
 */
public interface ProvidedValue {
}
