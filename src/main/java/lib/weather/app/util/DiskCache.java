/*
 * Java-serialization cache that stores one file per key in the app cache directory, so the key
 * must be a valid file name. put skips silently on I/O failure. getAsObject returns null when the
 * file is missing or unreadable, so callers must handle null and cast the result.
 */
package lib.weather.app.util;

import android.content.*;

import java.io.*;

public class DiskCache {
    private final File dir;

    private DiskCache(File dir) {
        this.dir = dir;
    }

    public static DiskCache get(Context context) {
        return new DiskCache(context.getCacheDir());
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(this.dir, key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            // not cached
        }
    }

    public Object getAsObject(String key) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(this.dir, key)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
