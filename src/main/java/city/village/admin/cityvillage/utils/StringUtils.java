package city.village.admin.cityvillage.utils;

/**
 * String checks and formatting shared by the weighing screens and dialogs.
 */
public class StringUtils {

    /**
     * True for null, "" and text made only of whitespace.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * A phone number for display with its middle four digits hidden (138****5678). Text that is
     * not an 11-digit number is returned as it is; null gives "".
     */
    public static String mobilePhone(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() == 11 && phone.matches("\\d{11}")) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }
}
