package city.village.admin.cityvillage.bean;

import java.io.Serializable;

/**
 * What the circle-directed group buy screen is opened with: where it was opened from, and the
 * circle's id and name.
 */
public class PullCircleFriendEntity implements Serializable {
    private int intoId;
    private String circleId;
    private String circleName;

    public PullCircleFriendEntity(int intoId, String circleId, String circleName) {
        this.intoId = intoId;
        this.circleId = circleId;
        this.circleName = circleName;
    }

    public int getIntoId() {
        return intoId;
    }

    public String getCircleId() {
        return circleId;
    }

    public String getCircleName() {
        return circleName;
    }
}
