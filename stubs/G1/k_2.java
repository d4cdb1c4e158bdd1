// Stand-in for a minified library internal (a bounded event handler) that
// app.purchase.CallbackAdapter's merged deferred handler builds and replays stored events into:
// only the called members.
package G1;

import java.util.ArrayList;

public class k_2 {
    public final int capacity;
    public final ArrayList<w3.a_2> events = new ArrayList<>();

    public k_2(int capacity) {
        this.capacity = capacity;
    }

    public void b(w3.a_2 event) {
        events.add(event);
    }
}
