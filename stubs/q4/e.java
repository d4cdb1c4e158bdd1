// Stand-in for XPopup's list view holder (easyadapter ViewHolder, minified q4.e; the library is not
// served).
package q4;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row's holder that finds (and remembers) its child views by id.
 */
public class e extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public e(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
