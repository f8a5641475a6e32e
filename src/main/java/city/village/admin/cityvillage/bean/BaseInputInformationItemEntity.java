/*
 * Holds one weighing record as a plain mutable bean, with a getter and a setter for each field and
 * no logic of its own, so whatever fills or sends it decides every value and format. All scalar
 * fields are Strings, including weights, prices, amounts and flags. The five party and variety
 * fields share the VarietyInfoEntity type. It implements Serializable, so a whole record, nested
 * objects included, can travel through Java serialization.
 */
package city.village.admin.cityvillage.bean;

import java.io.Serializable;

/**
 * One weighing record as sent to and read from the weighing service.
 */
public class BaseInputInformationItemEntity implements Serializable {
    /**
     * id is null on a fresh instance and nothing here assigns it, so a record has one only after
     * setId is called or after it is read back filled in.
     */
    private String id;
    /**
     * Weights are text, so any comparison or sum must parse them first; compared as strings, "9.5"
     * sorts after "10" because '9' is greater than '1'.
     */
    private String grossWeight;
    private String tareWeight;
    /**
     * netWeight is stored as given and is never derived from grossWeight and tareWeight here, so
     * the three can disagree if a caller updates only one of them.
     */
    private String netWeight;
    private String unitPrice;
    private String totalAmount;
    private String quantity;
    private String unitId;
    private String brix;
    private String level;
    private String customerNo;
    private String freight;
    private String timestamp;
    /**
     * isQuotation is a String rather than a boolean, so its getter is getIsQuotation and any check
     * must compare text instead of testing a flag.
     */
    private String isQuotation;
    private String quotationTypeSingle;
    private String quotationTypeUnite;
    /**
     * Java serialization of this record also writes these five nested objects, so
     * VarietyInfoEntity must be serializable too, or writing the record throws
     * NotSerializableException.
     */
    private VarietyInfoEntity largeVariety;
    private VarietyInfoEntity smallVariety;
    private VarietyInfoEntity smallVarietySpec;
    private VarietyInfoEntity deliveryPerson;
    private VarietyInfoEntity receiver;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(String grossWeight) {
        this.grossWeight = grossWeight;
    }

    public String getTareWeight() {
        return tareWeight;
    }

    public void setTareWeight(String tareWeight) {
        this.tareWeight = tareWeight;
    }

    public String getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(String netWeight) {
        this.netWeight = netWeight;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getBrix() {
        return brix;
    }

    public void setBrix(String brix) {
        this.brix = brix;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getIsQuotation() {
        return isQuotation;
    }

    public void setIsQuotation(String isQuotation) {
        this.isQuotation = isQuotation;
    }

    public String getQuotationTypeSingle() {
        return quotationTypeSingle;
    }

    public void setQuotationTypeSingle(String quotationTypeSingle) {
        this.quotationTypeSingle = quotationTypeSingle;
    }

    public String getQuotationTypeUnite() {
        return quotationTypeUnite;
    }

    public void setQuotationTypeUnite(String quotationTypeUnite) {
        this.quotationTypeUnite = quotationTypeUnite;
    }

    public VarietyInfoEntity getLargeVariety() {
        return largeVariety;
    }

    public void setLargeVariety(VarietyInfoEntity largeVariety) {
        this.largeVariety = largeVariety;
    }

    public VarietyInfoEntity getSmallVariety() {
        return smallVariety;
    }

    public void setSmallVariety(VarietyInfoEntity smallVariety) {
        this.smallVariety = smallVariety;
    }

    public VarietyInfoEntity getSmallVarietySpec() {
        return smallVarietySpec;
    }

    public void setSmallVarietySpec(VarietyInfoEntity smallVarietySpec) {
        this.smallVarietySpec = smallVarietySpec;
    }

    public VarietyInfoEntity getDeliveryPerson() {
        return deliveryPerson;
    }

    public void setDeliveryPerson(VarietyInfoEntity deliveryPerson) {
        this.deliveryPerson = deliveryPerson;
    }

    public VarietyInfoEntity getReceiver() {
        return receiver;
    }

    public void setReceiver(VarietyInfoEntity receiver) {
        this.receiver = receiver;
    }
}
