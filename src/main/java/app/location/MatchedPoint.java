/*
 * Message type built on GeneratedMessage, holding twenty numbered int and long fields, of which
 * six have getters here. invokeMethod answers the base class's requests for a new instance, a
 * Builder, the schema, the default instance, a shared parser and two fixed values. The static
 * block registers DEFAULT_INSTANCE when the class loads, so GeneratedMessage can find it before
 * any instance is parsed or built.
 */
package app.location;

public final class MatchedPoint extends GeneratedMessage<MatchedPoint, MatchedPoint.Builder> implements MessageOrBuilder {

    private static final MatchedPoint DEFAULT_INSTANCE = new MatchedPoint();
    /**
     * Each *_FIELD_NUMBER constant is the field number of the field declared below it, running 1
     * through 20.
     */
    public static final int LAT_FIELD_NUMBER = 1;
    private long lat_;
    public static final int LON_FIELD_NUMBER = 2;
    private long lon_;
    public static final int RADIUS_FIELD_NUMBER = 3;
    private int radius_;
    public static final int LINKID_FIELD_NUMBER = 4;
    private long linkid_;
    public static final int RPE_LON_FIELD_NUMBER = 5;
    private int rpeLon_;
    public static final int RPE_LAT_FIELD_NUMBER = 6;
    private int rpeLat_;
    public static final int SCORE_FIELD_NUMBER = 7;
    private int score_;
    public static final int HD_LINK_FIELD_NUMBER = 8;
    private long hdLink_;
    public static final int HD_RPE_LON_FIELD_NUMBER = 9;
    private int hdRpeLon_;
    public static final int HD_RPE_LAT_FIELD_NUMBER = 10;
    private int hdRpeLat_;
    public static final int LANE_IDX_FIELD_NUMBER = 11;
    private int laneIdx_;
    public static final int LANE_SCORE_FIELD_NUMBER = 12;
    private int laneScore_;
    public static final int SPEED_FIELD_NUMBER = 13;
    private int speed_;
    public static final int DIR_FIELD_NUMBER = 14;
    private int dir_;
    public static final int ALT_FIELD_NUMBER = 15;
    private int alt_;
    public static final int MOVINGSTATUS_FIELD_NUMBER = 16;
    private int movingStatus_;
    public static final int FORMWAY_FIELD_NUMBER = 17;
    private int formway_;
    public static final int LINK_TYPE_FIELD_NUMBER = 18;
    private int linkType_;
    public static final int ROAD_CLASS_FIELD_NUMBER = 19;
    private int roadClass_;
    public static final int OWNERSHIP_FIELD_NUMBER = 20;
    private int ownership_;
    /**
     * Created lazily in invokeMethod; volatile so a parser set by one thread is seen fully built
     * by the others.
     */
    private static volatile MessageParser<MatchedPoint> PARSER;

    public int getAlt() {
        return alt_;
    }
    public int getDir() {
        return dir_;
    }
    public long getLat() {
        return lat_;
    }
    public long getLon() {
        return lon_;
    }
    public int getRadius() {
        return radius_;
    }
    public int getSpeed() {
        return speed_;
    }

    /**
     * Private, so new instances come only from DEFAULT_INSTANCE and invokeMethod.
     */
    private MatchedPoint() {
    }

    @Override
    protected final Object invokeMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // The ordinal goes through a switch table first, so each case number stands for one
        // MethodToInvoke constant rather than its raw ordinal.
        switch (EnumSwitchMap.$SwitchMap$app$location$GeneratedMessage$MethodToInvoke[method.ordinal()]) {
            case 1:
                return new MatchedPoint();
            case 2:
                return new Builder();
            case 3:
                // These field names go with DEFAULT_INSTANCE to newMessageInfo, which builds the
                // schema used to read and write the fields.
                Object[] args = new Object[]{"lat_", "lon_", "radius_", "linkid_", "", "", "score_", "hdLink_", "", "", "laneIdx_", "laneScore_", "speed_", "dir_", "", "movingStatus_", "formway_", "linkType_", "roadClass_", "ownership_"};
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", args);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the unlocked read skips the lock once PARSER is set, and
                // the second read inside the lock stops two racing threads from each installing a
                // parser.
                MessageParser<MatchedPoint> parser = PARSER;
                MessageParser<MatchedPoint> parser2 = parser;
                if (parser == null) {
                    synchronized (MatchedPoint.class) {
                        MessageParser<MatchedPoint> parser3 = PARSER;
                        parser2 = parser3;
                        if (parser3 == null) {
                            MessageParser<MatchedPoint> messageParserDefaultInstanceParser = new DefaultInstanceParser<>(DEFAULT_INSTANCE);
                            parser2 = messageParserDefaultInstanceParser;
                            PARSER = messageParserDefaultInstanceParser;
                        }
                    }
                }
                return parser2;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                // Any other request is rejected.
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Seeded from DEFAULT_INSTANCE, and isInitialized returns true whatever has been set.
     */
    public static final class Builder extends GeneratedBuilder<MatchedPoint, Builder> implements MessageOrBuilder {
        @Override
        public boolean isInitialized() {
            return true;
        }

        private Builder() {
            super(MatchedPoint.DEFAULT_INSTANCE);
        }
    }

    static {
        // Runs once when the class initializes, before any call can reach invokeMethod.
        GeneratedMessage.registerDefaultInstance(MatchedPoint.class, DEFAULT_INSTANCE);
    }
}
