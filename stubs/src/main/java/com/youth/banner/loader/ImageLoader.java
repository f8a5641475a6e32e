// Stand-in for the Banner 1.4 library, which Maven Central does not serve: loads one banner image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts the image named by path (a URL, resource id, file...) into an ImageView made by
 * createImageView. Subclasses choose the image library.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
