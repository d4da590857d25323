package ads

/** What the app does about a full-screen ad at this point: nothing, load it, or show it. */
enum class AdAction {
    NONE,
    LOAD,
    SHOW
}
