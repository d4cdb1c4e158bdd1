/*
 * Lets the user walk directories below a start path and returns the chosen file's path as the
 * activity result. initData builds the filter and resolves the start and current paths from the
 * intent or the saved state. On first creation it pushes one DirectoryFragment per level onto the
 * back stack, then loads a horizontal list adapter. Clicking a directory pushes another fragment;
 * clicking a file returns its path. Going back pops one level until the start path, then cancels.
 * initData uses the views from initView, and initListeners needs the adapter created in
 * loadFileList.
 */
package com.vallavik.core.folderpicker.ui;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.FileListAdapter;
import base.BaseActivity;
import app.executor.AppExecutors;
import filter.FileFilterSet;
import filter.PatternFileFilter;
import app.listeners.ActionClickListener;
import app.tasks2.ClickDispatcher;
import app.tasks2.StartupTaskRunnable;
import app.tasks2.StorageConfig;
import util.DisplayUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class FilePickerActivity extends BaseActivity implements DirectoryFragment.FileSelectListener {
    public Toolbar toolbar;
    public TextView pathView;
    public RecyclerView recyclerView;

    public static final int INITIAL_INDEX;
    /**
     * Stays equal to startPath or below it; onBackPressed relies on this to know when to stop
     * popping.
     */
    public String currentPath = StorageConfig.externalStorageRoot;
    public String startPath = StorageConfig.externalStorageRoot;
    public CharSequence title;
    public FileFilterSet filter;
    public FileListAdapter adapter;

    static {
        INITIAL_INDEX = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_activity_file_picker;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // A bare Pattern is wrapped in a one-element FileFilterSet; any other value is cast to
        // FileFilterSet directly.
        if (getIntent().hasExtra("SNED_PICKER_FILTER")) {
            Serializable o = getIntent().getSerializableExtra("SNED_PICKER_FILTER");
            if (o instanceof Pattern) {
                ArrayList<FileFilter> list = new ArrayList<>();
                Pattern pattern = (Pattern) o;
                PatternFileFilter patternFilter = new PatternFileFilter();
                patternFilter.pattern = pattern;
                list.add(patternFilter);
                filter = new FileFilterSet(list);
            } else {
                // Serializable instanceof FileFilterSet
                filter = (FileFilterSet) o;
            }
        }

        // On first creation the paths come from the intent; after recreation they come from the
        // saved state.
        if (savedInstanceState == null) {
            if (getIntent().hasExtra("SNED_PICKER_START_PATH")) {
                startPath = getIntent().getStringExtra("SNED_PICKER_START_PATH");
                currentPath = startPath;
            }
            if (getIntent().hasExtra("SNED_PICKER_CURRENT_PATH")) {
                String path = getIntent().getStringExtra("SNED_PICKER_CURRENT_PATH");
                // A current path is accepted only when it begins with startPath. With start
                // "/sdcard", "/sdcard/Movies" is taken and "/data" is ignored, leaving currentPath
                // at startPath.
                if (path.startsWith(startPath)) {
                    currentPath = path;
                }
            }
        } else {
            startPath = savedInstanceState.getString("SNED_PICKER_STATE_START_PATH");
            currentPath = savedInstanceState.getString("SNED_PICKER_STATE_CURRENT_PATH");
        }

        if (getIntent().hasExtra("SNED_PICKER_TITLE")) {
            title = getIntent().getCharSequenceExtra("SNED_PICKER_TITLE");
        }

        if (!TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }

        // After recreation the fragment manager restores the back stack itself, so the levels are
        // not pushed again.
        if (savedInstanceState == null) {
            openParentDirectories();
            openCurrentDirectory();
        }
        loadFileList();
    }

    /**
     * Adds each getParentPath result until one equals startPath, so startPath is the last entry
     * added and, after the reverse, the first opened. If currentPath already equals startPath the
     * list stays empty and only openCurrentDirectory pushes a level. The loop ends only if
     * repeated parents reach startPath, which the startsWith check in initData is there to ensure.
     */
    public final void openParentDirectories() {
        // This does not use recursion but iteration instead
        String path = currentPath;

        List<String> parentPaths = new ArrayList<>();
        while (!path.equals(startPath)) {
            path = DisplayUtils.getParentPath(path);
            parentPaths.add(path);
        }

        Collections.reverse(parentPaths);

        for (String parentPath : parentPaths) {
            openDirectory(parentPath);
        }
    }

    public final void openCurrentDirectory() {
        openDirectory(currentPath);
    }

    /**
     * Each call replaces the shown fragment with a new one for the path and passes the same
     * filter, so every level filters alike.
     */
    public final void openDirectory(String directoryPath) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment fragment = new DirectoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SNED_PICKER_FILE_PATH", directoryPath);
        bundle.putSerializable("SNED_PICKER_FILTER", filter);
        fragment.setArguments(bundle);

        transaction.replace(R.id.explorerFragment, fragment, null);
        // One back-stack entry per level lets onBackPressed undo exactly one level with
        // popBackStack.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * The first call creates the adapter with a horizontal layout; later calls empty and refresh
     * the existing one. Either way a task is then queued on the executor.
     */
    public final void loadFileList() {
        if (adapter == null) {
            adapter = new FileListAdapter(2131492968, null);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.data.clear();
            adapter.notifyDataSetChanged();
        }

        AppExecutors.Holder.INSTANCE.execute(new StartupTaskRunnable(this, 0));
    }

    @Override
    public final void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        pathView = (TextView) findViewById(R.id.pathView);
    }

    @Override
    public final void initListeners() {
        // Requires the adapter, which loadFileList creates during initData.
        adapter.itemClickListener = new ClickDispatcher(0, this);
        pathView.setOnClickListener(new ActionClickListener(this, 1));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public final void onFileClicked(File clickedFile) {
        // The click is acted on after a 150 ms delay.
        new Handler().postDelayed(() -> {
            if (clickedFile.isDirectory()) {
                // currentPath moves to the clicked directory before the new level is pushed,
                // keeping it in step with the back stack.
                currentPath = clickedFile.getPath();
                adapter.setDirectory(new File(currentPath));

                openDirectory(currentPath);
            } else {
                String path = clickedFile.getPath();
                Intent intent = new Intent();
                // The chosen file's path is returned under this key with RESULT_OK.
                intent.putExtra("SNED_PICKER_RESULT_FILE_PATH", path);

                setResult(RESULT_OK, intent);
                finish();
            }
        }, 150L);
    }

    @Override
    public final void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Below the start path, one fragment, one path level and the adapter's last item are
        // removed together so they stay in step; at the start path the picker cancels.
        if (!currentPath.equals(startPath)) {
            fragmentManager.popBackStack();
            currentPath = DisplayUtils.getParentPath(currentPath);
            adapter.removeItem(adapter.getItemCount() - 1);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key cancels at any depth, while the toolbar's navigation button goes
        // through onBackPressed and steps up one level.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved so initData can restore both paths on recreation without rereading the intent.
        outState.putString("SNED_PICKER_STATE_CURRENT_PATH", currentPath);
        outState.putString("SNED_PICKER_STATE_START_PATH", startPath);
    }
}
