package printer.bluetooth;

import android.graphics.Bitmap;

import java.util.List;

/** Pages to print, as bitmaps. */
public interface BitmapSource {
    List<Bitmap> getBitmaps();
}
