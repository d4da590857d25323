package language

/** The language screen's state: the language tags to list and the applied one. */
data class LanguageUiState(@JvmField val locales: List<String>, @JvmField val tag: String)
