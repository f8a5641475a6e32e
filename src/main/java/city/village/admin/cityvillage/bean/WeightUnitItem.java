/*
 * A Gson-mapped unit entry whose fields are all Strings. The JSON key "quantity" fills the field
 * named count, so getCount and setCount read and write that value, while the other fields map
 * under their own names.
 */
package city.village.admin.cityvillage.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WeightUnitItem implements Serializable {
    private String brix;
    private String canUpdate;
    /**
     * Renaming this field keeps the JSON mapping intact, because the annotation fixes the key as
     * "quantity".
     */
    @SerializedName("quantity")
    private String count;
    private String id;
    private String unitName;
    private String unitWeight;

    public String getBrix() {
        return brix;
    }

    public String getCanUpdate() {
        return canUpdate;
    }

    public String getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUnitWeight() {
        return unitWeight;
    }

    public void setBrix(String brix) {
        this.brix = brix;
    }

    public void setCanUpdate(String canUpdate) {
        this.canUpdate = canUpdate;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUnitWeight(String unitWeight) {
        this.unitWeight = unitWeight;
    }
}
