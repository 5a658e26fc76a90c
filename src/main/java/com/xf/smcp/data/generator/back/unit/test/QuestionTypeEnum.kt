/*
 * Lists each kind of question a unit test can hold, pairing it with the Activity class that
 * presents it and the skills it exercises. Each entry carries two constructor values, target and
 * skills. Two methods, isLocalized and isSpokenAnswer, classify entries through a fixed when-list.
 * Test subclasses expose one entry as questionType, and Test.add copies it onto every Question it
 * collects, so these fields and flags reach each question through that copy.
 */
package com.xf.smcp.data.generator.back.unit.test

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.xf.smcp.activity.question.dialogue.DialogueQuestionType10Activity
import com.xf.smcp.activity.question.dialogue.DialogueQuestionType11Activity
import com.xf.smcp.activity.question.dialogue.DialogueQuestionType21Activity
import com.xf.smcp.activity.question.glossary.GlossaryQuestionType15Activity
import com.xf.smcp.activity.question.glossary.GlossaryQuestionType16Activity
import com.xf.smcp.activity.question.phrase.PhraseQuestion22Activity
import com.xf.smcp.activity.question.placeholder.PlaceHolderQuestionType1Activity
import com.xf.smcp.activity.question.placeholder.PlaceHolderQuestionType2Activity
import com.xf.smcp.activity.question.placeholder.PlaceHolderQuestionType3Activity
import com.xf.smcp.activity.question.placeholder.PlaceHolderQuestionType9Activity
import com.xf.smcp.activity.question.schema.SchemaQuestionType14Activity
import com.xf.smcp.activity.question.sentence.SentenceQuestion17Activity
import com.xf.smcp.activity.question.sentence.SentenceQuestion18Activity
import com.xf.smcp.activity.question.soundex.SoundexQuestionType4Activity
import com.xf.smcp.activity.question.transcript.TranscriptQuestion19Activity
import com.xf.smcp.activity.question.transcript.TranscriptQuestion20Activity
import com.xf.smcp.activity.question.translate.TranslateQuestionType5Activity
import com.xf.smcp.activity.question.translate.TranslateQuestionType6Activity
import com.xf.smcp.activity.question.translate.TranslateQuestionType7Activity
import com.xf.smcp.activity.question.translate.TranslateQuestionType8Activity
import com.xf.smcp.data.enums.SkillEnum

/**
 * Suppress only silences the lint rule on entry naming. Jackson reads and writes enum values by
 * their name, so renaming an entry breaks any JSON that holds the old name. target is declared
 * nullable, yet every entry here passes a class. skills is a mutable list held by the single enum
 * instance, so changing it changes it for every question of that type.
 */
@Suppress("EnumEntryName")
@JsonIgnoreProperties(ignoreUnknown = true)
enum class QuestionTypeEnum(val target: Class<*>?, val skills: ArrayList<SkillEnum>) {
    /**
     * Entry names read family, number, what the learner is given and how the answer is taken
     * (TYPE_IN, SELECT or EVALUATE). This is the only TYPE_IN entry and the only one listing
     * WRITTEN_PRODUCTION.
     */
    @Keep
    PLACEHOLDER_1_GIVEN_SPOKEN_SENTENCE_ENGLISH_TYPE_IN_PLACEHOLDER_WORD_ENGLISH(
        PlaceHolderQuestionType1Activity::class.java,
        arrayListOf(SkillEnum.ORAL_COMPREHENSION, SkillEnum.WRITTEN_PRODUCTION)
    ),

    @Keep
    PLACEHOLDER_2_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH(
        PlaceHolderQuestionType2Activity::class.java,
        arrayListOf(SkillEnum.READING_COMPREHENSION)
    ),

    @Keep
    PLACEHOLDER_3_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH(
        PlaceHolderQuestionType3Activity::class.java,
        arrayListOf(SkillEnum.ORAL_COMPREHENSION, SkillEnum.READING_COMPREHENSION)
    ),

    @Keep
    SOUNDEX_4_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_SENTENCE_ENGLISH(
        SoundexQuestionType4Activity::class.java,
        arrayListOf(SkillEnum.ORAL_COMPREHENSION, SkillEnum.READING_COMPREHENSION)
    ),

    @Keep
    TRANSLATE_5_GIVEN_WRITTEN_SENTENCE_ENGLISH_SELECT_WRITTEN_ANSWER_LOCALIZED(
        TranslateQuestionType5Activity::class.java,
        arrayListOf(SkillEnum.TRANSLATION_VERSION)
    ),

    /**
     * One of the four entries for which isSpokenAnswer returns true.
     */
    @Keep
    TRANSLATE_6_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_SPOKEN_ENGLISH(
        TranslateQuestionType6Activity::class.java,
        arrayListOf(SkillEnum.READING_COMPREHENSION, SkillEnum.ORAL_INTERACTION)
    ),

    @Keep
    TRANSLATE_7_GIVEN_WRITTEN_SENTENCE_LOCALIZED_SELECT_WRITTEN_ANSWER_ENGLISH(
        TranslateQuestionType7Activity::class.java,
        arrayListOf(SkillEnum.TRANSLATION_THEME)
    ),

    @Keep
    TRANSLATE_8_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_ANSWER_LOCALIZED(
        TranslateQuestionType8Activity::class.java,
        arrayListOf(SkillEnum.ORAL_COMPREHENSION, SkillEnum.TRANSLATION_VERSION)
    ),

