/*
 * Base for presenter-backed fragments. It wraps the subclass layout with a loading spinner and
 * text, and turns lifecycle and pager visibility events into show and hide callbacks. onCreateView
 * inflates getLayoutId into a FrameLayout, then onViewCreated calls initViews, so subclasses can
 * look up views with findView there. onResume, onPause and setUserVisibleHint all lead to
 * updateShown. That method compares a computed visible flag with the last one. When it turns on,
 * it fires onFirstShow or onVisible and then onResumeState; when it turns off, it fires
 * onPauseState.
 */
package com.ixlerel.weather.base;

import android.os.*;
import android.support.v4.app.*;
import android.view.*;
import android.widget.*;

import lib.weather.app.mvp.*;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected P presenter;
    private ProgressBar loadingView;
    private TextView loadingText;
    private boolean shown;
    private boolean shownBefore;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The spinner and text are added after the inflated layout, so they draw on top of it; the
        // spinner starts hidden and the text starts empty.
        FrameLayout root = new FrameLayout(getContext());
        inflater.inflate(getLayoutId(), root);
        this.loadingView = new ProgressBar(getContext());
        this.loadingText = new TextView(getContext());
        root.addView(this.loadingView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(this.loadingText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        stopLoading();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * Goes through getView, so it only works once onCreateView has returned and while the view
     * still exists.
     */
    public View findView(int id) {
        return getView().findViewById(id);
    }

    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void startLoading() {
        this.loadingView.setVisibility(View.VISIBLE);
    }

    public void stopLoading() {
        this.loadingView.setVisibility(View.GONE);
    }

    public void showLoadingText(String text) {
        this.loadingText.setText(text);
    }

    public void hideLoadingText() {
        this.loadingText.setText(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateShown();
    }

    private void updateShown() {
        // Visible means resumed, view created and current pager page. setUserVisibleHint can
        // arrive before the view exists, and then this yields false.
        boolean now = isResumed() && getView() != null && getUserVisibleHint();
        // Only a change of state fires callbacks, so repeated onResume or hint calls with the same
        // result do nothing.
        if (now == this.shown) {
            return;
        }
        this.shown = now;
        if (!now) {
            onPauseState();
            return;
        }
        // shownBefore is never cleared, so onFirstShow runs once per fragment instance and every
        // later show goes to onVisible.
        if (this.shownBefore) {
            onVisible();
        } else {
            this.shownBefore = true;
            onFirstShow();
        }
        onResumeState();
    }

    public void onFirstShow() {
    }

    public void onVisible() {
    }

    public void onResumeState() {
    }

    public void onPauseState() {
    }
}
