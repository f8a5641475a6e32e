package city.village.admin.cityvillage.bean;

/**
 * One region of the area tree (a bare JSON array item).
 */
public class AreaEntity {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
