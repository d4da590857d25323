package common

/** A button or the switch of the resolution options sheet. */
abstract class SheetEvent
