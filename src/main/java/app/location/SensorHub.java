package app.location;

import android.hardware.SensorManager;

import com.amap.api.location.ISensorListenerDelegate;
import com.amap.location.support.signal.sensor.ISensorListener;
import com.autonavi.aps.amapapi.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SensorHub implements ISensorListener {
   private static volatile SensorHub instance;
   private List<ISensorListenerDelegate> listeners = new ArrayList();
   public double altitude = 0.0D;
   private float seaLevelPressure = 1013.25F;
   private float heading = 0.0F;
   double accelDeltaX = 0.0D;
   double accelDeltaY = 0.0D;
   double accelDeltaZ = 0.0D;
   double averageAccel = 0.0D;
   double[] gravityEstimate = new double[3];
   volatile double accelSum = 0.0D;
   long lastSampleTime = 0L;
   long sampleCount = 0L;

   @Override
   public void onSetAccelerometer(long timestamp, int accuracy, float x, float y, float z, float biasX, float biasY, float biasZ) {
      float accelX = x * SensorManager.GRAVITY_EARTH;
      float accelY = y * SensorManager.GRAVITY_EARTH;
      float accelZ = z * SensorManager.GRAVITY_EARTH;
      // Low-pass filter isolates gravity; the remainder is linear acceleration.
      double[] gravity = this.gravityEstimate;
      gravity[0] = gravity[0] * 0.800000011920929D + accelX * 0.19999999F;
      gravity = this.gravityEstimate;
      gravity[1] = gravity[1] * 0.800000011920929D + accelY * 0.19999999F;
      gravity = this.gravityEstimate;
      gravity[2] = gravity[2] * 0.800000011920929D + 0.19999999F * accelZ;
      this.accelDeltaX = accelX - this.gravityEstimate[0];
      this.accelDeltaY = accelY - this.gravityEstimate[1];
      this.accelDeltaZ = accelZ - this.gravityEstimate[2];
      long now = System.currentTimeMillis();
      if(now - this.lastSampleTime >= 100L) {
         double deltaX = this.accelDeltaX;
         double deltaY = this.accelDeltaY;
         double deltaZ = this.accelDeltaZ;
         double magnitude = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
         ++this.sampleCount;
         this.lastSampleTime = now;
         this.accelSum += magnitude;
         if(this.sampleCount >= 30L) {
            this.averageAccel = this.accelSum / (double)this.sampleCount;
            this.accelSum = 0.0D;
            this.sampleCount = 0L;
         }
      }

      if(!this.listeners.isEmpty()) {
         Iterator iterator = this.listeners.iterator();

         while(iterator.hasNext()) {
            ISensorListenerDelegate listener = (ISensorListenerDelegate)iterator.next();
            if(listener != null) {
               listener.onSetAccelerometer(timestamp, accuracy, accelX, accelY, accelZ, biasX, biasY, biasZ);
            }
         }
      }

   }

   @Override
   public void onSetPressure(long timestamp, int accuracy, float pressure) {
      this.altitude = Utils.formatFloatKeep2Point(SensorManager.getAltitude(this.seaLevelPressure, pressure));
      if(!this.listeners.isEmpty()) {
         Iterator iterator = this.listeners.iterator();

         while(iterator.hasNext()) {
            ISensorListenerDelegate listener = (ISensorListenerDelegate)iterator.next();
            if(listener != null) {
               listener.onSetPressure(timestamp, accuracy, pressure);
            }
         }
      }

   }

   private SensorHub() {
   }

   public static SensorHub getInstance() {
      if(instance == null) {
         synchronized(SensorHub.class) {
            if(instance == null) {
               instance = new SensorHub();
            }
         }
      }

      return instance;
   }

   public float getHeading() {
      return this.heading;
   }

   public void addListener(ISensorListenerDelegate listener) {
      if(!this.listeners.contains(listener)) {
         this.listeners.add(listener);
      }

   }

   public void removeListener(ISensorListenerDelegate listener) {
      this.listeners.remove(listener);
   }

   public double getAverageAccel() {
      return this.averageAccel;
   }


   @Override
   public void onSetGyroscope(long timestamp, int accuracy, float x, float y, float z, float biasX, float biasY, float biasZ) {
      if(!this.listeners.isEmpty()) {
         Iterator iterator = this.listeners.iterator();

         while(iterator.hasNext()) {
            ISensorListenerDelegate listener = (ISensorListenerDelegate)iterator.next();
            if(listener != null) {
               listener.onSetGyroscope(timestamp, accuracy, x, y, z, biasX, biasY, biasZ);
            }
         }
      }

   }

   @Override
   public void onSetHeading(long timestamp, int accuracy, float degrees) {
      double normalized = (double)degrees;
      if(normalized <= 0.0D) {
         normalized = 360.0F + degrees;
      }

      this.heading = (float)Math.floor(normalized);
      if(!this.listeners.isEmpty()) {
         Iterator iterator = this.listeners.iterator();

         while(iterator.hasNext()) {
            ISensorListenerDelegate listener = (ISensorListenerDelegate)iterator.next();
            if(listener != null) {
               listener.onSetHeading(timestamp, accuracy, degrees);
            }
         }
      }

   }

   @Override
   public void onSetMagnetic(long timestamp, int accuracy, float x, float y, float z, float biasX, float biasY, float biasZ) {
      if(!this.listeners.isEmpty()) {
         Iterator iterator = this.listeners.iterator();

         while(iterator.hasNext()) {
            ISensorListenerDelegate listener = (ISensorListenerDelegate)iterator.next();
            if(listener != null) {
               listener.onSetMagnetic(timestamp, accuracy, x, y, z, biasX, biasY, biasZ);
            }
         }
      }

   }

   @Override
   public void onSetOrientation(long timestamp, int accuracy, float azimuth, float pitch, float roll) {
      if(!this.listeners.isEmpty()) {
         Iterator iterator = this.listeners.iterator();

         while(iterator.hasNext()) {
            ISensorListenerDelegate listener = (ISensorListenerDelegate)iterator.next();
            if(listener != null) {
               listener.onSetOrientation(timestamp, accuracy, azimuth, pitch, roll);
            }
         }
      }

   }

   @Override
   public void onSetTemperature(long timestamp, int accuracy, float temperature) {
      if(!this.listeners.isEmpty()) {
         Iterator iterator = this.listeners.iterator();

         while(iterator.hasNext()) {
            ISensorListenerDelegate listener = (ISensorListenerDelegate)iterator.next();
            if(listener != null) {
               listener.onSetTemperature(timestamp, accuracy, temperature);
            }
         }
      }

   }
}
