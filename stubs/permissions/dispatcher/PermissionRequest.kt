package permissions.dispatcher

/** Stand-in for PermissionsDispatcher's PermissionRequest (the library isn't served). */
interface PermissionRequest {
    fun proceed()
    fun cancel()
}
