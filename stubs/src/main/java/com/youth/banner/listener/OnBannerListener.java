// Stand-in for the Banner 1.4 library, which Maven Central does not serve: page click callback.
package com.youth.banner.listener;

/**
 * Called with the position of the tapped image in the list given to Banner.setImages.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
