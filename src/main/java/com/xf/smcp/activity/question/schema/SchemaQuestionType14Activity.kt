/*
 * Runs an English schema question: a sketch fragment draws the schema, a tag-input fragment offers
 * shuffled propositions, and typed text becomes the answer. A start not skipped by
 * consumeJustResumed() finds both fragments, binds the views and the question, then fills the
 * language, sketch, instruction and tag panes. Each input change stores the text and redraws the
 * tags from the same list. Validation locks the tags and passes the answer to the continue pane.
 */
package com.xf.smcp.activity.question.schema

import android.os.Bundle
import com.xf.smcp.R
import app.question.AbstractQuestionActivity
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.UserAnswerQuestion
import com.xf.smcp.data.generator.back.unit.test.Proposition
import com.xf.smcp.data.generator.back.unit.test.flavor.schema.SchemaQuestion
import com.xf.smcp.ui.fragment.communicator.AboutCallback
import com.xf.smcp.ui.fragment.communicator.QuestionInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionSketchCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionTagInputCommunicator

class SchemaQuestionType14Activity: AbstractQuestionActivity(), QuestionInputCommunicator, AboutCallback {
    private lateinit var questionTagInputCommunicator: QuestionTagInputCommunicator
    private lateinit var questionSketchCommunicator: QuestionSketchCommunicator

    /**
     * Assigned in bindViews; because it is lateinit, reading it before the first full onStart
     * throws UninitializedPropertyAccessException.
     */
    lateinit var propositions: List<Proposition>

    /*
        Activity implementation
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.question_type_14_schema)
    }

    override fun onStart() {
        super.onStart()

        // When this returns true, the rest of onStart is skipped, and the fields keep the values
        // from the earlier full start.
        if (consumeJustResumed()) {
            return
        }

        questionSketchCommunicator = supportFragmentManager.findFragmentById(R.id.question_schema_sketch) as QuestionSketchCommunicator
        questionTagInputCommunicator = supportFragmentManager.findFragmentById(R.id.input_tag) as QuestionTagInputCommunicator

        // Set before the calls below, because setupPaths and showPropositions both read
        // questionLanguage.
        questionLanguage = LanguageEnum.EN

        bindViews()
        bindQuestion()

        languageCommunicator.setupPaths(false, emptyList(), questionLanguage, null , R.dimen.language_path_height)
        questionSketchCommunicator.showSchemaSketch(question as SchemaQuestion)
        instructionCommunicator.setInstructionText(getString(R.string.questionType14Instruction))
        questionTagInputCommunicator.showPropositions(question, propositions, false, questionLanguage, QuestionTagInputCommunicator.CaseTransform.CAPITALIZE)
    }

    /*
        AboutCallback implementation
     */
    override fun getAboutText(): String? {
        return null
    }

    /*
        AbstractQuestionActivity implementation
     */
    override fun validate() {
        super.validate()

        // Disabled only after the base validation has run; until then the tags stay usable.
        questionTagInputCommunicator.setTagsEnabled(false)

        questionContinueCommunicator.showUserAnswer(question as UserAnswerQuestion)
    }

    override fun bindViews() {
        super.bindViews()

        // This throws ClassCastException if the bound question is not a SchemaQuestion. Shuffling
        // happens once here, and later redraws reuse the result, so the tag order does not change
        // between inputs.
        propositions = (question as SchemaQuestion).shuffle()
    }

    /*
        Schema keyboard question implementation
     */
    override fun onInputChanged(text: String) {
        val question = question as SchemaQuestion

        // The answer is stored before the base call, so the base handling runs after the question
        // already holds the new text.
        question.userAnswer.text = text

        super.onInputChanged(text)

        questionTagInputCommunicator.showPropositions(question, propositions, false, questionLanguage, QuestionTagInputCommunicator.CaseTransform.CAPITALIZE)
    }
}
