package city.village.admin.cityvillage.bean;

/**
 * Answer of the followed users / experts lists (no screen reads it yet).
 */
public class FollowUserListEntity {
}
