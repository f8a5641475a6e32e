package app.location;

/**
 * Holds the full and lite schema providers.
 */

final class SchemaFactory {
  private static final SchemaProvider fullSchema = loadFullSchema();
  private static final SchemaProvider liteSchema = new MutableInstanceFactory();

  private static SchemaProvider loadFullSchema() {
    try {
      Class<?> clazz = Class.forName("com.google.protobuf.NewInstanceSchemaFull");
      return (SchemaProvider) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      return null;
    }
  }

  static SchemaProvider getFullSchema() {
    return fullSchema;
  }

  static SchemaProvider getLiteSchema() {
	  return liteSchema;
  }
}
