package com.google.firebase.messaging

/** Stand-in for Firebase messaging's push message (not served here): only its data map. */
class RemoteMessage(val data: Map<String, String>)
