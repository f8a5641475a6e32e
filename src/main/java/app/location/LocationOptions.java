package app.location;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.signal.gnss.AmapLocationListener;

public class LocationOptions {
	private boolean needAddress = true;
	private boolean cacheEnabled = false;
	private boolean mockEnabled = false;
	private int locationMode = 1;
	private long intervalMillis = 30000L;
	private int accuracyLevel = 1;
	private int retryCount = 0;
	private long sensorIntervalMillis = 2000L;
	private AmapLocationListener listener;
	private float minDistance = 0.0F;

	public float getMinDistance() {
		return minDistance;
	}

	public void setMinDistance(float paramFloat) {
		this.minDistance = paramFloat;
	}

	public void setLocationMode(int paramInt) {
		this.locationMode = paramInt;
	}

	public void setIntervalMillis(long paramLong) {
		this.intervalMillis = paramLong;
	}

	public void reportSubLocation(AmapLocation paramAmapLocation) {
		AmapLocationListener listener = this.listener;
		if (listener != null)
			listener.onSubLocationReport(paramAmapLocation);
	}

	public void dispatchLocation(AmapLocation paramAmapLocation, long timestamp, String sourceTag, String sessionId) {
		AmapLocationListener listener = this.listener;
		if (listener != null) {
			if ((listener instanceof LocationListener2))
				((LocationListener2) listener).onLocationChanged(paramAmapLocation, timestamp,
						sourceTag, sessionId);
			else
				listener.onLocationChanged(paramAmapLocation);
		}
	}

	public void setListener(AmapLocationListener paramAmapLocationListener) {
		this.listener = paramAmapLocationListener;
	}

	public void notifyProviderDisabled(String paramString) {
		AmapLocationListener listener = this.listener;
		if (listener != null)
			listener.onProviderDisabled(paramString);
	}

	public void notifyStatusChanged(String paramString, int paramInt) {
		AmapLocationListener listener = this.listener;
		if (listener != null)
			listener.onStatusChanged(paramString, paramInt);
	}

	public void setMockEnabled(boolean paramBoolean) {
		this.mockEnabled = paramBoolean;
	}

	public int getLocationMode() {
		return this.locationMode;
	}

	public void setAccuracyLevel(int paramInt) {
		this.accuracyLevel = paramInt;
	}

	public void setSensorIntervalMillis(long paramLong) {
		this.sensorIntervalMillis = paramLong;
	}

	public void notifyProviderEnabled(String paramString) {
		AmapLocationListener listener = this.listener;
		if (listener != null)
			listener.onProviderEnabled(paramString);
	}

	public void setNeedAddress(boolean paramBoolean) {
		this.needAddress = paramBoolean;
	}

	public long getIntervalMillis() {
		return this.intervalMillis;
	}

	public void setRetryCount(int paramInt) {
		this.retryCount = paramInt;
	}

	public void setCacheEnabled(boolean paramBoolean) {
		this.cacheEnabled = paramBoolean;
	}

	public long getSensorIntervalMillis() {
		return this.sensorIntervalMillis;
	}

	public int getAccuracyLevel() {
		return this.accuracyLevel;
	}

	public int getRetryCount() {
		return this.retryCount;
	}

	public boolean isMockEnabled() {
		return this.mockEnabled;
	}

	public boolean isNeedAddress() {
		return this.needAddress;
	}

	public boolean isCacheEnabled() {
		return this.cacheEnabled;
	}
}
