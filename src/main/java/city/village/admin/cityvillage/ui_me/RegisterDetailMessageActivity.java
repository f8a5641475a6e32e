/*
 * Declares an empty class with no fields or methods.
 */
package city.village.admin.cityvillage.ui_me;

public class RegisterDetailMessageActivity {
}
