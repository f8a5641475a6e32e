package app.location;

public final class PoiMessage extends GeneratedMessage<PoiMessage, PoiMessage.PoiBuilder> implements MessageOrBuilder {
   public static final int CATEGORYIDS_FIELD_NUMBER = 5;
   private static final PoiMessage DEFAULT_INSTANCE;
   public static final int EXTCONFIDENCE_FIELD_NUMBER = 6;
   public static final int ID_FIELD_NUMBER = 1;
   public static final int LAT_FIELD_NUMBER = 4;
   public static final int LON_FIELD_NUMBER = 3;
   public static final int NAME_FIELD_NUMBER = 2;
   private static volatile MessageParser<PoiMessage> PARSER;
   private String categoryIds_;
   private int extConfidence_;
   private String id_;
   private double lat_;
   private double lon_;
   private String name_;

   static {
      PoiMessage defaultInstance = new PoiMessage();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessage.registerDefaultInstance(PoiMessage.class, defaultInstance);
   }

   private PoiMessage() {
      this.id_ = "";
      this.name_ = "";
      this.categoryIds_ = "";
   }

   public static PoiMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   protected final Object dispatchMethod(GeneratedMessage.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new PoiMessage();
      case NEW_BUILDER:
         return new PoiMessage.PoiBuilder();
      case BUILD_MESSAGE_INFO:
         Object[] fieldNames = new Object[]{"", "name_", "lon_", "lat_", "categoryIds_", "extConfidence_"};
         return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", fieldNames);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         MessageParser parser = PARSER;
         if(parser == null) {
            synchronized(PoiMessage.class) {
               parser = PARSER;
               if(parser == null) {
                  parser = new GeneratedMessage.DefaultInstanceParser(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      case IS_INITIALIZED:
         return Byte.valueOf((byte)1);
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public String getCategoryIds() {
      return this.categoryIds_;
   }

   public int getExtConfidence() {
      return this.extConfidence_;
   }

   public String getId() {
      return this.id_;
   }

   public double getLat() {
      return this.lat_;
   }

   public double getLon() {
      return this.lon_;
   }

   public String getName() {
      return this.name_;
   }

   public static final class PoiBuilder extends GeneratedMessage.GeneratedBuilder<PoiMessage, PoiMessage.PoiBuilder> implements MessageOrBuilder {
      private PoiBuilder() {
         super(PoiMessage.DEFAULT_INSTANCE);
      }
   }
}
