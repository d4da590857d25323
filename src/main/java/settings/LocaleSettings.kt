package settings

/**
 * What the language screen is to offer: the language tags it lists and the tag stored as the
 * app's language ("" follows the phone's language).
 */
data class LocaleSettings(@JvmField val locales: List<String>, @JvmField val tag: String)
