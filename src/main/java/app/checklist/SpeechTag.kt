package app.checklist

/**
 * Links a tag uid to a Speech by id; both fields are mutable.
 */
data class SpeechTag(
  var tagUid: String,
  /** ID of the referenced [Speech] instance */
  var speech_id: Int
)
