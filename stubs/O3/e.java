// Stand-in for a Firebase marker interface under the minified name O3.e (not served here), which
// app.measurement.FormatUtils implements: it has no members.
package O3;

public interface e {
}
