/*
 * Hosts a two-tab pager: a news tab and a content page fragment that KsAdSDK's load manager builds
 * from a position id read from the app config. The active flag is set in onResumeState and cleared
 * in onPauseState, and the ad listener reads it through isActive. Every resume starts an
 * interstitial load through InsertAdManager. The ad is shown only if the fragment is user-visible
 * when it loads, and closing it clears the preload cache and destroys the manager.
 */
package com.ixlerel.weather.index.ui.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import lib.weather.app.ad.listener.AdListener;
import lib.weather.app.ad.manager.AdPreloadManager;
import lib.weather.app.ad.manager.InsertAdManager;
import lib.weather.app.config.manager.AppConfigManager;
import lib.weather.app.util.LogUtil;
import lib.weather.app.util.NumberUtil;

import com.androidkun.xtablayout.XTabLayout;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.ixlerel.weather.R;
import com.ixlerel.weather.base.BaseFragment;
import com.ixlerel.weather.index.adapter.AppFragmentPagerAdapter;
import com.ixlerel.weather.news.ui.fragment.IndexNewsTabFragment;
import com.ixlerel.weather.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class IndexStreamFragment extends BaseFragment {
    /**
     * Reflects whether the fragment is between onResumeState and onPauseState.
     */
    public boolean active = false;

    @Override
    public int getLayoutId() {
        return R.layout.index_stream_fragment;
    }

    @Override
    public void initViews() {
        ViewGroup.LayoutParams params = findView(R.id.status_bar).getLayoutParams();
        // Sizes the spacer view to the device status bar height, so the tabs sit just below the
        // bar.
        params.height = ScreenUtils.getStatusBarHeight(getContext());
        long posid = NumberUtil.parseLong(AppConfigManager.getInstance().getConfig().getKs_ad_config().getDraw_video());
        LogUtil.d("BaseFragment", "initViews-->postid:" + posid);
        // The position id comes from the draw_video entry of the ks_ad_config in the app config.
        Fragment fragment = KsAdSDK.getLoadManager().loadContentPage(new KsScene.Builder(posid).build()).getFragment();
        // Titles and fragments are paired by index, so both lists must keep the same order and
        // length.
        List<String> titles = new ArrayList<>();
        titles.add("今日热点");
        titles.add("热点视频");
        List<Fragment> fragments = new ArrayList<>();
        // 加载新闻
        fragments.add(IndexNewsTabFragment.newInstance(true, false));
        // 加载视频
        fragments.add(fragment);
        // 设置tabs
        XTabLayout tabLayout = (XTabLayout) findView(R.id.view_pager_tabs);
        ViewPager viewPager = (ViewPager) findView(R.id.view_pager_home);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setAdapter(new AppFragmentPagerAdapter(getChildFragmentManager(), fragments, titles));
        // With two pages the limit is 2, so neither page is destroyed when the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onPauseState() {
        super.onPauseState();
        active = false;
    }

    @Override
    public void onResumeState() {
        super.onResumeState();
        active = true;
        // Each resume registers a new listener and starts a new load.
        InsertAdManager.getInstance().load(getActivity(), new AdListener() {
            @Override
            public void onAdClose() {
                AdPreloadManager.getInstance().clear();
                InsertAdManager.getInstance().destroy();
            }

            @Override
            public boolean isActive() {
                return active;
            }

            // Returns the host activity at call time, which is null once the fragment is detached.
            public Activity getHostActivity() {
                return IndexStreamFragment.this.getActivity();
            }

            @Override
            public void onAdLoad(String code) {
                super.onAdLoad(code);
                // An ad that loads while the fragment is not user-visible is not shown.
                if (getUserVisibleHint()) {
                    InsertAdManager.getInstance().show(getHostActivity(), "news_insert", this,
                            code);
                }
            }

            @Override
            public void onAdError(int code, String message) {
            }

            @Override
            public void onAdShow(View view) {
            }
        });
    }
}
