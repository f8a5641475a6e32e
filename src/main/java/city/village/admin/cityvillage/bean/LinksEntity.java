/*
 * Holds four strings (namess, imsg, ids, firstlettor) behind plain accessors with no logic; the
 * fields have package access, so code in this package can also change them without the setters.
 */
package city.village.admin.cityvillage.bean;

public class LinksEntity {
    String namess;
    String imsg;
    String ids;
    String firstlettor;
    public void setNamess(String namess) {
        this.namess = namess;
    }
    public void setImsg(String imsg) {
        this.imsg = imsg;
    }
    public void setIds(String ids) {
        this.ids = ids;
    }
    public void setFirstlettor(String firstlettor) {
        this.firstlettor = firstlettor;
    }

    public String getNamess() {
        return namess;
    }

    public String getImsg() {
        return imsg;
    }

    public String getIds() {
        return ids;
    }

    public String getFirstlettor() {
        return firstlettor;
    }
}
