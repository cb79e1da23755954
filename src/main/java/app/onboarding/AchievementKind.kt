package app.onboarding

/**
 * The tour's view of the account: whether the profile and counts were loaded (completed) and the
 * data of a signed-in account arrived (locationStatusTemp), the profile's name, whether its height
 * and weight are set (isArrived) and their text, the number of finished runs and of achievements.
 */
data class AchievementKind(
    val completed: Boolean,
    val locationStatusTemp: Boolean,
    val displayName: String,
    val isArrived: Boolean,
    val locationDetail: String,
    val devicesOnlineCount: Int,
    val achievementUnlockedCount: Int,
)
