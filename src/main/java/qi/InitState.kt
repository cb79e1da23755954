package qi

import app.auth.PreferenceStorage

/** First-run state: kept on the sign-in preferences it is built with (switching provider id 8). */
class InitState(val preferences: PreferenceStorage)
