/*
 * Keeps one shared list of download items in a holder-built singleton; replaceDownloads swaps the
 * contents in place, so references to the list stay valid.
 */
package app.download3;

import com.android.model.DownloadItemModel;

import java.util.ArrayList;

/**
 * 下载列表单例存储类
 */
public final class DownloadListStore {

    // 存储下载项的列表
    public ArrayList<DownloadItemModel> downloads;

    // 内部单例持有器
    public static final class Holder {

        static {
            DownloadListStore store = new DownloadListStore();
            if (store.downloads == null) {
                store.downloads = new ArrayList<>();
            }
            instance = store;
        }

        // 单例实例
        public static final DownloadListStore instance;
    }

    /**
     * 替换当前列表内容为参数提供的列表内容
     *
     * @param newList 包含新下载数据的列表
     */
    public final void replaceDownloads(ArrayList newList) {
        ArrayList<DownloadItemModel> currentList = this.downloads;
        if (currentList != null) {
            // Clear-then-addAll keeps the same list object, so holders of downloads see the new
            // items without re-reading the field.
            currentList.clear();
            currentList.addAll(newList);
        }
        // 如果 downloads 为 null，则不执行任何操作
    }
}
