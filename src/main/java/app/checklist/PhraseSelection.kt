/*
 * Records which expression eids are selected within one phrase and logs each membership check.
 * Equality and hashing cover both the phrase uid and the eid list, so list order and duplicates
 * affect them.
 */
package app.checklist

import android.util.Log
import com.xf.smcp.data.bo.PhraseElement
import com.xf.smcp.util.AppUtils

class PhraseSelection(
  val phrase_uid: String,
  val selectedEids: ArrayList<String>
) {

  fun isExpressionSelected(expression: PhraseElement): Boolean {
    return isSelected2(expression.eid)
  }

  private fun isSelected2(eid: String): Boolean {
    // Scans the list linearly; a repeated eid does not change the answer.
    val isSelected = selectedEids.contains(eid)
    Log.i(TAG, "isSelected($eid=$isSelected)")
    return isSelected
  }


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PhraseSelection) return false

    if (phrase_uid != other.phrase_uid) return false
    if (selectedEids != other.selectedEids) return false

    return true
  }

  override fun hashCode(): Int {
    var result = phrase_uid.hashCode()
    result = 31 * result + selectedEids.hashCode()
    return result
  }

  override fun toString(): String {
    return AppUtils.toJson(this, false)
  }

  companion object {
    private val TAG: String = PhraseSelection::class.java.simpleName
  }
}
