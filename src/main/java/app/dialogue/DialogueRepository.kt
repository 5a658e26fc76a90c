/*
 * Deserializes a question repository from JSON with the app's object mapper and builds the
 * resource key that names the repository file for each input kind.
 */
package app.dialogue

import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.generator.back.unit.test.RepositoryFiles
import com.xf.smcp.util.AppUtils

class DialogueRepository : RepositoryFiles() {
    companion object {
        fun fromJson(json: String): DialogueRepository? {
            val repo: DialogueRepository =
                AppUtils.getObjectMapper().readValue<DialogueRepository>(
                    json,
                    DialogueRepository::class.java
                )
            return repo
        }


        /**
         * The key is the input constant's name in lower case after a fixed prefix, so a constant
         * named ABC gives dialogue.abc.
         */
        fun resourceKey(input: InputEnum): String {
            return "dialogue." + input.name.lowercase()
        }
    }
}
