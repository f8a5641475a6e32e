package app.location;

class SwitchMapHolder {
  // Maps MethodToInvoke ordinals to switch case numbers.
  static final int[] methodToInvokeOrdinals;

  static {
    GeneratedMessage.MethodToInvoke.values();
    methodToInvokeOrdinals = new int[7];
    try {
      methodToInvokeOrdinals[3] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      methodToInvokeOrdinals[4] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      methodToInvokeOrdinals[2] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      methodToInvokeOrdinals[5] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      methodToInvokeOrdinals[6] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      methodToInvokeOrdinals[0] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      methodToInvokeOrdinals[1] = 7;
    } catch (NoSuchFieldError e) {
    }
  }
}
