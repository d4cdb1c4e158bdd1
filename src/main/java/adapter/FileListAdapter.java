package adapter;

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
 * The folder picker's path bar: one item (a File) per folder from the start folder down to the
 * current one, each shown by name with a "/" after it; tapping one goes back to that folder.
 */
public final class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.Holder> {
    public final int layoutId;
    public final ArrayList<Object> data = new ArrayList<>();
    public OnItemClickListener itemClickListener;

    public FileListAdapter(int layoutId, List<?> items) {
        this.layoutId = layoutId;
        if (items != null) {
            data.addAll(items);
        }
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** Replaces the items with the given path. */
    public void setItems(ArrayList<?> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    /** Adds a folder one level below the last item. */
    public void setDirectory(File directory) {
        data.add(directory);
        notifyItemInserted(data.size() - 1);
    }

    public void removeItem(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        File file = (File) data.get(position);
        String name = file.getName();
        holder.title.setText((name.isEmpty() ? file.getPath() : name) + " /");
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
