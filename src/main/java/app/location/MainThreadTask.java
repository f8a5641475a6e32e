package app.location;

import android.os.Looper;

final class MainThreadTask extends ThreadTask {
	final ErrorReporter request;
	final AppKey sdkInfo;
	final boolean shouldReport;

	MainThreadTask(ErrorReporter request, AppKey sdkInfo, boolean shouldReport) {
		this.request = request;
		this.sdkInfo = sdkInfo;
		this.shouldReport = shouldReport;
	}

	@Override
	public final void runTask() {
		try {
			synchronized (Looper.getMainLooper()) {
				PathResolver.prepare(sdkInfo);
			}
			if (shouldReport) {
				ReportSender.send(request.payload);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
