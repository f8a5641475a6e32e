package city.village.admin.cityvillage.bean;

/**
 * EventBus event: a group buy was closed; carries its id so lists can drop it.
 */
public class RemoveRushOrderEntity {
    private String orderId;

    public RemoveRushOrderEntity(String orderId) {
        this.orderId = orderId;
    }
}
