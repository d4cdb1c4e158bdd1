/*
 * Serves two callback roles. onDone opens the folder picker from SettingActivity whatever the
 * type, and the chosen path returns under request code 100. accept removes a DownloadUserModel
 * from RecentUserActivity's list when type is 1; for any other type it only touches an
 * AppInitializer target.
 */
package app.ui.handlers;

import com.android.model.DownloadUserModel;
import com.vallavik.core.folderpicker.ui.FilePickerActivity;

import app.ads.AppInitializer;
import filter.FileFilterSet;
import app.filter.DirectoryFilter;
import app.filter.VisibleFileFilter;
import app.functions.ConsumerCallback;
import callbacks.DoneCallback;
import app.util.ResourceHelper;
import app.tasks2.StorageConfig;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.RecentUserActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;

import android.content.Intent;

import java.io.FileFilter;
import java.util.ArrayList;

public final class PickerCallback implements ConsumerCallback, DoneCallback {
    public final int type;
    public final Object target;

    public PickerCallback(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // app.listeners.DoneCallback
    public final void onDone() {
        SettingActivity settingActivity = (SettingActivity) this.target;
        // The picker is told the current download location, and it starts from the external
        // storage root.
        String downloadLocation = settingActivity.downloadLocation;
        String str = StorageConfig.externalStorageRoot;
        String title = ResourceHelper.AppContextHolder.resources.getString(2131755156);
        ArrayList<FileFilter> arrayList = new ArrayList<>();
        // The filter set combines DirectoryFilter and VisibleFileFilter. Each of the optional
        // extras below is added only when its value is not null.
        arrayList.add(new DirectoryFilter());
        arrayList.add(new VisibleFileFilter());
        FileFilterSet fileFilter = new FileFilterSet(arrayList);
        Intent intent = new Intent(settingActivity, FilePickerActivity.class);
        intent.putExtra("SNED_PICKER_FILTER", fileFilter);
        if (str != null) {
            intent.putExtra("SNED_PICKER_START_PATH", str);
        }
        if (downloadLocation != null) {
            intent.putExtra("SNED_PICKER_CURRENT_PATH", downloadLocation);
        }
        if (title != null) {
            intent.putExtra("SNED_PICKER_TITLE", (CharSequence) title);
        }
        // The picked folder comes back to SettingActivity's result handler under request code 100.
        settingActivity.startActivityForResult(intent, 100);
    }

    @Override // app.functions.ConsumerCallback
    public void accept(Object obj) {
        switch (this.type) {
            case 1:
                RecentUserActivity recentUserActivity = (RecentUserActivity) this.target;
                DownloadUserModel downloadUserModel = (DownloadUserModel) obj;
                if (downloadUserModel != null) {
                    // A user that is not in the adapter (index -1) is ignored and leaves
                    // resultChanged untouched.
                    int j = recentUserActivity.userAdapter.indexOf(downloadUserModel);
                    if (j != -1) {
                        recentUserActivity.userAdapter.removeAt(j);
                        // Records that the list was edited, so the activity can report the change.
                        recentUserActivity.resultChanged = true;
                        if (recentUserActivity.userAdapter.getItemCount() == 0) {
                            // Removing the last user resets paging to the first page and fetches
                            // again, so an emptied list starts loading from page 1.
                            recentUserActivity.pageNumber = 1;
                            recentUserActivity.fetchUsers();
                            return;
                        }
                        return;
                    }
                    return;
                }
                // A null user does nothing except throw NullPointerException if the activity
                // itself is null.
                int i = RecentUserActivity.FIRST_PAGE_INDEX;
                recentUserActivity.getClass();
                return;
            default:
                ((AppInitializer) this.target).getClass();
                return;
        }
    }
}
