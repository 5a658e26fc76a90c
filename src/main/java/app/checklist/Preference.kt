package app.checklist

/**
 * One stored setting: its value as text, keyed by id.
 */
data class Preference(
  val id: String,
  val value: String
)
