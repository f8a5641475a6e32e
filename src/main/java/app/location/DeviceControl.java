/*
 * An immutable message with two fields, built on the GeneratedMessage runtime: a boolean
 * realLnglat (field 1) and a string controlType (field 2). The runtime works the class through
 * dynamicMethod. It picks a case by the ordinal of the requested operation and returns one of: a
 * new instance, a new builder, the field layout, the shared default instance, a parser created on
 * first use, a byte, or null. The static block registers the default instance when the class is
 * first loaded.
 */
package app.location;

public final class DeviceControl extends GeneratedMessage<DeviceControl, DeviceControl.DeviceControlBuilder> implements MessageOrBuilder {
    public static final int CONTROLTYPE_FIELD_NUMBER = 2;
    private static final DeviceControl DEFAULT_INSTANCE = new DeviceControl();
    private static volatile MessageParser<DeviceControl> PARSER = null;
    public static final int REALLNGLAT_FIELD_NUMBER = 1;
    /**
     * Starts as the empty string rather than null, so getControlType on the default instance
     * returns "".
     */
    private String controlType_ = "";
    private boolean realLnglat_;

    public static final class DeviceControlBuilder extends GeneratedMessage.GeneratedBuilder<DeviceControl, DeviceControlBuilder> implements MessageOrBuilder {
        private DeviceControlBuilder() {
            super(DeviceControl.DEFAULT_INSTANCE);
        }

        @Override
        public boolean isInitialized() {
            return false;
        }
    }

    static {
        GeneratedMessage.registerDefaultInstance(DeviceControl.class, DEFAULT_INSTANCE);
    }

    private DeviceControl() {
    }

    public static DeviceControl getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessage.MethodToInvoke method, Object arg1, Object arg2) {
        // EnumSwitchMap turns the operation's ordinal into the case number used here. Any mapped
        // value outside 1..7 reaches default and throws.
        switch (EnumSwitchMap.switchMap[method.ordinal()]) {
            case 1:
                return new DeviceControl();
            case 2:
                return new DeviceControlBuilder();
            case 3:
                // The field names are listed in field-number order, realLnglat_ before
                // controlType_, matching the two FIELD_NUMBER constants.
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"realLnglat_", "controlType_"});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking. Because PARSER is volatile, the parser is built at most
                // once, and other threads only ever see a fully built one.
                MessageParser<DeviceControl> parser = PARSER;
                if (parser == null) {
                    synchronized (DeviceControl.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessage.DefaultInstanceParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getControlType() {
        return this.controlType_;
    }

    public boolean getRealLnglat() {
        return this.realLnglat_;
    }
}
