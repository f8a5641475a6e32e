package app.location;

public final class LocationRequestInfo extends GeneratedMessage<LocationRequestInfo, LocationRequestInfo.LocationRequestInfoBuilder> implements MessageOrBuilder {
  public static final int INFTYPE_FIELD_NUMBER = 1;
  private int infType_;
  /**
   * <code>int32 infType = 1;</code>
   * @param value The infType to set.
   */
  static void setInfType(LocationRequestInfo message, int value) {
    message.infType_ = value;
  }
  public static final int GPSTYPE_FIELD_NUMBER = 2;
  private int gpsType_;
  /**
   * <code>int32 gpsType = 2;</code>
   * @param value The gpsType to set.
   */
  static void setGpsType(LocationRequestInfo message, int value) {
    message.gpsType_ = value;
  }
  public static final int GPSMOCK_FIELD_NUMBER = 3;
  private int gpsMock_;
  /**
   * <code>int32 gpsMock = 3;</code>
   * @param value The gpsMock to set.
   */
  static void setGpsMock(LocationRequestInfo message, int value) {
    message.gpsMock_ = value;
  }
  public static final int LON_FIELD_NUMBER = 4;
  private long lon_;
  /**
   * <code>int64 lon = 4;</code>
   * @param value The lon to set.
   */
  static void setLon(LocationRequestInfo message, long value) {
    message.lon_ = value;
  }
  public static final int LAT_FIELD_NUMBER = 5;
  private long lat_;
  /**
   * <code>int64 lat = 5;</code>
   * @param value The lat to set.
   */
  static void setLat(LocationRequestInfo message, long value) {
    message.lat_ = value;
  }
  public static final int PRECISION_FIELD_NUMBER = 6;
  private int precision_;
  /**
   * <code>int32 precision = 6;</code>
   * @param value The precision to set.
   */
  static void setPrecision(LocationRequestInfo message, int value) {
    message.precision_ = value;
  }
  public static final int SPEED_FIELD_NUMBER = 7;
  private int speed_;
  /**
   * <code>int32 speed = 7;</code>
   * @param value The speed to set.
   */
  static void setSpeed(LocationRequestInfo message, int value) {
    message.speed_ = value;
  }
  public static final int DIRECTION_FIELD_NUMBER = 8;
  private int direction_;
  /**
   * <code>int32 direction = 8;</code>
   * @param value The direction to set.
   */
  static void setDirection(LocationRequestInfo message, int value) {
    message.direction_ = value;
  }
  public static final int ALTITUDE_FIELD_NUMBER = 9;
  private int altitude_;
  /**
   * <code>int32 altitude = 9;</code>
   * @param value The altitude to set.
   */
  static void setAltitude(LocationRequestInfo message, int value) {
    message.altitude_ = value;
  }
  public static final int RESPCTRLCODE_FIELD_NUMBER = 10;
  private int respCtrlCode_;
  /**
   * <code>int32 respCtrlCode = 10;</code>
   * @param value The respCtrlCode to set.
   */
  static void setRespCtrlCode(LocationRequestInfo message, int value) {
    message.respCtrlCode_ = value;
  }
  public static final int NETTYPE_FIELD_NUMBER = 11;
  private String netType_ = "";
  /**
   * <code>string netType = 11;</code>
   * @param value The netType to set.
   */
  static void setNetType(LocationRequestInfo message,
      String value) {
    value.getClass();
    message.netType_ = value;
  }
public static final int LICENSE_FIELD_NUMBER = 12;
  private String license_ = "";
  /**
   * <code>string license = 12;</code>
   * @param value The license to set.
   */
  static void setLicense(LocationRequestInfo message,
      String value) {
    value.getClass();
    message.license_ = value;
  }
  public static final int KEY_FIELD_NUMBER = 13;
  private String key_ = "";
  /**
   * <code>string key = 13;</code>
   * @param value The key to set.
   */
  static void setKey(LocationRequestInfo message,
      String value) {
    value.getClass();
    message.key_ = value;
  }
  public static final int SRC_FIELD_NUMBER = 14;
  private String src_ = "";
  /**
   * <code>string src = 14;</code>
   * @param value The src to set.
   */
  static void setSrc(LocationRequestInfo message,
      String value) {
    value.getClass();
    message.src_ = value;
  }
  public static final int ADIU_FIELD_NUMBER = 15;
  private String adiu_ = "";
  /**
   * <code>string adiu = 15;</code>
   * @param value The adiu to set.
   */
  static void setAdiu(LocationRequestInfo message,
      String value) {
    value.getClass();
    message.adiu_ = value;
  }

