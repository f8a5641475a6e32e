package city.village.admin.cityvillage.bean;

import java.io.Serializable;

/**
 * A reference to a record by id and name (variety, spec, delivery person, receiver).
 */
public class VarietyInfoEntity implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
