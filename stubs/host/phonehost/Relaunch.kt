package phonehost

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.robolectric.RuntimeEnvironment

/**
 * Part of the phone stand-in: relaunches the app's activities with the application's configuration,
 * as a phone does after a configuration change that an activity does not handle itself (the app's
 * manifest declares no configChanges). Each relaunch keeps the activity's saved state, its view
 * models and its fragments.
 */
internal fun relaunchActivities() {
    val app = RuntimeEnvironment.getApplication()
    val monitor = ActivityLifecycleMonitorRegistry.getInstance()
    listOf(Stage.CREATED, Stage.STARTED, Stage.RESUMED, Stage.PAUSED, Stage.STOPPED, Stage.RESTARTED)
        .flatMap { monitor.getActivitiesInStage(it) }
        .forEach {
            @Suppress("DEPRECATION")
            it.resources.updateConfiguration(app.resources.configuration, app.resources.displayMetrics)
            it.recreate()
        }
}
