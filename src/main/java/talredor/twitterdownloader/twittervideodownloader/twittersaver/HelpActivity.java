/*
 * Shows a swipeable help tutorial in a ViewPager. initViews styles the system bars and finds the
 * views. setListeners wires page changes and clicks. initPages builds one HelperFragment per
 * tutorial entry and hands them to the pager through a PageAdapter. Some entries carry an image
 * address built from a base path plus the app's lowercased language code. setListeners and
 * initPages both use the views that initViews finds, so initViews has to run first.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver;

import app.download.permission.BaseMainActivity;
import app.listeners.ActionClickListener;
import app.ui.handlers.HelpClickHandler;
import app.ui.handlers.HelpPageChangeListener;
import app.ui.handlers.HelpPageClickHandler;

import adapter.PageAdapter;

import app.config.AppConfig;
import common.DisplayHelper;
import app.util.ResourceHelper;
import com.rd.animation.type.AnimationType;
import query.TweetQueryBuilder;
import transformer.DepthPageTransformer;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.model.HelperModel;
import com.rd.PageIndicatorView;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.HelperFragment;

import java.util.ArrayList;

public class HelpActivity extends BaseMainActivity {

    public static final int INITIAL_PAGE;
    public Toolbar toolbar;
    public TextView helpButton;
    public RelativeLayout helpContainer;
    public PageIndicatorView pageIndicator;
    public ViewPager viewPager;
    /**
     * Index passed to setCurrentItem at the end of initPages; with 0 the pager opens on the first
     * tutorial entry.
     */
    public int currentPage = 0;
    public PageAdapter pagerAdapter;

    static {
        INITIAL_PAGE = 0;
    }

    @Override
    public final int getLayoutId() {
        return 2131492912;
    }

    @Override
    public final void initViews() {
        setSkipAdsOff();

        ResourceHelper resources = ResourceHelper.AppContextHolder.resources;
        DisplayHelper.setStatusBarColor(HelpActivity.this, resources.getColor(2131034222));
        DisplayHelper.setNavigationBarColor(HelpActivity.this, resources.getColor(2131034181));
        DisplayHelper.setLightStatusBar(HelpActivity.this, false);
        DisplayHelper.setTranslucent(this, false);

        this.toolbar = findViewById(R.id.toolbar);
        this.viewPager = findViewById(R.id.view_pager);
        this.helpContainer = findViewById(R.id.help_container);
        this.helpButton = findViewById(R.id.help_button);
        this.pageIndicator = findViewById(R.id.page_indicator);

        this.pageIndicator.setAnimationType(AnimationType.THIN_WORM);
    }

    @Override
    public final void setListeners() {
        this.viewPager.addOnPageChangeListener(new HelpPageChangeListener(this));
        this.toolbar.setNavigationOnClickListener(new HelpClickHandler(this, 0));
        this.helpContainer.setOnClickListener(new HelpPageClickHandler(0, this));
        this.helpButton.setOnClickListener(new ActionClickListener(this, 2));
    }

    @Override
    public final void initPages(Bundle savedInstanceState) {
        // 初始化 PagerAdapter
        pagerAdapter = new PageAdapter(getSupportFragmentManager());

        ArrayList<HelperModel> helperList = new ArrayList<>();
        ResourceHelper resources = ResourceHelper.AppContextHolder.resources;

        // Lowercasing makes codes such as EN and en resolve to the same localized image folder.
        String langPath = AppConfig.AppConfigHolder.instance.getLanguageCode().toLowerCase();

        String basePath = "https://tutorials.example/app/";

        // Six entries in a fixed order, and the pager shows them in that order, so moving a block
        // here moves that page in the tutorial. The entries use different HelperModel
        // constructors: some have an image address and a string tag, others only a title.
        helperList.add(new HelperModel(
                resources.getString(2131755362),
                TweetQueryBuilder.build(basePath, langPath, "/tutorial/image/share_link.jpg"),
                "1",
                true
        ));

        helperList.add(new HelperModel(
                resources.getString(2131755359),
                TweetQueryBuilder.build(basePath, langPath, "/tutorial/image/share_to_igdownload.jpg"),
                "2",
                true
        ));

        helperList.add(new HelperModel(
                resources.getString(2131755325),
                false
        ));

        helperList.add(new HelperModel(
                resources.getString(2131755361),
                TweetQueryBuilder.build(basePath, langPath, "/tutorial/image/copy_link.jpg"),
                "1",
                true
        ));

        helperList.add(new HelperModel(false, resources.getString(2131755360), resources.getString(2131755358), "2"));

        helperList.add(new HelperModel(resources.getString(2131755153), false));

        // Each model reaches its own HelperFragment as a Parcelable argument under
        // SEND_HELPER_OBJECT, so HelperModel must stay Parcelable. The model's title becomes the
        // page title of that adapter entry.
        for (HelperModel model : helperList) {
            Bundle args = new Bundle();
            args.putParcelable("SEND_HELPER_OBJECT", model);

            String pageTitle = model.getTitle();
            Fragment fragment = new HelperFragment();
            PageAdapter adapter = pagerAdapter;
            fragment.setArguments(args);
            adapter.entries.add(new PageAdapter.PageEntry(fragment, pageTitle));
        }

        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(false, new DepthPageTransformer());
        // The offscreen limit equals the page count (six here), so every tutorial page stays
        // created while swiping instead of being rebuilt.
        viewPager.setOffscreenPageLimit(pagerAdapter.entries.size());
        viewPager.setCurrentItem(currentPage);
    }
}
