/*
 * Declares the location lifecycle and option calls taken from LocationController and supplies
 * NO_OP, an instance whose four methods do nothing.
 */
package app.location;

import android.os.Bundle;

import com.amap.api.location.AMapLocationClientOption;

public interface LocationListener extends LocationController {
    /**
     * Shared do-nothing listener for places that need a listener but should not start, configure
     * or stop any location work.
     */
    LocationListener NO_OP = new LocationListener() {
        @Override
        public void onDestroy() {
        }

        @Override
        public void onCreate(Bundle bundle) {
        }

        @Override
        public void setOption(AMapLocationClientOption option) {
        }

        @Override
        public void startLocation(AMapLocationClientOption option) {
        }
    };

    @Override
    void onCreate(Bundle bundle);

    @Override
    void onDestroy();

    @Override
    void setOption(AMapLocationClientOption option);

    @Override
    void startLocation(AMapLocationClientOption option);
}
