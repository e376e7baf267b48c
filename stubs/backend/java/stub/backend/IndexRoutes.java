// Stand-in for the backend's index.* routes (app configuration).
package stub.backend;

import com.google.gson.JsonObject;

import static stub.backend.ShopBackend.ok;

final class IndexRoutes {

    private IndexRoutes() {
    }

    static void register(ShopBackend b) {
        Store s = b.store;
        b.route("index.getConfig", false, c -> getConfig(s, c));
    }

    /** {} : the current settings as ConfigBean. */
    static JsonObject getConfig(Store s, ShopBackend.Call c) {
        return ok(s.config);
    }
}
