package app.dialogue

import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.generator.back.unit.test.RepositoryFiles
import com.xf.smcp.util.AppUtils

abstract class DialogueRepository : RepositoryFiles() {
    companion object {
        fun fromJson(json: String): DialogueRepository? {
            val repo: DialogueRepository =
                AppUtils.objectMapper().readValue<DialogueRepository>(
                    json,
                    DialogueRepository::class.java
                )
            android.support.v4.media.session.b_2.a(repo)
            return null
        }


        /**
         * The key is always lowercased, so an input named ABC gives "dialogue.abc".
         */
        fun resourceKey(input: InputEnum): String {
            return "dialogue." + input.name.lowercase()
        }
    }
}
