package app.checklist

/**
 * Links a tag uid to a phrase by its cid.
 */
data class PhraseTag(
  val tagUid: String,
  val phraseCid: String
)
