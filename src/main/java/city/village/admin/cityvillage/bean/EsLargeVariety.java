/*
 * Models one large variety: its id and name, the list of small varieties under it, and a second
 * list for the flattened specs. Both lists hold EsSmallVarietySpecEntity items, so one type serves
 * for a small variety and for a spec.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * A large variety with its small varieties; smallList is the flattened list of its specs built by the screens.
 */
public class EsLargeVariety {
    private String esLargeVarietyId;
    private String esLargeVarietyName;
    private List<EsSmallVarietySpecEntity> esSmallVarietyList;
    /**
     * Kept apart from esSmallVarietyList; setting one list leaves the other untouched.
     */
    private List<EsSmallVarietySpecEntity> smallList;

    public String getEsLargeVarietyId() {
        return esLargeVarietyId;
    }

    public void setEsLargeVarietyId(String esLargeVarietyId) {
        this.esLargeVarietyId = esLargeVarietyId;
    }

    public String getEsLargeVarietyName() {
        return esLargeVarietyName;
    }

    public void setEsLargeVarietyName(String esLargeVarietyName) {
        this.esLargeVarietyName = esLargeVarietyName;
    }

    public List<EsSmallVarietySpecEntity> getEsSmallVarietyList() {
        return esSmallVarietyList;
    }

    public void setEsSmallVarietyList(List<EsSmallVarietySpecEntity> esSmallVarietyList) {
        this.esSmallVarietyList = esSmallVarietyList;
    }

    public List<EsSmallVarietySpecEntity> getSmallList() {
        return smallList;
    }

    public void setSmallList(List<EsSmallVarietySpecEntity> smallList) {
        this.smallList = smallList;
    }
}
