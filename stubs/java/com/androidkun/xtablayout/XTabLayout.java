// Stand-in for the XTabLayout library, which no registry serves: the design library's TabLayout.
package com.androidkun.xtablayout;

import android.content.*;
import android.support.design.widget.*;
import android.util.*;

public class XTabLayout extends TabLayout {
    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
