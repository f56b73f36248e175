/*
 * The constant names travel as Intent actions and are read back with valueOf, so renaming one
 * changes which intents the service understands.
 */
package net.pridaria.v3.presentation.ui.rental.notification

/** The notice's actions; path is the server call that runs each. */
enum class NotificationAction(val path: String) {
    OPEN_LOCK("openLock"), PARK_BIKE("park"), UNPARK_BIKE("unpark")
}
