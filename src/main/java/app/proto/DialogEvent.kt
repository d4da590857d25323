package app.proto

/** The base of the events and requests the custom-resolution dialog sends to the view model. */
abstract class DialogEvent
