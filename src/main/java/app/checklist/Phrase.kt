/*
 * Holds one phrase record keyed by a dotted uid and derives ids and parsed forms from it. cleanId,
 * inputId and number are slices of the uid. Grammar, SVG and language objects are built on first
 * read and cached per instance in transient fields. Because these fields sit outside the
 * constructor, they stay out of data-class equality.
 */
package app.checklist

import android.util.Log
import com.xf.smcp.data.bo.Grammar
import com.xf.smcp.data.bo.Svg
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.LanguageEnum

data class Phrase(
  val uid: String,
  val puid: String,
  val locale: String,
  val fulltext: String,
  private val xml: String,
  val xebnf: String,
  val svg720: String,
  val type: String,
  val cid: String
) {
  /**
   * Returns the clean UID without path structure
   */
  val cleanId: String get() {
    var cleanId = ""
    for (codes in uid.split(".")) {
      // Segments ending in "p" are dropped, so "a.01p.02" gives "a.02".
      if (codes.endsWith("p")) continue
      if (cleanId.isNotEmpty()) cleanId += "."
      cleanId += codes
    }
    return cleanId
  }

  private fun buildInputId(ie: InputEnum?): String {
    if (ie == null) {
      Log.w(TAG, "Cannot guess input from phrase uid '$uid'")
      return "?"
    }

    // Drops the first six characters and every "p", then one zero after each dot and a leading
    // zero.
    var number = uid.substring(6).replace("p", "").replace(".0", ".")
    if (number.startsWith("0")) number = number.substring(1)

    val builder = StringBuilder()
    builder.append(ie.partCode).append("/")
    builder.append(number)
    return builder.toString()
  }

  /**
   * The input ID this phrase points to.
   */
  val inputId: String
    get() {
      val ie = InputEnum.findByPhrase(this)
      if (ie == null) {
        Log.w(TAG, "Cannot guess input from phrase uid '$uid'")
        // Returns an empty string here, while buildInputId returns "?" for a null input.
        return ""
      }
      return buildInputId(ie)
    }


  @Transient
  private var cachedData: Grammar? = null

  @Transient
  private var cachedSvg: Svg? = null

  @Transient
  private var cachedLanguage: LanguageEnum? = null

  val number: String
    get() {
      // Takes the last segment minus its final character, so "a.07p" gives "07", then "7".
      var number = uid.substring(uid.lastIndexOf(".") + 1, uid.length - 1)
      if (number.startsWith("0")) number = number.substring(1)
      return number
    }


  /**
   * Returns the parsed data as a grammar structure
   */
  val data: Grammar get() {
    if (cachedData == null) cachedData = Grammar.parse(this)
    return cachedData!!
  }


  val svg: Svg get() {
    if (cachedSvg == null) cachedSvg = Svg(this)
    return cachedSvg!!
  }

  val language: LanguageEnum get() {
    // The !! throws if findByCode returns null for this locale.
    if (cachedLanguage == null) cachedLanguage = LanguageEnum.findByCode(locale)
    return cachedLanguage!!
  }

  fun withLanguage(language: LanguageEnum): String {
    // Replaces every occurrence of the locale text in uid with the language code, leaving this
    // phrase unchanged.
    return uid.replace(locale, language.code)
  }

  companion object {
    private val TAG = Phrase::class.java.simpleName
  }
}
