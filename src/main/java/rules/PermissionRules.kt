package rules

import app.permission.PermissionKind
import workout.Environment2

/**
 * The permission a workout in this environment cannot run without: GPS outdoors; indoors the step
 * counter's motion permission when the device has one, else none.
 */
fun requiredPermissionKind(env: Environment2, hasStepCounter: Boolean): PermissionKind? = when (env) {
    Environment2.Outdoor -> PermissionKind.Location
    Environment2.Indoor -> if (hasStepCounter) PermissionKind.Motion else null
}
