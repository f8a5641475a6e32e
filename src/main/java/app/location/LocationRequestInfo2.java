package app.location;

public final class LocationRequestInfo2 extends GeneratedMessage<LocationRequestInfo2, LocationRequestInfo2.Builder> implements MessageOrBuilder {
   public static final int CONSCENARIO_FIELD_NUMBER = 6;
   private static final LocationRequestInfo2 DEFAULT_INSTANCE = new LocationRequestInfo2();
   public static final int COORD_FIELD_NUMBER = 4;
   public static final int MCELL_FIELD_NUMBER = 5;
   private static volatile MessageParser<LocationRequestInfo2> PARSER;
   public static final int RDESC_FIELD_NUMBER = 1;
   public static final int RESPAPITIME_FIELD_NUMBER = 7;
   public static final int RESUBTYPE_FIELD_NUMBER = 3;
   public static final int RETYPE_FIELD_NUMBER = 2;
   public static final int SERVERCTX_FIELD_NUMBER = 12;
   private int conScenario_;
   private int coord_;
   private String mcell_;
   private int rdesc_;
   private long respApiTime_;
   private int resubtype_;
   private int retype_;
   private ByteString serverCtx_;

   static {
      GeneratedMessage.registerDefaultInstance(LocationRequestInfo2.class, DEFAULT_INSTANCE);
   }

   private LocationRequestInfo2() {
      this.serverCtx_ = ByteString.EMPTY;
      this.mcell_ = "";
   }

   public static LocationRequestInfo2 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessage.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
      case NEW_MUTABLE_INSTANCE:
         return new LocationRequestInfo2();
      case NEW_BUILDER:
         return new LocationRequestInfo2.Builder();
      case BUILD_MESSAGE_INFO:
         Object[] objects = new Object[]{"rdesc_", "retype_", "resubtype_", "coord_", "mcell_", "conScenario_", "respApiTime_", "serverCtx_"};
         return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         MessageParser parser = PARSER;
         if (parser == null) {
            synchronized (LocationRequestInfo2.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new GeneratedMessage.DefaultInstanceParser<>(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
         return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public int getConScenario() {
      return this.conScenario_;
   }

   public int getCoord() {
      return this.coord_;
   }

   public String getMcell() {
      return this.mcell_;
   }

   public int getRdesc() {
      return this.rdesc_;
   }

   public int getResubtype() {
      return this.resubtype_;
   }

   public int getRetype() {
      return this.retype_;
   }

   public ByteString getServerCtx() {
      return this.serverCtx_;
   }

   public static final class Builder extends GeneratedMessage.GeneratedBuilder<LocationRequestInfo2, LocationRequestInfo2.Builder> implements MessageOrBuilder {
      private Builder() {
         super(LocationRequestInfo2.DEFAULT_INSTANCE);
      }

      @Override
      public boolean isInitialized() {
         throw new UnsupportedOperationException();
      }
   }
}
