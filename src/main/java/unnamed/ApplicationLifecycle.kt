package unnamed

/**
 * The application's lifecycle binding (ServiceProviderFactory id 0). Nothing in the build calls a
 * member of it yet, so it carries none.
 */
class ApplicationLifecycle
