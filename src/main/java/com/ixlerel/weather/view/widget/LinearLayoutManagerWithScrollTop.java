/*
 * LinearLayoutManager subclass that only forwards its constructor arguments and adds no behavior
 * of its own.
 */
package com.ixlerel.weather.view.widget;

import android.content.*;
import android.support.v7.widget.*;

public class LinearLayoutManagerWithScrollTop extends LinearLayoutManager {
    public LinearLayoutManagerWithScrollTop(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
