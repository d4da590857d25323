package app.resolution.ui

import app.proto.DialogEvent

/** A dialog event the view model accepts and ignores (ActionLambda kind 1). */
object UnknownAction : DialogEvent()
