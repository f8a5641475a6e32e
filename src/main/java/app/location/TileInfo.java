/*
 * Message type with ten numbered fields: three longs, a not-modified flag, a version, a repeated
 * string list, a FileModel, two strings and a w-valued byte field. Five getters expose part of
 * them, and the Builder adds no methods. The dispatch method a supplies instances, builders, the
 * field table, the shared default and a lazily made parser in the same way as PoiData.
 */
package app.location;

import app.location.d6;
import app.location.h2;
import app.location.i0;
import app.location.l6;
import app.location.q2;
import app.location.w;

public final class TileInfo extends h2<TileInfo, TileInfo.Builder> implements d6 {

   public static final int LINKID_FIELD_NUMBER = 1;
   public static final int ADCODE_FIELD_NUMBER = 2;
   public static final int TILEID_FIELD_NUMBER = 3;
   public static final int NOTMODIFIED_FIELD_NUMBER = 4;
   public static final int VERSION_FIELD_NUMBER = 5;
   public static final int YAWREJECTIDLIST_FIELD_NUMBER = 6;
   public static final int FILEMODEL_FIELD_NUMBER = 7;
   public static final int TEXTMODEL_FIELD_NUMBER = 8;
   public static final int MODELNAME_FIELD_NUMBER = 9;
   public static final int BYTEDATA_FIELD_NUMBER = 10;
   private static final TileInfo DEFAULT_INSTANCE = new TileInfo();
   private static volatile l6<TileInfo> PARSER;
   private long linkId_;
   private long adcode_;
   private long tileId_;
   private boolean notModified_;
   private long version_;
   private q2.f<String> yawRejectIdList_;
   private FileModel fileModel_;
   private String textModel_;
   private String modelName_;
   private w byteData_;

   static {
      h2.a(TileInfo.class, DEFAULT_INSTANCE);
   }

   /**
    * Only the list, the two strings and byteData_ get values here; the long and boolean fields
    * keep Java's 0 and false, and fileModel_ stays null.
    */
   private TileInfo() {
      this.yawRejectIdList_ = h2.m();
      this.textModel_ = "";
      this.modelName_ = "";
      this.byteData_ = w.b;
   }

   @Override
   protected final Object a(h2.e method, Object arg0, Object arg1) {
      switch(i0.$SwitchMap$k$e$h2$e[method.ordinal()]) {
      case 1:
         return new TileInfo();
      case 2:
         return new TileInfo.Builder();
      case 3:
         // Names follow field numbers 1 to 10; the string list is given no element class.
         Object[] objects = new Object[]{"linkId_", "adcode_", "tileId_", "notModified_", "version_", "yawRejectIdList_", "fileModel_", "textModel_", "modelName_", "byteData_"};
         return h2.a(DEFAULT_INSTANCE, "", objects);
      case 4:
         return DEFAULT_INSTANCE;
      case 5:
         // Double-checked creation under the class lock keeps a single parser.
         l6 parser = PARSER;
         if(parser == null) {
            synchronized(TileInfo.class) {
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

    public w getByteData() {
        return byteData_;
    }

    public String getModelName() {
        return modelName_;
    }

    /**
     * A default instance reports false, as the constructor never assigns notModified_.
     */
    public boolean isNotModified() {
        return notModified_;
    }

    public String getTextModel() {
        return textModel_;
    }

    public long getVersion() {
        return version_;
    }

    public static final class Builder extends h2.a<TileInfo, TileInfo.Builder> implements d6 {

      private Builder() {
         super(TileInfo.DEFAULT_INSTANCE);
      }

   }
}
