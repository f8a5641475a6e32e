/*
 * Compile-time stand-in for the support library's Fragment (not used by the app, which is on AndroidX):
 * Glide 3.7.0's Glide.with(..) overloads name this type, so javac needs it on the class path.
 */
package android.support.v4.app;

public class Fragment {
}
