/*
 * Contract for a location controller. It registers and unregisters sensor and satellite listeners,
 * accepts app state changes such as region code, foreground state, events and scene, and can be
 * started.
 */
package app.location;

import com.amap.api.location.IGnssSatelliteListenerDelegate;
import com.amap.api.location.ISensorListenerDelegate;

public interface LocationController2 {
  void addSensorListener(ISensorListenerDelegate listener);

  void removeSensorListener(ISensorListenerDelegate listener);

  void addGnssSatelliteListener(IGnssSatelliteListenerDelegate listener);

  void removeGnssSatelliteListener(IGnssSatelliteListenerDelegate listener);

  void sendAdcodeChanged(String adcode);

  void notifyAppEnterForeBack(boolean foreground);

  void notifyEventChanged(int type, int state, long startTime, long endTime, String data);

  void notifySceneChanged(int scene);

  void sendFeedback();

  boolean isLocationDim();

  void start();
}
