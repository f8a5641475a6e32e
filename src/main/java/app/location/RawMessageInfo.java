package app.location;

/**
 * Implementation of {@link LocationSource2} that works using raw info.
 */
final class RawMessageInfo implements LocationSource2 {
  private final MatchedPointOrBuilder messageInfo;
  private final int flags;
  private final Object[] objects;
  private final String info;

  RawMessageInfo(MatchedPointOrBuilder messageInfo, String info, Object[] objects) {
    this.messageInfo = messageInfo;
    this.info = info;
    this.objects = objects;
    int position = info.charAt(0);
    if (position < 55296) {
      this.flags = position;
      return;
    }
    // Flags above the surrogate range are spread over several chars, 13 bits each.
    int result = position & 8191;
    int shift = 13;
    for (int index = 1; ; shift += 13) {
      position = info.charAt(index++);
      if (position < 55296) {
        break;
      }
      result |= (position & 8191) << shift;
    }
    this.flags = result | (position << shift);
  }

  @Override
  public ProtoSyntax getLocationInfo() {
    return (flags & 0x1) == 0x1 ? ProtoSyntax.PROTO2 : ProtoSyntax.PROTO3;
  }

  @Override
  public boolean isReady() {
    return (flags & 0x2) == 0x2;
  }

  @Override
  public MatchedPointOrBuilder getProviderInfo() {
    return messageInfo;
  }

  /** Gets the raw info string. */
  String getInfo() {
    return info;
  }

  /** Gets the objects that go with the raw info. */
  Object[] getObjects() {
    return objects;
  }
}
