/*
 * Dispatches clicks by kind across several screens. Kind 0 builds and shows the sort dialog for
 * the recent-user list, and kind 1 saves the chosen language and closes its screen. Kinds 2 and 3
 * handle a popup menu entry and a confirm dialog. Any other kind shows an ad on the home screen.
 * target is cast per case, so kind and target must be paired correctly at construction.
 */
package app.ui.handlers;

import android.app.Activity;
import android.view.View;

import app.ads.AdLoader;
import app.token.RetryPolicy;
import app.ui3.ConfirmDialog2;
import dialogs.LanguageDialog;
import app.ui3.SortDialog;
import app.download.ui.DialogClickListener;
import app.listeners.DialogActionListener;
import app.prefs.PreferenceHelper;
import app.util.ResourceHelper;
import app.ui3.SortDialog.SortTypeAdapter;
import app.util.IntentHelper;

import com.android.model.FilterContentModel;
import com.android.model.FilterContentSortTypeModel;
import com.android.model.LanguageModel;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.RecentUserActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.dialog.PopMainMenu;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Click listener whose action depends on {@code kind}.
 */
public final class DialogClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object obj = target;
        switch (kind) {
            case 0:
                int firstPage = RecentUserActivity.FIRST_PAGE_INDEX;
                RecentUserActivity activity = (RecentUserActivity) obj;
                // When the activity is not alive the click does nothing.
                if (IntentHelper.isActivityAlive(activity)) {
                    SortDialog sortDialog = new SortDialog(activity);
                    FilterContentModel filterContentModel = activity.filterModel;
                    if (filterContentModel != null) {
                        // The dialog gets the value returned by RetryPolicy.deepCopy, not the
                        // activity's field; the preselect below still reads the sort type from the
                        // activity's model.
                        sortDialog.filterModel = (FilterContentModel) RetryPolicy.deepCopy(filterContentModel);
                        ArrayList<FilterContentSortTypeModel> arrayList = sortDialog.sortTypes;
                        // With a null or empty sort-type list, no option is preselected.
                        if (arrayList != null && arrayList.size() > 0) {
                            SortTypeAdapter adapter = sortDialog.adapter;
                            ArrayList<FilterContentSortTypeModel> list = sortDialog.sortTypes;
                            String sortType = filterContentModel.getSortType();
                            int i = 0;
                            // Preselect the sort type of the current filter
                            while (true) {
                                // Linear search in which the first type whose name equals the
                                // current one is selected. For example, a match at index 2 calls
                                // setSelectedIndex(2); with no match setSelectedIndex is not
                                // called.
                                if (i >= list.size()) {
                                    break;
                                }
                                if (((FilterContentSortTypeModel) list.get(i)).getSortType().equals(sortType)) {
                                    adapter.setSelectedIndex(i);
                                    break;
                                }
                                i++;
                            }
                        }
                    }
                    // The holder lets the OK listener reach both the activity and the dialog.
                    ActivityDialogHolder holder = new ActivityDialogHolder(activity, sortDialog);
                    ResourceHelper resourceHelper = ResourceHelper.AppContextHolder.resources;
                    String okText = resourceHelper.getString(android.R.string.ok);
                    // sortLabel is made the OK button and titleView the Cancel button, each made
                    // visible and given its text and listener.
                    sortDialog.sortLabel.setVisibility(View.VISIBLE);
                    sortDialog.sortLabel.setText(okText);
                    sortDialog.sortLabel.setOnClickListener(new DialogClickListener(3, sortDialog, holder));
                    DialogActionListener sortListener = new DialogActionListener(2, sortDialog);
                    String cancelText = resourceHelper.getString(android.R.string.cancel);
                    sortDialog.titleView.setVisibility(View.VISIBLE);
                    sortDialog.titleView.setText(cancelText);
                    sortDialog.titleView.setOnClickListener(sortListener);
                    sortDialog.show();
                    return;
                }
                return;
            case 1:
                LanguageDialog languageDialog = (LanguageDialog) obj;
                r1.e languageAdapter = languageDialog.languageAdapter;
                if (languageAdapter != null) {
                    // Takes the first language marked selected. If none is selected no code is
                    // saved, but the result is still set and the activity finished.
                    Iterator it = languageAdapter.a.iterator();
                    boolean hasNext = it.hasNext();
                    LanguageModel languageModel = null;
                    if (hasNext) {
                        while (true) {
                            LanguageModel lm = (LanguageModel) it.next();
                            if (lm.isSelected()) {
                                languageModel = lm;
                                break;
                            } else if (!it.hasNext()) {
                                break;
                            }
                        }
                    }
                    if (languageModel != null) {
                        PreferenceHelper.Holder.instance.putString("SAVE_SETTING_LANGUAGE_CODE", languageModel.getCode());
                    }
                    Activity activity2 = languageDialog.activity;
                    if (activity2 != null) {
                        // Result code 3006 is set for the caller before the activity finishes.
                        activity2.setResult(3006);
                        activity2.finish();
                    }
                }
                // Dismissed in every case, including when the language adapter is null.
                languageDialog.dismiss();
                return;
            case 2:
                PopMainMenu popMainMenu = (PopMainMenu) obj;
                View.OnClickListener onClickListener = popMainMenu.themeListener;
                // The theme listener is optional; the menu closes either way.
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                popMainMenu.m();
                return;
            case 3:
                ((ConfirmDialog2) obj).dismiss();
                return;
            default:
                Main_HomeFragment fragment = (Main_HomeFragment) obj;
                // The ad is shown from the fragment's host activity, with a ViewActionListener for
                // the fragment passed as its callback.
                AdLoader.Holder.instance.show(fragment.getActivity(), new ViewActionListener(fragment));
                return;
        }
    }
}
