/*
 * Message type holding an id, a name, a category id string and a repeated list of PoiPoint,
 * numbered 1 to 4 by its FIELD_NUMBER constants. Its dispatch method a uses the same ordinal
 * scheme as LocationContextRequest, and its Builder adds no methods of its own.
 */
package app.location;

import app.location.d6;
import app.location.h2;
import app.location.i0;
import app.location.l6;
import app.location.q2;

public final class PoiData extends h2<PoiData, PoiData.Builder> implements d6 {

    public static final int ID_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int POINTS_FIELD_NUMBER = 3;
    public static final int CATEGORYIDS_FIELD_NUMBER = 4;
    private static final PoiData DEFAULT_INSTANCE = new PoiData();
    private static volatile l6<PoiData> PARSER;
    private String id_;
    private String name_;
    private q2.f<PoiPoint> points_;
    private String categoryIds_;

    static {
        h2.a(PoiData.class, DEFAULT_INSTANCE);
    }

    /**
     * The three string fields start non-null; the point list starts from h2.m().
     */
    private PoiData() {
        this.id_ = "";
        this.name_ = "";
        this.points_ = h2.m();
        this.categoryIds_ = "";
    }

    @Override
    protected final Object a(h2.e method, Object arg0, Object arg1) {
        switch(i0.$SwitchMap$k$e$h2$e[method.ordinal()]) {
            case 1:
                return new PoiData();
            case 2:
                return new PoiData.Builder();
            case 3:
                Object[] objects = new Object[]{"", "name_", "points_", PoiPoint.class, "categoryIds_"};
                return h2.a(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Parser is made at most once: a lock-free read, then a re-read under the class
                // lock before creating it.
                l6 parser = PARSER;
                if(parser == null) {
                    synchronized(PoiData.class) {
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

    public static final class Builder extends h2.a<PoiData, PoiData.Builder> implements d6 {

        private Builder() {
            super(PoiData.DEFAULT_INSTANCE);
        }

    }
}
