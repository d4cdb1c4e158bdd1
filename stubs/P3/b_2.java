// Stand-in for a minified library internal (a component provider) that app.purchase.CallbackAdapter's
// merged deferred handler reads: only the called member.
package P3;

public interface b_2 {
    Object get();
}
