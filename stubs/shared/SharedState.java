// Stand-in for a library state holder (not served here), under the minified name shared.SharedState
// that app.measurement.ValueProvider keeps in a field: no member is used.
package shared;

public class SharedState {
}
