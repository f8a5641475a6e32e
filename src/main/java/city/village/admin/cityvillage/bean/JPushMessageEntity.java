package city.village.admin.cityvillage.bean;

/**
 * The extra JSON of a push, read with Gson and posted on the EventBus. {@code type} is the message
 * type id (for example "530", the answer to an expert application).
 */
public class JPushMessageEntity {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
