/*
 * Filter result for a rejected fix; GpsTracker only logs its reason.
 */
package app.tracking

data class Reject(val reason: String) : FilterResult
