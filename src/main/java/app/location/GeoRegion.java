/*
 * Holds a geographic region as five int fields: lon, lat, radius, type and deltaTime. Values are
 * set only through GeoRegionBuilder, obtained from newBuilder. Each builder setter calls
 * copyOnWrite, then calls the package-private static setter of the same name. dynamicMethod
 * supplies new instances, builders, the field layout, the default instance and a lazily built
 * shared parser.
 */
package app.location;

public final class GeoRegion extends GeneratedMessage<app.location.GeoRegion, app.location.GeoRegion.GeoRegionBuilder> implements MessageOrBuilder {
  /**
   * Field numbers run lon 1, lat 2, radius 3, type 4, deltaTime 5, whatever order the constants
   * are declared in.
   */
  public static final int DELTATIME_FIELD_NUMBER = 5;
  public static final int LAT_FIELD_NUMBER = 2;
  public static final int LON_FIELD_NUMBER = 1;
  private static volatile MessageParser<app.location.GeoRegion> PARSER;
  public static final int RADIUS_FIELD_NUMBER = 3;
  public static final int TYPE_FIELD_NUMBER = 4;
  private static final app.location.GeoRegion DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE =  new GeoRegion();
    GeneratedMessage.registerDefaultInstance(GeoRegion.class, DEFAULT_INSTANCE);
  }
  private int deltaTime_;
  /**
   * lat and lon are stored as plain int values, with no scaling or range check in this class.
   */
  private int lat_; // int32
  private int lon_;
  private int radius_;
  private int type_;

  private GeoRegion() {}

  public static GeoRegion.GeoRegionBuilder newBuilder() {
    return (GeoRegion.GeoRegionBuilder)DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg1, Object arg2) {
    switch(SwitchMapHolder.$SwitchMap$app$location$GeneratedMessage$MethodToInvoke[methodToInvoke.ordinal()]) {
      case 1: {
        return new GeoRegion();
      }
      case 2: {

        return new GeoRegion.GeoRegionBuilder();
      }
      case 3: {
        // Names are listed in field-number order, 1 through 5, matching the constants above.
        Object[] arrobject = new Object[]{"lon_", "lat_", "radius_", "type_", "deltaTime_"};

        return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", arrobject);
      }
      case 4: {
        return DEFAULT_INSTANCE;
      }
      case 5: {
        // Volatile read first, then a re-check under the lock, so one parser is created and reused
        // by every later call.
        MessageParser parser = PARSER;  //解析
        if(parser == null) {
          Class lock = app.location.GeoRegion.class;
          synchronized(lock) {
            parser = PARSER;
            if(parser == null) {
              parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }

        return parser;
      }
      case 6: {
        return (byte)1;
      }
      case 7: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  /**
   * Like the other static setters, stores its argument unchecked and is reachable only from inside
   * the package.
   */
  static void setDeltaTime(app.location.GeoRegion geoRegion, int deltaTime_) {
    geoRegion.deltaTime_ = deltaTime_;
  }

  static void setLat(app.location.GeoRegion geoRegion, int lat_) {
    geoRegion.lat_ = lat_;
  }

  static void setLon(app.location.GeoRegion geoRegion, int lon_) {
    geoRegion.lon_ = lon_;
  }

  static void setRadius(app.location.GeoRegion geoRegion, int radius_) {
    geoRegion.radius_ = radius_;
  }

  static void setType(app.location.GeoRegion geoRegion, int type_) {
    geoRegion.type_ = type_;
  }

  public static final class GeoRegionBuilder extends GeneratedBuilder<app.location.GeoRegion, app.location.GeoRegion.GeoRegionBuilder> implements MessageOrBuilder {
    private GeoRegionBuilder() {
      super(GeoRegion.DEFAULT_INSTANCE);
    }

    /**
     * The parameter named index is the field value itself, stored exactly as given.
     */
    public app.location.GeoRegion.GeoRegionBuilder setDeltaTime(int index) {
      // copyOnWrite runs before the write in every setter; keep that order when adding new fields.
      this.copyOnWrite();
      GeoRegion.setDeltaTime(this.instance, index);
      return this;
    }

    public app.location.GeoRegion.GeoRegionBuilder setLat(int index) {
      this.copyOnWrite();
      GeoRegion.setLat(this.instance, index);
      return this;
    }

    public app.location.GeoRegion.GeoRegionBuilder setLon(int index) {
      this.copyOnWrite();
      GeoRegion.setLon(this.instance, index);
      return this;
    }

    public app.location.GeoRegion.GeoRegionBuilder setRadius(int index) {
      this.copyOnWrite();
      app.location.GeoRegion.setRadius(this.instance, index);
      return this;
    }

    public app.location.GeoRegion.GeoRegionBuilder setType(int index) {
      this.copyOnWrite();
      app.location.GeoRegion.setType(this.instance, index);
      return this;
    }
  }
}
