// Replacement of the app's backend server: where an order's addresses are (their area and coordinates).
package dsgoods.server;

/**
 * The send or receive address of an order: its province and city (area ids) and its coordinates,
 * as decimal strings ("0" when the address has none).
 */
final class Places {
    private Places() {
    }

    /** {lat, lng} of the order's send (or receive) address. */
    static String[] point(Store store, Orders.Order o, boolean send) {
        return new String[] {"0", "0"};
    }

    /** {province id, city id} of the order's send (or receive) address; "" when unknown. */
    static String[] area(Store store, Orders.Order o, boolean send) {
        return new String[] {"", ""};
    }
}
