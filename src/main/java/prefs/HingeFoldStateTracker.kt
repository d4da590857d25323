package prefs

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import foldtracker.FoldStateTracker

/**
 * Fold state from the hinge angle sensor, for foldables without Samsung's API. Without a hinge
 * sensor the device does not fold and the app stays on the main screen.
 */
class HingeFoldStateTracker(context: Context) : FoldStateTracker(), SensorEventListener {
    @JvmField
    val service: Any? = context.getSystemService(Context.SENSOR_SERVICE)

    private var hingeSensor: Sensor? = null

    override fun isFoldable(): Boolean = hingeSensor != null

    override fun initialize() {
        val sensorManager = service as SensorManager?
        hingeSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_HINGE_ANGLE)
        if (hingeSensor == null) {
            setFolded(false)
        } else {
            sensorManager!!.registerListener(this, hingeSensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun stop() {
        (service as SensorManager?)?.unregisterListener(this)
    }

    // A hinge closed further than this shows the app on the cover screen.
    override fun onSensorChanged(event: SensorEvent) = setFolded(event.values[0] < FOLDED_ANGLE)

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        private const val FOLDED_ANGLE = 30f

        @JvmField
        var instance: HingeFoldStateTracker? = null
    }
}
