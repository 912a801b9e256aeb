/*
 * News page built on IndexWebViewFragment that loads news_url from the app config. Unlike the web
 * tabs IndexActivity builds, it passes no title argument.
 */
package com.ixlerel.weather.news.ui.fragment;

import android.os.*;

import com.ixlerel.weather.index.ui.fragment.*;

import lib.weather.app.config.manager.*;

public class IndexNewsTabFragment extends IndexWebViewFragment {
    // The two flags change nothing on this page.
    public static IndexNewsTabFragment newInstance(boolean first, boolean second) {
        IndexNewsTabFragment fragment = new IndexNewsTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", AppConfigManager.getInstance().getConfig().getNews_url());
        fragment.setArguments(bundle);
        return fragment;
    }
}
