/*
 * Loads, scores, saves and deletes the question units of a learning track, with the subclass
 * chosen by a "type" property in the JSON. Loading prefers the unit file in external storage for
 * the current language and, when it is missing, decodes the bundled asset and writes it out as
 * that file first. The generate methods and saveAll fill and trim the shared questions list. The
 * progress, result and summary members then read that list. Every file path is built from the
 * track module id, the application language and the encoding extension, so the same unit is stored
 * once per language and encoding.
 */
package com.xf.smcp.data.generator.back.unit

import android.content.Context
import android.util.Log

import codec.KeyCodec

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonSubTypes.Type as Sub
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.xf.smcp.SmcpApplication
import com.xf.smcp.data.enums.EncodingEnum
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.SkillEnum
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.generator.back.unit.english.SmcpEnglishAssessmentUnit
import com.xf.smcp.data.generator.back.unit.english.SmcpEnglishDiscoverUnit
import com.xf.smcp.data.generator.back.unit.english.SmcpEnglishFinalAssessmentUnit
import com.xf.smcp.data.generator.back.unit.english.SmcpEnglishGlossarySchemaUnit
import com.xf.smcp.data.generator.back.unit.english.SmcpEnglishGrammarUnit
import com.xf.smcp.data.generator.back.unit.english.SmcpEnglishInputUnit
import com.xf.smcp.data.generator.back.unit.english.SmcpEnglishListenUnit
import com.xf.smcp.data.generator.back.unit.english.SmcpEnglishSpeakUnit
import com.xf.smcp.data.generator.back.unit.english.SmcpEnglishTalkUnit
import com.xf.smcp.data.generator.back.unit.localized.SmcpAssessmentUnit
import com.xf.smcp.data.generator.back.unit.localized.SmcpDiscoverUnit
import com.xf.smcp.data.generator.back.unit.localized.SmcpFinalAssessmentUnit
import com.xf.smcp.data.generator.back.unit.localized.SmcpGlossarySchemaUnit
import com.xf.smcp.data.generator.back.unit.localized.SmcpGrammarUnit
import com.xf.smcp.data.generator.back.unit.localized.SmcpInputUnit
import com.xf.smcp.data.generator.back.unit.localized.SmcpListenUnit
import com.xf.smcp.data.generator.back.unit.localized.SmcpSpeakUnit
import com.xf.smcp.data.generator.back.unit.localized.SmcpTalkUnit
import com.xf.smcp.data.generator.back.unit.localized.SmcpTranslateUnit
import com.xf.smcp.data.generator.back.unit.specialized.DialogueUnit
import com.xf.smcp.data.generator.back.unit.specialized.GlossarySchemaUnit
import com.xf.smcp.data.generator.back.unit.specialized.PhraseUnit
import com.xf.smcp.data.generator.back.unit.specialized.PlaceHolderUnit
import com.xf.smcp.data.generator.back.unit.specialized.SentenceUnit
import com.xf.smcp.data.generator.back.unit.specialized.SoundexUnit
import com.xf.smcp.data.generator.back.unit.specialized.TranslateUnit
import com.xf.smcp.data.generator.back.unit.test.Question
import com.xf.smcp.data.generator.back.unit.test.QuestionTypeEnum
import com.xf.smcp.data.generator.back.unit.test.Test
import com.xf.smcp.data.generator.back.unit.test.flavor.glossary.GlossaryQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.schema.SchemaQuestion
import com.xf.smcp.data.repository.module.ModuleSummary
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper
import com.xf.smcp.util.complexity.ComplexityEnum

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.Locale

