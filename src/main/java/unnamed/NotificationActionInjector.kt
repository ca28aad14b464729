package unnamed

/**
 * What the notification-button receiver (NotificationActionBroadcast) looks the application's
 * component up as; it takes nothing from it, so the component only has to be one.
 */
interface NotificationActionInjector
