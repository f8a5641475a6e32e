/*
 * Extends LocationController with no new members, redeclaring its create, destroy, start-location
 * and set-option methods with the same signatures.
 */
package app.location;

import android.os.Bundle;

import com.amap.api.location.AMapLocationClientOption;

public interface LocationController3
  extends LocationController
{
  @Override
  void onDestroy();

  @Override
  void onCreate(Bundle savedInstanceState);
  
  @Override
  void startLocation(AMapLocationClientOption option);
  
  @Override
  void setOption(AMapLocationClientOption option);
}
