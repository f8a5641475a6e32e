/*
 * Maps a reply holding a result flag, a message and a nested DataBean of three int counters, as in
 * the sample above, with plain accessors for Gson to fill. The counters are primitive ints, so a
 * key missing from the reply leaves 0, which cannot be told apart from a real zero.
 */
package city.village.admin.cityvillage.bean;

public class InviteInfoEntity {

    /**
     * data : {"warking":2,"allMoney":0,"inviationPerson":9}
     * message :
     * result : true
     */

    private DataBean data;
    private String message;
    private boolean result;

    public DataBean getData()
{
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isResult() {
        return result;
    }

    public void setData(DataBean data)
{
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public static class DataBean {
        /**
         * warking : 2
         * allMoney : 0
         * inviationPerson : 9
         */

        private int warking;
        private int allMoney;
        private int inviationPerson;

        public int getAllMoney()
{
            return allMoney;
        }

        public int getInviationPerson() {
            return inviationPerson;
        }

        public int getWarking() {
            return warking;
        }

        public void setAllMoney(int allMoney)
{
            this.allMoney = allMoney;
        }

        public void setInviationPerson(int inviationPerson) {
            this.inviationPerson = inviationPerson;
        }

        public void setWarking(int warking) {
            this.warking = warking;
        }
    }
}
