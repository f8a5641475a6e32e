/*
 * Pairs a small variety's id with its name, with a getter and setter for each. Unlike
 * EsSmallVarietySpecEntity, it has no spec list and no selection flag.
 */
package city.village.admin.cityvillage.bean;

/**
 * A small variety of the variety tree.
 */
public class EsSmallVarietyEntity {
    private String esSmallVarietyId;
    private String esSmallVarietyName;

    public String getEsSmallVarietyId() {
        return esSmallVarietyId;
    }

    public void setEsSmallVarietyId(String esSmallVarietyId) {
        this.esSmallVarietyId = esSmallVarietyId;
    }

    public String getEsSmallVarietyName() {
        return esSmallVarietyName;
    }

    public void setEsSmallVarietyName(String esSmallVarietyName) {
        this.esSmallVarietyName = esSmallVarietyName;
    }
}
