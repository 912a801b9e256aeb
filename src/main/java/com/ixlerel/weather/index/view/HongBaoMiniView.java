/*
 * Small banner image that takes its picture, size and link from an IndexBannerItem; setEnable
 * hides it.
 */
package com.ixlerel.weather.index.view;

import android.content.*;
import android.util.*;
import android.view.*;
import android.widget.*;

import com.ixlerel.weather.index.bean.*;

import lib.weather.app.router.*;
import lib.weather.app.util.*;

public class HongBaoMiniView extends ImageView {
    public HongBaoMiniView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(final IndexBannerItem item) {
        // An int source makes ImageLoader set the resource at once instead of downloading it.
        ImageLoader.getInstance().load(getContext(), this, item.getLocalRes(), 0, 0);
        // Layout params must already exist, so the view has to sit inside a layout. A missing or
        // non-numeric size becomes WRAP_CONTENT, and "180" gives 180 px.
        getLayoutParams().width = NumberUtil.parseInt(item.getImg_width(), ViewGroup.LayoutParams.WRAP_CONTENT);
        getLayoutParams().height = NumberUtil.parseInt(item.getImg_height(), ViewGroup.LayoutParams.WRAP_CONTENT);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpRouter.jump(item.getJump_url());
            }
        });
    }

    public void setEnable(boolean enable) {
        setVisibility(enable ? VISIBLE : GONE);
    }
}
