/*
 * Describes one change to an item identified by a string id: modifyType says whether it is a
 * collect change or a comment change, and the other fields carry a collect state and a comment
 * count.
 */
package city.village.admin.cityvillage.bean;

public class NewsTagEntity {
    public final static  int MODIFY_TYPE_COLLECT=0;
    public final static int MODIFY_TYPE_COMMENT=1;
    /**
     * By convention this holds MODIFY_TYPE_COLLECT (0) or MODIFY_TYPE_COMMENT (1). setModifyType
     * stores any int without a check, and a new object starts at 0, which equals the collect type.
     */
    private int modifyType;
    private int currCommentNum;
    private boolean collectState;
    private String id;

    public boolean isCollectState() {
        return collectState;
    }

    public void setCollectState(boolean collectState) {
        this.collectState = collectState;
    }

    public int getCurrCommentNum() {
        return currCommentNum;
    }

    public void setCurrCommentNum(int currCommentNum) {
        this.currCommentNum = currCommentNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getModifyType() {
        return modifyType;
    }

    public void setModifyType(int modifyType) {
        this.modifyType = modifyType;
    }
}
