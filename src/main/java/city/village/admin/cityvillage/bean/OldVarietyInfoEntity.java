package city.village.admin.cityvillage.bean;

/**
 * A small variety or spec row of the variety tree: id, name and sort order.
 */
public class OldVarietyInfoEntity {
    private String id;
    private String name;
    private String sort;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
