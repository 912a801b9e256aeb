/*
 * Fetches the current weather for the home page off the main thread and reports back through the
 * attached IndexHomeView. The request URL is the weather_api string plus /weather, and each
 * non-null argument is added as a query parameter. Back on the main thread, a 200 body is parsed
 * into WeatherIndexBean and anything else goes to showNetError. complete runs in both cases.
 */
package lib.weather.app.index.mvp.presenter;

import android.net.*;
import android.os.*;

import com.google.gson.*;
import com.ixlerel.weather.*;
import com.ixlerel.weather.index.bean.*;

import java.io.*;
import java.net.*;
import java.util.*;

import lib.weather.app.*;
import lib.weather.app.index.mvp.view.*;
import lib.weather.app.mvp.*;

public class IndexHomePresenter extends BasePresenter<IndexHomeView> {
    public void loadWeather(String location, String coordinates, String cityId) {
        final Uri.Builder url = Uri.parse(AppContextHolder.get().getString(R.string.weather_api) + "/weather").buildUpon();
        String[] params = {"location", location, "coordinates", coordinates, "cityId", cityId};
        // Walks name/value pairs; with only cityId "101280101" set, the query is
        // ?cityId=101280101.
        for (int i = 0; i < 6; i += 2) {
            if (params[i + 1] != null) {
                url.appendQueryParameter(params[i], params[i + 1]);
            }
        }
        new AsyncTask<Void, Void, String>() {
            private int code = -1;

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                    this.code = connection.getResponseCode();
                    // The \A delimiter makes Scanner return the whole stream as one token.
                    // Statuses of 400 and up are read from the error stream.
                    return new Scanner(this.code < 400 ? connection.getInputStream() : connection.getErrorStream(), "UTF-8").useDelimiter("\\A").next();
                } catch (IOException e) {
                    // code stays -1 when the connection fails before a status arrives, and the
                    // exception message becomes the error text.
                    return e.getMessage();
                }
            }

            @Override
            protected void onPostExecute(String body) {
                // Only exactly 200 counts as success.
                if (this.code == 200) {
                    view.showWeather(new Gson().fromJson(body, WeatherIndexBean.class));
                } else {
                    view.showNetError(this.code, body);
                }
                view.complete();
            }
        }.execute();
    }
}
