// Stand-in for the AgentWeb library, which no registry serves: a plain Android WebView.
package com.just.agentweb;

import android.support.v4.app.*;
import android.view.*;
import android.webkit.*;

public class AgentWeb {
    private final WebView webView;

    private AgentWeb(Fragment fragment) {
        this.webView = new WebView(fragment.getContext());
    }

    public static AgentWeb with(Fragment fragment) {
        return new AgentWeb(fragment);
    }

    public AgentWeb setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
        parent.addView(this.webView, params);
        return this;
    }

    /**
     * The color is ignored and no loading progress bar is added, unlike AgentWeb, whose default
     * indicator shows one in that color.
     */
    public AgentWeb useDefaultIndicator(int color) {
        return this;
    }

    public AgentWeb createAgentWeb() {
        return this;
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        this.webView.loadUrl(url);
        return this;
    }
}
