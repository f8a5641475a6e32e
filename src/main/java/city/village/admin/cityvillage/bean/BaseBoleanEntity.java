package city.village.admin.cityvillage.bean;

/**
 * A reply whose data is a yes/no flag.
 */
public class BaseBoleanEntity {
    private boolean result;
    private String message;
    private boolean data;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public boolean isData() {
        return data;
    }
}
