/*
 * Builds sound-alike exercises: each testable input gets one SoundexTest of type 4, made through
 * the inherited generate after the tracker is reset, and saveAll stores the result once all inputs
 * are processed.
 */
package com.xf.smcp.data.generator.back.unit.specialized

import com.xf.smcp.R
import android.content.Context
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.generator.back.unit.Unit
import com.xf.smcp.data.generator.back.unit.test.QuestionTypeEnum
import com.xf.smcp.data.generator.back.unit.test.flavor.soundex.SoundexTest
import com.xf.smcp.util.complexity.ComplexityEnum
import java.util.Locale

class SoundexUnit(
    override val inputs: List<InputEnum>,
    override val complexity: ComplexityEnum
) : Unit(R.string.unit_type_exercise) {
    /**
     * The lowercased class simple name, "soundexunit", with Locale.ROOT.
     */
    override val id: String
        get() = TAG.lowercase(Locale.ROOT)

    override fun fromJson(json: String): com.xf.smcp.data.generator.back.unit.Unit {
        return getObjectMapper().readValue(json, this::class.java)
    }

    override fun generate(context: Context, track: TrackEnum, trackModule: TrackModule) {
        track.tracker.reset()
        for (input in inputs) {
            // A skipped input adds no test, so the number of tests equals the number of testable
            // inputs.
            if (!input.isTestable) {
                continue
            }
            generate(
                context,
                track,
                SoundexTest(
                    input,
                    100,
                    complexity,
                    QuestionTypeEnum.SOUNDEX_4_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_SENTENCE_ENGLISH
                )
            )
        }
        // Receives every input, including any that were skipped.
        saveAll(context, track, trackModule, inputs)
    }

    companion object {
        private val TAG: String = SoundexUnit::class.java.simpleName
    }
}
