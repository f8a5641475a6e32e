/*
 * Holds an algorithm configuration message made of a name, an area level, and two repeated lists
 * of TileInfo and PoiData entries. Only the model data list has public accessors. One default
 * instance is built and registered when the class loads. dynamicMethod answers each MethodToInvoke
 * request with a new instance, a builder, the field layout, that default instance, or a parser
 * shared by every caller.
 */
package app.location;

import java.util.List;

//algorithmConfig
public final class AlgorithmConfig extends GeneratedMessage<AlgorithmConfig, AlgorithmConfig.AlgorithmConfigBuilder> implements MessageOrBuilder {
  public static final int ALGORITHMNAME_FIELD_NUMBER = 1; //算法名称
  public static final int AREALEVEL_FIELD_NUMBER = 2; //区域等级
  public static final int MODELDATA_FIELD_NUMBER = 3;
  public static final int YAWREJECTLIST_FIELD_NUMBER = 4;
  private static final AlgorithmConfig DEFAULT_INSTANCE;
  private static volatile MessageParser<AlgorithmConfig> PARSER;
  static {
    DEFAULT_INSTANCE = new AlgorithmConfig();
    GeneratedMessage.registerDefaultInstance(app.location.AlgorithmConfig.class, DEFAULT_INSTANCE);
  }
  private int areaLevel_;
  //算法名称 string
  private String algorithmName_;
  private Internal.FieldList<TileInfo> modelData_;
  private Internal.FieldList<PoiData> yawRejectList_;
  /**
   * Starts the name as an empty string and both lists as the shared empty field list, so a freshly
   * built instance never holds a null field.
   */
  private AlgorithmConfig() {
    this.algorithmName_ = "";
    this.modelData_ = GeneratedMessage.emptyFieldList();
    this.yawRejectList_ = GeneratedMessage.emptyFieldList();
  }

  @Override
  protected final Object dynamicMethod(GeneratedMessage.MethodToInvoke methodToInvoke, Object arg1, Object arg2) {
    switch(MethodSwitchMap.$SwitchMap$app$location$GeneratedMessage$MethodToInvoke[methodToInvoke.ordinal()]) {
      case 1: {
        return new app.location.AlgorithmConfig();
      }
      case 2: {

        return new app.location.AlgorithmConfig.AlgorithmConfigBuilder();
      }
      case 3: {
        // Field names follow field-number order, and each repeated field is followed by the class
        // of its elements.
        Object[] objs = new Object[]{"algorithmName_", "areaLevel_", "modelData_", TileInfo.class, "yawRejectList_", PoiData.class};
        return GeneratedMessage.newMessageInfo(app.location.AlgorithmConfig.DEFAULT_INSTANCE, "", objs);
      }
      case 4: {
        return DEFAULT_INSTANCE;
      }
      case 5: {
        // The volatile read skips the lock once a parser exists. The second read inside the lock
        // stops two threads from each creating and publishing their own parser.
        MessageParser parser = PARSER;  //解析
        if(parser == null) {
          Class lock = app.location.AlgorithmConfig.class;
          synchronized(lock) {
            parser = PARSER;
            if(parser == null) {
              parser = new DefaultInstanceParser(app.location.AlgorithmConfig.DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }

        return parser;
      }
      case 6: {
        return (byte) 1;
      }
      case 7: {
        return null;
      }
    }

    // Any request that maps outside cases 1 to 7 ends here.
    throw new UnsupportedOperationException();
  }

  public int getModelDataCount() {
    return this.modelData_.size();
  }

  //返回TileInfo_ index的数据
  public TileInfo getModelData(int index) {
    return this.modelData_.get(index);
  }

  public List<TileInfo> getModelDataList() {
    // Returns the field's own list object, not a copy of it.
    return this.modelData_;
  }




  public static final class AlgorithmConfigBuilder extends GeneratedMessage.GeneratedBuilder<app.location.AlgorithmConfig, app.location.AlgorithmConfig.AlgorithmConfigBuilder> implements MessageOrBuilder {
    private AlgorithmConfigBuilder() {
      super(app.location.AlgorithmConfig.DEFAULT_INSTANCE);
    }
  }
}
