/*
 * Uses one shape for two roles. As a small variety it fills the small variety id and name and
 * holds its specs in esSmallSpecVarietyList. As a spec it fills the spec id and name and can also
 * carry its parent small variety's id and name. Because the list holds this same class, the tree
 * nests without extra types.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * A small variety with its specs, or a spec tagged with its small variety; select marks the picked spec.
 */
public class EsSmallVarietySpecEntity {
    private String esSmallVarietyId;
    private String esSmallVarietyName;
    private String esSmallSpecVarietyId;
    private String esSmallSpecVarietyName;
    /**
     * Each element is this same class; null until set.
     */
    private List<EsSmallVarietySpecEntity> esSmallSpecVarietyList;
    /**
     * Reads false until set; setSelect changes this object in place, so any list holding it sees
     * the change at once.
     */
    private boolean select;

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

    public String getEsSmallSpecVarietyId() {
        return esSmallSpecVarietyId;
    }

    public void setEsSmallSpecVarietyId(String esSmallSpecVarietyId) {
        this.esSmallSpecVarietyId = esSmallSpecVarietyId;
    }

    public String getEsSmallSpecVarietyName() {
        return esSmallSpecVarietyName;
    }

    public void setEsSmallSpecVarietyName(String esSmallSpecVarietyName) {
        this.esSmallSpecVarietyName = esSmallSpecVarietyName;
    }

    public List<EsSmallVarietySpecEntity> getEsSmallSpecVarietyList() {
        return esSmallSpecVarietyList;
    }

    public void setEsSmallSpecVarietyList(List<EsSmallVarietySpecEntity> esSmallSpecVarietyList) {
        this.esSmallSpecVarietyList = esSmallSpecVarietyList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
