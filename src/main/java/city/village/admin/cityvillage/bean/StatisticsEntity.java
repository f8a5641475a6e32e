package city.village.admin.cityvillage.bean;

/**
 * Answer of a proxy's group-buy statistics (no screen reads it).
 */
public class StatisticsEntity {
    private boolean result;
    private String message;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
