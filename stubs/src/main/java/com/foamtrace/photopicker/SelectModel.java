/*
 * Stand-in for the PhotoPicker library (com.foamtrace.photopicker), which Maven Central does not
 * serve: whether the picker takes one photo or several.
 */
package com.foamtrace.photopicker;

/** Picks one photo (SINGLE) or up to the maximum count (MULTI). */
public enum SelectModel {
    SINGLE,
    MULTI
}
