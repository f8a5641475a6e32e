/*
 * Holds a single checked flag, false until setIsChecked is called.
 */
package city.village.admin.cityvillage.bean;

public class SelectAgreementEntity {
    private boolean isChecked;

    public boolean isIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean checked) {
        this.isChecked = checked;
    }
}
