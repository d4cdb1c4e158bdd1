// Stand-in for a minified library internal (a stored breadcrumb event) that
// app.purchase.CallbackAdapter's merged deferred handler replays: only the named type.
package w3;

public class a_2 {
}
