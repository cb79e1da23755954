// Stand-in for androidx.activity's ActivityResult under a renamed name: the result code and data
// intent an activity started for a result sends back.
package app.result

import android.content.Intent

class ActivityResult(val resultCode: Int, val data: Intent?)
