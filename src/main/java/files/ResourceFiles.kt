/*
 * Builds a download file name by joining the input's pathUid, the language code, the variant and
 * the encoding's extension with dots, in that order.
 */
package files

import com.xf.smcp.data.enums.EncodingEnum
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.LanguageEnum

/**
 * Names of the downloadable text files: one file per text part, language and variant, e.g.
 * "01.en.a.smcp" for part 01 in English, variant "a", encrypted.
 */
object ResourceFiles {

    fun fileName(input: InputEnum, language: LanguageEnum, variant: String, encoding: EncodingEnum): String =
        "${input.pathUid}.${language.code}.$variant.${encoding.extension}"
}
