// Stand-in for the obfuscated Play-services class k0_2 in its role as a per-thread value
// (ThreadLocal) chosen by kind; kind 12 is the date-time format of the run tables' text dates.
package com.google.android.gms.common.api.internal

import java.text.SimpleDateFormat
import java.util.Locale

class k0_2(private val kind: Int) : ThreadLocal<Any?>() {
    override fun initialValue(): Any? = when (kind) {
        12 -> SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        else -> null
    }
}
