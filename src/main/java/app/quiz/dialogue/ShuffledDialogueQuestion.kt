/*
 * Subclass activities read propositions, filled during view binding from the dialogue question's
 * shuffle() result.
 */
package app.quiz.dialogue

import app.question.AbstractQuestionActivity
import com.xf.smcp.data.generator.back.unit.test.Proposition
import com.xf.smcp.data.generator.back.unit.test.flavor.dialogue.DialogueQuestion

/*
 * A shuffled dialogue question
 */
abstract class ShuffledDialogueQuestion : AbstractQuestionActivity() {

	lateinit var propositions: List<Proposition>

	override fun bindViews() {
		super.bindViews()
		// The cast throws ClassCastException unless question is a DialogueQuestion.
		propositions = (question as DialogueQuestion).shuffle()
	}
}
