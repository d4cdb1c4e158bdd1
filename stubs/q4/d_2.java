// Stand-in for XPopup's list adapter base (easyadapter MultiItemTypeAdapter, minified q4.d_2; the
// library is not served): a RecyclerView adapter over a list whose row clicks go to one listener.
package q4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the rows of a (the data list) with the layout layoutId; a tap on a row calls e_3.a with
 * the row's adapter position. Subclasses bind a row in bind.
 */
public abstract class d_2 extends RecyclerView.Adapter<e> {

    /** Row click listener: a(position). */
    public abstract static class b_2 {
        public abstract void a(int position);
    }

    public List a;
    public final int layoutId;
    public b_2 e_3;

    public d_2(int layoutId, List data) {
        this.layoutId = layoutId;
        this.a = data == null ? new ArrayList() : data;
    }

    /** Binds the item at position into the row. */
    protected abstract void bind(e holder, Object item, int position);

    @NonNull
    @Override
    public e onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        final e holder = new e(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (e_3 != null && position != RecyclerView.NO_POSITION) {
                e_3.a(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull e holder, int position) {
        bind(holder, a.get(position), position);
    }

    @Override
    public int getItemCount() {
        return a == null ? 0 : a.size();
    }
}
