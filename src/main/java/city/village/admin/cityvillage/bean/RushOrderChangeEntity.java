package city.village.admin.cityvillage.bean;

/**
 * EventBus event: the user's share of a group buy changed; carries the group buy's id and the
 * change of weight.
 */
public class RushOrderChangeEntity {
    private String orderId;
    private double weightChange;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setWeightChange(double weightChange) {
        this.weightChange = weightChange;
    }
}
