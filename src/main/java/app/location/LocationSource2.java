/*
 * Interface for a source that supplies location info and provider info and reports whether it is
 * ready.
 */
package app.location;

interface LocationSource2 {
    ProtoSyntax getLocationInfo();

    MatchedPointOrBuilder getProviderInfo();

    boolean isReady();
}
