/*
 * Keeps the blank shown in place of the missing words, and the shuffled answer choices, for
 * placeholder question screens. Subclasses call bindViews before reading propositions, and call
 * updatePlaceHolder to size the blank.
 */
package com.xf.smcp.activity.question.placeholder

import app.question.AbstractQuestionActivity
import com.xf.smcp.data.generator.back.unit.test.Proposition
import com.xf.smcp.data.generator.back.unit.test.flavor.placeholder.PlaceHolderQuestion

abstract class PlaceHolderQuestionBaseActivity : AbstractQuestionActivity() {

    /**
     * Starts as ten underscores and stays that way until a subclass calls updatePlaceHolder.
     */
    var placeHolderText: String = DEFAULT_PLACEHOLDER
        private set
    lateinit var propositions: List<Proposition>

    override fun bindViews() {
        super.bindViews()
        val question = this.question as PlaceHolderQuestion
        // Lateinit, so reading propositions before bindViews has run throws.
        this.propositions = question.shuffle()
    }

    fun updatePlaceHolder(length: Int) {
        // Example: a length of 4 gives "____".
        this.placeHolderText = buildPlaceHolder(length)
    }

    companion object {
        private val DEFAULT_PLACEHOLDER = buildPlaceHolder(10)

        val defaultPlaceHolder: String
            get() = DEFAULT_PLACEHOLDER

        // A blank made of one underscore per character.
        fun buildPlaceHolder(length: Int): String {
            var result = ""
            for (i in 0 until length) {
                result += "_"
            }
            return result
        }
    }
}
