package printer.bluetooth;

/**
 * These fields are static but not final, so code in this package can reassign them at runtime.
 * Readers always see the latest assignment.
 */
public final class ResourceIds {
    public static int res7f15000b = 2132082699;
    public static int res7f15000c = 2132082700;
    public static int res7f150014 = 2132082708;
    public static int res7f150015 = 2132082709;
    public static int res7f150016 = 2132082710;
    public static int res7f150017 = 2132082711;
    public static int res7f150018 = 2132082712;
    public static int res7f150019 = 2132082713;
    public static int res7f15001a = 2132082714;
    public static int res7f15001b = 2132082715;
    public static int res7f15001c = 2132082716;
    public static int res7f15001d = 2132082717;
    public static int res7f15001e = 2132082718;
    public static int res7f150048 = 2132082760;
    public static int res7f150049 = 2132082761;

    // Ids of the settings the SDK reads as string resources (BarcodeImages.getBoolean/getInt/getString,
    // ResourceUtils.getString). Which of the numbered ids above was which is not known, and this app defines
    // none of these settings, so they are 0 (no resource) and the SDK's defaults apply.
    public static int usbEnabled = 0;
    public static int retryDelay = 0;
    public static int dualAddressPrefix = 0;
    public static int legacyAddressPrefix = 0;
    public static int preferBle = 0;
    public static int dualModeBle = 0;
    public static int bluetoothPermissionTip = 0;
    public static int locationPermissionTip = 0;
    public static int defaultDpi = 0;
    public static int defaultPrintWidth = 0;
    public static int deviceNameFilter = 0;
    public static int lsppPrinterNames = 0;
    public static int prefixRules = 0;
    public static int usbForegroundOnly = 0;


}
