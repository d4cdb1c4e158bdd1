package app.ui3;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.permission.ToggleClickListener;
import app.download.ui.DownloadListAdapter;
import app.download.ui.MenuClickListener;
import app.util.ResourceHelper;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.vallavik.core.common.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

/**
 * Lets the user choose which items of a post to download when it has several. Items already
 * stored show a check mark and cannot be chosen (DownloadListAdapter outside select mode). The
 * download button hands the chosen items to the DownloadManager (MenuClickListener kind 1).
 */
public final class DownloadDialog extends BaseDialog {

    public RecyclerView recyclerView;
    public DownloadListAdapter adapter;
    /**
     * The "select all" box; tapping its label toggles it too (ToggleClickListener).
     */
    public CheckBox checkBox;
    public TextView selectAllLabel;
    public TextView confirmButton;
    public TextView cancelButton;
    /**
     * Set by DownloadDialogManager: the download was asked for on Wi-Fi only.
     */
    public boolean wifiOnly;
    /**
     * Passed to DownloadManager.startDownload with the chosen items; it carries wifiOnly.
     */
    public boolean request;

    public DownloadDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_download;
    }

    @Override
    public final void initView() {
        this.recyclerView = findViewById(R.id.download_dialog_list);
        this.checkBox = findViewById(R.id.download_dialog_select_all);
        this.selectAllLabel = findViewById(R.id.download_dialog_select_all_label);
        this.confirmButton = findViewById(R.id.download_dialog_ok);
        this.cancelButton = findViewById(R.id.download_dialog_cancel);
        this.selectAllLabel.setOnClickListener(new ToggleClickListener(this, 1));
        this.cancelButton.setOnClickListener(v -> dismiss());
        this.checkBox.setOnCheckedChangeListener((button, checked) -> selectAll(checked));
    }

    /**
     * Shows the post's items, chosen as the parser chose them (of a video's variants, the best).
     */
    public final void setModel(DownloadModel model) {
        this.request = wifiOnly;
        List<DownloadItemModel> models = model.getDownloadItemModels();
        ArrayList<DownloadItemModel> items = models != null ? new ArrayList<>(models) : new ArrayList<>();
        this.adapter = new DownloadListAdapter(R.layout.item_download_dialog, items);
        this.adapter.selectMode = false;
        this.adapter.itemHeight = ResourceHelper.dpToPx(110.0);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        this.recyclerView.setAdapter(this.adapter);
        this.confirmButton.setOnClickListener(new MenuClickListener(1, this, model));
    }

    /**
     * Chooses every item, or none. Stored items are left out later by getSelectedItems.
     */
    public final void selectAll(boolean selected) {
        if (adapter == null || adapter.data == null) {
            return;
        }
        for (Object item : adapter.data) {
            ((DownloadItemModel) item).setSelected(selected);
        }
        adapter.notifyDataSetChanged();
    }
}
