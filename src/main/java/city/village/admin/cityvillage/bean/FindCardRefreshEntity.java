package city.village.admin.cityvillage.bean;

/**
 * EventBus event: a join or follow on a recommended card changed. {@code type} names the card kind
 * ("CircleCard"), {@code mainID} the circle, {@code finalState} its new join state ("3" joined,
 * "2" applied), and {@code successAndDelete} whether the card leaves the recommendations.
 */
public class FindCardRefreshEntity {
    private String type;
    private String mainID;
    private String finalState;
    private boolean successAndDelete;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMainID() {
        return mainID;
    }

    public void setMainID(String mainID) {
        this.mainID = mainID;
    }

    public String getFinalState() {
        return finalState;
    }

    public void setFinalState(String finalState) {
        this.finalState = finalState;
    }

    public boolean isSuccessAndDelete() {
        return successAndDelete;
    }

    public void setSuccessAndDelete(boolean successAndDelete) {
        this.successAndDelete = successAndDelete;
    }
}
