/*
 * Puts the blocking DAO calls of the current user database behind one repository for tags, phrase
 * selections, parameter values, voices, scales, speeches and preferences. Most methods hand their
 * DAO work to a thread pool that every instance shares, then wait on the Future's get(). The
 * caller gets a synchronous result while the query runs on another thread, and the result leaves
 * the lambda through a local var. The observe methods return the DAO's LiveData directly and never
 * touch the pool. Each DAO is resolved on first use, so UserDatabase.current must be set before
 * the first call that needs that DAO.
 */
package repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import app.checklist.ChecklistItem
import app.checklist.ParameterPhrase
import app.checklist.ParameterValue
import app.checklist.Phrase
import app.checklist.PhraseScale
import app.checklist.PhraseSelection
import app.checklist.PhraseTag
import app.checklist.PhraseVoice
import app.checklist.Preference
import app.checklist.Speech
import app.checklist.SpeechTag
import com.xf.smcp.data.bo.PhraseElement
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.enums.PreferenceEnum
import com.xf.smcp.data.source.UserDatabase
import com.xf.smcp.util.UiHelper
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors

class UserRepository : UiHelper {

    /**
     * The DAO is fetched from UserDatabase.current!! on first access, so a null database throws
     * NullPointerException at that call rather than at construction. Once fetched, the DAO stays
     * bound to that database for this instance.
     */
    private val tagDao                              by lazy { UserDatabase.current!!.tagDao() }
    private val phraseTagDao                        by lazy { UserDatabase.current!!.phraseTagDao() }
    private val speechTagDao                        by lazy { UserDatabase.current!!.speechTagDao() }
    private val phraseSelectionDao                  by lazy { UserDatabase.current!!.phraseSelectionDao() }
    /**
     * Holds the parameterValueDao; the expression methods below read and write ParameterValue rows
     * through it.
     */
    private val expressionDao                       by lazy { UserDatabase.current!!.parameterValueDao() }
    private val parameterPhraseDao                  by lazy { UserDatabase.current!!.parameterPhraseDao() }
    private val phraseScaleDao                      by lazy { UserDatabase.current!!.phraseScaleDao() }
    /**
     * Holds the DAO returned by phraseRecordDao; every PhraseVoice lookup, insert and delete goes
     * through it.
     */
    private val phraseVoiceDao                      by lazy { UserDatabase.current!!.phraseRecordDao() }
    private val speechDao                           by lazy { UserDatabase.current!!.speechDao() }
    private val preferenceDao                       by lazy { UserDatabase.current!!.preferenceDao() }

    /**
     * Each blocking call runs its query on the repository's shared pool and waits on get(), so the
     * caller is held until the query finishes. Here any DAO exception is swallowed and reported as
     * null (no selection).
     */
    fun getPhraseSelection(phrase: Phrase): PhraseSelection? {
        // Written on a pool thread and read only after future.get() returns, which orders the
        // write before the read.
        var item: PhraseSelection? = null

        val future = executor.submit(Callable {
            try {
                item = phraseSelectionDao.findSelection(phrase.uid)
            }
            catch (e: Exception) {
                // leave as null
            }
        })

        future.get()

        return item
    }

    /**
     * With no selection row yet, a new row is inserted holding just this eid, or an empty list
     * when deselecting. Otherwise the eid is removed first and re-added only when selected, so a
     * repeated select does not add it twice. Example: with [3, 5], selecting 5 gives [3] and then
     * [3, 5]; deselecting 3 gives [5].
     */
    fun setExpressionSelected(
        phrase: Phrase,
        expression: PhraseElement,
        selected: Boolean
    ) {
        val phraseSel = getPhraseSelection(phrase)
        if (phraseSel == null) {
            savePhraseSelection(
                PhraseSelection(
                    phrase.uid,
                    if (selected) arrayListOf(expression.eid) else arrayListOf()
                )
            )
        } else {
            phraseSel.selectedEids.remove(expression.eid)
            if (selected) {
                phraseSel.selectedEids.add(expression.eid)
            }

            updatePhraseSelection(phraseSel)
        }
    }

