package app.location;

import android.content.Context;

public class LocationSwitchCheck extends ChainedFilter {
	private Context context = null;
	private boolean forced = false;

	public LocationSwitchCheck(Context paramContext, boolean paramBoolean) {
		this.context = paramContext;
		this.forced = paramBoolean;
	}

	@Override
	protected boolean matchesSelf() {
		return DeviceUtil.getSwitchState(this.context) == 1 || forced;
	}

}
