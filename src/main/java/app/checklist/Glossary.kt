/*
 * Holds one term in a given locale with its context, definition and eid.
 */
package app.checklist

data class Glossary(
  val locale: String,
  val term: String,
  val context: String,
  val definition: String,
  val eid: String
)
