/*
 * Single-method interface whose getValue returns an untyped Object.
 */
package app.measurement;

public interface ValueSupplier {
    Object getValue();
}
