// Stand-in for Umeng analytics (the served 6.1.4 lacks onEventObject): logs events.
package com.umeng.analytics;

import android.content.*;
import android.util.*;

import java.util.*;

public class MobclickAgent {
    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        Log.i("MobclickAgent", eventId + " " + params);
    }
}
