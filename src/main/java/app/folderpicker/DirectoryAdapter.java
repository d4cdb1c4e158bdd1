/*
 * Lists one folder's entries by name in the folder picker and reports taps as adapter positions;
 * the caller maps a position back to its File through getItem.
 */
package app.folderpicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OnItemClickListener;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The entries of one folder in the folder picker, shown by name; tapping one tells
 * itemClickListener its position.
 */
public final class DirectoryAdapter extends RecyclerView.Adapter<DirectoryAdapter.Holder> {
    public final int layoutId;
    public final List<File> data;
    public OnItemClickListener itemClickListener;

    public DirectoryAdapter(int layoutId, List<File> files) {
        this.layoutId = layoutId;
        // A null list becomes an empty one, so getItemCount returns 0; a given list is kept as is,
        // not copied, so the caller's later changes show up after a notify.
        this.data = files == null ? new ArrayList<>() : files;
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.title.setText(data.get(position).getName());
        // The position is read when the click happens, not at bind time, so it stays correct after
        // items move; NO_POSITION (a row being removed) and a listener not set yet are both
        // skipped.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(pos);
            }
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;

        public Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
