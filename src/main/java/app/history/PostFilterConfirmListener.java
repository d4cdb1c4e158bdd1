package app.history;

import app.ui3.ConfirmDialog2;

import com.android.model.FilterContentModel;

import common.ToastUtils;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PostFragment;

/**
 * OK of the post history's sort dialog: the post list takes the chosen filter and reloads from
 * page 1, then the dialog closes.
 */
public final class PostFilterConfirmListener implements ConfirmDialog2.ConfirmListener {
    public final History_PostFragment fragment;
    public final ConfirmDialog2 dialog;

    public PostFilterConfirmListener(History_PostFragment fragment, ConfirmDialog2 dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onFilterSelected(FilterContentModel filterModel) {
        fragment.filterModel = filterModel;
        try {
            fragment.pageNumber = 1;
            fragment.pageModel = null;
            fragment.resetPaging();
            fragment.loadPage();
        } catch (Exception e) {
            ToastUtils.show(e.getMessage());
        }
        dialog.dismiss();
    }
}
