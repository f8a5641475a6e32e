/*
 * Reports whether libcore.io.Memory can be loaded, and treats the Robolectric test runtime as
 * unavailable even when that class loads.
 */
package app.location;

/** Utility for checking memory related information. */
final class MemoryChecker {
  private static final Class<?> memoryClass = safeClassLoad("libcore.io.Memory");
  private static final boolean robolectricPresent = safeClassLoad("org.robolectric.Robolectric") != null;

  static boolean isMemoryAvailable() {
    return memoryClass != null && !robolectricPresent;
  }

  private static Class<?> safeClassLoad(String className) {
    try {
      return Class.forName(className);
    } catch (Throwable ignore) {
      return null;
    }
  }
}
