package city.village.admin.cityvillage.bean;

/**
 * EventBus event: the like count (type 1001) or comment count (type 1002) of post {@code id}
 * changed by {@code changeValue}.
 */
public class RefreshCircleDataEntity {
    private int type;
    private String id;
    private int changeValue;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getChangeValue() {
        return changeValue;
    }

    public void setChangeValue(int changeValue) {
        this.changeValue = changeValue;
    }
}
