package app.onboarding
// TEMP (lead)
class OnboardingViewModel(a: settings.AppSettings, b: app.sync2.SyncRunner, c: app.sync2.RunRepository, d: app.sync.SyncTables, e: app.sync.WorkoutSync, f: app.coupon.ProCouponManager) : androidx.lifecycle.ViewModel()
