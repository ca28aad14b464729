/*
 * Chooses which proxies a connection attempt may use for an address and reports whether any route
 * choices remain. The constructor fixes the proxy list up front, and hasNext then checks it
 * together with the routes put off for later.
 */
package unnamed;

import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public final class RouteSelector {
    public final tb address;
    public final boolean fastFallback;
    public List inetSocketAddresses;
    public final pt3 routeDatabase;
    public final jm3 call;
    public int nextProxyIndex;
    public List proxies;
    public final ArrayList postponedRoutes;

    public RouteSelector(tb address, pt3 routeDatabase, jm3 call, boolean fastFallback) {
        this.address = address;
        this.routeDatabase = routeDatabase;
        this.call = call;
        this.fastFallback = fastFallback;
        List emptyList = kotlin.collections.EmptyList.INSTANCE;
        this.proxies = emptyList;
        this.inetSocketAddresses = emptyList;
        this.postponedRoutes = new ArrayList();
        sx1 url = address.h;
        call.d.getClass();
        URI uri = url.i();
        // A URI with no host, or a selector returning null or an empty list, leaves exactly one
        // entry: a direct connection without a proxy.
        if (uri.getHost() == null) {
            List proxyList = k35.k(new Proxy[]{Proxy.NO_PROXY});
            this.proxies = proxyList;
        } else {
            List<Proxy> selectFor = address.g.select(uri);
            if (selectFor == null || selectFor.isEmpty()) {
                List proxyList = k35.k(new Proxy[]{Proxy.NO_PROXY});
                this.proxies = proxyList;
            } else {
                this.proxies = k35.j(selectFor);
            }
        }
        this.nextProxyIndex = 0;
        call.d.getClass();
    }

    public final boolean hasNext() {
        // True while unused proxies remain or while any postponed routes are still waiting.
        return this.nextProxyIndex < this.proxies.size() || !this.postponedRoutes.isEmpty();
    }
}