    /**
     * Both inserts run in one pool task. getTargetLanguage gives null for non-silent types. For
     * silent types it submits its own preference lookup from inside this task and waits on it, and
     * the cached pool serves that lookup on another thread. A DAO exception reaches the caller
     * from get() wrapped in ExecutionException.
     */
    fun saveParameterPhrase(phrase: Phrase, expression: PhraseElement, value: String) {
        executor.submit(Callable {
            // first save the parameter --> value
            val language = getTargetLanguage(expression)
            expressionDao.insert(ParameterValue(expression.text, value, language))

            // now save the phrase
            parameterPhraseDao.insert(ParameterPhrase(phrase.uid, expression.eid, expression.text, value))
        }).get()
    }

    /**
     * Phrase-tag links are keyed by the phrase's cid, while selections, parameters, scales and
     * voices use its uid.
     */
    fun countPhraseTag(phrase: Phrase, tag: ChecklistItem): Int {
        var ret = 0

        val future = executor.submit(Callable {
            ret = phraseTagDao.countByPhraseAndTag(phrase.cid, tag.uid)
        })

        // Wait for the task to complete
        future.get()

        return ret
    }

    fun updatePhraseSelection(phraseSelection: PhraseSelection) {
        executor.submit(Callable {
            phraseSelectionDao.update(phraseSelection)
        }).get()
    }

    fun updateSpeech(speech: Speech) {
        executor.submit(
            Callable {
                speechDao.update(speech)
            }
        ).get()
    }

    /**
     * No pool task is submitted here; the DAO's LiveData runs its own query when observed.
     */
    fun observePhraseTags(phrase: Phrase): LiveData<List<ChecklistItem>> {
        return phraseTagDao.observeTagsByPhrase(phrase.cid)
    }

    fun updateTag(tag: ChecklistItem)
    {
        executor.submit(
            Callable {
                tagDao.update(tag)
            }
        ).get()
    }

    /**
     * Returns null when no row exists for the key, which the typed getters turn into their
     * default.
     */
    fun getPreference(key: String): Preference? {
        var ret: Preference? = null

        executor.submit(
            Callable {
                ret = preferenceDao.findById(key)
            }
        ).get()

        return ret
    }

    fun countSpeechesWithText(text: String): Int {
        var ret = 0
        executor.submit(
            Callable {
                ret = speechDao.countByText(text)
            }
        ).get()
        return ret
    }

    fun observeTagNames(): LiveData<List<String>>
    {
        return tagDao.observeTagNames()
    }

    fun observeTagCounts(): LiveData<Int>
    {
        return tagDao.observeTagCounts()
    }

    /**
     * Unlike most reads here, this count runs on the calling thread instead of the pool.
     */
    fun countTags(): Int
    {
        return tagDao.count()
    }

    /**
     * searchSpeeches also calls this from inside its own pool task to get the filter tags. The !!
     * throws if the DAO hands back null.
     */
    fun getTags(): List<ChecklistItem>
    {
        var ret: List<ChecklistItem>? = null
        executor.submit(
            Callable {
                ret = tagDao.getTagList()
            }
        ).get()
        return ret!!
    }

    fun addPhraseTag(phrase: Phrase, tag: ChecklistItem)
    {
        executor.submit(
            Callable {
                phraseTagDao.deleteByPhraseAndTag(phrase.cid, tag.uid)
            }
        ).get()
    }

    fun deleteSpeech(speech: Speech)
    {
        executor.submit(
            Callable {
                speechDao.delete(speech)
            }
        ).get()
    }

    fun addSpeechTag(speech: Speech, tag: ChecklistItem)
    {
        executor.submit(
            Callable {
                speechTagDao.deleteBySpeechAndTag(speech.id, tag.uid)
            }
        ).get()
    }

    /**
     * searchSpeeches calls this once per speech and tag during its filtering, each time as a
     * nested task on the pool.
     */
    fun countSpeechTag(speech: Speech, tag: ChecklistItem): Int
    {
        var ret = 0
        executor.submit(
            Callable {
                ret = speechTagDao.countBySpeechAndTag(speech.id, tag.uid)
            }
        ).get()
        return ret
    }

    /**
     * Speech and phrase links to the tag are removed before the tag row itself, so no link is left
     * naming a tag uid that is gone. The two link deletes run on the calling thread; only the tag
     * delete goes through the pool.
     */
    fun deleteTag(tag: ChecklistItem)
    {
        Log.i(TAG, "Deleting tag $tag from phrases & speeches")
        speechTagDao.deleteByTagUid(tag.uid)
        phraseTagDao.deleteByTag(tag.uid)

        Log.i(TAG, "Deleting tag $tag")

        executor.submit(
            Callable {
                tagDao.delete(tag.uid)
            }
        ).get()
    }

