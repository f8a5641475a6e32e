package app.location;

import android.os.Bundle;

import com.amap.api.location.AMapLocationClientOption;

public interface LocationListener3 extends LocationController {

	@Override
	public void onDestroy();

	@Override
	public void onCreate(Bundle savedInstanceState);

	@Override
	public void setOption(AMapLocationClientOption option);

	@Override
	public void startLocation(AMapLocationClientOption option);

}
