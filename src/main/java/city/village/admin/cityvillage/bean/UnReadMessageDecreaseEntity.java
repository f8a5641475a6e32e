/*
 * Carries an int type, a count to subtract and a clear flag, set through the three-argument
 * constructor or through the no-argument constructor and the setters.
 */
package city.village.admin.cityvillage.bean;

public class UnReadMessageDecreaseEntity {
    private int type;
    private int decreaseNum;
    private boolean isClear;

    /**
     * Leaves type and decreaseNum at 0 and isClear false until the setters run.
     */
    public UnReadMessageDecreaseEntity(){}

    public int getDecreaseNum() {
        return decreaseNum;
    }

    public int getType() {
        return type;
    }

    public boolean isClear() {
        return isClear;
    }

    public void setClear(boolean clear) {
        isClear = clear;
    }

    public void setDecreaseNum(int decreaseNum) {
        this.decreaseNum = decreaseNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public UnReadMessageDecreaseEntity(int type, int decreaseNum, boolean isClear){
        this.type=type;
        this.decreaseNum=decreaseNum;
        this.isClear=isClear;
    }
}
