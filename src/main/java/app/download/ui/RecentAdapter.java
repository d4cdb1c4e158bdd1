/*
 * Multi-type list adapter for the recent screen. The constructor registers six view types with
 * layout resources and reads the saved auto-download flag. d binds each RecentModel by its item
 * type: it builds nested grid RecyclerViews for top downloads, recent users and recent videos, and
 * wires the switch row to AutoDownloadSwitchListener. The volatile listener fields are read at
 * click time by listeners this adapter creates, such as MenuClickListener2 reading
 * tipsClickListener.
 */
package app.download.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiItemAdapter;
import app.download3.TwitterShareHelper;
import app.prefs.PreferenceHelper;
import query.TweetQueryBuilder;
import app.measurement.ValueProvider;
import app.ui.handlers.ActionClickListener2;
import app.ui.handlers.MultiClickListener;
import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;
import com.android.model.RecentModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 适配器
 */
public final class RecentAdapter extends MultiItemAdapter<RecentModel> {
  /**
   * MenuClickListener2 mode 0 reads this when the see-all link is clicked; while it is null that
   * click does nothing.
   */
  public volatile View.OnClickListener tipsClickListener;
  public final FragmentActivity activity;
  public volatile View.OnClickListener headerClickListener;
  /**
   * Seeded from the "IS_AUTO_DOWNLOAD" preference and updated by AutoDownloadSwitchListener; it
   * sets the switch's checked state every time that row is bound.
   */
  public volatile boolean autoDownloadEnabled;
  public volatile SwitchChangeListener switchListener;

  public interface SwitchChangeListener {
    void onSwitchChanged(Switch aSwitch, boolean isChecked);
  }

  public RecentAdapter(FragmentActivity activity) {
    super(null);
    this.activity = activity;
    // Defaults to false when the preference has never been written.
    this.autoDownloadEnabled = PreferenceHelper.Instance.INSTANCE.getBoolean("IS_AUTO_DOWNLOAD", false);
    // Item types 1 to 6 each map to a layout; type 1 has a layout, but d binds no views for it.
    addItemType(1, 2131492977);
    addItemType(2, 2131492978);
    addItemType(3, 2131492982);
    addItemType(4, 2131492981);
    addItemType(5, 2131492984);
    addItemType(6, 2131492979);
    addItemProvider(new TweetQueryBuilder());
  }

  @Override
  public final void d(BaseViewHolder baseViewHolder, Object obj) {
    RecentModel recentModel = (RecentModel) obj;
    // Dispatch: 2 is the auto-download switch row, 3 the top-downloads grid, 4 the tips text, 5
    // recent users and 6 recent videos; any other type binds nothing.
    int itemType = recentModel.getItemType();
    if (itemType != 2) {
      if (itemType != 3) {
        // The phone column count. On tablet layouts type 5 widens it to 6 and type 6 to 8.
        int spanCount = 4;
        if (itemType == 4) {
          String tips = recentModel.getTips();
          TextView textView = (TextView) baseViewHolder.getView(2131296817);
          TextView moreView = (TextView) baseViewHolder.getView(2131296802);
          // Blank tips leave the text view as it was bound, but the more button still gets its
          // listener.
          if (!ValueProvider.isBlank(tips) && textView != null) {
            textView.setText(tips);
          }
          moreView.setOnClickListener(new NavigationClickListener(0, this));
        } else {
          if (itemType == 5) {
            List<DownloadUserModel> recentUser = recentModel.getRecentUser();
            RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(2131296665);
            LinearLayout seeAllLayout = (LinearLayout) baseViewHolder.getView(2131296535);
            Context context = f();
            // The nested grid is built only when the view, the context and a non-empty list are
            // all present; the see-all link is wired in either case.
            if (recyclerView != null && context != null && recentUser != null && recentUser.size() > 0) {
              // A fresh nested adapter is created on every bind rather than reusing the previous
              // one.
              r1.e downloadUserAdapter = new DownloadUserAdapter2(2131492985, null);
              try {
                // If isTabletLayout throws, the stack trace is printed and the grid keeps 4
                // columns.
                spanCount = TwitterShareHelper.isTabletLayout() ? 6 : 4;
              } catch (Exception e) {
                e.printStackTrace();
              }
              recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
              recyclerView.setAdapter(downloadUserAdapter);
              downloadUserAdapter.a.clear();
              downloadUserAdapter.b(recentUser);
            }
            if (seeAllLayout != null) {
              seeAllLayout.setOnClickListener(new MenuClickListener2(0, this));
            }
          } else if (itemType == 6) {
            List<DownloadModel> recentVideos = recentModel.getRecentModel();
            RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(2131296667);
            LinearLayout seeAllLayout = (LinearLayout) baseViewHolder.getView(2131296535);
            Context context = f();
            if (recyclerView != null && context != null && recentVideos != null && recentVideos.size() > 0) {
              r1.e recentVideoAdapter = new RecentVideoAdapter(2131492980, null);
              try {
                spanCount = TwitterShareHelper.isTabletLayout() ? 8 : 4;
              } catch (Exception e) {
                e.printStackTrace();
              }
              recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
              recyclerView.setAdapter(recentVideoAdapter);
              recentVideoAdapter.a.clear();
              recentVideoAdapter.b(recentVideos);
            }
            if (seeAllLayout != null) {
              // Recent videos route see-all through MultiClickListener mode 3, while recent users
              // use MenuClickListener2 mode 0.
              seeAllLayout.setOnClickListener(new MultiClickListener(3, this));
            }
          }
        }
      } else {
        List<DownloadModel> recentTopModel = recentModel.getRecentTopModel();
        RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(2131296670);
        Context context = f();
        if (recyclerView != null && context != null && recentTopModel != null && recentTopModel.size() > 0) {
          DownloadItemAdapter2 downloadItemAdapter2 = new DownloadItemAdapter2(2131492983, null);
          // host must be set before binding, because DownloadItemAdapter2's listeners read it for
          // share, download, open and profile actions.
          downloadItemAdapter2.host = this.activity;
          // Unlike types 5 and 6, the column count here comes from TwitterShareHelper.getSpanCount
          // and is not wrapped in a try.
          recyclerView.setLayoutManager(new GridLayoutManager(context, TwitterShareHelper.getSpanCount()));
          recyclerView.setAdapter(downloadItemAdapter2);
          downloadItemAdapter2.a.clear();
          downloadItemAdapter2.b(recentTopModel);
        }
      }
    } else {
      Switch switchAuto = (Switch) baseViewHolder.getView(2131296721);
      FrameLayout frameLayout = (FrameLayout) baseViewHolder.getView(2131296421);
      LinearLayout linearLayout = (LinearLayout) baseViewHolder.getView(2131296514);
      ImageView imageView3 = (ImageView) baseViewHolder.getView(2131296485);
      Context context = f();
      if (linearLayout != null && context != null) {
        linearLayout.setOnClickListener(new OpenSettingsClickListener(0, context));
      }
      if (frameLayout != null) {
        // Taps on the surrounding frame go to SwitchRowClickListener, which receives the switch
        // even when it is null.
        frameLayout.setOnClickListener(new SwitchRowClickListener(this, switchAuto));
      }
      if (switchAuto != null) {
        // setChecked runs before the new listener is attached, so restoring the stored value does
        // not fire that new listener.
        switchAuto.setChecked(this.autoDownloadEnabled);
        switchAuto.setOnCheckedChangeListener(new AutoDownloadSwitchListener(this));
      }
      if (imageView3 != null) {
        imageView3.setOnClickListener(new ActionClickListener2(1, this));
      }
    }
  }
}
