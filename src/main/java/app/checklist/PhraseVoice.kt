/*
 * Links a phrase uid to a text, a float score and a uri.
 */
package app.checklist

data class PhraseVoice(
  val phraseUid: String,
  val text: String,
  val score: Float,
  val uri: String
)
