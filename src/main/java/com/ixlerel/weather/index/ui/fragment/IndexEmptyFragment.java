/*
 * Shows a fixed empty layout as a page and builds no views of its own, so initViews does nothing.
 */
package com.ixlerel.weather.index.ui.fragment;

import com.ixlerel.weather.R;
import com.ixlerel.weather.base.BaseFragment;

/**
 * Description:空页面
 */
public class IndexEmptyFragment extends BaseFragment{
    @Override
    public int getLayoutId() {
        return R.layout.index_empty_layout;
    }

    @Override
    public void initViews() {

    }
}
