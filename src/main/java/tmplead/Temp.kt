package app.workout2
// TEMP (lead, not for commit)
fun WorkoutSummaryScreen(onBack: () -> Unit) { androidx.compose.material3.Text("SUMMARY") }
fun app.support.ComposeHelpers.render(arg: Any?, composer: app.run.db.Composer, changed: Int) { androidx.compose.material3.Text("TOUR") }