/**
 * The "type" property written into the JSON holds one of the names listed below, and Jackson uses
 * it to pick the concrete subclass when reading. Properties not mapped to a field are skipped
 * rather than failing the parse.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes(Sub(name = "SmcpAssessmentUnit", value = SmcpAssessmentUnit::class),
  Sub(name = "SmcpDiscoverUnit", value = SmcpDiscoverUnit::class),
  Sub(name = "SmcpInputUnit", value = SmcpInputUnit::class),
  Sub(name = "SmcpGlossarySchemaUnit", value = SmcpGlossarySchemaUnit::class),
  Sub(name = "SmcpGrammarUnit", value = SmcpGrammarUnit::class),
  Sub(name = "SmcpListenUnit", value = SmcpListenUnit::class),
  Sub(name = "SmcpSpeakUnit", value = SmcpSpeakUnit::class),
  Sub(name = "SmcpTalkUnit", value = SmcpTalkUnit::class),
  Sub(name = "SmcpTranslateUnit", value = SmcpTranslateUnit::class),

  Sub(name = "PlaceHolderUnit", value = PlaceHolderUnit::class),
  Sub(name = "TranslateUnit", value = TranslateUnit::class),
  Sub(name = "DialogueUnit", value = DialogueUnit::class),
  Sub(name = "GlossarySchemaUnit", value = GlossarySchemaUnit::class),
  Sub(name = "SoundexUnit", value = SoundexUnit::class),
  Sub(name = "SentenceUnit", value = SentenceUnit::class),
  Sub(name = "SmcpFinalAssessmentUnit", value = SmcpFinalAssessmentUnit::class),
  Sub(name = "PhraseUnit", value = PhraseUnit::class),
  Sub(name = "SmcpEnglishAssessmentUnit", value = SmcpEnglishAssessmentUnit::class),
  Sub(name = "SmcpEnglishDiscoverUnit", value = SmcpEnglishDiscoverUnit::class),
  Sub(name = "SmcpEnglishFinalAssessmentUnit", value = SmcpEnglishFinalAssessmentUnit::class),
  Sub(name = "SmcpEnglishGlossarySchemaUnit", value = SmcpEnglishGlossarySchemaUnit::class),
  Sub(name = "SmcpEnglishGrammarUnit", value = SmcpEnglishGrammarUnit::class),
  Sub(name = "SmcpEnglishInputUnit", value = SmcpEnglishInputUnit::class),
  Sub(name = "SmcpEnglishListenUnit", value = SmcpEnglishListenUnit::class),
  Sub(name = "SmcpEnglishSpeakUnit", value = SmcpEnglishSpeakUnit::class),
  Sub(name = "SmcpEnglishTalkUnit", value = SmcpEnglishTalkUnit::class))
@JsonIgnoreProperties(ignoreUnknown = true)
abstract class Unit(val typeId: Int) : UiHelper {

  // Shared by every scoring and navigation method below; its order is the order set by saveAll,
  // which also writes each question's index.
  var questions: ArrayList<Question> = ArrayList()

  companion object {
    val TAG: String = Unit::class.java.simpleName
    // It holds every QuestionTypeEnum value, so the check in generate only turns away a type that
    // is not among them.
    private val allowedQuestionTypes = ArrayList<QuestionTypeEnum>(QuestionTypeEnum.values().asList())

    private fun loadUnitFromAsset(context: Context, track: TrackEnum, trackModule: TrackModule,
                                  encoding: EncodingEnum = EncodingEnum.ENCRYPTED): Unit {
      val data = readAssetJson(context, track, trackModule, encoding)
      // The TrackModule's unit instance is only used to call fromJson; the returned object is a
      // new Unit parsed from the decoded text.
      val module = trackModule.unit.fromJson(data)
      return module
    }

    // A unit file found in external storage wins over the asset, so answers saved there survive a
    // reload. On the first load the asset is copied out, and later loads read that copy.
    private fun loadUserUnit(context: Context, track: TrackEnum, trackModule: TrackModule): Unit {
      val encoding = EncodingEnum.ENCRYPTED
      val module = loadUnitFromFile(context, track, trackModule, encoding)
      if (module != null) {
        Log.i(TAG, "User repository unit loaded ${trackModule}.")
        return module
      } else {
        Log.i(TAG, "No unit user repository ${trackModule}. Loading repository from source asset.")
        // The asset unit is turned back into compact JSON and saved as an encrypted-encoding file,
        // then parsed again from that same string, so the returned unit matches what was just
        // written.
        val data = loadUnitFromAsset(context, track, trackModule).toJson(false)
        UnitFileStore(track, trackModule, encoding).save2(context, data)
        return trackModule.unit.fromJson(data)
      }
    }

    fun loadUnit(context: Context, track: TrackEnum, trackModule: TrackModule): Unit =
      loadUserUnit(context, track, trackModule)

    private fun readAssetJson(context: Context, track: TrackEnum, trackModule: TrackModule,
                              encoding: EncodingEnum): String {
      // For a module with id m1 and language en, this gives "<asset directory>/m1.en.<extension>",
      // one asset per language and encoding.
      val path = "${trackModule.getAssetDirectory(track)}/${trackModule.id}" +
        ".${SmcpApplication.getLanguage()}.${encoding.extension}"
      Log.i(TAG, "Loading asset '$path'")
      val inputStream: InputStream = context.assets.open(path)
      val data = inputStream.bufferedReader().use { it.readText() }
      // Only the ENCRYPTED encoding is passed through KeyCodec; any other encoding returns the
      // text as read.
      return if (encoding == EncodingEnum.ENCRYPTED) KeyCodec("SMCP_CODEC_KEY").decodeString(data) else data
    }

    // Returns null, after logging, when readFileJson finds no file. Otherwise the decoded text is
    // parsed with the module's unit type.
    fun loadUnitFromFile(context: Context, track: TrackEnum, trackModule: TrackModule,
                         encoding: EncodingEnum): Unit? {
      val data: String = readFileJson(context, track, trackModule, encoding)
                         ?: run {
                           Log.e(TAG, "No json data !")
                           return null
                         }
      val module = trackModule.unit.fromJson(data)
      return module
    }

    private fun readFileJson(context: Context, track: TrackEnum, trackModule: TrackModule,
                             encoding: EncodingEnum): String? {
      // The path comes from getFilePath, which UnitFileStore also uses, so a file saved through
      // save2 is the one found here.
      val moduleFile = File(getFilePath(context, track, trackModule, encoding))
      if (!moduleFile.exists()) {
        Log.i(TAG, "'$moduleFile' does not exist. Bypassing.")
        return null
      }
      val json: String = AppUtils.inputStreamToString(FileInputStream(moduleFile))
      Log.i(TAG, "Loaded ${moduleFile.absolutePath}")
      return if (encoding == EncodingEnum.ENCRYPTED) KeyCodec("SMCP_CODEC_KEY").decodeString(
        json) else json
    }

    // It uses the same id.language.extension naming as the asset path, but under the module's
    // external storage directory for the track.
    fun getFilePath(context: Context, track: TrackEnum, trackModule: TrackModule,
                    encoding: EncodingEnum): String =
      buildExternalPath(context, track, trackModule, encoding)

    private fun buildExternalPath(context: Context, track: TrackEnum, trackModule: TrackModule,
                                  encoding: EncodingEnum) = "${
      trackModule.getExternalStorageDirectory(context, track)
    }/" +
                                                            "${trackModule.id}.${
                                                              SmcpApplication.getLanguage()
                                                            }" +
                                                            ".${encoding.extension}"
  }

  // It binds a track, module and encoding to one external file path, so saving and deleting always
  // target the file that loadUnitFromFile reads.
  class UnitFileStore(private val track: TrackEnum, private val trackModule: TrackModule, private val encoding: EncodingEnum) {

    private fun getFile(context: Context) = File(getFilePath(context, track, trackModule, encoding))

    fun delete2(context: Context) {
      val file = getFile(context)
      // File.delete returns false when the file does not exist or cannot be removed; the result is
      // only logged.
      val res = file.delete()
      Log.i(TAG, "File $file deleted ? $res")
    }

    fun save2(context: Context, data: String): File {
      val file = getFile(context)
      // The encoding is passed to AppUtils.writeFile along with text the caller has already
      // serialized.
      AppUtils.writeFile(file, data, encoding)
      return file
    }
  }

  // It asks the test to build its questions, then keeps only those that have a question type and
  // that the track's tracker accepts. Kept questions are appended to this unit. Rejected ones are
  // also removed from the test's own list.
  fun generate(context: Context, track: TrackEnum, test: Test) {
    if (!allowedQuestionTypes.contains(test.questionType)) return
    test.generate(context)
    // Walking from the end lets removeAt drop an item without shifting the ones still to visit.
    // With questions q0, q1, q2 and only q1 rejected, the test keeps q0 and q2, and this unit
    // receives q2 and then q0.
    for (i in test.questions.size - 1 downTo 0) {
      val question = test.questions[i]
      // Check if the question satisfies the condition
      if (question.questionType == null || !track.tracker.accepts(question)) {
        test.questions.removeAt(i)  // Remove the question from the test
      } else {
        questions.add(question)  // Add to the questions list
      }
    }
  }

  abstract fun fromJson(json: String): Unit

  // Subclasses fill questions here; saveAll is the protected step they can use to trim, index and
  // persist them.
  abstract fun generate(context: Context, track: TrackEnum, trackModule: TrackModule)

  abstract val complexity: ComplexityEnum

  abstract val inputs: List<InputEnum>

  abstract val id: String

  // It is the share of questions answered: with 10 questions and 4 answered it gives 4 / 10 = 0.4.
  val progress: Float
    get() = run {
      var answered = 0
      var total = 0
      for (q in questions) {
        total++
        if (q.hasBeenAnswered()) answered++
      }
      answered.toFloat() / total
    }

  // It is the share of all questions, answered or not, that hold a correct answer.
  fun result(): Float {
    var correct = 0
    for (q in questions) {
      if (q.hasCorrectAnswer()) correct++
    }
    return correct.toFloat() / questions.size
  }

  // Only inputs that are testable or part 04 get an entry, starting at -1 and 0. A -1 that
  // survives the loop means no question with that input was answered correctly.
  fun resultByInput(): Map<InputEnum, Float> {
    val results = HashMap<InputEnum, Int>()
    val denoms = HashMap<InputEnum, Int>()

    for (input in InputEnum.values()) {
      if (input.isTestable || input.isPart04) {
        results[input] = -1
        denoms[input] = 0
      }
    }

    for (q in questions) {
      // Special case 2-tiers questions (Schema and Glossary)

      if (q is SchemaQuestion || q is GlossaryQuestion) {
        continue
      } else {
        denoms[q.input!!] = denoms[q.input]!!.plus(1)
        if (q.hasCorrectAnswer()) {
          // The -1 marker is lifted to 0 just before the first correct answer is counted, so that
          // answer makes the count 1.
          if (results[q.input] == -1) results[q.input!!] = 0
          results[q.input!!] = results[q.input]!!.plus(1)
        }
      }
    }

    val resultsFloat = HashMap<InputEnum, Float>()
    for (key in denoms.keys) {
      if (results[key]!! == -1) {
        resultsFloat[key] = -1F
        continue
      }
      try {
        // For an input with 3 questions of which 2 are correct, the result is 2 / 3, about 0.67.
        resultsFloat[key] = results[key]!!.toFloat().div(denoms[key]!!)
      } catch (e: Exception) {
        Log.e(TAG, "Oups", e)
      }
    }

    return resultsFloat
  }

  // Each question counts once for every skill of its question type. A correct question whose type
  // lists skills A and B raises both A and B in the counts and totals. A wrong one raises only the
  // totals.
  fun resultBySkill(): Map<SkillEnum, Float> {
    val results = HashMap<SkillEnum, Int>()
    val denoms = HashMap<SkillEnum, Int>()
    for (skill in SkillEnum.values()) {
      results[skill] = -1
      denoms[skill] = 0
    }

    for (q in questions) {
      if (q.hasCorrectAnswer()) {
        for (skill in q.questionType!!.skills) {
          denoms[skill] = denoms[skill]!!.plus(1)
          if (results[skill] == -1) results[skill] = 0
          results[skill] = results[skill]!!.plus(1)
        }
      } else for (skill in q.questionType!!.skills) {
        denoms[skill] = denoms[skill]!!.plus(1)
      }
    }

    val resultsFloat = HashMap<SkillEnum, Float>()
    for (key in denoms.keys) {
      // As with inputs, -1 is reported for a skill that had no correct question, and a ratio for
      // every other skill.
      if (results[key]!! == -1) {
        resultsFloat[key] = -1F
        continue
      }
      try {
        resultsFloat[key] = results[key]!!.toFloat().div(denoms[key]!!)
      } catch (e: Exception) {
        Log.e(TAG, "Oups", e)
      }
    }

    return resultsFloat
  }

  // It returns one entry per question, in question order, from each question's correctAnswerUid.
  fun uids(): ArrayList<String> {
    val uids = ArrayList<String>()
    for (q in questions) {
      uids.add(q.correctAnswerUid())
    }
    return uids
  }

  // It builds a snapshot of the unit from the list's current state, so calling it again after more
  // answers gives new figures.
  fun summary(track: TrackEnum, trackModule: TrackModule): ModuleSummary {
    val summary = ModuleSummary()
    summary.track = track
    summary.trackModuleId = trackModule.id
    summary.questions = questions.size
    summary.progress = progress
    summary.result = result()
    summary.resultBySkill = resultBySkill()
    summary.resultByInput = resultByInput()
    summary.uids = uids()
    summary.inputs.addAll(inputs)
    return summary
  }

  fun answerAll() {
    // Questions already answered are left as they are; forceAnswer is only called on the rest.
    for (q in questions) if (!q.hasBeenAnswered()) q.forceAnswer()
  }

  // It returns the position of the first flagged question in list order, or null when none is
  // flagged.
  fun firstFlaggedQuestionIndex(): Int? {
    for ((c, q) in questions.withIndex()) {
      if (q.flagged) {
        Log.i(TAG, "Found flagged question $q @$c")
        return c
      }
    }
    Log.i(TAG, "No non flagged question")
    return null
  }

  // It returns the first index whose question is not answered, or null once every question is
  // answered.
  fun firstUnansweredQuestionIndex(): Int? {
    for ((c, q) in questions.withIndex()) {
      if (!q.hasBeenAnswered()) {
        Log.i(TAG, "Found an unanswered question $q @$c")
        return c
      }
    }
    Log.i(TAG, "No unanswered question")
    return null
  }

  val flagCount: Int get() {
    var count = 0
    for (q in questions) {
      if (q.flagged) count++
    }
    return count
  }

  fun save(context: Context, track: TrackEnum, trackModule: TrackModule,
           encoding: EncodingEnum): File {
    // RAW files are written as indented JSON and any other encoding as compact JSON.
    val json = toJson(encoding == EncodingEnum.RAW)
    val file = UnitFileStore(track, trackModule, encoding).save2(context, json)
    return file
  }

  fun delete(context: Context, track: TrackEnum, trackModule: TrackModule,
             encoding: EncodingEnum) {
    val ufc = UnitFileStore(track, trackModule, encoding)
    ufc.delete2(context)
  }

  // For module id m1, unit id u and a complexity named HIGH, this gives "m1/u.high".
  fun getRootName(trackModuleEnum: TrackModule) = trackModuleEnum.id + "/" + id + "." +
                                                  complexity.name.lowercase(
                                                    Locale.ROOT)

  // Jackson serializes this unit with the type property from the class annotations, so fromJson
  // can read it back into the same subclass.
  fun toJson(prettyPrint: Boolean): String {
    val mapper = getObjectMapper()
    return if (prettyPrint) {
      mapper.writerWithDefaultPrettyPrinter().writeValueAsString(this)
    } else {
      mapper.writeValueAsString(this)
    }
  }

  protected fun saveAll(context: Context, track: TrackEnum, trackModule: TrackModule,
                        inputs: List<InputEnum>) {
    // Shuffle and cut the questions down to the module's question count.
    questions.shuffle()
    // With 40 questions and a questionCount of 20, 20 random questions remain. With 12 questions
    // all 12 remain, only shuffled.
    val shortList = questions.take(minOf(questions.size, trackModule.questionCount))
    questions.clear()
    questions.addAll(shortList)
    // Indices are rewritten to match the new order, so index 0 is the first question after the
    // shuffle.
    for ((c, q) in questions.withIndex()) {
      q.index = c
    }
    Log.i(TAG, "-> Unit $track/$trackModule $inputs has ${questions.size} questions")
    // The RAW file and the ENCRYPTED file have different extensions, so both copies are kept side
    // by side.
    save(context, track, trackModule, EncodingEnum.RAW)
    val encoding = EncodingEnum.ENCRYPTED
    save(context, track, trackModule, encoding)
    // Reads the encrypted file back
    loadUnitFromFile(context, track, trackModule, encoding)
  }

}
