// Stand-in for the BadgeView library, which Maven Central does not serve: a badge bound to a view.
package q.rorbin.badgeview;

/**
 * A badge on a target view. A number of 0 or less hides the badge.
 */
public interface Badge {

    Badge setBadgeNumber(int badgeNumber);

    Badge setBadgeText(String badgeText);
}
