package billing

import android.content.SharedPreferences

/** The app's encrypted preferences ("pxl_info"), where the premium flag is cached. */
class DeviceInfo(@JvmField val preferences: SharedPreferences)
