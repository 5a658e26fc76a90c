/*
 * showPropositions lays out a question's propositions with a language, a full-width option and a
 * casing rule from CaseTransform; setTagsEnabled turns selection on or off.
 */
package com.xf.smcp.ui.fragment.communicator

import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.Proposition
import com.xf.smcp.data.generator.back.unit.test.Question

/**
 * Implemented by the fragment that shows the propositions as tags to pick from.
 */
interface QuestionTagInputCommunicator {
    /**
     * How the tag labels are cased.
     */
    enum class CaseTransform {
        /**
         * Keeps each label's case as given.
         */
        NO_TRANSFORMATION,
        CAPITALIZE,
        DECAPITALIZE
    }

    fun showPropositions(
        question: Question,
        propositions: List<Proposition>,
        fullWidthTag: Boolean,
        language: LanguageEnum,
        transform: CaseTransform
    )

    fun setTagsEnabled(selectable: Boolean)
}
