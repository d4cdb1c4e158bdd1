/*
 * Base fragment with empty init hooks and a zero layout id for subclasses to override. onClick is
 * final and empty, so clicks sent to a subclass as listener do nothing.
 */
package com.vallavik.core.common.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment 基类
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class AppBaseFragment extends Fragment implements View.OnClickListener {




    @Override
    public final void onClick(View view) {

    }

    public void initView() {
    }

    public void beforeInit(@Nullable Bundle savedInstanceState) {
    }

    public void afterInit() {
    }

    /***
     * 初始数据
     *
     * @param savedInstanceState 缓存信息
     */
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * @return 布局layout
     */

    public int getLayoutId() {
        // 0 is not a layout resource, so any subclass whose layout gets inflated must return a
        // real id.
        return 0;
    }
}
