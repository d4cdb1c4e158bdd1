// Stand-in for a minified library internal (Crashlytics' analytics connector state) that
// app.purchase.CallbackAdapter's merged deferred handler fills: only the read and written members.
package t3;

import java.util.ArrayList;

public class a_2 {
    public C2.c_2 a;
    public G1.k_2 b;
    public ArrayList<w3.a_2> c = new ArrayList<>();
}
