package com.xf.smcp.data.repository.module

import android.content.Context
import android.util.Log
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.xf.smcp.AppStorage
import com.xf.smcp.SmcpApplication
import com.xf.smcp.data.enums.EncodingEnum
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.SkillEnum
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.generator.back.unit.Unit
import com.xf.smcp.data.generator.back.unit.test.Question
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.UiHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * JSON holding fields this class lacks still deserializes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ModuleSummary : UiHelper {
    var track: TrackEnum? = null
    var trackModuleId: String? = null
    var uids = ArrayList<String>()
    var progress = 0f // valeur de 0f a 1f selon le pourcentage d'execution du module - 1f = termine
    var result = 0f   // valeur de 0f a 1f selon le taux de reussite au module - 1f= 100%
    var questions: Int = 0 // nombre total de questions
    var assessmentEndMillis: Long = NOT_STARTED // fin de l'evaluation en milliseconds
    var resultBySkill: Map<SkillEnum, Float> = HashMap() // resultat par skill
    var resultByInput: Map<InputEnum, Float> = HashMap() // resultat par input
    var inputs = ArrayList<InputEnum>() // inputs utilises dans cette evaluation

    // 1-based number of the question currently shown; 0 if progress is undefined.
    val currentQuestion: Int
        get() {
            // With progress 0.5 and 10 questions this gives 6. The NaN check returns 0 instead of
            // letting roundToInt() throw.
            return if (progress.isNaN()) 0 else (progress * questions).roundToInt() + 1
        }
    val progressPercentage
        get() = percentToInt(progress * questions / questions)

    // true if progress is 1f
    fun completed() = progress == 1f

    // true if progress is 0f
    fun todo() = progress == 0f

    // true if trackModule.passingScore is <= to result (and completed)
    fun passed(): Boolean {
        val trackModule = TrackModule.findById(trackModuleId!!)
        // Throws if trackModuleId is null or unknown. Reaching passingScore exactly counts as
        // passed.
        return completed() && result >= trackModule!!.passingScore
    }

    // Auto report whether this evaluation resulted in all questions wrong.
    fun emptyResult(): Boolean {
        // An empty map also counts as all wrong.
        for (result in resultByInput.values) {
            if (result > 0f) return false
        }
        return true
    }

    // Status of this module derived from its progress and result.
    fun status(): ModuleStatusEnum {
        return when {
            completed() -> {
                when {
                    passed() -> ModuleStatusEnum.COMPLETED
                    else -> ModuleStatusEnum.FAILED
                }
            }
            todo() -> ModuleStatusEnum.TO_DO
            else -> ModuleStatusEnum.IN_PROGRESS
        }
    }

    // True once the assessment timer has been started.
    val isAssessmentStarted
        get() = (assessmentEndMillis != NOT_STARTED)

    /**
     * The assessment counts as over once time runs out or progress reaches 1f, whichever comes
     * first.
     */
    val isAssessmentInProgress
        get() = isAssessmentStarted && getAssessmentTimeRemainingInSeconds() > 0L && progress < 1f

    // Starts an evaluation if it is (1) an evaluation (trackModule.isAssessment is true) AND (2) not started AND (3) question index is 0.
    // When started, it writes this to storage.
    fun startAssessment(context: Context, question: Question) {
        val trackModule = TrackModule.findById(trackModuleId!!)!!
        // The timer starts only on the first question, and only once, so reopening the module
        // keeps the original end time.
        if (trackModule.isAssessment && isAssessmentStarted.not() && question.index == 0) {
            // With 10 questions the duration is 400 s, so the end time is now plus 400000 ms.
            this.assessmentEndMillis = System.currentTimeMillis() + assessmentDurationInSeconds() * 1000
            this.save(context, this.track!!, trackModule).also {
                Log.i(TAG, "Starting assessment timer.")
            }
        }
    }

    // Seconds remaining in the assessment, never negative.
    fun getAssessmentTimeRemainingInSeconds(): Long {
        // Rounds to the nearest second, so 1499 ms left gives 1 and 1500 ms gives 2. When not
        // started, NOT_STARTED makes this negative, so the result is clamped to 0.
        val secondsRemaining = ((assessmentEndMillis - System.currentTimeMillis()) / 1000f).roundToLong()
        return if (secondsRemaining < 0L) 0L else secondsRemaining
    }

    // Returns how long this assessment should take to complete.
    fun assessmentDurationInSeconds(): Long {
        // Each question allows 40 seconds.
        return (40 * questions).toLong()
    }

    fun toJson(prettyPrint: Boolean) = if (prettyPrint) {
        getObjectMapper().writerWithDefaultPrettyPrinter().writeValueAsString(this)
    } else {
        getObjectMapper().writeValueAsString(this)
    }

    // Saves this summary as Json to storage.
    fun save(context: Context, track: TrackEnum, trackModule: TrackModule) {
        val summaryJson = toJson(true)
        val path = AppStorage(context).getSummaryPath(track, trackModule)
        val summaryFile = File(path)
        AppUtils.writeFile(summaryFile, summaryJson, EncodingEnum.RAW)
        Log.i(TAG, "Summary file $trackModule saved to ${summaryFile.absolutePath}")
    }

    companion object {

        val TAG: String = ModuleSummary::class.java.simpleName

        /**
         * A sentinel that no real end time in epoch milliseconds can equal.
         */
        const val NOT_STARTED: Long = -999
        const val NOT_EVALUATED = -1

        // Returns level matching this module grading from 1 to 5, or 0 if the result is outside the graded range.
        fun levelFor(trackModule: TrackModule, result: Float): Int {
            if (result.isNaN()) return 0
            var level = 1
            // The bands start at passingScore and are widened by 0.01 so that five of them reach
            // past 1f. With passingScore 0.5, step is 0.11, level 1 is [0.5, 0.61) and level 5 is
            // [0.94, 1.05), so a result of 1f gets level 5. A result below passingScore gets 0.
            val step = ((1f - trackModule.passingScore) / 5) + 0.01f
            var leftSide = trackModule.passingScore
            while (level <= 5) {
                if ((leftSide <= result) && (result < (leftSide + step)))
                    return level
                level++
                leftSide += step
            }
            return 0
        }

        fun fromJson(json: String): ModuleSummary {
            return AppUtils.getObjectMapper().readValue(json, ModuleSummary::class.java)
        }

        private fun readAssetJson(context: Context, track: TrackEnum, trackModule: TrackModule): String? {
            // The file name is "<module id>.<user id>.summary" inside the module's asset
            // directory.
            val assetPath = "${trackModule.getAssetDirectory(track)}/${trackModule.id}.${SmcpApplication.appState}.summary"
            Log.i(TAG, "Loading asset '$assetPath'")
            return try {
                context.assets.open(assetPath).bufferedReader().use { it.readText() }
            } catch (ex: FileNotFoundException) {
                Log.w(TAG, "Asset not found $assetPath")
                null
            }
        }

        private fun readUserJson(context: Context, track: TrackEnum, trackModule: TrackModule): String? {
            val path = AppStorage(context).getSummaryPath(track, trackModule)
            val summaryFile = File(path)
            Log.d(TAG, "Loading json from '$summaryFile'.")
            // A missing file yields null so that loadOrCreate falls back to the asset.
            if (summaryFile.exists()) {
                return AppUtils.inputStreamToString(FileInputStream(summaryFile))
            } else {
                Log.i(TAG, "'$summaryFile' does not exist. Bypassing.")
                return null
            }
        }

        // Loads a trackModule summary from the installed asset file.
        // Returns null when the asset holds no data.
        private fun loadAssetSummary(context: Context, track: TrackEnum,
                                     trackModule: TrackModule): ModuleSummary? {
            val json = readAssetJson(context, track, trackModule)
            if (json == null) {
                Log.e(TAG, "No json data !")
                return null
            } else {
                return fromJson(json)
            }
        }

        // Loads (or creates) a ModuleSummary if one does not already exist in storage.
        // If one exists it will be loaded. A new ModuleSummary is copied from the install
        // asset and saved to storage.
        //
        // @return  a newly created ModuleSummary from asset (or an existing summary)
        fun loadOrCreate(context: Context, track: TrackEnum, trackModule: TrackModule): ModuleSummary? {
            Log.i(TAG, "Loading module ${trackModule.id}")
            var summary = loadUserSummary(context, track, trackModule)
            if (summary != null) {
                // passed() and startAssessment() dereference trackModuleId with !!, so it is set
                // from the module being loaded.
                summary.trackModuleId = trackModule.id
                Log.d(TAG, "Module summary ${trackModule.id} loaded from file.")
                return summary
            } else {
                Log.i(TAG, "No user module $trackModule summary file. Copying module from source asset.")
                // If the asset is missing, nothing is written and null is returned.
                summary = loadAssetSummary(context, track, trackModule) ?: return null
                // Copying the asset to storage means the next load finds the user file.
                summary.save(context, track, trackModule)
            }
            return summary
        }

        // Loads a summary and forces a reset of any users summary with the data contained
        // in the asset. This operation is non recoverable.
        fun resetFromAsset(context: Context, track: TrackEnum, trackModule: TrackModule) {
            Log.i(TAG, "Resetting summary from asset.")
            // Throws if the asset is missing. Otherwise the user's stored summary is overwritten.
            val summary = loadAssetSummary(context, track, trackModule)!!
            summary.save(context, track, trackModule)
        }

        // Updates trackModule summary from given unit wrapper.
        fun updateFromUnit(context: Context, track: TrackEnum, trackModule: TrackModule, unit: Unit) {
            // Only the fields below are overwritten. assessmentEndMillis, inputs and track keep
            // their stored values. A new summary comes from the unit only when neither storage nor
            // the asset has data.
            val summary = loadOrCreate(context, track, trackModule) ?: unit.summary(track, trackModule)
            summary.questions = unit.questions.size
            summary.progress = unit.progress
            summary.result = unit.result()
            summary.resultBySkill = unit.resultBySkill()
            summary.resultByInput = unit.resultByInput()
            summary.uids = unit.uids()
            summary.save(context, track, trackModule)
        }

        private fun loadUserSummary(context: Context, track: TrackEnum, trackModule: TrackModule): ModuleSummary? {
            val json = readUserJson(context, track, trackModule)
            if (json != null) {
                return fromJson(json)
            } else {
                Log.e(TAG, "No json data !")
                return null
            }
        }

        /**
         * Deletes the summary files in the module's directory whose name
         * contains the user id.
         */
        fun deleteUserFiles(context: Context, track: TrackEnum, trackModule: TrackModule) {
            val path = AppStorage(context).getSummaryPath(track, trackModule)
            val directoryName = File(path).parent!!
            val directory = File(directoryName)

            Log.i(TAG, "Working on directory '$directory'");

            // Throws if the directory does not exist.
            directory.list()!!.forEach {
                Log.i(TAG, "Working on file '$it'");
                // Only names holding the user id between dots match, for example "m1.42.summary".
                // Other users' files in the same directory are kept.
                if (it.contains(".${SmcpApplication.appState}.", ignoreCase = true) == true) {
                    val filePath = "${directory.absolutePath}/$it"
                    val deletedFile = File(filePath)
                    val deleted = deletedFile.delete()
                    Log.i(TAG, "Deleted user '$it' (success=$deleted)." );
                }
            }
        }
    }
}
