// Stand-in for a minified library internal (a deferred component and its handler) that
// app.purchase.CallbackAdapter implements as a merged callback: only the called member.
package P3;

public interface a_2 {
    interface a_3 {
        void e(b_2 provider);
    }
}
