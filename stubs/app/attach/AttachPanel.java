// Stand-in for a minified library internal (a popup list adapter with header rows) that
// app.download.ui.MenuClickListener's merged last branch reads: only the read members.
package app.attach;

import java.util.List;

public class AttachPanel {
    public OnItemClickListener itemClickListener;
    public List<?> items;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
