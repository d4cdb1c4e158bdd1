// Stand-in for a minified library internal (a popup list row's view holder) that
// app.download.ui.MenuClickListener's merged last branch reads its position from.
package app.attach;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AttachViewHolder extends RecyclerView.ViewHolder {
    public AttachViewHolder(View itemView) {
        super(itemView);
    }
}
