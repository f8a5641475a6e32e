/*
 * Plain record of one farmer row, with a getter and a setter for every field and no logic of its
 * own.
 */
package city.village.admin.cityvillage.bean;

/**
 * A farmer linked to the weighing agent, with accumulated delivery weight and settlement.
 */
public class NonghuListInfo {
    /**
     * id and agriUserId are two separate identifiers kept side by side; nothing here links one to
     * the other.
     */
    private String id;
    private String agriUserId;
    private String name;
    private String phone;
    private String remarks;
    /**
     * The weight and settlement totals are strings, so a caller must parse them before doing
     * arithmetic and must handle a null or non-numeric value.
     */
    private String accumulatedDeliveryWeight;
    private String accumulatedSettlement;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAgriUserId() {
        return agriUserId;
    }

    public void setAgriUserId(String agriUserId) {
        this.agriUserId = agriUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getAccumulatedDeliveryWeight() {
        return accumulatedDeliveryWeight;
    }

    public void setAccumulatedDeliveryWeight(String accumulatedDeliveryWeight) {
        this.accumulatedDeliveryWeight = accumulatedDeliveryWeight;
    }

    public String getAccumulatedSettlement() {
        return accumulatedSettlement;
    }

    public void setAccumulatedSettlement(String accumulatedSettlement) {
        this.accumulatedSettlement = accumulatedSettlement;
    }
}
