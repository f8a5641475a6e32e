package app.location;

public final class ValueStt extends GeneratedMessage<ValueStt, ValueStt.Builder> implements MessageOrBuilder {
   private static final ValueStt DEFAULT_INSTANCE = new ValueStt();
   public static final int STT_FIELD_NUMBER = 2;
   private static volatile MessageParser<ValueStt> PARSER;
   public static final int VALUE_FIELD_NUMBER = 1;
   private Internal.LongList stt_;
   private int sttMemoizedSerializedSize;
   private Internal.IntList value_;
   private int valueMemoizedSerializedSize;

   static {
      GeneratedMessage.registerDefaultInstance(ValueStt.class, DEFAULT_INSTANCE);
   }

   private ValueStt() {
      this.valueMemoizedSerializedSize = -1;
      this.sttMemoizedSerializedSize = -1;
      this.value_ = GeneratedMessage.emptyIntList();
      this.stt_ = GeneratedMessage.emptyLongList();
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessage.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
      case NEW_MUTABLE_INSTANCE:
         return new ValueStt();
      case NEW_BUILDER:
         return new ValueStt.Builder();
      case BUILD_MESSAGE_INFO:
         Object[] objects = new Object[]{"value_", ""};
         return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         MessageParser parser = PARSER;
         if (parser == null) {
            synchronized (ValueStt.class) {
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

   public static final class Builder extends GeneratedMessage.GeneratedBuilder<ValueStt, ValueStt.Builder> implements MessageOrBuilder {
      private Builder() {
         super(ValueStt.DEFAULT_INSTANCE);
      }

      @Override
      public boolean isInitialized() {
         throw new UnsupportedOperationException();
      }
   }
}
