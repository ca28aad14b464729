/*
 * Wraps the application's singleton component as a service's component, finding it through the
 * service's own context.
 */
package unnamed

import android.app.Service

/** Builds a service's component from the application's singleton component. */
class ComponentManager(val service: Service) {
    fun getComponent(): Any = ServiceComponent(ComponentLookup.getAppComponent(service) as AppComponent)

    class ServiceComponent(override val component: AppComponent) : ComponentOwner
}
