package city.village.admin.cityvillage.bean;

import java.util.HashMap;

/**
 * One slot of the circle-type grid on the create-circle screen: a map holding the type's
 * id and name (filled once the type list arrives) and the slot's icon resource id.
 */
public class CreateCircleTypeEntity {
    private HashMap<String, String> typeMap;
    private int typeDrawable;

    public CreateCircleTypeEntity(HashMap<String, String> typeMap, int typeDrawable) {
        this.typeMap = typeMap;
        this.typeDrawable = typeDrawable;
    }

    public HashMap<String, String> getTypeMap() {
        return typeMap;
    }

    public int getTypeDrawable() {
        return typeDrawable;
    }
}
