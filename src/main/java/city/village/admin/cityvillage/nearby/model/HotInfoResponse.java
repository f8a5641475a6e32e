package city.village.admin.cityvillage.nearby.model;

/**
 * Answer of the hot words request (getInfoByPosition): the same records as NearbyResponse, whose
 * names are the hot words.
 */
public class HotInfoResponse extends NearbyResponse {
}
