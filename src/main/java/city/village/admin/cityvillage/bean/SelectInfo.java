package city.village.admin.cityvillage.bean;

/**
 * One choice in a row of options (e.g. a time range): its label and whether it is picked.
 */
public class SelectInfo {
    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