    /**
     * Runs on the calling thread. Only the enum's key is taken from pref; the value field is left
     * empty.
     */
    fun removePreference(pref: PreferenceEnum)
    {
        preferenceDao.delete(Preference(pref.key, ""))
    }

    fun observeSpeechTags(speech: Speech): LiveData<List<SpeechTag>>
    {
        return speechTagDao.getTagsBySpeechId(speech.id)
    }

    /**
     * The default is used both when no row exists and when the stored value is null. Example: with
     * TARGET_LANGUAGE unset, getTargetLanguage gets "EN" back from here.
     */
    fun getPreferenceString(pref: PreferenceEnum, default: String?): String? {
        val pref = getPreferenceValue(pref)
        return pref?.value ?: default
    }

    /**
     * Looks up the tag by the link's tagUid. The !! throws NullPointerException if the DAO finds
     * no tag with that uid.
     */
    fun getPhraseTag(phraseTag: PhraseTag): ChecklistItem
    {
        var ret: ChecklistItem? = null
        executor.submit(
            Callable {
                ret = tagDao.get(phraseTag.tagUid)
            }
        ).get()
        return ret!!
    }

    fun getSpeechTag(speechTag: SpeechTag): ChecklistItem
    {
        var ret: ChecklistItem? = null
        executor.submit(
            Callable {
                ret = tagDao.get(speechTag.tagUid)
            }
        ).get()
        return ret!!
    }

    /**
     * Unlike deleteTag, this call only clears the tag table and removes no phrase or speech link
     * rows.
     */
    fun clearTags()
    {
        executor.submit(
            Callable {
                tagDao.deleteAll()
            }
        ).get()
    }

    /**
     * The value leaves the parameter's list; only this phrase's link is deleted, and only when it
     * holds this value, so other phrases keep theirs.
     */
    fun removeParameterPhrase(phrase: Phrase, expression: PhraseElement, value: String) {
        executor.submit(Callable {
            // first delete the parameter --> value
            val language = getTargetLanguage(expression)
            // Builds the row with the same getTargetLanguage as saveParameterPhrase. The
            // parameter, value and language fields therefore match what was inserted, as long as
            // the target-language preference has not changed in between.
            expressionDao.delete(ParameterValue(expression.text, value, language))

            // now delete the phrase
            Log.i(TAG, "Deleting ParameterPhrase ${phrase.uid} ${expression.eid} ${expression.text} $value")
            // A missing link is skipped. A link holding another value is kept, e.g. a stored
            // "Paris" survives removing "London".
            parameterPhraseDao.findByPhraseAndExpression(phrase.uid, expression.eid)
                ?.takeIf { it.value == value }?.let { parameterPhraseDao.delete(it) }
        }).get()
    }

    fun observeTags(): LiveData<List<ChecklistItem>>
    {
        return tagDao.observeTags()
    }

    /**
     * The file at the stored uri is deleted before the row. File.delete() returns false when the
     * file is already missing, and that result is ignored, so the row is still removed.
     */
    fun deletePhraseVoice(phrase: Phrase) {
        executor.submit(
            Callable {
                val phraseVoice = phraseVoiceDao.findByUid(phrase.uid)
                if (phraseVoice != null) {
                    Log.i(TAG, "Deleting $phraseVoice")
                    File(phraseVoice.uri).delete()
                    phraseVoiceDao.deleteByUid(phrase.uid)
                }
            }
        ).get()
    }

    fun getAllTags(): List<ChecklistItem>
    {
        var ret: List<ChecklistItem>? = null
        executor.submit(
            Callable {
                ret = tagDao.getAllTags()
            }
        ).get()
        return ret!!
    }

    /**
     * Unlike deletePhraseVoice, only rows are cleared here; files at their stored uris are left in
     * place.
     */
    fun clearPhraseVoices()
    {
        executor.submit(
            Callable {
                phraseVoiceDao.clear()
            }
        ).get()
    }

    /**
     * Returns null when the phrase has no stored voice.
     */
    fun getPhraseVoice(phrase: Phrase): PhraseVoice? {
        var ret: PhraseVoice? = null
        executor.submit(
            Callable {
                ret = phraseVoiceDao.findByUid(phrase.uid)
            }
        ).get()
        return ret
    }

