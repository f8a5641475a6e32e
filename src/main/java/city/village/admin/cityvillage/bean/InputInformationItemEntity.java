/*
 * Extends BaseInputInformationItemEntity with two flags, a unit name and a list of weight units,
 * and is Serializable so instances can be written by Java serialization.
 */
package city.village.admin.cityvillage.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InputInformationItemEntity extends BaseInputInformationItemEntity implements Serializable {
    private boolean isEdit;
    private boolean isSelect;

    /**
     * Gson fills this list from the JSON key "unitList" rather than from the field name; under
     * Java serialization the list and each of its elements must also be serializable.
     */
    @SerializedName("unitList")
    private List<WeightUnitItem> selectWeightUnitList;
    private String unitName;

    public List<WeightUnitItem> getSelectWeightUnitList() {
        return selectWeightUnitList;
    }

    public String getUnitName() {
        return unitName;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSelectWeightUnitList(List<WeightUnitItem> selectWeightUnitList) {
        this.selectWeightUnitList = selectWeightUnitList;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
