/*
 * Maps every input data file to its path uid, main-menu button id, part code, a testable flag and
 * a title resource. It also resolves an entry back from a Path, a Phrase, a constant name, a menu
 * id or a bare uid. Each lookup scans values() in declaration order and returns the first match or
 * null, so the order of the entries decides any tie. The tutorial entries carry zeros and an empty
 * part code, and only their PART_T name prefix tells them apart.
 */
package com.xf.smcp.data.enums

import android.util.Log
import androidx.annotation.Keep
import com.xf.smcp.R
import app.checklist.Path
import app.checklist.Phrase

/**
 * Все возможные входные данные из файлов.
 */
enum class InputEnum(
    private val sourceFileName: String,
    val pathUid: String,
    @Keep val menuId: Int,
    @Keep val partCode: String,
    @Keep val isTestable: Boolean,
    @Keep val partLabelId: Int
) {
    /**
     * Tutorial entries use 0 for both the menu id and the label and have an empty part code, so
     * isTutorial reads the constant name rather than these fields.
     */
    @Keep
    PART_T0("T0_tutorial.txt", "T0", 0, "", false, 0),

    @Keep
    PART_T1("T1_tutorial.txt", "T1", 0, "", false, 0),

    @Keep
    PART_T2("T2_tutorial.txt", "T2", 0, "", false, 0),

    @Keep
    PART_T3("T3_tutorial.txt", "T3", 0, "", false, 0),

    @Keep
    PART_T4("T4_tutorial.txt", "T4", 0, "", false, 0),

    @Keep
    PART_T5("T5_tutorial.txt", "T5", 0, "", false, 0),

    @Keep
    PART_01("01_annex_1.txt", "01",
            R.id.app_main_button_annex1, "Annex-1", false,
            R.string.induction_path_title_part_annex1),

    @Keep
    PART_02("02_introduction.txt", "02",
            R.id.app_main_button_introduction, "Introduction", false,
            R.string.induction_path_title_part_introduction),

    @Keep
    PART_03("03_general.txt", "03",
            R.id.app_main_button_general, "General", true,
            R.string.induction_path_title_part_general),

    /**
     * This is the only source read from an XML file; every other entry uses a .txt file, and
     * isPart04 lets callers single this one out.
     */
    @Keep
    PART_04("04_glossary.xml", "04",
            R.id.app_main_button_glossary, "Glossary", false,
            R.string.induction_path_title_part_glossary),

    @Keep
    PART_05("05_a_imo_standard_marine_communication_phrases.txt", "05",
            R.id.app_main_button_a, "A", false,
            R.string.induction_path_title_part_a),

    @Keep
    PART_06("06_a1_external_communication_phrases.txt", "06",
            R.id.app_main_button_married_a, "A1", true,
            R.string.induction_path_title_part_married_a),

    @Keep
    PART_07("07_appendix_to_a1_standard_gmdss_messages.txt", "07",
            R.id.app_main_button_a1_appendix, "A1-Appendix",  false,
            R.string.induction_path_title_part_a1_appendix),

    @Keep
    PART_08("08_a2_on_board_communication_phrases.txt", "08",
            R.id.app_main_button_married_b, "A2", true,
            R.string.induction_path_title_part_married_b),

    @Keep
    PART_09("09_b_imo_standard_marine_communication_phrases.txt", "09",
            R.id.app_main_button_b, "B", false,
            R.string.induction_path_title_part_b),

    @Keep
    PART_10("10_b1_operative_ship_handling.txt", "10",
            R.id.app_main_button_married_c, "B1", true,
            R.string.induction_path_title_part_married_c),

    @Keep
    PART_11("11_b2_safety_on_board.txt", "11",
            R.id.app_main_button_married_d, "B2", true,
            R.string.induction_path_title_part_married_d),

    @Keep
    PART_12("12_b3_cargo_and_cargo_care.txt", "12",
            R.id.app_main_button_married_e, "B3", true,
            R.string.induction_path_title_part_married_e),

    @Keep
    PART_13("13_b4_passenger_care.txt", "13",
            R.id.app_main_button_married_f, "B4", true,
            R.string.induction_path_title_part_married_f),

    @Keep
    PART_14("14_annex_2.txt", "14",
            R.id.app_main_button_married_g, "Annex-2", true,
            R.string.induction_path_title_part_annex2),

    ;

    val isPart04: Boolean
        get() = this == PART_04

    /**
     * pathUid under the name some callers use.
     */
    val path: String
        get() = pathUid

    /**
     * Depends on the constant name, so renaming a PART_T entry changes this result.
     */
    val isTutorial: Boolean get() {
        return name.startsWith("PART_T")
    }

    companion object {

        private val simpleName = InputEnum::class.java.simpleName

        /**
         * Matches by suffix, so a Path uid ending in "05" resolves to PART_05. All pathUids are
         * two characters long and distinct, so at most one entry can be a suffix of a given uid.
         */
        fun findByPath(path: Path): InputEnum? {
            for (value in values()) {
                if (path.uid.endsWith(value.pathUid)) {
                    return value
                }
            }
            return null
        }

        /**
         * The part is taken from the phrase uid itself, not from a Path. An empty uid logs a
         * warning and gives null.
         */
        fun findByPhrase(phrase: Phrase): InputEnum? {
            if (phrase.uid.isEmpty()) {
                Log.w(tag, "Phrase uid is empty '${phrase.fulltext}' !");
                return null;
            }
            // Takes the characters at indexes 3 and 4. For "abc05xyz" this gives "05" and so
            // PART_05. The comparison is exact and case-sensitive, and a non-empty uid shorter
            // than five characters makes substring throw instead of returning null.
            val paddingUid = phrase.uid.substring(3, 5)
            for (value in values()) {
                if (paddingUid == value.pathUid) {
                    return value
                }
            }
            return null
        }

        /**
         * Every entry, in declaration order.
         */
        fun all(): List<InputEnum> = values().toList()

        /**
         * Ignores case on the constant name, so "part_05" finds PART_05.
         */
        fun findByName(name: String?): InputEnum? {
            if (name == null) {
                return null
            }
            for (value in values()) {
                if (value.name.equals(name, true)) {
                    return value
                }
            }
            return null
        }

        /**
         * All six tutorial entries carry menu id 0, so a call with 0 returns PART_T0, the first
         * one declared.
         */
        fun findByMenuId(menuId: Int): InputEnum? {
            for (value in values()) {
                if (menuId == value.menuId) {
                    return value
                }
            }
            return null
        }

        /**
         * Ignores case, unlike findByPhrase, so "t1" resolves to PART_T1.
         */
        fun findByPathUid(pathUid: String): InputEnum? {
            for (value in values()) {
                if (value.pathUid.equals(pathUid, true)) {
                    return value
                }
            }
            return null
        }

        /**
         * Supplies the log tag used by findByPhrase's warning.
         */
        val tag: String
            get() {
                return simpleName
            }

        /**
         * Builds a new list of these seven parts on each read, in declaration order.
         */
        val mainParts: List<InputEnum>
            get() {
                return listOf(
                    PART_03,
                    PART_06,
                    PART_08,
                    PART_10,
                    PART_11,
                    PART_12,
                    PART_13
                )
            }

    }

}