    /**
     * Each word must occur in the XML speech_text; for "good mo" the parameters are "%good%" and "%mo%",
     * joined with AND. Results are shortest text first.
     */
    fun searchSpeeches(query: String, maxResults: Int): List<Speech> {
        var ret: List<Speech>? = null
        executor.submit(
            Callable {
                val start = System.currentTimeMillis()

                // Holds one entry per "?" placeholder, in order, so the words are bound as
                // arguments rather than spliced into the SQL text.
                val params = arrayListOf<String>()
                val sql = StringBuilder()
                sql.append("SELECT * FROM ")
                sql.append("speech")
                sql.append(" WHERE ")
                var first = true
                val words = query.splitWords()
                for (word in words) {
                    if (!first) {
                        sql.append(" AND")
                    }
                    else {
                        first = false
                    }
                    sql.append(" speech_text LIKE ?")
                    params.add(String.format("%%%s%%", word))
                }

                sql.append(" ORDER BY length(speech_text) ASC ")
                // A maxResults of zero or less adds no LIMIT; 20 appends " LIMIT 20" after the
                // ORDER BY.
                if (maxResults > 0) {
                    sql.append(buildLimitClause(maxResults))
                }

                val sqlQuery = sql.toString()
                val arr = params.toTypedArray()
                val cursor = speechDao.query(SimpleSQLiteQuery(sqlQuery, arr))

                // Copies the DAO result into a mutable list so speeches can be removed during tag
                // filtering.
                var speeches = ArrayList(cursor)

                // now that we have retrieved the speeches we need to filter by the tags
                val tags = getTags()
                // With no tags, every matching speech is kept. Otherwise a speech survives if it
                // carries at least one of the tags (OR, not AND).
                if (tags.isNotEmpty()) {
                    // Walks a reversed copy, so removing from speeches does not disturb the loop.
                    outer@ for (speech in speeches.reversed()) {
                        for (filterTag in tags) {
                            // One count query per speech and tag, each a task on the pool, so
                            // cost grows with speeches times tags.
                            if (countSpeechTag(speech, filterTag) > 0) {
                                // the speech has at least one of the tags
                                continue@outer
                            }
                        }

                        // remove the speech, as it has none of the tags
                        speeches.remove(speech)
                    }
                }

                // The time covers both the SQL query and the tag filtering.
                val elapsed = System.currentTimeMillis() - start
                Log.i(TAG, "sql step 1 findBy($query) in $elapsed ms")

                ret = speeches
            }
        ).get()

        return ret!!
    }

    private fun buildLimitClause(maxResults: Int): String
    {
        return String.format(" LIMIT %s", maxResults)
    }

    /**
     * Runs inside pool tasks, so for silent types its preference read becomes a nested submit on
     * the same pool.
     */
    private fun getTargetLanguage(expression: PhraseElement): String? {
        return if (!expression.type.validator.isSilent) {
            // this is not a multilingual expression type
            null
        }
        else {
            // ParameterValue are always saved against the target language
            getPreferenceString(PreferenceEnum.TARGET_LANGUAGE, LanguageEnum.EN.name)
        }
    }

    fun removePhraseTag(phrase: Phrase, tag: ChecklistItem) {
        executor.submit(Callable {
            phraseTagDao.insert(phrase.cid, tag.uid)
        }).get()
    }

    fun savePhraseScale(phraseScale: PhraseScale) {
        executor.submit(
            Callable {
                phraseScaleDao.insert(phraseScale)
            }
        ).get()
    }

    /**
     * Maps the enum to its stored key; every typed preference getter goes through here.
     */
    fun getPreferenceValue(pref: PreferenceEnum): Preference? {
        return getPreference(pref.key)
    }

    fun savePhraseSelection(phraseSelection: PhraseSelection) {
        executor.submit(
            Callable {
                phraseSelectionDao.insert(phraseSelection)
            }
        ).get()
    }

    /**
     * String.toBoolean() is true only for "true", ignoring case. Any other stored text gives
     * false, not the default; the default applies only when the row or its value is missing.
     */
    fun getPreferenceBoolean(pref: PreferenceEnum, default: Boolean): Boolean {
        val pref = getPreferenceValue(pref)
        return pref?.value?.toBoolean() ?: default
    }

    fun savePhraseVoice(phraseVoice: PhraseVoice) {
        executor.submit(
            Callable {
                Log.i(TAG, "Saved voice $phraseVoice")
                phraseVoiceDao.insert(phraseVoice)
            }
        ).get()
    }

