package history;

import app.ui3.ConfirmDialog2;

import com.android.model.FilterContentModel;

import common.ToastUtils;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PhotoFragment;

/**
 * OK of the photo history's sort dialog: the photo list takes the chosen filter and reloads from
 * page 1, then the dialog closes.
 */
public final class DeleteAllAction implements ConfirmDialog2.ConfirmListener {
    public final History_PhotoFragment fragment;
    public final ConfirmDialog2 dialog;

    public DeleteAllAction(History_PhotoFragment fragment, ConfirmDialog2 dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onFilterSelected(FilterContentModel filterModel) {
        fragment.filterModel = filterModel;
        try {
            fragment.pageNumber = 1;
            fragment.currentPage = null;
            fragment.resetPaging();
            fragment.loadPage();
        } catch (Exception e) {
            ToastUtils.show(e.getMessage());
        }
        dialog.dismiss();
    }
}
