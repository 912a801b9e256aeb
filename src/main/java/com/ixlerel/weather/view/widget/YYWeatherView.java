/*
 * Text view that shows the current weather on three lines, tints its background by weather code
 * and pulses its alpha. setWeather starts the animation once; pause and resume hold and continue
 * it, and release cancels it.
 */
package com.ixlerel.weather.view.widget;

import android.animation.*;
import android.content.*;
import android.util.*;
import android.view.*;
import android.widget.*;

import lib.weather.app.util.*;

public class YYWeatherView extends TextView {
    // Looks for codes 0-9 (clear, cloudy), 10-19 (rain), 20-29 (snow) and the rest.
    private static final int[] LOOKS = {0xFFFFCC80, 0xFF90CAF9, 0xFFECEFF1, 0xFFBCAAA4};
    /**
     * Alpha goes from 1 to 0.7 over 2 s and back, repeating without end once started.
     */
    private final ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.7f);

    public YYWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.animator.setDuration(2000);
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.setRepeatMode(ValueAnimator.REVERSE);
    }

    public void setWeather(String temperature, String text, String windDirection, String windScale, String humidity, String code) {
        // %% prints a literal percent sign after the humidity.
        setText(String.format("%s°\n%s\n%s %s级  湿度 %s%%", temperature, text, windDirection, windScale, humidity));
        // The tens digit of the code picks the color, capped at the last entry. "23" gives index
        // 2, "47" gives 4, which is capped to 3, and a non-numeric code gives 0.
        setBackgroundColor(LOOKS[Math.min(NumberUtil.parseInt(code, 0) / 10, 3)]);
        // Repeated calls only update the text and color; a running animation is not restarted.
        if (!this.animator.isStarted()) {
            this.animator.start();
        }
    }

    public void pause() {
        this.animator.pause();
    }

    public void resume() {
        this.animator.resume();
    }

    public void release() {
        this.animator.cancel();
    }

    public void setOnClickLisenter(final OnWeatherClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onWeatherClick();
            }
        });
    }

    public interface OnWeatherClickListener {
        void onWeatherClick();
    }
}
