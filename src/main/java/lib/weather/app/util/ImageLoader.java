/*
 * Sets an image either from a resource id at once or from a URL string downloaded on a background
 * task.
 */
package lib.weather.app.util;

import android.content.*;
import android.graphics.*;
import android.os.*;
import android.widget.*;

import java.io.*;
import java.net.*;

import lombok.*;

public class ImageLoader {
    @Getter
    private static final ImageLoader instance = new ImageLoader();

    public void load(Context context, final ImageView view, final Object src, int placeholder, int error) {
        // An Integer is a resource id and is applied synchronously.
        if (src instanceof Integer) {
            view.setImageResource((Integer) src);
            return;
        }
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                try (InputStream in = new URL((String) src).openStream()) {
                    return BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    // A failed download yields null, which clears the image in onPostExecute.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                view.setImageBitmap(bitmap);
            }
        }.execute();
    }
}
