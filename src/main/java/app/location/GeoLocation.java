/*
 * Protobuf-lite message carrying coordinates, a confidence value, a scenes string, nested place
 * and POI messages and an int code. The protobuf runtime drives construction, parsing and builders
 * through dynamicMethod, using the shared DEFAULT_INSTANCE as the template for schema info and
 * parsers. Getters never return null: unset nested messages fall back to their type's default
 * instance.
 */
package app.location;

public final class GeoLocation extends GeneratedMessageLite<GeoLocation, GeoLocation.Builder> implements MessageLiteOrBuilder {
    /**
     * Wire field numbers; they must stay in step with the schema the runtime builds from
     * BUILD_MESSAGE_INFO and with any peer that encodes this message.
     */
    public static final int AREA_FIELD_NUMBER = 8;
    public static final int BLOCK_FIELD_NUMBER = 7;
    public static final int BUILDING_FIELD_NUMBER = 6;
    public static final int CONFIDENCE_FIELD_NUMBER = 3;
    private static final GeoLocation DEFAULT_INSTANCE = new GeoLocation();
    public static final int LAT_FIELD_NUMBER = 2;
    public static final int LON_FIELD_NUMBER = 1;
    private static volatile Parser<GeoLocation> PARSER = null;
    public static final int POI_FIELD_NUMBER = 5;
    public static final int SCENES_FIELD_NUMBER = 4;
    public static final int SCODE_FIELD_NUMBER = 9;
    private PoiMessage area_;
    private PoiMessage block_;
    private PlaceInfo building_;
    private double confidence_;
    private double lat_;
    private double lon_;
    private PlaceInfo poi_;
    private int scode_;
    private String scenes_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<GeoLocation, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            // Builders start from the default instance, so an untouched builder yields an empty
            // message.
            super(GeoLocation.DEFAULT_INSTANCE);
        }
    }

    static {
        // Registration lets the runtime find the default instance by class; it relies on
        // DEFAULT_INSTANCE already being set, which holds because its initializer appears above
        // this block.
        GeneratedMessageLite.registerDefaultInstance(GeoLocation.class, DEFAULT_INSTANCE);
    }

    private GeoLocation() {
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        Parser parser;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GeoLocation();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"lon_", "lat_", "confidence_", "scenes_", "", "building_", "block_", "area_", "scode_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The volatile PARSER is read once without locking, and only a null value enters
                // the synchronized block, which checks again so that just one parser is created
                // and published.
                Parser parser2 = PARSER;
                if (parser2 != null) {
                    return parser2;
                }
                synchronized (GeoLocation.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1 (initialized), so no state needs recording and
                // SET_MEMOIZED_IS_INITIALIZED does nothing.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public PoiMessage getArea() {
        PoiMessage poiMessage = this.area_;
        // An unset nested message reads as PoiMessage's default instance rather than null; the
        // other message getters below follow the same pattern.
        return poiMessage == null ? PoiMessage.getDefaultInstance() : poiMessage;
    }

    public PoiMessage getBlock() {
        PoiMessage poiMessage = this.block_;
        return poiMessage == null ? PoiMessage.getDefaultInstance() : poiMessage;
    }

    public PlaceInfo getBuilding() {
        PlaceInfo placeInfo = this.building_;
        return placeInfo == null ? PlaceInfo.getDefaultInstance() : placeInfo;
    }

    public double getConfidence() {
        return this.confidence_;
    }

    public double getLat() {
        return this.lat_;
    }

    public double getLon() {
        return this.lon_;
    }

    public PlaceInfo getPoi() {
        PlaceInfo placeInfo = this.poi_;
        return placeInfo == null ? PlaceInfo.getDefaultInstance() : placeInfo;
    }

    public String getScenes() {
        return this.scenes_;
    }

    public int getScode() {
        return this.scode_;
    }
}
