/*
 * Holds one cell record: int fields such as mcc, mnc, lac and signal, a long cellId, and a nested
 * PoiInfoCdma message. Instances change only through CellInfoBuilder, obtained from newBuilder.
 * Each builder setter calls copyOnWrite, then passes this.instance to the matching package-private
 * static setter, which writes the private field directly. dynamicMethod serves new instances,
 * builders, the default instance and a lazily created shared parser, chosen by MethodToInvoke.
 */
package app.location;

public final class CellInfo extends GeneratedMessage<CellInfo, CellInfo.CellInfoBuilder> implements MessageOrBuilder{
  public static final int MCC_FIELD_NUMBER = 1;
  public static final int MNC_FIELD_NUMBER = 2;
  public static final int LAC_FIELD_NUMBER = 3;
  public static final int CELLID_FIELD_NUMBER = 4;
  public static final int SIGNAL_FIELD_NUMBER = 5;
  public static final int CELLAGE_FIELD_NUMBER = 6;
  public static final int PCI_FIELD_NUMBER = 7;
  public static final int ARFCN_FIELD_NUMBER = 8;
  public static final int TIMINGADVANCE_FIELD_NUMBER = 9;
  public static final int CDMACELL_FIELD_NUMBER = 10;
  /**
   * Field numbers 11 to 14 are not used; description takes number 15.
   */
  public static final int DESCRIPTION_FIELD_NUMBER = 15;
  private static final CellInfo DEFAULT_INSTANCE;
  private static volatile MessageParser<CellInfo> PARSER;
  static {
    DEFAULT_INSTANCE =  new CellInfo();
    GeneratedMessage.registerDefaultInstance(CellInfo.class, DEFAULT_INSTANCE);
  }
  private int arfcn_; //无线频点编号
  private PoiInfoCdma cdmaCell_;
  private int cellAge_;
  private long cellId_; //小区id
  private int description_; //描述
  private int lac_;
  private int mcc_;
  private int mnc_;
  private int pci_;
  private int signal_;
  private int timingAdvance_;

  private CellInfo() {}

