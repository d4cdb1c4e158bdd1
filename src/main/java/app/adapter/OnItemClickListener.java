package app.adapter;

/**
 * Told which row of a list was tapped (the position in the adapter's data).
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
