/*
 * Empty marker interface; it declares no methods or constants.
 */
package app.location;

interface LocationMarker {
}
