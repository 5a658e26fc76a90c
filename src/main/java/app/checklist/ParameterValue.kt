/*
 * Pairs a parameter with a value, optionally tied to a locale.
 */
package app.checklist

data class ParameterValue(
  val parameter: String,
  val value: String,
  val locale: String?
)
