package app.location;

public final class PoiInfo extends GeneratedMessage<PoiInfo, PoiInfo.PoiInfoBuilder> implements MessageOrBuilder {
  public static final int ID_FIELD_NUMBER = 1;
  private String id_ = "";
  public static final int PARENTID_FIELD_NUMBER = 2;
  private String parentId_ = "";
  public static final int NAME_FIELD_NUMBER = 3;
  private String name_ = "";
  /**
   * <code>string name = 3;</code>
   * @return The name.
   */
  public String getName() {
    return name_;
  }

  public static final int LON_FIELD_NUMBER = 4;
  private int lon_;
  public static final int LAT_FIELD_NUMBER = 5;
  private int lat_;
  public static final int SCORE_FIELD_NUMBER = 6;
  private int score_;
  public static final int TYPE_FIELD_NUMBER = 7;
  private String type_ = "";
  public static final int TYPECODE_FIELD_NUMBER = 8;
  private String typeCode_ = "";
  public static final int TAG_FIELD_NUMBER = 9;
  private String tag_ = "";
  public static final int DISTANCE_FIELD_NUMBER = 10;
  private String distance_ = "";
  public static final int EXTFIELD_FIELD_NUMBER = 15;
  private ByteString extField_ = ByteString.EMPTY;

  private PoiInfo() {
  }

  @Override
  protected final Object invokeMethod(
      GeneratedMessage.MethodToInvoke method,

            Object arg0, Object arg1) {
    switch (PoiInfoSwitchMap.methodToInvokeOrdinals[method.ordinal()]) {
      case 1: {
        return new PoiInfo();
      }
      case 2:
        return new PoiInfoBuilder();
      case 3: {
        Object[] objects = new Object[] {
          "",
          "parentId_",
          "name_",
          "lon_",
          "lat_",
          "score_",
          "type_",
          "typeCode_",
          "tag_",
          "distance_",
          "extField_",
        };
        String info = "";
        return newMessageInfo(
            DEFAULT_INSTANCE, info, objects);
      }
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        {
          Parser<PoiInfo> parser = PARSER;
          if (parser == null) {
            synchronized (PoiInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceParser<PoiInfo>(DEFAULT_INSTANCE);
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


  private static final PoiInfo DEFAULT_INSTANCE = new PoiInfo();

  static {
    GeneratedMessage.registerDefaultInstance(PoiInfo.class, DEFAULT_INSTANCE);
  }

  public static final class PoiInfoBuilder extends
  GeneratedBuilder<PoiInfo, PoiInfoBuilder> implements
  MessageOrBuilder {
    private PoiInfoBuilder() {
    	super(DEFAULT_INSTANCE);
    }

	@Override
	public boolean isInitialized() {
		return false;
	}


  }

  private static volatile Parser<PoiInfo> PARSER;

}
