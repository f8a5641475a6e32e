package city.village.admin.cityvillage.bean;

/**
 * Answer of the friend list with unread counts (no screen reads it yet).
 */
public class FriendListEntity {
}
