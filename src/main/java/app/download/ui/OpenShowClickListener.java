/*
 * Copies the adapter's whole list into DownloadListStore rather than the Intent. Only the tapped
 * row's layout position travels to ShowActivity as the SEND_SHOW_POSITION extra. The result comes
 * back under request code 30.
 */
package app.download.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.model.DownloadItemModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.ShowActivity;

import java.util.ArrayList;

import app.download3.DownloadListStore;

/**
 * Click handler for opening show activity.
 * Navigates to ShowActivity with current download list.
 */
public final class OpenShowClickListener implements View.OnClickListener {
    public final DownloadItemAdapter adapter;
    public final BaseViewHolder holder;

    public OpenShowClickListener(DownloadItemAdapter adapter, DownloadItemModel model, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        DownloadItemAdapter adapter = this.adapter;
        
        // The layout position indexes the copied list, so it has to match the order of
        // adapter.data.
        int position = holder.getLayoutPosition();
        // The stored copy does not follow later changes to the adapter's list. adapter.data must
        // be an ArrayList, or the cast fails.
        ArrayList<DownloadItemModel> dataCopy = new ArrayList<>((ArrayList<DownloadItemModel>) adapter.data);
        
        FragmentActivity activity = adapter.activity;
        Intent intent = new Intent(activity, ShowActivity.class);
        intent.putExtra("SEND_SHOW_POSITION", position);
        
        // The store is filled before the launch so the list is in place when ShowActivity starts.
        DownloadListStore.Holder.instance.replaceDownloads(dataCopy);
        try {
            // A failed launch is printed and ignored, and the store keeps the list.
            activity.startActivityForResult(intent, 30);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
