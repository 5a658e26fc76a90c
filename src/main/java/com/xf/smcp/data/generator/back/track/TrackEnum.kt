/*
 * Defines each learning track as a fixed, ordered list of TrackModule settings and answers
 * questions about a track's progress. Each constant pairs a title resource with modules that carry
 * a number string, a passing score, a title and icon, a unit instance built over one or more
 * InputEnum parts at a given complexity, and a vocabulary item count. Localized and English tracks
 * come in pairs over the same parts: the English ones use the English unit classes and put an "e"
 * before each number, and the specialized tracks use an "s". Navigation helpers go by list order
 * through indexOf, while getProgressSummary builds one ModuleProgress per module and folds the
 * statuses, scores and ids into a single ProgressSummary.
 */
package com.xf.smcp.data.generator.back.track

import android.content.Context
import androidx.annotation.Keep
import com.xf.smcp.R
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.unit.english.SmcpEnglishAssessmentUnit
import com.xf.smcp.data.generator.back.unit.english.SmcpEnglishDiscoverUnit
import com.xf.smcp.data.generator.back.unit.english.SmcpEnglishFinalAssessmentUnit
import com.xf.smcp.data.generator.back.unit.english.SmcpEnglishGlossarySchemaUnit
import com.xf.smcp.data.generator.back.unit.english.SmcpEnglishGrammarUnit
import com.xf.smcp.data.generator.back.unit.english.SmcpEnglishInputUnit
import com.xf.smcp.data.generator.back.unit.english.SmcpEnglishListenUnit
import com.xf.smcp.data.generator.back.unit.english.SmcpEnglishSpeakUnit
import com.xf.smcp.data.generator.back.unit.localized.SmcpAssessmentUnit
import com.xf.smcp.data.generator.back.unit.localized.SmcpDiscoverUnit
import com.xf.smcp.data.generator.back.unit.localized.SmcpFinalAssessmentUnit
import com.xf.smcp.data.generator.back.unit.localized.SmcpGlossarySchemaUnit
import com.xf.smcp.data.generator.back.unit.localized.SmcpGrammarUnit
import com.xf.smcp.data.generator.back.unit.localized.SmcpInputUnit
import com.xf.smcp.data.generator.back.unit.localized.SmcpListenUnit
import com.xf.smcp.data.generator.back.unit.localized.SmcpSpeakUnit
import com.xf.smcp.data.generator.back.unit.localized.SmcpTranslateUnit
import com.xf.smcp.data.generator.back.unit.specialized.DialogueUnit
import com.xf.smcp.data.generator.back.unit.specialized.GlossarySchemaUnit
import com.xf.smcp.data.generator.back.unit.specialized.PhraseUnit
import com.xf.smcp.data.generator.back.unit.specialized.PlaceHolderUnit
import com.xf.smcp.data.generator.back.unit.specialized.SentenceUnit
import com.xf.smcp.data.generator.back.unit.specialized.SoundexUnit
import com.xf.smcp.data.repository.module.ModuleProgress
import com.xf.smcp.data.repository.module.ModuleStatusEnum
import com.xf.smcp.util.complexity.ComplexityEnum
import tracking.ModuleTracker
import java.util.Locale

/**
 * A collection of modules that a user must complete in order to make progress.
 */
