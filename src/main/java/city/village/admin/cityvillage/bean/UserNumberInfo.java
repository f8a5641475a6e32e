/*
 * Holds a customer number and an id as two independent strings, both null until set; each getter
 * returns exactly what its setter stored.
 */
package city.village.admin.cityvillage.bean;

import java.io.Serializable;

public class UserNumberInfo implements Serializable{
    private String customerNo;

    private String id;


    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
