package city.village.admin.cityvillage.bean;

/**
 * Answer of saving a store or a store product: whether it worked and the message to show.
 */
public class CreateStoreResultEntity {
    private boolean result;
    private String message;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