enum class TrackEnum(
    val titleRes: Int,
    val modules: List<TrackModule>
) {

    /**
     * Two-module entry track built from localized units. "00" runs a discover unit over every
     * InputEnum value and "01" an input unit over PART_03 only; both use ComplexityEnum.ANY, a
     * passing score of .6 and 3 vocabulary items. As with every constant, list order decides what
     * the helpers below return. Here "00" is firstModule and getModuleNumber gives it 1, "01" gets
     * 2, and getNextModule("01") returns null because it is last.
     */
    SMCP_DISCOVER(
        R.string.discover,
        listOf(
            TrackModule(
                number = "00",
                passingScore = .6f,
                titleRes = R.string.discover_module,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpDiscoverUnit(
                    inputs = InputEnum.values().asList(),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 3
            ),
            TrackModule(
                number = "01",
                passingScore = .6f,
                titleRes = R.string.sounds,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpInputUnit(
                    inputs = listOf(InputEnum.PART_03),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 3
            ),
        )
    ),
    /**
     * English twin of SMCP_DISCOVER with the same two steps, scores and counts, built from the
     * english unit package and numbered "e00" and "e01". Module number strings across all
     * constants in this enum are distinct, so a number read from storage points to one module in
     * one track. Reordering or renumbering here changes what getModuleNumber and getNextModule
     * return for this track only.
     */
    SMCP_ENGLISH_DISCOVER(
        R.string.discover,
        listOf(
            TrackModule(
                number = "e00",
                passingScore = .6f,
                titleRes = R.string.discover_module,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpEnglishDiscoverUnit(
                    inputs = InputEnum.values().asList(),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 3
            ),
            TrackModule(
                number = "e01",
                passingScore = .6f,
                titleRes = R.string.sounds,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpEnglishInputUnit(
                    inputs = listOf(InputEnum.PART_03),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 3
            ),
        )
    ),
    /**
     * Three-step track over PART_03, each step with 3 vocabulary items. "10" is an input unit at
     * EASY complexity with a .6 passing score. "11" and "12" use the same assessment unit class,
     * inputs and ANY complexity and differ only in title, icon and passing score. At .8 and .85
     * they are the strictest pair in the enum, and .85 is the highest passing score of any module.
     * "10" sits at PART_03 like "01" in the discover track, but "01" uses ANY complexity instead
     * of EASY.
     */
    SMCP_PART_03(
        R.string.sounds,
        listOf(
            TrackModule(
                number = "10",
                passingScore = .6f,
                titleRes = R.string.sounds,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpInputUnit(
                    inputs = listOf(InputEnum.PART_03),
                    complexity = ComplexityEnum.EASY,
                ),
                numberVocabularyItems = 3
            ),
            TrackModule(
                number = "11",
                passingScore = .8f,
                titleRes = R.string.preassessment,
                iconRes = IconEnum.PRE_ASSESSMENT.iconRes,
                unit = SmcpAssessmentUnit(
                    inputs = listOf(InputEnum.PART_03),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 3
            ),
            TrackModule(
                number = "12",
                passingScore = .85f,
                titleRes = R.string.assessment,
                iconRes = IconEnum.ASSESSMENT.iconRes,
                unit = SmcpAssessmentUnit(
                    inputs = listOf(InputEnum.PART_03),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 3
            ),
        )
    ),
    /**
     * English twin of SMCP_PART_03. It has the same three steps, complexities, passing scores (.6,
     * .8, .85) and vocabulary counts, but uses the english input and assessment units and the
     * numbers "e10" to "e12". Keeping both twins in step matters if both are shown side by side,
     * since nothing ties their values together except this list.
     */
    SMCP_ENGLISH_PART_03(
        R.string.sounds,
        listOf(
            TrackModule(
                number = "e10",
                passingScore = .6f,
                titleRes = R.string.sounds,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpEnglishInputUnit(
                    inputs = listOf(InputEnum.PART_03),
                    complexity = ComplexityEnum.EASY,
                ),
                numberVocabularyItems = 3
            ),
            TrackModule(
                number = "e11",
                passingScore = .8f,
                titleRes = R.string.preassessment,
                iconRes = IconEnum.PRE_ASSESSMENT.iconRes,
                unit = SmcpEnglishAssessmentUnit(
                    inputs = listOf(InputEnum.PART_03),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 3
            ),
            TrackModule(
                number = "e12",
                passingScore = .85f,
                titleRes = R.string.assessment,
                iconRes = IconEnum.ASSESSMENT.iconRes,
                unit = SmcpEnglishAssessmentUnit(
                    inputs = listOf(InputEnum.PART_03),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 3
            ),
        )
    ),
    /**
     * Single-module track. "20" runs the localized glossary schema unit over every InputEnum value
     * with a .6 passing score and 40 vocabulary items. With one module, firstModule and the only
     * module are the same, getModuleNumber returns 1, and getNextModule returns null right away.
     * getProgressSummary reports TO_DO or COMPLETED whenever that one module's status is one of
     * those two, unless the module is excluded.
     */
    SMCP_PART_04(
        R.string.parts_of_speech,
        listOf(
            TrackModule(
                number = "20",
                passingScore = .6f,
                titleRes = R.string.dictionary,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpGlossarySchemaUnit(
                    inputs = InputEnum.values().asList(),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 40
            ),
        )
    ),
    /**
     * English twin of SMCP_PART_04. It is the single module "e20" built on the english glossary
     * schema unit, with the same all-inputs list, ANY complexity, .6 passing score and 40
     * vocabulary items.
     */
    SMCP_ENGLISH_PART_04(
        R.string.parts_of_speech,
        listOf(
            TrackModule(
                number = "e20",
                passingScore = .6f,
                titleRes = R.string.dictionary,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpEnglishGlossarySchemaUnit(
                    inputs = InputEnum.values().asList(),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 40
            ),
        )
    ),
    /**
     * Nine-step track over PART_06 that sets the layout PART_08, PART_10 and PART_11 repeat. The
     * steps are words at EASY (.6), then listening, patterns, speak and translate at ANY, then
     * words II at MODERATE and words III at DIFFICULT, then preassessment (.75) and assessment
     * (.8). Speak passes at .55, the lowest score in the enum. Every step uses 25 vocabulary items
     * except the assessment "38", which uses 40. getModuleNumber of "38" is 9.
     */
    SMCP_PART_06(
        R.string.introduction,
        listOf(
            TrackModule(
                number = "30",
                passingScore = .6f,
                titleRes = R.string.words,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpInputUnit(
                    inputs = listOf(InputEnum.PART_06),
                    complexity = ComplexityEnum.EASY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "31",
                passingScore = .75f,
                titleRes = R.string.listening,
                iconRes = IconEnum.LISTEN.iconRes,
                unit = SmcpListenUnit(
                    inputs = listOf(InputEnum.PART_06),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "32",
                passingScore = .75f,
                titleRes = R.string.patterns,
                iconRes = IconEnum.GRAMMAR.iconRes,
                unit = SmcpGrammarUnit(
                    inputs = listOf(InputEnum.PART_06),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "33",
                passingScore = .55f,
                titleRes = R.string.speak,
                iconRes = IconEnum.SPEAK.iconRes,
                unit = SmcpSpeakUnit(
                    inputs = listOf(InputEnum.PART_06),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "34",
                passingScore = .75f,
                titleRes = R.string.translate,
                iconRes = IconEnum.TRANSLATE.iconRes,
                unit = SmcpTranslateUnit(
                    inputs = listOf(InputEnum.PART_06),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "35",
                passingScore = .75f,
                titleRes = R.string.words_ii,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpInputUnit(
                    inputs = listOf(InputEnum.PART_06),
                    complexity = ComplexityEnum.MODERATE,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "36",
                passingScore = .8f,
                titleRes = R.string.words_iii,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpInputUnit(
                    inputs = listOf(InputEnum.PART_06),
                    complexity = ComplexityEnum.DIFFICULT,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "37",
                passingScore = .75f,
                titleRes = R.string.preassessment,
                iconRes = IconEnum.PRE_ASSESSMENT.iconRes,
                unit = SmcpAssessmentUnit(
                    inputs = listOf(InputEnum.PART_06),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "38",
                passingScore = .8f,
                titleRes = R.string.assessment,
                iconRes = IconEnum.ASSESSMENT.iconRes,
                unit = SmcpAssessmentUnit(
                    inputs = listOf(InputEnum.PART_06),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 40
            ),
        )
    ),
    /**
     * English twin of SMCP_PART_06, with eight steps instead of nine because it has no translate
     * step. Numbering skips "e34", so "e35" is at position 5 while "35" is at position 6 in the
     * localized twin. getModuleNumber returns list positions, not the digits of the number string,
     * so the two twins give different positions for matching steps. The remaining steps keep the
     * localized scores, complexities and counts.
     */
    SMCP_ENGLISH_PART_06(
        R.string.introduction,
        listOf(
            TrackModule(
                number = "e30",
                passingScore = .6f,
                titleRes = R.string.words,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpEnglishInputUnit(
                    inputs = listOf(InputEnum.PART_06),
                    complexity = ComplexityEnum.EASY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e31",
                passingScore = .75f,
                titleRes = R.string.listening,
                iconRes = IconEnum.LISTEN.iconRes,
                unit = SmcpEnglishListenUnit(
                    inputs = listOf(InputEnum.PART_06),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e32",
                passingScore = .75f,
                titleRes = R.string.patterns,
                iconRes = IconEnum.GRAMMAR.iconRes,
                unit = SmcpEnglishGrammarUnit(
                    inputs = listOf(InputEnum.PART_06),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e33",
                passingScore = .55f,
                titleRes = R.string.speak,
                iconRes = IconEnum.SPEAK.iconRes,
                unit = SmcpEnglishSpeakUnit(
                    inputs = listOf(InputEnum.PART_06),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e35",
                passingScore = .75f,
                titleRes = R.string.words_ii,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpEnglishInputUnit(
                    inputs = listOf(InputEnum.PART_06),
                    complexity = ComplexityEnum.MODERATE,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e36",
                passingScore = .8f,
                titleRes = R.string.words_iii,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpEnglishInputUnit(
                    inputs = listOf(InputEnum.PART_06),
                    complexity = ComplexityEnum.DIFFICULT,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e37",
                passingScore = .75f,
                titleRes = R.string.preassessment,
                iconRes = IconEnum.PRE_ASSESSMENT.iconRes,
                unit = SmcpEnglishAssessmentUnit(
                    inputs = listOf(InputEnum.PART_06),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e38",
                passingScore = .8f,
                titleRes = R.string.assessment,
                iconRes = IconEnum.ASSESSMENT.iconRes,
                unit = SmcpEnglishAssessmentUnit(
                    inputs = listOf(InputEnum.PART_06),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 40
            ),
        )
    ),
    /**
     * Nine-step track over PART_08 with the same layout and values as SMCP_PART_06. It runs from
     * words at EASY (.6) through listening, patterns, speak (.55) and translate, then words II and
     * III at MODERATE and DIFFICULT, then preassessment at .75 and assessment at .8. Only the
     * assessment "48" uses 40 vocabulary items. The rest use 25.
     */
    SMCP_PART_08(
        R.string.names,
        listOf(
            TrackModule(
                number = "40",
                passingScore = .6f,
                titleRes = R.string.words,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpInputUnit(
                    inputs = listOf(InputEnum.PART_08),
                    complexity = ComplexityEnum.EASY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "41",
                passingScore = .75f,
                titleRes = R.string.listening,
                iconRes = IconEnum.LISTEN.iconRes,
                unit = SmcpListenUnit(
                    inputs = listOf(InputEnum.PART_08),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "42",
                passingScore = .75f,
                titleRes = R.string.patterns,
                iconRes = IconEnum.GRAMMAR.iconRes,
                unit = SmcpGrammarUnit(
                    inputs = listOf(InputEnum.PART_08),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "43",
                passingScore = .55f,
                titleRes = R.string.speak,
                iconRes = IconEnum.SPEAK.iconRes,
                unit = SmcpSpeakUnit(
                    inputs = listOf(InputEnum.PART_08),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "44",
                passingScore = .75f,
                titleRes = R.string.translate,
                iconRes = IconEnum.TRANSLATE.iconRes,
                unit = SmcpTranslateUnit(
                    inputs = listOf(InputEnum.PART_08),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "45",
                passingScore = .75f,
                titleRes = R.string.words_ii,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpInputUnit(
                    inputs = listOf(InputEnum.PART_08),
                    complexity = ComplexityEnum.MODERATE,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "46",
                passingScore = .8f,
                titleRes = R.string.words_iii,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpInputUnit(
                    inputs = listOf(InputEnum.PART_08),
                    complexity = ComplexityEnum.DIFFICULT,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "47",
                passingScore = .75f,
                titleRes = R.string.preassessment,
                iconRes = IconEnum.PRE_ASSESSMENT.iconRes,
                unit = SmcpAssessmentUnit(
                    inputs = listOf(InputEnum.PART_08),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "48",
                passingScore = .8f,
                titleRes = R.string.assessment,
                iconRes = IconEnum.ASSESSMENT.iconRes,
                unit = SmcpAssessmentUnit(
                    inputs = listOf(InputEnum.PART_08),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 40
            ),
        )
    ),
    /**
     * English twin of SMCP_PART_08 with eight steps. Like the other English word tracks it has no
     * translate step, so "e44" is absent and "e45" follows "e43" directly; getNextModule("e43")
     * therefore returns "e45". Units come from the english package and all scores and counts match
     * the localized track.
     */
    SMCP_ENGLISH_PART_08(
        R.string.names,
        listOf(
            TrackModule(
                number = "e40",
                passingScore = .6f,
                titleRes = R.string.words,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpEnglishInputUnit(
                    inputs = listOf(InputEnum.PART_08),
                    complexity = ComplexityEnum.EASY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e41",
                passingScore = .75f,
                titleRes = R.string.listening,
                iconRes = IconEnum.LISTEN.iconRes,
                unit = SmcpEnglishListenUnit(
                    inputs = listOf(InputEnum.PART_08),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e42",
                passingScore = .75f,
                titleRes = R.string.patterns,
                iconRes = IconEnum.GRAMMAR.iconRes,
                unit = SmcpEnglishGrammarUnit(
                    inputs = listOf(InputEnum.PART_08),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e43",
                passingScore = .55f,
                titleRes = R.string.speak,
                iconRes = IconEnum.SPEAK.iconRes,
                unit = SmcpEnglishSpeakUnit(
                    inputs = listOf(InputEnum.PART_08),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e45",
                passingScore = .75f,
                titleRes = R.string.words_ii,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpEnglishInputUnit(
                    inputs = listOf(InputEnum.PART_08),
                    complexity = ComplexityEnum.MODERATE,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e46",
                passingScore = .8f,
                titleRes = R.string.words_iii,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpEnglishInputUnit(
                    inputs = listOf(InputEnum.PART_08),
                    complexity = ComplexityEnum.DIFFICULT,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e47",
                passingScore = .75f,
                titleRes = R.string.preassessment,
                iconRes = IconEnum.PRE_ASSESSMENT.iconRes,
                unit = SmcpEnglishAssessmentUnit(
                    inputs = listOf(InputEnum.PART_08),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e48",
                passingScore = .8f,
                titleRes = R.string.assessment,
                iconRes = IconEnum.ASSESSMENT.iconRes,
                unit = SmcpEnglishAssessmentUnit(
                    inputs = listOf(InputEnum.PART_08),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 40
            ),
        )
    ),
    /**
     * Ten-step track over PART_10. After words III ("56") it has a further step "57" whose title,
     * input unit class, MODERATE complexity, .75 passing score and 25 items match "55". Only the
     * number string tells the two apart. Because of this extra step, the preassessment is "58" and
     * the assessment is "59", and getModuleNumber of "59" returns 10. Any code comparing modules
     * by title or unit settings rather than by instance or number would treat "55" and "57" alike.
     */
    SMCP_PART_10(
        R.string.objects,
        listOf(
            TrackModule(
                number = "50",
                passingScore = .6f,
                titleRes = R.string.words,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpInputUnit(
                    inputs = listOf(InputEnum.PART_10),
                    complexity = ComplexityEnum.EASY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "51",
                passingScore = .75f,
                titleRes = R.string.listening,
                iconRes = IconEnum.LISTEN.iconRes,
                unit = SmcpListenUnit(
                    inputs = listOf(InputEnum.PART_10),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "52",
                passingScore = .75f,
                titleRes = R.string.patterns,
                iconRes = IconEnum.GRAMMAR.iconRes,
                unit = SmcpGrammarUnit(
                    inputs = listOf(InputEnum.PART_10),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "53",
                passingScore = .55f,
                titleRes = R.string.speak,
                iconRes = IconEnum.SPEAK.iconRes,
                unit = SmcpSpeakUnit(
                    inputs = listOf(InputEnum.PART_10),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "54",
                passingScore = .75f,
                titleRes = R.string.translate,
                iconRes = IconEnum.TRANSLATE.iconRes,
                unit = SmcpTranslateUnit(
                    inputs = listOf(InputEnum.PART_10),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "55",
                passingScore = .75f,
                titleRes = R.string.words_ii,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpInputUnit(
                    inputs = listOf(InputEnum.PART_10),
                    complexity = ComplexityEnum.MODERATE,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "56",
                passingScore = .8f,
                titleRes = R.string.words_iii,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpInputUnit(
                    inputs = listOf(InputEnum.PART_10),
                    complexity = ComplexityEnum.DIFFICULT,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "57",
                passingScore = .75f,
                titleRes = R.string.words_ii,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpInputUnit(
                    inputs = listOf(InputEnum.PART_10),
                    complexity = ComplexityEnum.MODERATE,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "58",
                passingScore = .75f,
                titleRes = R.string.preassessment,
                iconRes = IconEnum.PRE_ASSESSMENT.iconRes,
                unit = SmcpAssessmentUnit(
                    inputs = listOf(InputEnum.PART_10),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "59",
                passingScore = .8f,
                titleRes = R.string.assessment,
                iconRes = IconEnum.ASSESSMENT.iconRes,
                unit = SmcpAssessmentUnit(
                    inputs = listOf(InputEnum.PART_10),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 40
            ),
        )
    ),
    /**
     * English twin of SMCP_PART_10 with nine steps. It drops the translate step "e54" but keeps
     * the repeated words II step "e57" between "e56" and the preassessment "e58". getModuleNumber
     * of "e59" is therefore 9, one less than "59" in the localized twin.
     */
    SMCP_ENGLISH_PART_10(
        R.string.objects,
        listOf(
            TrackModule(
                number = "e50",
                passingScore = .6f,
                titleRes = R.string.words,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpEnglishInputUnit(
                    inputs = listOf(InputEnum.PART_10),
                    complexity = ComplexityEnum.EASY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e51",
                passingScore = .75f,
                titleRes = R.string.listening,
                iconRes = IconEnum.LISTEN.iconRes,
                unit = SmcpEnglishListenUnit(
                    inputs = listOf(InputEnum.PART_10),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e52",
                passingScore = .75f,
                titleRes = R.string.patterns,
                iconRes = IconEnum.GRAMMAR.iconRes,
                unit = SmcpEnglishGrammarUnit(
                    inputs = listOf(InputEnum.PART_10),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e53",
                passingScore = .55f,
                titleRes = R.string.speak,
                iconRes = IconEnum.SPEAK.iconRes,
                unit = SmcpEnglishSpeakUnit(
                    inputs = listOf(InputEnum.PART_10),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e55",
                passingScore = .75f,
                titleRes = R.string.words_ii,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpEnglishInputUnit(
                    inputs = listOf(InputEnum.PART_10),
                    complexity = ComplexityEnum.MODERATE,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e56",
                passingScore = .8f,
                titleRes = R.string.words_iii,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpEnglishInputUnit(
                    inputs = listOf(InputEnum.PART_10),
                    complexity = ComplexityEnum.DIFFICULT,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e57",
                passingScore = .75f,
                titleRes = R.string.words_ii,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpEnglishInputUnit(
                    inputs = listOf(InputEnum.PART_10),
                    complexity = ComplexityEnum.MODERATE,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e58",
                passingScore = .75f,
                titleRes = R.string.preassessment,
                iconRes = IconEnum.PRE_ASSESSMENT.iconRes,
                unit = SmcpEnglishAssessmentUnit(
                    inputs = listOf(InputEnum.PART_10),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e59",
                passingScore = .8f,
                titleRes = R.string.assessment,
                iconRes = IconEnum.ASSESSMENT.iconRes,
                unit = SmcpEnglishAssessmentUnit(
                    inputs = listOf(InputEnum.PART_10),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 40
            ),
        )
    ),
    /**
     * Nine-step track over PART_11 following the SMCP_PART_06 layout, numbered "60" to "68". It
     * goes from words at EASY (.6) through the four ANY-complexity practice steps, the MODERATE
     * and DIFFICULT word steps, and then preassessment (.75) and assessment (.8, 40 items).
     */
    SMCP_PART_11(
        R.string.places,
        listOf(
            TrackModule(
                number = "60",
                passingScore = .6f,
                titleRes = R.string.words,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpInputUnit(
                    inputs = listOf(InputEnum.PART_11),
                    complexity = ComplexityEnum.EASY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "61",
                passingScore = .75f,
                titleRes = R.string.listening,
                iconRes = IconEnum.LISTEN.iconRes,
                unit = SmcpListenUnit(
                    inputs = listOf(InputEnum.PART_11),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "62",
                passingScore = .75f,
                titleRes = R.string.patterns,
                iconRes = IconEnum.GRAMMAR.iconRes,
                unit = SmcpGrammarUnit(
                    inputs = listOf(InputEnum.PART_11),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "63",
                passingScore = .55f,
                titleRes = R.string.speak,
                iconRes = IconEnum.SPEAK.iconRes,
                unit = SmcpSpeakUnit(
                    inputs = listOf(InputEnum.PART_11),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "64",
                passingScore = .75f,
                titleRes = R.string.translate,
                iconRes = IconEnum.TRANSLATE.iconRes,
                unit = SmcpTranslateUnit(
                    inputs = listOf(InputEnum.PART_11),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "65",
                passingScore = .75f,
                titleRes = R.string.words_ii,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpInputUnit(
                    inputs = listOf(InputEnum.PART_11),
                    complexity = ComplexityEnum.MODERATE,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "66",
                passingScore = .8f,
                titleRes = R.string.words_iii,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpInputUnit(
                    inputs = listOf(InputEnum.PART_11),
                    complexity = ComplexityEnum.DIFFICULT,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "67",
                passingScore = .75f,
                titleRes = R.string.preassessment,
                iconRes = IconEnum.PRE_ASSESSMENT.iconRes,
                unit = SmcpAssessmentUnit(
                    inputs = listOf(InputEnum.PART_11),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "68",
                passingScore = .8f,
                titleRes = R.string.assessment,
                iconRes = IconEnum.ASSESSMENT.iconRes,
                unit = SmcpAssessmentUnit(
                    inputs = listOf(InputEnum.PART_11),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 40
            ),
        )
    ),
    /**
     * English twin of SMCP_PART_11 with eight steps. There is no translate step, so "e64" is
     * skipped, and the english units are used throughout. Its scores, complexities and counts
     * match "60" to "68".
     */
    SMCP_ENGLISH_PART_11(
        R.string.places,
        listOf(
            TrackModule(
                number = "e60",
                passingScore = .6f,
                titleRes = R.string.words,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpEnglishInputUnit(
                    inputs = listOf(InputEnum.PART_11),
                    complexity = ComplexityEnum.EASY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e61",
                passingScore = .75f,
                titleRes = R.string.listening,
                iconRes = IconEnum.LISTEN.iconRes,
                unit = SmcpEnglishListenUnit(
                    inputs = listOf(InputEnum.PART_11),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e62",
                passingScore = .75f,
                titleRes = R.string.patterns,
                iconRes = IconEnum.GRAMMAR.iconRes,
                unit = SmcpEnglishGrammarUnit(
                    inputs = listOf(InputEnum.PART_11),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e63",
                passingScore = .55f,
                titleRes = R.string.speak,
                iconRes = IconEnum.SPEAK.iconRes,
                unit = SmcpEnglishSpeakUnit(
                    inputs = listOf(InputEnum.PART_11),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e65",
                passingScore = .75f,
                titleRes = R.string.words_ii,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpEnglishInputUnit(
                    inputs = listOf(InputEnum.PART_11),
                    complexity = ComplexityEnum.MODERATE,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e66",
                passingScore = .8f,
                titleRes = R.string.words_iii,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpEnglishInputUnit(
                    inputs = listOf(InputEnum.PART_11),
                    complexity = ComplexityEnum.DIFFICULT,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e67",
                passingScore = .75f,
                titleRes = R.string.preassessment,
                iconRes = IconEnum.PRE_ASSESSMENT.iconRes,
                unit = SmcpEnglishAssessmentUnit(
                    inputs = listOf(InputEnum.PART_11),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e68",
                passingScore = .8f,
                titleRes = R.string.assessment,
                iconRes = IconEnum.ASSESSMENT.iconRes,
                unit = SmcpEnglishAssessmentUnit(
                    inputs = listOf(InputEnum.PART_11),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 40
            ),
        )
    ),
    /**
     * Eight-step track over PART_12. Unlike the earlier localized word tracks it has no translate
     * step, so "74" is absent and "73" is followed by "75". Its assessment "78" passes at .81
     * instead of the .8 used by PART_06 to PART_11. The other steps keep the usual values: EASY
     * words at .6, speak at .55, DIFFICULT words III at .8 and 25 items apart from the
     * assessment's 40.
     */
    SMCP_PART_12(
        R.string.actions,
        listOf(
            TrackModule(
                number = "70",
                passingScore = .6f,
                titleRes = R.string.words,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpInputUnit(
                    inputs = listOf(InputEnum.PART_12),
                    complexity = ComplexityEnum.EASY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "71",
                passingScore = .75f,
                titleRes = R.string.listening,
                iconRes = IconEnum.LISTEN.iconRes,
                unit = SmcpListenUnit(
                    inputs = listOf(InputEnum.PART_12),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "72",
                passingScore = .75f,
                titleRes = R.string.patterns,
                iconRes = IconEnum.GRAMMAR.iconRes,
                unit = SmcpGrammarUnit(
                    inputs = listOf(InputEnum.PART_12),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "73",
                passingScore = .55f,
                titleRes = R.string.speak,
                iconRes = IconEnum.SPEAK.iconRes,
                unit = SmcpSpeakUnit(
                    inputs = listOf(InputEnum.PART_12),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "75",
                passingScore = .75f,
                titleRes = R.string.words_ii,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpInputUnit(
                    inputs = listOf(InputEnum.PART_12),
                    complexity = ComplexityEnum.MODERATE,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "76",
                passingScore = .8f,
                titleRes = R.string.words_iii,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpInputUnit(
                    inputs = listOf(InputEnum.PART_12),
                    complexity = ComplexityEnum.DIFFICULT,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "77",
                passingScore = .75f,
                titleRes = R.string.preassessment,
                iconRes = IconEnum.PRE_ASSESSMENT.iconRes,
                unit = SmcpAssessmentUnit(
                    inputs = listOf(InputEnum.PART_12),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "78",
                passingScore = .81f,
                titleRes = R.string.assessment,
                iconRes = IconEnum.ASSESSMENT.iconRes,
                unit = SmcpAssessmentUnit(
                    inputs = listOf(InputEnum.PART_12),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 40
            ),
        )
    ),
    /**
     * English twin of SMCP_PART_12. Since neither twin has a translate step, both have eight
     * modules in the same positions, and getModuleNumber gives matching results for "7x" and
     * "e7x". The assessment "e78" also uses .81.
     */
    SMCP_ENGLISH_PART_12(
        R.string.actions,
        listOf(
            TrackModule(
                number = "e70",
                passingScore = .6f,
                titleRes = R.string.words,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpEnglishInputUnit(
                    inputs = listOf(InputEnum.PART_12),
                    complexity = ComplexityEnum.EASY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e71",
                passingScore = .75f,
                titleRes = R.string.listening,
                iconRes = IconEnum.LISTEN.iconRes,
                unit = SmcpEnglishListenUnit(
                    inputs = listOf(InputEnum.PART_12),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e72",
                passingScore = .75f,
                titleRes = R.string.patterns,
                iconRes = IconEnum.GRAMMAR.iconRes,
                unit = SmcpEnglishGrammarUnit(
                    inputs = listOf(InputEnum.PART_12),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e73",
                passingScore = .55f,
                titleRes = R.string.speak,
                iconRes = IconEnum.SPEAK.iconRes,
                unit = SmcpEnglishSpeakUnit(
                    inputs = listOf(InputEnum.PART_12),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e75",
                passingScore = .75f,
                titleRes = R.string.words_ii,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpEnglishInputUnit(
                    inputs = listOf(InputEnum.PART_12),
                    complexity = ComplexityEnum.MODERATE,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e76",
                passingScore = .8f,
                titleRes = R.string.words_iii,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpEnglishInputUnit(
                    inputs = listOf(InputEnum.PART_12),
                    complexity = ComplexityEnum.DIFFICULT,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e77",
                passingScore = .75f,
                titleRes = R.string.preassessment,
                iconRes = IconEnum.PRE_ASSESSMENT.iconRes,
                unit = SmcpEnglishAssessmentUnit(
                    inputs = listOf(InputEnum.PART_12),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e78",
                passingScore = .81f,
                titleRes = R.string.assessment,
                iconRes = IconEnum.ASSESSMENT.iconRes,
                unit = SmcpEnglishAssessmentUnit(
                    inputs = listOf(InputEnum.PART_12),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 40
            ),
        )
    ),
    /**
     * Six-step track over PART_13, the shortest of the part tracks. The steps are words at EASY,
     * listening, speak, words III at DIFFICULT, preassessment and assessment. There are no
     * patterns, translate or words II steps, and "83" is never used. Speak is numbered "82" here
     * rather than "x3" as in the earlier tracks. The assessment "86" passes at .81 and uses 40
     * items. getModuleNumber of "84" returns 4.
     */
    SMCP_PART_13(
        R.string.conversational_phrases,
        listOf(
            TrackModule(
                number = "80",
                passingScore = .6f,
                titleRes = R.string.words,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpInputUnit(
                    inputs = listOf(InputEnum.PART_13),
                    complexity = ComplexityEnum.EASY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "81",
                passingScore = .75f,
                titleRes = R.string.listening,
                iconRes = IconEnum.LISTEN.iconRes,
                unit = SmcpListenUnit(
                    inputs = listOf(InputEnum.PART_13),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "82",
                passingScore = .55f,
                titleRes = R.string.speak,
                iconRes = IconEnum.SPEAK.iconRes,
                unit = SmcpSpeakUnit(
                    inputs = listOf(InputEnum.PART_13),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "84",
                passingScore = .8f,
                titleRes = R.string.words_iii,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpInputUnit(
                    inputs = listOf(InputEnum.PART_13),
                    complexity = ComplexityEnum.DIFFICULT,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "85",
                passingScore = .75f,
                titleRes = R.string.preassessment,
                iconRes = IconEnum.PRE_ASSESSMENT.iconRes,
                unit = SmcpAssessmentUnit(
                    inputs = listOf(InputEnum.PART_13),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "86",
                passingScore = .81f,
                titleRes = R.string.assessment,
                iconRes = IconEnum.ASSESSMENT.iconRes,
                unit = SmcpAssessmentUnit(
                    inputs = listOf(InputEnum.PART_13),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 40
            ),
        )
    ),
    /**
     * English twin of SMCP_PART_13. It has the same six steps, numbered "e80", "e81", "e82",
     * "e84", "e85" and "e86", with the same complexities, passing scores and vocabulary counts,
     * built from the english units.
     */
    SMCP_ENGLISH_PART_13(
        R.string.conversational_phrases,
        listOf(
            TrackModule(
                number = "e80",
                passingScore = .6f,
                titleRes = R.string.words,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpEnglishInputUnit(
                    inputs = listOf(InputEnum.PART_13),
                    complexity = ComplexityEnum.EASY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e81",
                passingScore = .75f,
                titleRes = R.string.listening,
                iconRes = IconEnum.LISTEN.iconRes,
                unit = SmcpEnglishListenUnit(
                    inputs = listOf(InputEnum.PART_13),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e82",
                passingScore = .55f,
                titleRes = R.string.speak,
                iconRes = IconEnum.SPEAK.iconRes,
                unit = SmcpEnglishSpeakUnit(
                    inputs = listOf(InputEnum.PART_13),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e84",
                passingScore = .8f,
                titleRes = R.string.words_iii,
                iconRes = R.drawable.ic_baseline_school_111_24,
                unit = SmcpEnglishInputUnit(
                    inputs = listOf(InputEnum.PART_13),
                    complexity = ComplexityEnum.DIFFICULT,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e85",
                passingScore = .75f,
                titleRes = R.string.preassessment,
                iconRes = IconEnum.PRE_ASSESSMENT.iconRes,
                unit = SmcpEnglishAssessmentUnit(
                    inputs = listOf(InputEnum.PART_13),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 25
            ),
            TrackModule(
                number = "e86",
                passingScore = .81f,
                titleRes = R.string.assessment,
                iconRes = IconEnum.ASSESSMENT.iconRes,
                unit = SmcpEnglishAssessmentUnit(
                    inputs = listOf(InputEnum.PART_13),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 40
            ),
        )
    ),
    /**
     * Two-module track spanning every part. Both modules build the final assessment unit over
     * InputEnum.all() instead of the InputEnum.values().asList() used by the discover and glossary
     * tracks; what all() returns is defined in InputEnum. Each uses 100 vocabulary items. "90" is
     * the preassessment at .75 and "91" the final assessment at .81, with their own title strings,
     * which differ from the track title final_assessment.
     */
    SMCP_ALL_PARTS(
        R.string.final_assessment,
        listOf(
            TrackModule(
                number = "90",
                passingScore = .75f,
                titleRes = R.string.preassessment2,
                iconRes = IconEnum.PRE_ASSESSMENT.iconRes,
                unit = SmcpFinalAssessmentUnit(
                    inputs = InputEnum.all(),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 100
            ),
            TrackModule(
                number = "91",
                passingScore = .81f,
                titleRes = R.string.final_assessment2,
                iconRes = IconEnum.ASSESSMENT.iconRes,
                unit = SmcpFinalAssessmentUnit(
                    inputs = InputEnum.all(),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 100
            ),
        )
    ),
    /**
     * English twin of SMCP_ALL_PARTS. It has the same two modules, "e90" at .75 and "e91" at .81,
     * each with 100 items over InputEnum.all(), built on the english final assessment unit.
     */
    SMCP_ENGLISH_ALL_PARTS(
        R.string.final_assessment,
        listOf(
            TrackModule(
                number = "e90",
                passingScore = .75f,
                titleRes = R.string.preassessment2,
                iconRes = IconEnum.PRE_ASSESSMENT.iconRes,
                unit = SmcpEnglishFinalAssessmentUnit(
                    inputs = InputEnum.all(),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 100
            ),
            TrackModule(
                number = "e91",
                passingScore = .81f,
                titleRes = R.string.final_assessment2,
                iconRes = IconEnum.ASSESSMENT.iconRes,
                unit = SmcpEnglishFinalAssessmentUnit(
                    inputs = InputEnum.all(),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 100
            ),
        )
    ),


    /**
     * First of the specialized tracks, which have no English twin, hold one module each and use an
     * "s" number prefix. The track and its module share the same title string. "s90" runs a
     * dialogue unit over InputEnum.all() with a .75 passing score and 100 items, and shows the
     * GRAMMAR icon.
     */
    SPECIALIZED_DIALOGUE(
        R.string.spec_dialogue,
        listOf(
            TrackModule(
                number = "s90",
                passingScore = .75f,
                titleRes = R.string.spec_dialogue,
                iconRes = IconEnum.GRAMMAR.iconRes,
                unit = DialogueUnit(
                    inputs = InputEnum.all(),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 100
            ),
        )
    ),
    /**
     * Specialized track whose only module "s91" uses the specialized GlossarySchemaUnit, a
     * different class from the SmcpGlossarySchemaUnit in SMCP_PART_04. It passes at .81 and uses
     * 50 vocabulary items, the smallest count among the specialized tracks.
     */
    SPECIALIZED_SCHEMA(
        R.string.spec_schema,
        listOf(
            TrackModule(
                number = "s91",
                passingScore = .81f,
                titleRes = R.string.spec_schema,
                iconRes = IconEnum.GRAMMAR.iconRes,
                unit = GlossarySchemaUnit(
                    inputs = InputEnum.all(),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 50
            ),
        )
    ),
    /**
     * Specialized track with the single module "s92" on PlaceHolderUnit. It passes at .81 and uses
     * 200 vocabulary items, the largest count used anywhere in the enum and shared by the
     * remaining specialized tracks.
     */
    SPECIALIZED_PLACEHOLDER(
        R.string.spec_placeholder,
        listOf(
            TrackModule(
                number = "s92",
                passingScore = .81f,
                titleRes = R.string.spec_placeholder,
                iconRes = IconEnum.GRAMMAR.iconRes,
                unit = PlaceHolderUnit(
                    inputs = InputEnum.all(),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 200
            ),
        )
    ),
    /**
     * Specialized track with the single module "s93" on SentenceUnit over InputEnum.all(), with a
     * .81 passing score and 200 items.
     */
    SPECIALIZED_SENTENCE(
        R.string.spec_sentence,
        listOf(
            TrackModule(
                number = "s93",
                passingScore = .81f,
                titleRes = R.string.spec_sentence,
                iconRes = IconEnum.GRAMMAR.iconRes,
                unit = SentenceUnit(
                    inputs = InputEnum.all(),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 200
            ),
        )
    ),
    /**
     * Specialized track with the single module "s94" on SoundexUnit, shown with the LISTEN icon.
     * It passes at .81 and uses 200 items.
     */
    SPECIALIZED_SOUNDEX(
        R.string.spec_soundex,
        listOf(
            TrackModule(
                number = "s94",
                passingScore = .81f,
                titleRes = R.string.spec_soundex,
                iconRes = IconEnum.LISTEN.iconRes,
                unit = SoundexUnit(
                    inputs = InputEnum.all(),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 200
            ),
        )
    ),
    /**
     * Uses the same SoundexUnit class and inputs, complexity, passing score and item count as
     * SPECIALIZED_SOUNDEX. It differs only in the number "s95", the spec_translate title and the
     * TRANSLATE icon. Its title resource is also used by SPECIALIZED_TRANSLATE_PHRASE, so titleRes
     * alone does not identify a track; name, key or module number do.
     */
    SPECIALIZED_TRANSLATE_SOUNDEX(
        R.string.spec_translate,
        listOf(
            TrackModule(
                number = "s95",
                passingScore = .81f,
                titleRes = R.string.spec_translate,
                iconRes = IconEnum.TRANSLATE.iconRes,
                unit = SoundexUnit(
                    inputs = InputEnum.all(),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 200
            ),
        )
    ),
    /**
     * Specialized track with the single module "s96" on PhraseUnit. It shares the spec_translate
     * title and TRANSLATE icon with SPECIALIZED_TRANSLATE_SOUNDEX, and uses .81 and 200 items.
     */
    SPECIALIZED_TRANSLATE_PHRASE(
        R.string.spec_translate,
        listOf(
            TrackModule(
                number = "s96",
                passingScore = .81f,
                titleRes = R.string.spec_translate,
                iconRes = IconEnum.TRANSLATE.iconRes,
                unit = PhraseUnit(
                    inputs = InputEnum.all(),
                    complexity = ComplexityEnum.ANY,
                ),
                numberVocabularyItems = 200
            ),
        )
    ),
    /**
     * The semicolon ends the constant list; Kotlin requires it before any member declared in an
     * enum body, so new tracks must be added above it.
     */
    ;

    enum class IconEnum(@Keep val iconRes: Int) {
        /**
         * LISTEN, GRAMMAR, SPEAK, TRANSLATE and PRE_ASSESSMENT all point to the same drawable that
         * many modules also reference directly, so on screen these roles look alike.
         */
        @Keep LISTEN(R.drawable.ic_baseline_school_111_24),
        @Keep GRAMMAR(R.drawable.ic_baseline_school_111_24),
        @Keep SPEAK(R.drawable.ic_baseline_school_111_24),
        @Keep TRANSLATE(R.drawable.ic_baseline_school_111_24),
        @Keep PRE_ASSESSMENT(R.drawable.ic_baseline_school_111_24),
        /**
         * The only role with a different drawable, the borders variant. Every module titled
         * assessment or final_assessment2, as well as none of the others, points here, so that is
         * the one icon that sets a module apart.
         */
        @Keep ASSESSMENT(R.drawable.ic_baseline_school_borders_24),
    }

    /**
     * Result of getProgressSummary. status is the overall track status. progress is the mean
     * result() of the modules counted as completed, or 0 when there are none. count is the number
     * of distinct ids collected from the modules that are not excluded.
     */
    class ProgressSummary(val status: ModuleStatusEnum, val progress: Float, val count: Int)

    /**
     * Built once per constant when the enum is initialised, so every caller that reaches a given
     * track shares the same ModuleTracker instance for as long as the process lives.
     */
    val tracker = ModuleTracker()

    /**
     * The getter reads index 0 each time it is accessed. Every constant above has at least one
     * module, so it does not throw today, but a constant with an empty list would throw
     * IndexOutOfBoundsException here.
     */
    val firstModule get() = modules[0]

    /**
     * Returns the 1-based position of the module in this track's list, found with indexOf and
     * therefore the first equal entry. For example, module "11" in SMCP_PART_03 is at index 1 and
     * gets 2. A module from another track is not found, so indexOf gives -1 and the result is 0.
     */
    fun getModuleNumber(module: TrackModule?) = when (module) {
        // A null module maps to -1, which keeps "no module" apart from "module not in this track",
        // which maps to 0.
        null -> -1
        else -> modules.indexOf(module) + 1
    }

    /**
     * Walks every module once, builds a fresh ModuleProgress from the context, this track and the
     * module, and combines the results into a ProgressSummary. Nothing is cached, so each call
     * reflects whatever ModuleProgress reads at that moment. Excluded modules are removed from
     * both the counts and the total they are compared against.
     */
    fun getProgressSummary(context: Context): ProgressSummary {
        // Tally of how many non-excluded modules report each status.
        val statuses = hashMapOf<ModuleStatusEnum, Int>()
        // Seeding every ModuleStatusEnum value with 0 means the increment below always finds a
        // key, so its !! cannot fail. It also means the final == checks compare numbers against
        // numbers rather than against null.
        ModuleStatusEnum.values().forEach { statuses[it] = 0 }
        // A set, so an id reported by more than one module is counted once. For example, ids {a,
        // b} and {b, c} give a count of 3, not 4.
        val evaluatedIds = hashSetOf<Any>()
        // sum and items hold the total and number of completed results. items is a Float so the
        // division below stays in floating point.
        var sum = 0f
        var items = 0f
        // Number of modules skipped because they hold no question; subtracted from modules.size in
        // the final checks.
        var excluded = 0
        for (module in modules) {
            val progress = ModuleProgress(context, this, module)
            // An excluded module (its summary holds no question) adds nothing to the ids, the status
            // counts or the score average.
            // It is also subtracted from the total that the status counts are compared against at
            // the end.
            if (progress.hasNoQuestions()) {
                excluded += 1
            } else {
                evaluatedIds.addAll(progress.uids())
                // A module that is not excluded still adds its ids and its status even when it is
                // not assessed (completed); only its score is left out. Example: assessed scores of .9 and .6
                // plus one unassessed module give an average of .75, not .5.
                if (progress.completed()) {
                    sum += progress.result()
                    items += 1
                }
                // Adds one to the tally for the status this module reports. Statuses other than
                // TO_DO and COMPLETED are tallied too, but they only ever lead to IN_PROGRESS
                // below.
                statuses[progress.status()] = statuses[progress.status()]!! + 1
            }
        }
        // Falls back to 0 when no module is completed, which avoids 0f / 0f giving NaN. For
        // example, results .9 and .6 from two completed modules give 1.5 / 2 = .75.
        val scoreAverage = if (items > 0) sum / items else 0f
        // TO_DO is checked first. If every module is excluded, the target is 0 and the TO_DO tally
        // is 0, so the track reports TO_DO with an average of 0 and a count of 0.
        return when {
            // TO_DO only when every non-excluded module is TO_DO. For example, in SMCP_PART_06
            // with one excluded module, all eight others must be TO_DO.
            statuses[ModuleStatusEnum.TO_DO] == modules.size - excluded -> ProgressSummary(ModuleStatusEnum.TO_DO, scoreAverage, evaluatedIds.size)
            // COMPLETED only when every non-excluded module reports COMPLETED. Any mix falls
            // through to IN_PROGRESS: with 9 counted modules, 3 COMPLETED and 6 TO_DO matches
            // neither check.
            statuses[ModuleStatusEnum.COMPLETED] == modules.size - excluded -> ProgressSummary(ModuleStatusEnum.COMPLETED, scoreAverage, evaluatedIds.size)
            else -> ProgressSummary(ModuleStatusEnum.IN_PROGRESS, scoreAverage, evaluatedIds.size)
        }
    }

    val key get() = name.lowercase(Locale.ROOT)

    /**
     * Returns the module after the given one in list order. In SMCP_PART_13, "82" is followed by
     * "84". A module not in this track gives indexOf -1, so index becomes 0 and the track's first
     * module is returned rather than null.
     */
    fun getNextModule(trackModule: TrackModule): TrackModule? {
        val index = modules.indexOf(trackModule) + 1
        // The last module has no successor. For example, "12" is at index 2 in a three-module
        // list, so index 3 equals modules.size and the result is null.
        if (index >= modules.size) {
            return null
        }
        return modules[index]
    }

    companion object {
        /**
         * Upper-cases the input with Locale.ROOT and looks it up with valueOf, so any casing of a
         * constant name works and fromName(track.key) returns the same track. A name that matches
         * no constant makes valueOf throw IllegalArgumentException; it is not mapped to null.
         */
        fun fromName(value: String): TrackEnum = valueOf(value.uppercase(Locale.ROOT))
        /**
         * Holds the simple class name "TrackEnum"; the annotation silences the warning that
         * nothing in this class reads it.
         */
        @Suppress("unused")
        private val TAG: String = TrackEnum::class.java.simpleName
    }
}
