package app.billing.ui

/** showConfirmDialog's body under the name its call gives: the first commit's picker dialog body. */
typealias DialogContent = ChartScreenContent
