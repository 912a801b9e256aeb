/*
 * Weather detail page that can be started from anywhere through the application context. Because
 * that context is not an Activity, the launch needs FLAG_ACTIVITY_NEW_TASK.
 */
package com.ixlerel.weather.index.ui.activity;

import android.app.*;
import android.content.*;
import android.os.*;

import com.ixlerel.weather.view.widget.*;

import lib.weather.app.*;

public class WeatherInfoActivity extends Activity {
    public static void startActivity(String cityId, String area, String temperature, String weatherText, String windDirection,
            String windScale, String humidity, String weatherCode) {
        Context context = AppContextHolder.get();
        // The values travel as one string array. Index 0 is the area, used as the title, and
        // indexes 1 to 6 feed setWeather in its parameter order.
        context.startActivity(new Intent(context, WeatherInfoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("values",
                new String[]{area, temperature, weatherText, windDirection, windScale, humidity, weatherCode}));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] values = getIntent().getStringArrayExtra("values");
        YYWeatherView weatherView = new YYWeatherView(this, null);
        weatherView.setWeather(values[1], values[2], values[3], values[4], values[5], values[6]);
        setContentView(weatherView);
        setTitle(values[0]);
    }
}