    fun saveSpeech(speech: Speech)
    {
        executor.submit(
            Callable {
                speechDao.insert(speech)
            }
        ).get()
    }

    /**
     * A stored value that toFloat() cannot parse, such as "", throws NumberFormatException instead
     * of returning the default.
     */
    fun getPreferenceFloat(pref: PreferenceEnum, default: Float): Float {
        val pref = getPreferenceValue(pref)
        return pref?.value?.toFloat() ?: default
    }

    fun removeSpeechTag(speech: Speech, tag: ChecklistItem)
    {
        executor.submit(
            Callable {
                speechTagDao.insert(speech.id, tag.uid)
            }
        ).get()
    }

    /**
     * Takes a raw key rather than the enum. toInt() throws NumberFormatException on text such as
     * "1.5".
     */
    fun getPreferenceInt(key: String, default: Int): Int {
        val pref = getPreference(key)
        return pref?.value?.toInt() ?: default
    }

    fun saveTag(tag: ChecklistItem)
    {
        Log.i(TAG, "Inserting tag $tag")

        executor.submit(
            Callable {
                tagDao.insert(tag)
            }
        ).get()
    }

    fun observeParameterPhrase(phrase: Phrase, expression: PhraseElement): LiveData<ParameterPhrase?> {
        return parameterPhraseDao.observeByPhraseAndExpression(phrase.uid, expression.eid)
    }

    fun getParameterPhrase(phrase: Phrase, expression: PhraseElement): ParameterPhrase? {
        var ret: ParameterPhrase? = null
        executor.submit(Callable {
            ret = parameterPhraseDao.findByPhraseAndExpression(phrase.uid, expression.eid)
        }).get()
        return ret
    }

    /**
     * The search text is wrapped in % on both sides, so "ar" matches "Paris"; an empty text gives
     * "%%" and matches every value of the parameter.
     */
    fun searchExpressionValues(expression: PhraseElement, searchValue: String): List<ParameterValue> {
        var ret: List<ParameterValue>? = null
        executor.submit(Callable {
            ret = expressionDao.findByParameterAndValueLike(expression.text, "%$searchValue%")
        }).get()
        return ret!!
    }

    fun getExpressionValues(expression: PhraseElement): List<ParameterValue> {
        var ret: List<ParameterValue>? = null
        executor.submit(Callable {
            ret = expressionDao.findByParameter(expression.text)
        }).get()
        return ret!!
    }

    fun removeSpeechTags(speech: Speech)
    {
        executor.submit(
            Callable {
                speechTagDao.deleteBySpeechId(speech.id)
            }
        ).get()
    }

    /**
     * Runs on the calling thread, not through the pool.
     */
    fun countPhrasesWithTag(tag: ChecklistItem): Int {
        return phraseTagDao.countByTag(tag.uid)
    }

    fun observePhraseScale(phrase: Phrase): LiveData<PhraseScale> {
        return phraseScaleDao.get(phrase.uid)
    }

    /**
     * Stored as the Float's string form, e.g. 1.5f becomes "1.5", which getPreferenceFloat parses
     * back.
     */
    fun setPreferenceFloat(pref: PreferenceEnum, value: Float) {
        setPreference(pref.key, value.toString())
    }

    fun setPreferenceString(pref: PreferenceEnum, value: String) {
        setPreference(pref.key, value)
    }

    fun getPhraseScale(phrase: Phrase): PhraseScale? {
        var ret: PhraseScale? = null
        executor.submit(
            Callable {
                ret = phraseScaleDao.findScale(phrase.uid)
            }
        ).get()
        return ret
    }

    fun setPreferenceInt(key: String, value: Int) {
        setPreference(key, value.toString())
    }

    /**
     * Every preference setter ends here, so all values are stored as strings and typed getters
     * parse them back.
     */
    fun setPreference(key: String, value: String) {
        Log.i(TAG, "Setting preference $key=$value")
        executor.submit(
            Callable {
                preferenceDao.insert(Preference(key, value))
            }
        ).get()
    }

    companion object {
        private val TAG: String = UserRepository::class.java.simpleName
        /**
         * Lives in the companion object, so all instances share one pool. A cached pool reuses
         * idle threads and starts new ones on demand, which lets nested submits from inside tasks,
         * as in searchSpeeches, proceed instead of waiting for a busy thread.
         */
        private val executor = Executors.newCachedThreadPool()
    }
}
