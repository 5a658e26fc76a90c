package app.checklist

/**
 * Value given to one parameter of an expression within a phrase.
 */
data class ParameterPhrase(
  val phrase_uid: String,
  val expression_id: String,
  val parameter: String,
  val value: String
)
