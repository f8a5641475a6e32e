package city.village.admin.cityvillage.bean;

/**
 * One option of a filter popup: the name shown and the value sent.
 */
public class FiltrateData {
    private String name;
    private String value;

    public FiltrateData(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
