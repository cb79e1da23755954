/*
 * Carries the message text of an operation that did not succeed.
 */
package app.profile

data class Failed(val message: String) : KotlinCollections
