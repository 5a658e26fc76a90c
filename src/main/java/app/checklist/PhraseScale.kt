/*
 * Associates a phrase uid with a floating-point scale factor.
 */
package app.checklist

data class PhraseScale(
  val phrase_uid: String,
  val scale: Float
)
