/*
 * Weather response that Gson fills by field name, so the snake_case fields must match the JSON
 * keys. It is Serializable, as DiskCache.put requires.
 */
package com.ixlerel.weather.index.bean;

import java.io.*;
import java.util.*;

import lombok.*;

@Getter
public class WeatherIndexBean implements Serializable {
    private String location;
    private String temperature;
    private String weather_text;
    private String weather_code;
    private String wind_direction;
    private String wind_scale;
    private String humidity;
    private List<Hourly> hourly;
    private List<Daily> daily;

    public static class Hourly implements Serializable {
        private String time;
        private String temperature;
        private String text;

        /**
         * This text is what HourlyAdapter shows: time, temperature with a degree sign, and
         * condition text on three lines, e.g. 10:00, 21° and the condition.
         */
        @Override
        public String toString() {
            return time + "\n" + temperature + "°\n" + text;
        }
    }

    public static class Daily implements Serializable {
        private String date;
        private String text;
        private String low;
        private String high;

        /**
         * One line for DailyAdapter, e.g. date, text and 12~21°, with low and high joined by a
         * tilde.
         */
        @Override
        public String toString() {
            return date + "  " + text + "  " + low + "~" + high + "°";
        }
    }
}
