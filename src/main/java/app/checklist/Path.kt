/*
 * Models a path entry keyed by a dotted uid and derives its labels from that uid. The input
 * identifier comes from a two-character code looked up in InputEnum plus the remaining numbering.
 * The shown number comes from the last uid segment. Level "1" entries show only the label; deeper
 * ones prefix it with that number.
 */
package app.checklist

import android.text.SpannableStringBuilder
import com.xf.smcp.data.enums.InputEnum
import java.util.Locale

class Path(
  val uid: String,
  val label: String,
  val locale: String,
  private val level: String,
  private val phraseCount: Int
) {

  /**
   * Makes getDisplayTitle shorten the uppercased label; transient, so it stays out of serialized
   * form.
   */
  @Transient
  var shortened = false

  /** The input ID this path points to.  */
  val identifier: String
    get() = buildIdentifier()

  private fun buildIdentifier(): String {
    val uid = uid.substring(3)
    // Throws if no InputEnum matches the two characters after the three-character prefix, e.g.
    // "XY" in "abcXY.01.02".
    val partCode = InputEnum.findByPathUid(uid.substring(0, 2))!!.partCode
    // Drops one zero after each dot, then a leading zero or dot, so ".01.02" becomes "1.2".
    var number = uid.substring(2).replace(".0", ".")
    if (number.startsWith("0")) number = number.substring(1)
    if (number.startsWith(".")) number = number.substring(1)

    val builder = StringBuilder()
    builder.append(partCode)
    if (number.isNotEmpty()) {
      builder.append("/")
      builder.append(number)
    }
    return builder.toString()
  }

  private val lastSegment: String
    get() = uid.substring(uid.lastIndexOf(".") + 1)

  private fun getNumber(): String {
    var path = lastSegment
    if (path.startsWith("0")) {
      path = path.substring(1)
    }
    return path
  }

  /**
   * Adds each word with a leading space, and once the buffer passes 30 chars appends "..." and
   * stops, so the result can exceed 30 by one word.
   */
  private fun shorten(initial: String): String {
    val buf = StringBuilder()
    for (w in initial.split(" ")) {
      if (buf.length > 30) {
        buf.append("...")
        break
      }
      buf.append(" ")
      buf.append(w)
    }

    return buf.toString()
  }

  fun getDisplayText(): SpannableStringBuilder {
    return SpannableStringBuilder(if (level == "1") label else String.format("%s · %s", getNumber(), label))
  }

  fun getShortText(): SpannableStringBuilder {
    return SpannableStringBuilder(if (level == "1") label else String.format("%s", getNumber()))
  }

  fun getDisplayTitle(): SpannableStringBuilder {
    val sourceTitle = if (shortened) shorten(label.uppercase(Locale.ROOT)) else label.uppercase(Locale.ROOT)
    // A blank title, meaning a blank label, falls back to getShortText; otherwise getDisplayText
    // is returned.
    return if (sourceTitle.trim().isEmpty()) getShortText() else getDisplayText()
  }

  override fun equals(other: Any?): Boolean {
    if (other !is Path) return false
    return uid.equals(other.uid, ignoreCase = true)
  }

  override fun hashCode(): Int {
    return uid.hashCode()
  }

  override fun toString(): String {
    return "Path(uid=$uid, label=$label, locale=$locale, level=$level, phraseCount=$phraseCount)"
  }

  companion object {
    /** Returns the uid without its last segment. */
    fun parentUid(uid: String): String {
      // Throws if uid has no dot, since lastIndexOf then returns -1.
      return uid.substring(0, uid.lastIndexOf("."))
    }
  }
}