  public static LocationRequestInfoBuilder newBuilder() {
    return (LocationRequestInfoBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  private LocationRequestInfo() {
  }

  @Override
  protected final Object invokeMethod(
      GeneratedMessage.MethodToInvoke method,
            Object arg0, Object arg1) {
    switch (LocationRequestInfoSwitchMap.methodToInvokeOrdinals[method.ordinal()]) {
      case 1: {
        return new LocationRequestInfo();
      }
      case 2:
        return new LocationRequestInfoBuilder();
      case 3: {
        Object[] objects = new Object[] {
          "",
          "gpsType_",
          "gpsMock_",
          "lon_",
          "lat_",
          "precision_",
          "speed_",
          "direction_",
          "altitude_",
          "respCtrlCode_",
          "netType_",
          "license_",
          "key_",
          "src_",
          "",
        };
        String info = "";
        return newMessageInfo(
            DEFAULT_INSTANCE, info, objects);
      }
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        {
          Parser<LocationRequestInfo> parser = PARSER;
          if (parser == null) {
            synchronized (LocationRequestInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceParser<LocationRequestInfo>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case 6:
        return Byte.valueOf((byte) 1);
      case 7:
        return null;
    }
    throw new UnsupportedOperationException();
  }


  private static final LocationRequestInfo DEFAULT_INSTANCE = new LocationRequestInfo();

  static {
    GeneratedMessage.registerDefaultInstance(LocationRequestInfo.class, DEFAULT_INSTANCE);
  }

  public static final class LocationRequestInfoBuilder extends
      GeneratedBuilder<LocationRequestInfo, LocationRequestInfoBuilder> implements
      MessageOrBuilder {
    private LocationRequestInfoBuilder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>string key = 13;</code>
     * @param value The key to set.
     * @return This builder for chaining.
     */
    public LocationRequestInfoBuilder setKey(
        String value) {
      copyOnWrite();
      LocationRequestInfo.setKey(instance, value);
      return this;
    }
    
	@Override
	public boolean isInitialized() {
		return false;
	}
	public LocationRequestInfoBuilder setInfType(int value) {
		copyOnWrite();
		LocationRequestInfo.setInfType(
				instance, value);
		return this;
	}
	public LocationRequestInfoBuilder setGpsType(int value) {
		copyOnWrite();
		LocationRequestInfo.setGpsType(
				instance, value);
		return this;
	}
	public LocationRequestInfoBuilder setGpsMock(int value) {
		copyOnWrite();
		LocationRequestInfo.setGpsMock(
				instance, value);
		return this;
	}
	public LocationRequestInfoBuilder setLon(long value) {
		copyOnWrite();
		LocationRequestInfo.setLon(
				instance, value);
		return this;
	}
	public LocationRequestInfoBuilder setLat(long value) {
		copyOnWrite();
		LocationRequestInfo.setLat(
				instance, value);
		return this;
	}
	public LocationRequestInfoBuilder setPrecision(int value) {
		copyOnWrite();
		LocationRequestInfo.setPrecision(
				instance, value);
		return this;
	}
	public LocationRequestInfoBuilder setSpeed(int value) {
		copyOnWrite();
		LocationRequestInfo.setSpeed(
				instance, value);
		return this;
	}
	public LocationRequestInfoBuilder setDirection(int value) {
		copyOnWrite();
		LocationRequestInfo.setDirection(
				instance, value);
		return this;
	}
	public LocationRequestInfoBuilder setAltitude(int value) {
		copyOnWrite();
		LocationRequestInfo.setAltitude(
				instance, value);
		return this;
	}
	public LocationRequestInfoBuilder setRespCtrlCode(int value) {
		copyOnWrite();
		LocationRequestInfo.setRespCtrlCode(
				instance, value);
		return this;
	}
	public LocationRequestInfoBuilder setNetType(String value) {
		copyOnWrite();
		LocationRequestInfo.setNetType(
				instance, value);
		return this;
	}
	public LocationRequestInfoBuilder setLicense(String value) {
		copyOnWrite();
		LocationRequestInfo.setLicense(
						instance, value);
		return this;
	}
	public LocationRequestInfoBuilder setSrc(String value) {
		copyOnWrite();
		LocationRequestInfo.setSrc(
				instance, value);
		return this;
	}
	public LocationRequestInfoBuilder setAdiu(String value) {
		copyOnWrite();
		LocationRequestInfo.setAdiu(
				instance, value);
		return this;
	}
  }

  private static volatile Parser<LocationRequestInfo> PARSER;

}
