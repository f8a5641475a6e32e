package city.village.admin.cityvillage.bean;

/**
 * Answer of the purchase list request that no screen reads yet.
 */
public class purchase_entity {
}
