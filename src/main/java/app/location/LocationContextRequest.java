/*
 * Message type with three w-valued fields and three repeated lists, one of CellInfo and two of
 * GeoRegion, numbered 1 to 6 by its FIELD_NUMBER constants. Callers obtain a Builder from
 * newBuilder. Each Builder method calls i() and then a static helper that writes into the
 * builder's b instance, returning the builder for chaining. The dispatch method a answers requests
 * by ordinal with new instances, builders, a field table, the shared default, a lazily made parser
 * or fixed values.
 */
package app.location;

import app.location.d6;
import app.location.h2;
import app.location.i7;
import app.location.l6;
import app.location.q2;
import app.location.r0;
import app.location.w;

public final class LocationContextRequest extends h2<LocationContextRequest, LocationContextRequest.Builder> implements d6 {

    public static final int SERVERCONTEXT_FIELD_NUMBER = 1;
    public static final int CLIENTCONTEXT_FIELD_NUMBER = 2;
    public static final int UPCONTENT_FIELD_NUMBER = 3;
    public static final int HISTORYCELLS_FIELD_NUMBER = 4;
    public static final int TRACKPOINTS_FIELD_NUMBER = 5;
    public static final int HISLOCCTX_FIELD_NUMBER = 6;
    /**
     * Shared default registered with h2.a in the static block; every Builder and the parser start
     * from it.
     */
    private static final LocationContextRequest DEFAULT_INSTANCE = new LocationContextRequest();
    /**
     * Volatile so a parser published under the class lock in case 5 is visible to readers that
     * skip the lock.
     */
    private static volatile l6<LocationContextRequest> PARSER;
    private w serverContext_;
    private w clientContext_;
    private w upContent_;
    private q2.f<CellInfo> historyCells_;
    private q2.f<GeoRegion> trackPoints_;
    private q2.f<GeoRegion> hisLocCtx_;

    static {
        h2.a(LocationContextRequest.class, DEFAULT_INSTANCE);
    }

    private LocationContextRequest() {
        this.serverContext_ = w.b;
        this.clientContext_ = w.b;
        this.upContent_ = w.b;
        this.historyCells_ = h2.m();
        this.trackPoints_ = h2.m();
        this.hisLocCtx_ = h2.m();
    }

    public static LocationContextRequest.Builder newBuilder() {
        return (LocationContextRequest.Builder) DEFAULT_INSTANCE.i();
    }

    @Override
    protected final Object a(h2.e method, Object arg0, Object arg1) {
        switch(r0.$SwitchMap$k$e$h2$e[method.ordinal()]) {
            case 1:
                return new LocationContextRequest();
            case 2:
                return new LocationContextRequest.Builder();
            case 3:
                // Field names follow numbers 1 to 6, each repeated field followed by its element
                // class.
                Object[] objects = new Object[]{"serverContext_", "clientContext_", "upContent_", "historyCells_", CellInfo.class, "trackPoints_", GeoRegion.class, "hisLocCtx_", GeoRegion.class};
                return h2.a(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked creation: a lock-free read first, then a re-read under the class
                // lock, so only one parser is ever stored.
                l6 parser = PARSER;
                if(parser == null) {
                    synchronized(LocationContextRequest.class) {
                        parser = PARSER;
                        if(parser == null) {
                            parser = new h2.b<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            case 6:
                return Byte.valueOf((byte)1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * value.getClass() throws NullPointerException for null before the assignment, so these
     * setters never store null; the same guard opens addHisLocCtx and addTrackPoints.
     */
    static void setServerContext(LocationContextRequest message, w value) {
        value.getClass();
        message.serverContext_ = value;
    }

    static void setClientContext(LocationContextRequest message, w value) {
        value.getClass();
        message.clientContext_ = value;
    }

    static void setUpContent(LocationContextRequest message, w value) {
        value.getClass();
        message.upContent_ = value;
    }

    /**
     * The list is replaced by h2.a's result whenever d() returns false, and only then is anything
     * appended, so additions always go to the list the field holds after the check.
     */
    static void addAllHistoryCells(LocationContextRequest message, Iterable values) {
        if(!message.historyCells_.d()) {
            message.historyCells_ = h2.a(message.historyCells_);
        }

        i7.a(values, message.historyCells_);
    }

    static void addHisLocCtx(LocationContextRequest message, GeoRegion value) {
        value.getClass();
        if(!message.hisLocCtx_.d()) {
            message.hisLocCtx_ = h2.a(message.hisLocCtx_);
        }

        message.hisLocCtx_.add(value);
    }

    static void addTrackPoints(LocationContextRequest message, GeoRegion value) {
        value.getClass();
        if(!message.trackPoints_.d()) {
            message.trackPoints_ = h2.a(message.trackPoints_);
        }

        message.trackPoints_.add(value);
    }

    /**
     * Mutators run i() before touching b and return this, so calls can be chained.
     */
    public static final class Builder extends h2.a<LocationContextRequest, LocationContextRequest.Builder> implements d6 {

        private Builder() {
            super(LocationContextRequest.DEFAULT_INSTANCE);
        }

        public LocationContextRequest.Builder addAllHistoryCells(Iterable<? extends CellInfo> values) {
            this.i();
            LocationContextRequest.addAllHistoryCells(this.b, values);
            return this;
        }

        public LocationContextRequest.Builder addHisLocCtx(GeoRegion value) {
            this.i();
            LocationContextRequest.addHisLocCtx(this.b, value);
            return this;
        }

        public LocationContextRequest.Builder setClientContext(w value) {
            this.i();
            LocationContextRequest.setClientContext(this.b, value);
            return this;
        }

        public LocationContextRequest.Builder addTrackPoints(GeoRegion value) {
            this.i();
            LocationContextRequest.addTrackPoints(this.b, value);
            return this;
        }

        public LocationContextRequest.Builder setServerContext(w value) {
            this.i();
            LocationContextRequest.setServerContext(this.b, value);
            return this;
        }

        public LocationContextRequest.Builder setUpContent(w value) {
            this.i();
            LocationContextRequest.setUpContent(this.b, value);
            return this;
        }

    }
}
