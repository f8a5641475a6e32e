/*
 * Fetches one image with an HTTP GET on its own thread and puts the decoded Bitmap in slot 0 of an
 * array the caller supplies. It then calls notifyAll on that array, so a thread waiting on the
 * array can resume.
 */
package printer.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class BitmapLoader extends Thread {
    private String url;
    private Bitmap[] bitmaps;

    BitmapLoader(LabelPrinter adapter, String url, Bitmap[] bitmaps) {
        super();
        this.url = url;
        this.bitmaps = bitmaps;
    }

    @Override
    public final void run() {
        InputStream is = null;
        try {
            URL url = new URL(this.url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(30000);
            // Only a 200 reply is decoded; other codes and any exception leave slot 0 as it was.
            if (conn.getResponseCode() == 200) {
                is = conn.getInputStream();//通过输入流获取图片数据
                // BitmapFactory.decodeStream yields null for data it cannot decode, and that null
                // is stored in slot 0.
                bitmaps[0] = BitmapFactory.decodeStream(is);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Runs after success and failure alike, so a waiter is woken either way; notifyAll needs
        // the array's monitor, hence the synchronized block.
        synchronized (bitmaps) {
            bitmaps.notifyAll();
        }
    }
}
