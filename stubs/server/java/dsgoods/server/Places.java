// Replacement of the app's backend server: where an order's addresses are (their area and coordinates).
package dsgoods.server;

import java.util.List;

/**
 * The send or receive address of an order (AddressRoutes' addresses): its province and city (area
 * ids) and its town's coordinates (the seed's area_points), as decimal strings ("0" when unknown).
 */
final class Places {
    private Places() {
    }

    /** {lat, lng} of the order's send (or receive) address. */
    static String[] point(Store store, Orders.Order o, boolean send) {
        Address a = address(store, o, send);
        Seed.Point p = a == null ? null : store.seed.area_points.get(a.town);
        return p == null ? new String[] {"0", "0"} : new String[] {p.lat, p.lng};
    }

    /** {province id, city id} of the order's send (or receive) address; "" when unknown. */
    static String[] area(Store store, Orders.Order o, boolean send) {
        Address a = address(store, o, send);
        return a == null ? new String[] {"", ""} : new String[] {a.province, a.city};
    }

    private static Address address(Store store, Orders.Order o, boolean send) {
        List<Address> list = send ? store.sendAddresses : store.receiveAddresses;
        String id = o.get(send ? "send_id" : "receive_id");
        for (Address a : list) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }
}
