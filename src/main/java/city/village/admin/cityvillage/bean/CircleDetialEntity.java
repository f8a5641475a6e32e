package city.village.admin.cityvillage.bean;

/**
 * Answer of the circle detail request (no screen reads it yet).
 */
public class CircleDetialEntity {
}
