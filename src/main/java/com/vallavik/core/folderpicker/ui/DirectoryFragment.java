/*
 * Shows one directory level of the picker. It reads the path and filter from its arguments, queues
 * a task on the shared executor, and binds the list and empty views. The host activity must
 * implement FileSelectListener, because onAttach casts it.
 */
package com.vallavik.core.folderpicker.ui;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.vallavik.core.common.base.fragment.BaseFragment;

import app.executor.AppExecutors;
import filter.FileFilterSet;
import app.tasks2.StorageConfig;
import app.tasks2.UiTaskRunnable;

import java.io.File;

public class DirectoryFragment extends BaseFragment {
    public EmptyRecyclerView recyclerView;
    public View emptyView;

    public FileSelectListener listener;
    public String currentPath = StorageConfig.externalStorageRoot;
    public FileFilterSet filter;

    public interface FileSelectListener {
        void onFileClicked(File clickedFile);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement the interface.
        listener = (FileSelectListener) activity;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared so that no callback reaches an activity that is gone.
        listener = null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_file_explorer;
    }

    @Override
    public final void beforeInit(Bundle savedInstanceState) {
        // Overwrites the default root; the argument Bundle must exist, and openDirectory always
        // supplies it.
        currentPath = getArguments().getString("SNED_PICKER_FILE_PATH");
        filter = (FileFilterSet) getArguments().getSerializable("SNED_PICKER_FILTER");

        // Queued from beforeInit, so it is queued before initView runs.
        AppExecutors.Holder.INSTANCE.execute(new UiTaskRunnable(0, this));
    }

    @Override
    public final void initView() {
        recyclerView = (EmptyRecyclerView) findView(R.id.recycler_view);
        emptyView = findView(R.id.file_list_empty);
    }

}
