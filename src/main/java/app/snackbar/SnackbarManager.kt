package app.snackbar

import android.content.Context

/** Shows messages on [activity]: ActionLambda kind 7 shows a failure there as a long toast. */
class SnackbarManager<A : Context>(@JvmField val activity: A)
