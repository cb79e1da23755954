package app.navigation

import auth.AuthManager

/**
 * The graph screens' plain callbacks on the navigator (AppNavGraph's contents NavContent and NavScreen):
 * 5 creates a workout in the editor, 7 opens my workouts; the profile's 10 profile editing, 11 Pro, 12 language,
 * 13 permissions, 14 sign-in; every other kind goes back.
 */
class NavLambda(val navigator: VersionStore, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> navigator.navigate("my_workout_edit/0")
            7 -> navigator.navigate("my_workouts")
            10 -> navigator.navigate("profile_edit")
            11 -> navigator.navigate("pro")
            12 -> navigator.navigate("language")
            13 -> navigator.navigate("permissions")
            14 -> navigator.context.startActivity(AuthManager.createAuthIntent(navigator.context))
            else -> navigator.popBackStack()
        }
    }
}