    @Keep
    PLACEHOLDER_9_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_EVALUATE_SPOKEN_ENGLISH(
        PlaceHolderQuestionType9Activity::class.java,
        arrayListOf(SkillEnum.READING_COMPREHENSION, SkillEnum.ORAL_INTERACTION)
    ),

    @Keep
    DIALOGUE_10_GIVEN_WRITTEN_QUESTION_ENGLISH_SELECT_WRITTEN_ANSWER_ENGLISH(
        DialogueQuestionType10Activity::class.java,
        arrayListOf(SkillEnum.READING_COMPREHENSION)
    ),

    @Keep
    DIALOGUE_11_GIVEN_SPOKEN_QUESTION_ENGLISH_SELECT_WRITTEN_ANSWER_ENGLISH(
        DialogueQuestionType11Activity::class.java,
        arrayListOf(SkillEnum.ORAL_COMPREHENSION)
    ),

    /**
     * The only entry whose given side is a schema, with VOCABULARY as its single skill.
     */
    @Keep
    SCHEMA_14_GIVEN_SCHEMA_SELECT_WRITTEN_ANSWER_ENGLISH(
        SchemaQuestionType14Activity::class.java,
        arrayListOf(SkillEnum.VOCABULARY)
    ),

    @Keep
    GLOSSARY_15_GIVEN_WRITTEN_ENGLISH_SELECT_WRITTEN_ANSWER_LOCALIZED(
        GlossaryQuestionType15Activity::class.java,
        arrayListOf(SkillEnum.READING_COMPREHENSION, SkillEnum.TRANSLATION_VERSION)
    ),

    @Keep
    GLOSSARY_16_GIVEN_WRITTEN_LOCALIZED_SELECT_WRITTEN_ANSWER_ENGLISH(
        GlossaryQuestionType16Activity::class.java,
        arrayListOf(SkillEnum.READING_COMPREHENSION, SkillEnum.TRANSLATION_THEME)
    ),

    @Keep
    SENTENCE_17_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH(
        SentenceQuestion17Activity::class.java,
        arrayListOf(SkillEnum.READING_COMPREHENSION)
    ),

    @Keep
    SENTENCE_18_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_USELESS_ENGLISH(
        SentenceQuestion18Activity::class.java,
        arrayListOf(SkillEnum.READING_COMPREHENSION, SkillEnum.VOCABULARY)
    ),

    @Keep
    TRANSCRIPT_19_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH(
        TranscriptQuestion19Activity::class.java,
        arrayListOf(
            SkillEnum.ORAL_COMPREHENSION,
            SkillEnum.READING_COMPREHENSION,
            SkillEnum.VOCABULARY
        )
    ),

    @Keep
    TRANSCRIPT_20_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_USELESS_ENGLISH(
        TranscriptQuestion20Activity::class.java,
        arrayListOf(SkillEnum.ORAL_COMPREHENSION, SkillEnum.VOCABULARY, SkillEnum.VOCABULARY)
    ),

    /**
     * isSpokenAnswer returns true for this entry and for PHRASE_22, just as for the two
     * EVALUATE_SPOKEN entries.
     */
    @Keep
    DIALOGUE_21_GIVEN_WRITTEN_QUESTION_ENGLISH_EVALUATE_READING_ENGLISH(
        DialogueQuestionType21Activity::class.java,
        arrayListOf(
            SkillEnum.READING_COMPREHENSION,
            SkillEnum.ORAL_INTERACTION,
            SkillEnum.VOCABULARY
        )
    ),

    @Keep
    PHRASE_22_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_READING_ENGLISH(
        PhraseQuestion22Activity::class.java,
        arrayListOf(
            SkillEnum.READING_COMPREHENSION,
            SkillEnum.ORAL_INTERACTION,
            SkillEnum.VOCABULARY
        )
    );

    /**
     * True for the five entries whose name has LOCALIZED on the given or the answer side: entries
     * 5, 7, 8, 15 and 16. Any entry not listed, including a new one, falls to else and gets false,
     * so a new localized type has to be added here by hand.
     */
    fun isLocalized(): Boolean {
        return when (this) {
            TRANSLATE_5_GIVEN_WRITTEN_SENTENCE_ENGLISH_SELECT_WRITTEN_ANSWER_LOCALIZED -> true
            TRANSLATE_7_GIVEN_WRITTEN_SENTENCE_LOCALIZED_SELECT_WRITTEN_ANSWER_ENGLISH -> true
            TRANSLATE_8_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_ANSWER_LOCALIZED -> true
            GLOSSARY_15_GIVEN_WRITTEN_ENGLISH_SELECT_WRITTEN_ANSWER_LOCALIZED -> true
            GLOSSARY_16_GIVEN_WRITTEN_LOCALIZED_SELECT_WRITTEN_ANSWER_ENGLISH -> true
            else -> false
        }
    }

    /**
     * True only for the four EVALUATE entries: 6, 9, 21 and 22. Every SELECT and TYPE_IN entry
     * returns false through else.
     */
    fun isSpokenAnswer(): Boolean {
        return when (this) {
            TRANSLATE_6_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_SPOKEN_ENGLISH -> true
            PLACEHOLDER_9_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_EVALUATE_SPOKEN_ENGLISH -> true
            DIALOGUE_21_GIVEN_WRITTEN_QUESTION_ENGLISH_EVALUATE_READING_ENGLISH -> true
            PHRASE_22_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_READING_ENGLISH -> true
            else -> false
        }
    }
}
