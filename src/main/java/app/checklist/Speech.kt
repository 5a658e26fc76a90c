/*
 * Holds a speech entry with a mutable id and xml and a type.
 */
package app.checklist

data class Speech(
  var id: Int,
  val type: Int,
  var xml: String
)
