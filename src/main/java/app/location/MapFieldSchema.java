package app.location;

import java.util.Map;

interface MapFieldSchema {
    int getSerializedSize(int fieldNumber, Object mapField, Object defaultEntry);

    Object mergeFrom(Object destMapField, Object srcMapField);

    Map<?, ?> getMutableMap(Object mapField);

    Map<?, ?> getMap(Object mapField);

    Object newMapField(Object defaultEntry);

    Object toImmutable(Object mapField);

    boolean isImmutable(Object mapField);

    MapEntryLite.Metadata<?, ?> getMetadata(Object defaultEntry);
}
