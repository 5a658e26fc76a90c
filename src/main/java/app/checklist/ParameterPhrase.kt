/*
 * Links a phrase uid and expression id to one parameter value.
 */
package app.checklist

data class ParameterPhrase(
  val phraseUid: String,
  val expressionId: String,
  val parameter: String,
  val value: String
)
