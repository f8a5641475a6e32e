package city.village.admin.cityvillage.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers: where exports are written, and turning a content Uri (a camera picture) into a file.
 */
public class FileUtils {

    /** The public Download/fumin directory (made if missing). */
    public static String getDownloadsPath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "fumin");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Copies the content behind the given Uri (its text form) into a file of the app's cache
     * directory and returns that file.
     */
    public static File getFileFromUri2(Context context, String uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri));
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    /** The file path the media store holds for the given Uri, or null if it has none. */
    public static String getRealPathFromUri(Context context, String uri) {
        Cursor cursor = context.getContentResolver().query(Uri.parse(uri),
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
