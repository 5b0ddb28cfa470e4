package sablefish;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Backend for "file" keys: one file per key under the app's private files directory. Until init
 * has run, read returns null and write returns false.
 */
public class FileStorage {
    private static File directory;

    public static synchronized void init(Context context) {
        File dir = new File(context.getFilesDir(), "cache_files");
        if (dir.isDirectory() || dir.mkdirs()) {
            directory = dir;
        }
    }

    // Returns null for a missing key or a failed read.
    public static synchronized String read(String key) {
        if (directory == null) {
            return null;
        }
        File file = new File(directory, key);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Written to a temporary file first and renamed, so a failed write leaves the old value.
    public static synchronized boolean write(String key, String value) {
        if (directory == null) {
            return false;
        }
        File tmp = new File(directory, key + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
            tmp.delete();
            return false;
        }
        return tmp.renameTo(new File(directory, key));
    }

    public static synchronized boolean remove(String key) {
        if (directory == null) {
            return false;
        }
        File file = new File(directory, key);
        return !file.exists() || file.delete();
    }
}
