/*
 * Lazily creates one FragmentComponent per fragment, and offers a lookup from a context to its
 * activity.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment

/**
 * Builds a fragment's component from the application's singleton component, once the fragment is
 * attached to its host.
 */
class ActivityComponentManager(val fragment: Fragment) {
    /**
     * Volatile, so a component written inside the lock is seen by a thread reading it in the
     * unlocked first check.
     */
    @Volatile
    private var component: Any? = null
    private val lock = Any()

    /**
     * Double-checked: the first caller builds the component, and later or racing callers get that
     * same instance. The fragment must be attached, since requireActivity throws otherwise.
     */
    fun generatedComponent(): Any {
        if (component == null) {
            synchronized(lock) {
                if (component == null) {
                    // fragment is set inside also, before the component is stored, so no caller
                    // ever gets a component without its fragment.
                    component = FragmentComponent(ComponentLookup.getAppComponent(fragment.requireActivity()) as AppComponent).also { it.fragment = fragment }
                }
            }
        }
        return component!!
    }

    /** The one fragment-component class; fragments cast it to the injector type they name. */
    class FragmentComponent(override val singletonComponent: AppComponent) : ComponentEntryPoint,
        RecorderFragmentInjector {
        /**
         * appComponent and singletonComponent return the same object.
         */
        override val appComponent: AppComponent get() = singletonComponent

        /** The fragment the component was built for. */
        var fragment: Fragment? = null

        /**
         * The favourites list's adapter (FavouritesRecorderFilesFragment): the recordings list
         * variant (viewType 0), on the fragment's host activity.
         */
        fun injectPremiumCallback(): RecordingsAdapter2 = RecordingsAdapter2(
            singletonComponent.scopeProvider.get(),
            singletonComponent.adManagerProvider.get(),
            singletonComponent.inputControllerProvider.get(),
            singletonComponent.preferenceStoreProvider.get(),
            singletonComponent.analyticsLoggerProvider.get(),
            fragment!!.requireActivity()
        )
    }

    companion object {
        /** The activity under a chain of context wrappers, or null when there is none. */
        @JvmStatic
        fun findActivity(context: Context?): Activity? {
            var current = context
            // Follows baseContext links. A theme wrapper around an activity yields the activity.
            // An application context ends at a base that is not a ContextWrapper, so the result is
            // null.
            while (current is ContextWrapper) {
                if (current is Activity) return current
                current = current.baseContext
            }
            return current as? Activity
        }
    }
}
