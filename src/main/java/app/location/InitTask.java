/*
 * A background task that first runs preloading, ignoring any failure. It then initializes and
 * collects device properties with the stored context, in that order.
 */
package app.location;

import android.content.Context;

final class InitTask extends ThreadTask {

    final Context context;

    @Override
    public final void runTask() {
        DeviceUtil.DeviceProps props = DeviceUtil.deviceProps;
        try {
            Preloader.preload();
        } catch (Throwable ignored) {
        }
        DeviceUtil.initialize(this.context);
        DeviceUtil.collect(this.context);
    }

    InitTask(Context context) {
        this.context = context;
    }
}
