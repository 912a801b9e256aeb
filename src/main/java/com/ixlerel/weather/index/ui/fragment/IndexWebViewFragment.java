/*
 * Shows a web page whose URL comes from the fragment arguments. onCreate reads the URL, and
 * onViewCreated finds the container and hides the inner title when the fragment is nested in a
 * parent fragment. The page itself is built in onResumeState, at most once, and only after the
 * container exists.
 */
package com.ixlerel.weather.index.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import lib.web.core.util.WebHelper;
import lib.weather.app.mvp.BasePresenter;

import com.just.agentweb.AgentWeb;
import com.ixlerel.weather.R;
import com.ixlerel.weather.base.BaseFragment;

/**
 * Description:网页加载
 */
public class IndexWebViewFragment extends BaseFragment<BasePresenter> {
    private static final String KEY_WEBURL_URL = "url";
    private static final String KEY_WEBURL_TITLE = "title";

    public String url = "";
    public AgentWeb agentWeb;

    public FrameLayout container;

    /**
     * 标记是否尚未加载
     * 避免多次加载网页
     */
    public boolean pendingLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.index_webview_fragment;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onResumeState() {
        super.onResumeState();
        // If the container is still null, the flag stays set and a later resume tries again.
        if (pendingLoad && null != container) {
            loadWebPage();
            pendingLoad = false;
        }
    }

    /**
     * 加载网页
     */
    public final void loadWebPage() {
        // TextUtils.isEmpty treats null as empty, so a missing url argument loads nothing.
        if (!TextUtils.isEmpty(url)) {
            // WebHelper.prepare runs before AgentWeb is built for the same URL.
            WebHelper.prepare(url);
            agentWeb = AgentWeb.with(this)
                    //传入AgentWeb 的父控件
                    .setAgentWebParent(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                    //使用默认进度条
                    .useDefaultIndicator(ContextCompat.getColor(getActivity(), R.color.bar_others_black))
                    .createAgentWeb()
                    .ready()
                    .go(url);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The url is null if the key is absent. loadWebPage's empty check covers that case.
            url = bundle.getString(KEY_WEBURL_URL);
            bundle.getString(KEY_WEBURL_TITLE);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a nested instance hides its own title bar.
        if (getParentFragment() != null) {
            getView().findViewById(R.id.tv_inner_title).setVisibility(View.GONE);
        }
        container = getView().findViewById(R.id.container_webview);
    }
}
