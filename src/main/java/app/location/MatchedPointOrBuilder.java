/*
 * Read-side contract for MatchedPoint messages: size, initialization state, unknown fields,
 * writing to a CodedOutput, and conversion to a nested Builder.
 */
package app.location;

import java.io.IOException;

public interface MatchedPointOrBuilder extends MessageOrBuilder {
    @Override
    MatchedPointOrBuilder getDefaultInstanceForType();

    int getSize();

    @Override
    boolean isInitialized();

    Builder newBuilderForType();

    ByteString getUnknownFields();

    /**
     * I/O failures from the output reach the caller.
     */
    void writeTo(CodedOutput output) throws IOException;

    Builder toBuilder();

    interface Builder extends MessageOrBuilder, Cloneable {
        @Override
        boolean isInitialized();

        @Override
        MatchedPointOrBuilder getDefaultInstanceForType();
    }
}
