/*
 * Formats an amount given in hundredths as a two-decimal string, e.g. 12345 becomes "123.45".
 */
package city.village.admin.cityvillage.ui_pay;

public class MoneyFormat {
    public static String get2f(int fenVal) {
        return String.format("%.2f", ((double) fenVal) / 100);
    }
}
