/*
 * Holds two strings and three int counters, all set once by the constructor. There are no setters,
 * but the fields are package-private, so other code in this package can still change them
 * directly.
 */
package city.village.admin.cityvillage.bean;

public class tech_refh {
    String se,zan;
    int dianzan,pinglun,readnum;

    public tech_refh(String se,String zan,int dianzan,int pinglun,int readnum){
        this.se=se;
        this.zan=zan;
        this.dianzan=dianzan;
        this.pinglun=pinglun;
        this.readnum=readnum;
    }
    public int getDianzan() {
        return dianzan;
    }

    public int getPinglun() {
        return pinglun;
    }

    public int getReadnum() {
        return readnum;
    }

    public String getSe() {
        return se;
    }

    public String getZan() {
        return zan;
    }
}
