package app.location;

import android.content.Context;

public class SdkInfoPayload {
	private Context context;
	private AppKey sdkInfo;
	private String details;

	final byte[] buildPayload() {
		Context context = this.context;
		AppKey sdkInfo = this.sdkInfo;
		String details = this.details;
		StringBuilder sb = new StringBuilder();
		try {
			sb.append("\"sdkversion\":\"");
			sb.append(sdkInfo.getSdkVersion());
			sb.append("\",\"product\":\"");
			sb.append(sdkInfo.getProduct());
			sb.append("");
			sb.append(DeviceUtil.getProductSuffix(context)).append("\",\"details\":").append(details);
		} catch (Throwable t) {
			t.printStackTrace();
		}

		return Codec.encode(sb.toString());
	}

	public SdkInfoPayload(Context context, AppKey sdkInfo, String details) {
		this.context = context.getApplicationContext();
		this.sdkInfo = sdkInfo;
		this.details = details;
	}
}
