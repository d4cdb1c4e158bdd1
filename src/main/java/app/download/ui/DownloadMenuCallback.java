/*
 * Sets which actions in a tweet item's popup menu are visible once a download check reports back
 * through updateMenu. When enabled is true and the item's save file exists, the file actions are
 * shown and the download actions are hidden. In that case the item's state is also set to 5 and
 * the adapter redraws progress at the stored position. When the file is missing, or enabled is
 * false, the download and view actions stay visible and the file actions are hidden. Those two
 * cases differ only in menu_download_browser, which only the missing-file case shows.
 */
package app.download.ui;

import android.view.Menu;

import app.callback.DownloadResultCallback;
import app.files.FileUtils;

import com.android.model.DownloadItemModel;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

public final class DownloadMenuCallback implements DownloadResultCallback {

  public final DownloadItemModel item;
  public final Menu menu;
  public final TweetListAdapter presenter;
  public final int position;

  public DownloadMenuCallback(TweetListAdapter presenter, DownloadItemModel item, Menu menu, int position) {
    this.presenter = presenter;
    this.item = item;
    this.menu = menu;
    this.position = position;
  }
  
  @Override
  public final void updateMenu(boolean enabled) {
    TweetListAdapter adapter = presenter;
    adapter.getClass();
    Menu m = menu;
    // Each findItem result is used without a null check, so the menu must contain all seven ids.
    if (enabled) {
      DownloadItemModel item = this.item;

      if (FileUtils.exists(item.getSaveFilePath())) {
        m.findItem(R.id.menu_open_file).setVisible(true);
        m.findItem(R.id.menu_delete).setVisible(true);
        m.findItem(R.id.menu_download).setVisible(false);
        m.findItem(R.id.menu_download_browser).setVisible(false);
        m.findItem(R.id.menu_view).setVisible(true);
        m.findItem(R.id.menu_share).setVisible(true);
        m.findItem(R.id.menu_share_native).setVisible(true);
        item.setDownloadState(5);
        adapter.updateProgressViews(item, position);
      } else {
        m.findItem(R.id.menu_open_file).setVisible(false);
        m.findItem(R.id.menu_download_browser).setVisible(true);
        m.findItem(R.id.menu_delete).setVisible(false);
        m.findItem(R.id.menu_download).setVisible(true);
        m.findItem(R.id.menu_view).setVisible(true);
        m.findItem(R.id.menu_share).setVisible(false);
        m.findItem(R.id.menu_share_native).setVisible(false);
      }
      
    } else {
      m.findItem(R.id.menu_open_file).setVisible(false);
      m.findItem(R.id.menu_download_browser).setVisible(false);
      m.findItem(R.id.menu_delete).setVisible(false);
      m.findItem(R.id.menu_download).setVisible(true);
      m.findItem(R.id.menu_view).setVisible(true);
      m.findItem(R.id.menu_share).setVisible(false);
      m.findItem(R.id.menu_share_native).setVisible(false);
    }
  }
}
