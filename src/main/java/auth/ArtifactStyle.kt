@file:JvmName("ArtifactStyleKt")

package auth

/** The sign-in listeners (AuthManager.listeners) under the name the profile card reads. */
@JvmField
val authListeners: java.util.concurrent.CopyOnWriteArrayList<Any?> = AuthManager.listeners