  public static CellInfo.CellInfoBuilder newBuilder() {
    // Goes through createBuilder on the registered default instance, because code outside this
    // file cannot reach the private CellInfoBuilder constructor.
    return (CellInfo.CellInfoBuilder)DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg1, Object arg2) {
    switch(SwitchMapHolder.$SwitchMap$app$location$GeneratedMessage$MethodToInvoke[methodToInvoke.ordinal()]) {
      case 1: {
        return new CellInfo();
      }
      case 2: {
        return new CellInfo.CellInfoBuilder();
      }
      case 3: {
        Object[] objs = new Object[]{"", "", "", "", "", "", "", "", "", "", ""};
        return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objs);
      }
      case 4: {
        return DEFAULT_INSTANCE;
      }
      case 5: {
        // PARSER is read once without the lock and again inside it, so at most one parser is
        // created and later calls skip synchronization entirely.
        MessageParser parser = PARSER;  //解析
        if(parser == null) {
          Class lock = app.location.CellInfo.class;
          synchronized(lock) {
            parser = PARSER;
            if(parser == null) {
              parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case 6: {
        return (byte)1;
      }
      case 7: {
        return null;
      }
    }
    // Any request whose ordinal maps outside cases 1 to 7 ends here.
    throw new UnsupportedOperationException();
  }

  /**
   * These static setters are package-private and store the value with no range check, so any int,
   * negative ones included, is kept exactly as given.
   */
  static void setArfcn(CellInfo cellInfo, int value) {
    cellInfo.arfcn_ = value;
  }

  static void setCdmaCell(CellInfo cellInfo, PoiInfoCdma value) {
    // Both getClass calls act as null checks: a null message or a null value throws
    // NullPointerException before cdmaCell_ is assigned.
    cellInfo.getClass();
    value.getClass();
    cellInfo.cdmaCell_ = value;
  }

  static void setCellAge(CellInfo cellInfo, int value) {
    cellInfo.cellAge_ = value;
  }

  /**
   * cellId is the only long field; every other scalar field is an int.
   */
  static void setCellId(CellInfo cellInfo, long value) {
    cellInfo.cellId_ = value;
  }

  static void setDescription(CellInfo cellInfo, int value) {
    cellInfo.description_ = value;
  }

  static void setLac(CellInfo cellInfo, int value) {
    cellInfo.lac_ = value;
  }

  static void setMcc(CellInfo cellInfo, int value) {
    cellInfo.mcc_ = value;
  }

  static void setMnc(CellInfo cellInfo, int value) {
    cellInfo.mnc_ = value;
  }

  static void setPci(CellInfo cellInfo, int value) {
    cellInfo.pci_ = value;
  }

  static void setSignal(CellInfo cellInfo, int value) {
    cellInfo.signal_ = value;
  }

  static void setTimingAdvance(CellInfo cellInfo, int value) {
    cellInfo.timingAdvance_ = value;
  }

  public static final class CellInfoBuilder extends GeneratedBuilder<app.location.CellInfo, app.location.CellInfo.CellInfoBuilder> implements MessageOrBuilder {

    /**
     * Takes the default instance as its starting point; every setter below calls copyOnWrite first
     * and only then writes through this.instance.
     */
    private CellInfoBuilder() {
      super(app.location.CellInfo.DEFAULT_INSTANCE);
    }

    public app.location.CellInfo.CellInfoBuilder setArfcn(int value) {
      // Keep copyOnWrite ahead of the write when adding setters; each setter returns this so calls
      // chain, as in newBuilder().setMcc(a).setMnc(b).
      this.copyOnWrite();
      app.location.CellInfo.setArfcn(this.instance, value);
      return this;
    }

    /**
     * A null value is rejected by the null checks in the static setter, so cdmaCell_ cannot be
     * cleared to null this way.
     */
    public app.location.CellInfo.CellInfoBuilder setCdmaCell(PoiInfoCdma value) {
      this.copyOnWrite();
      app.location.CellInfo.setCdmaCell(this.instance, value);
      return this;
    }

    public app.location.CellInfo.CellInfoBuilder setCellAge(int value) {
      this.copyOnWrite();
      app.location.CellInfo.setCellAge(this.instance, value);
      return this;
    }

    /**
     * Accepts the full long range, unlike the int setters around it.
     */
    public app.location.CellInfo.CellInfoBuilder setCellId(long value) {
      this.copyOnWrite();
      app.location.CellInfo.setCellId(this.instance, value);
      return this;
    }

    public app.location.CellInfo.CellInfoBuilder setDescription(int value) {
      this.copyOnWrite();
      app.location.CellInfo.setDescription(this.instance, value);
      return this;
    }

    public app.location.CellInfo.CellInfoBuilder setLac(int value) {
      this.copyOnWrite();
      app.location.CellInfo.setLac(this.instance, value);
      return this;
    }

    public app.location.CellInfo.CellInfoBuilder setMcc(int value) {
      this.copyOnWrite();
      app.location.CellInfo.setMcc(this.instance, value);
      return this;
    }

    public app.location.CellInfo.CellInfoBuilder setMnc(int value) {
      this.copyOnWrite();
      app.location.CellInfo.setMnc(this.instance, value);
      return this;
    }

    public app.location.CellInfo.CellInfoBuilder setPci(int value) {
      this.copyOnWrite();
      app.location.CellInfo.setPci(this.instance, value);
      return this;
    }

    public app.location.CellInfo.CellInfoBuilder setSignal(int value) {
      this.copyOnWrite();
      app.location.CellInfo.setSignal(this.instance, value);
      return this;
    }

    public app.location.CellInfo.CellInfoBuilder setTimingAdvance(int value) {
      this.copyOnWrite();
      app.location.CellInfo.setTimingAdvance(this.instance, value);
      return this;
    }
  }

}
