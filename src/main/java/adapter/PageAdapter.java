package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.util.ResourceHelper;

import java.util.ArrayList;

/**
 * The pager's pages: each a fragment with its title, shown in the order they were added.
 * entries and pages are the same list (callers use both names), as are PageEntry and Page.
 */
public class PageAdapter extends FragmentPagerAdapter {

    /** One page: its fragment and title. */
    public static class PageEntry {
        public final Fragment fragment;
        public final String title;

        public PageEntry(Fragment fragment, String title) {
            this.fragment = fragment;
            this.title = title;
        }
    }

    /** The name the main screen uses for a page. */
    public static class Page extends PageEntry {
        public Page(Fragment fragment, String title) {
            super(fragment, title);
        }
    }

    public final ArrayList<PageEntry> entries = new ArrayList<>();
    public final ArrayList<PageEntry> pages = entries;

    public PageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /** Adds a page titled by a string resource. */
    public void addPage(int titleRes, Fragment fragment) {
        entries.add(new PageEntry(fragment, ResourceHelper.AppContextHolder.resources.getString(titleRes)));
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return entries.get(position).fragment;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return entries.get(position).title;
    }
}
