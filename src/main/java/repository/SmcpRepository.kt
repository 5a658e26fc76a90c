/*
 * Reads phrases, category paths and glossary entries for a language from the Room database behind
 * SmcpDatabase.current. Paths form a tree keyed by dot-separated uids that start with the language
 * code, and "below a path" is always matched as uid LIKE "<uid>.%". Every query except the two
 * observe methods is submitted to one shared cached thread pool, and the caller blocks on
 * Future.get until it finishes. The search methods build SQL text and its bind parameters side by
 * side, so parameters must be added in the same order as their placeholders. searchPhrases also
 * narrows its results by the tags held in a UserRepository.
 */
package repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import app.checklist.Glossary
import app.checklist.Path
import app.checklist.Phrase
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.source.SmcpDatabase
import com.xf.smcp.util.UiHelper
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future

class SmcpRepository : UiHelper {

    /**
     * Only searchPhrases uses this store, to filter phrases by the stored tags and count tag links
     * per phrase.
     */
    private val exclusionStore by lazy {
        UserRepository()
    }

    /**
     * SmcpDatabase.current must be non-null when each DAO is first read; after that the lazy value
     * is kept, so a later change to current is not seen here.
     */
    private val phraseDao by lazy {
        SmcpDatabase.current!!.phraseDao()
    }

    private val pathDao by lazy {
        SmcpDatabase.current!!.pathDao()
    }

    private val categoryDao by lazy {
        SmcpDatabase.current!!.glossaryDao()
    }


    /**
     * gets a branch off of the categories tree
     */
    private fun findPathByUid(uid: String): Path {
        Log.i(TAG, "Finding path by uid ${uid}")
        return executor.submit(
            Callable<Path> {
                pathDao.findByUid(uid)
            }
        ).get()
    }

    /**
     * gets several branches off of the categories tree
     */
    private fun collectPathChain(uid: String, chain: ArrayList<Path>) {
        pathDao.findByUid(uid)?.also {
            chain.add(it)
        }
        val i = uid.lastIndexOf(".")
        if (i >= 0) {
            val parentUid = uid.substring(0, i)
            // This recurses through collectPaths, which blocks on a pooled thread for every level.
            collectPaths(parentUid, chain)
        }
    }

    /**
     * The uid is the language code, a dot, then the input's path uid.
     */
    fun findPathFor(language: LanguageEnum, input: InputEnum): Path {
        val fullUid = "${language.code}.${input.pathUid}"
        return findPathByUid(
            fullUid
        )
    }

    /**
     * Fills the caller's list in place rather than returning a new one.
     */
    fun collectPaths(uid: String, chain: ArrayList<Path>) {
        val future = executor.submit(
            Callable {
                collectPathChain(uid, chain)
            }
        )
        // Ensure the work is complete before returning.
        future.get()
    }


    /**
     * Returns an empty set for a null text. A blank text normalizes to one empty term, which
     * becomes LIKE "%%" and matches every fulltext.
     */
    fun findSuggestions2(
        language: LanguageEnum,
        locale1: String?,
        path: Path?,
        max: Int,
    ): Set<String> {
        val locale = language.code

        val text1 = locale1 ?: return HashSet()

        val text2 = text1.let {
            normalize(it)
        }

        // Each term goes to FTS MATCH only when there are several terms and it equals the first,
        // ignoring case; every other term becomes a case-insensitive substring LIKE. For example,
        // "fire deck" gives "fulltext MATCH ? AND UPPER(fulltext) LIKE UPPER(?)" with the
        // parameters "fire" and "%deck%".
        return executor.submit(Callable {
            val params = ArrayList<Any>()
            val suggestions = HashSet<String>()
            val sTime = System.currentTimeMillis()

            val ftQuery = StringBuilder()
            text2.split(" ").toTypedArray().toList().let {
                it.forEachIndexed { ind, nextText1 ->
                    var nextText = nextText1
                    if (ftQuery.isNotEmpty()) ftQuery.append(" AND ")
                    if (nextText.equals(it[0], true)
                        && it.size > 1
                    ) {
                        ftQuery.append(" fulltext MATCH ?")
                    } else {
                        ftQuery.append(" UPPER(fulltext) LIKE UPPER(?)")
                        nextText = String.format("%%%s%%", nextText)
                    }
                    params.add(nextText)
                }
            }
            // Only the last word drives the UNION prefix match and the pick of suggestion words.
            val lastTerm = text2.split(" ").last()

            val sql = StringBuilder().also {
                it.append("SELECT *, ROWID FROM phrase")
                it.append(" WHERE ")

                it.append(ftQuery)

                it.append(" AND locale = ?")
                params.add(locale)

                // With a path, results are limited to phrases below it, and the UNION adds phrases
                // whose cid starts with the last term. Its parameters come after the locale and
                // uid ones, in line with their placeholders.
                path?.also { treepath ->
                    it.append(" AND uid LIKE ?")
                    params.add("${treepath.uid}.%")

                    it.append(" UNION ")
                    it.append(buildFulltextUnionClause(lastTerm, language, params))
                }
                // ORDER BY and LIMIT apply to the whole UNION result, not just its second SELECT.
                it.append(" ORDER BY ROWID ")
                if (max > 0) it.append(" LIMIT ${max}")
            }.toString()

            phraseDao.findByQuery(
                SimpleSQLiteQuery(
                    sql,
                    params.toTypedArray()
                )
            ).forEach {
                // A cid that starts with the last term is offered whole. Otherwise each fulltext
                // word containing the term, compared case-sensitively, is offered without its edge
                // punctuation, and the set drops duplicates.
                if (it.cid.startsWith(lastTerm, true))
                    suggestions.add(it.cid)
                else {
                    it.fulltext.split(" ").forEach { word ->
                        if (word.contains(lastTerm))
                            suggestions.add(toDisplayText(word))
                    }
                }
            }

            Log.i(TAG, sql)
            val dt = System.currentTimeMillis() - sTime
            Log.i(TAG, "sql findSuggestions($locale1) ${suggestions.size} in ${dt} ms")
            suggestions
        }).get()
    }

    fun findPhrasesByUid(phraseUid: String): List<Phrase> {

        val future: Future<List<Phrase>> = executor.submit(
            Callable {
                phraseDao.findByListId(phraseUid)
            }
        )
        return future.get()
    }

    fun findCategories(language: LanguageEnum): List<Glossary> {

        val future: Future<List<Glossary>> = executor.submit(
            Callable {
                categoryDao.findByLocale(language.code)
            }
        )
        return future.get()
    }

    fun searchCategories(language: LanguageEnum, term: String): List<Glossary> {

        val future: Future<List<Glossary>> = executor.submit(
            Callable {
                categoryDao.findByLocaleAndTerm(language.code, term)
            }
        )
        return future.get()
    }


    /**
     * Any exception from the lookup or from the future is logged, and a phrase of nine empty
     * strings is returned instead of being thrown.
     */
    fun getPhrase(phraseUid: String): Phrase {
        val phrase: Phrase
        try {
            phrase = executor.submit(
                Callable {
                    phraseDao.findById(phraseUid)
                }
            ).get()
        }
        catch (ex: Exception) {
            Log.e(TAG,"Phrase not found for uid '$phraseUid'")
            return Phrase("", "", "", "", "", "", "", "", "")
        }
        return phrase
    }

    fun getPhrasesByUids(phraseUids: List<String>): List<Phrase> {
        val future: Future<List<Phrase>> = executor.submit(
            Callable {
                phraseDao.findByIds(phraseUids) as List<Phrase>
            }
        )
        return future.get()
    }

    /**
     * The target uid comes from fromPhrase.withLanguage. When no phrase exists for it, the source
     * phrase itself is returned, so callers always get a phrase back.
     */
    fun translatePhrase(fromPhrase: Phrase, language: LanguageEnum): Phrase {

        val future: Future<Phrase> = executor.submit(
            Callable {
                val indexToUid = fromPhrase.withLanguage(language)
                val toPhrase: Phrase? = phraseDao.findById(indexToUid)

                if (toPhrase == null) {
                    Log.w(TAG, "Could not find 'to' phrase $indexToUid. Returning 'from' phrase ${fromPhrase.uid}")
                    fromPhrase
                } else {
                    toPhrase
                }
            }
        )

        return future.get()
    }


    /**
     * Matches phrases of the language whose cid starts with term, excluding uids whose first
     * segment after the language code begins with the first character of PART_T0's path uid. Its
     * three parameters are appended to params in placeholder order.
     */
    private fun buildFulltextUnionClause(term: String, le: LanguageEnum, params:ArrayList<Any>): String {
        val sqlUnion = StringBuilder()

        sqlUnion.append(" SELECT *, ROWID FROM phrase")

        sqlUnion.append(" WHERE ")

        sqlUnion.append(" locale = ? ")
        params.add(String.format("%s", le.code))

        sqlUnion.append(" AND uid NOT LIKE ? ")
        params.add("${le.code}.${InputEnum.PART_T0.pathUid.subSequence(0, 1)}%")

        sqlUnion.append(" AND ")

        sqlUnion.append(" cid LIKE upper(?) ")
        params.add(String.format("%s%%", term))

        return sqlUnion.toString()
    }

    /**
     * Every normalized word must occur somewhere in fulltext, ignoring case; the words are joined
     * with AND.
     */
    private fun buildFulltextWhere(text: String, params: ArrayList<Any>): String {
        val sqlWhere = StringBuilder()

        val text = normalize(text)

        text.split(" ").forEach { term ->
            if (sqlWhere.isNotEmpty()) sqlWhere.append(" AND")
            sqlWhere.append(" upper(fulltext) LIKE upper(?)")
            params.add(String.format("%%%s%%", term))
        }
        return sqlWhere.toString()
    }

    private fun buildLimitClause(maxResults: Int): String {
        return String.format(" LIMIT %s", maxResults)
    }

    /**
     * The level is bound as a string. Paths come back sorted by uid, so parents sort before their
     * children. A null uidPrefix leaves out the prefix filter, and thatHavePhrases1 keeps only
     * paths with a positive phrase_count.
     */
    fun findPaths(
        level: Int,
        uidPrefix: String?,
        language: LanguageEnum,
        thatHavePhrases1: Boolean,
    ): ArrayList<Path> {
        val chain = executor.submit(Callable {

            val params = ArrayList<Any>()
            val sql = StringBuilder()
            sql.append("SELECT * FROM path WHERE")
            sql.append(" level = ?").also {
                params.add(level.toString())
            }
            if (thatHavePhrases1) {
                sql.append(" AND phrase_count > 0 ")
            }
            sql.append(" AND uid NOT LIKE ?")
            params.add("${language.code}.${InputEnum.PART_T0.pathUid.subSequence(0, 1)}%")
            sql.append(" AND locale = ? ").also {
                params.add(language.code)
            }

            if (uidPrefix != null) {
                sql.append(" AND uid LIKE ?").also {
                    params.add(uidPrefix + "%")
                }
            }

            sql.append(" ORDER BY uid ASC")
            ArrayList(
                pathDao.findByQuery(
                    SimpleSQLiteQuery(sql.toString(), params.toTypedArray())
                )
            )
        }).get()
        return chain
    }

    /**
     * Finds the phrases below the last path of [searchPath] that match [searchQuery].
     */
    fun searchPhrases(
        searchPath: List<Path>,
        searchQuery: String,
        language: LanguageEnum,
        maxResults: Int,
    ): List<Phrase> {
        val future = executor.submit(Callable {
            val sTime = System.currentTimeMillis()

            val params = ArrayList<Any>()
            // With an empty searchPath the pattern is just "%", so the whole language is searched.
            val upperUid = if (searchPath.isNotEmpty()) searchPath.last().uid else ""

            val sql = StringBuilder().also {
                it.append("SELECT *, ROWID FROM phrase")

                it.append(" WHERE ")

                it.append(" locale = ? ")
                params.add(String.format("%s", language.code))

                it.append(" AND uid NOT LIKE ?")
                params.add("${language.code}.${InputEnum.PART_T0.pathUid.subSequence(0, 1)}%")

                it.append(" AND uid LIKE ? ").also {
                    params.add(String.format("%s%%", upperUid))
                }

                // A blank query adds neither the word filter nor the UNION. The UNION receives the
                // raw query, not its normalized form, as the cid prefix.
                if (searchQuery.trim().isNotEmpty()) {
                    it.append(" AND ")
                    it.append(buildFulltextWhere(searchQuery, params))
                    it.append(" UNION ")
                    it.append(buildFulltextUnionClause(searchQuery, language, params))
                }

                it.append(" ORDER BY ROWID ")
                if (maxResults > 0) it.append(buildLimitClause(maxResults))
            }.toString()

            val phraseList = phraseDao.findByQuery(
                SimpleSQLiteQuery(sql, params.toTypedArray())
            )

            // A mutable copy is made so the tag filter below can remove entries.
            val rawResults = ArrayList(phraseList)

            // keep only the phrases that carry at least one of the stored tags
            val eTaggs = exclusionStore.getTags()
            if (eTaggs.isNotEmpty()) {
                // iterate over a reversed copy so that removing from the results is safe
                rawResults.reversed().forEach { phrase ->
                    val inList =
                        eTaggs.any { taggz ->
                            exclusionStore.countPhraseTag(phrase, taggz) > 0
                        }
                    if (!inList) rawResults.remove(phrase)
                }
            }

            val dt = System.currentTimeMillis() - sTime
            Log.i(
                TAG,
                "sql step 1 findBy($searchPath, $searchQuery) in ${dt} ms"
            )
            rawResults
        })

        return future.get()
    }


    /**
     * The uids are written into the SQL text as literals instead of bind parameters. Results come
     * back in database order, not in the order of uids.
     */
    fun findPhrasesByUids(uids: List<String>): List<Phrase> {
        val future = executor.submit(Callable {
            val sTime = System.currentTimeMillis()

            val sql = StringBuilder()
            sql.append("SELECT * FROM phrase")
            sql.append(" WHERE ")
            // quotes inside a uid are doubled so that it stays a single SQL literal
            sql.append("uid IN(${
                uids.joinToString { "\'${it.replace("'", "''")}\'" }
            })")


            val phraseList = phraseDao.findByQuery(
                SimpleSQLiteQuery(sql.toString())
            )

            val rawResults = ArrayList(phraseList)

            val dt = System.currentTimeMillis() - sTime
            Log.i(
                TAG,
                "sql step 1 findBy(${uids.size} uids), returned ${rawResults.size} phrases in ${dt} ms"
            )
            rawResults
        })
        return future.get()
    }


    /**
     * The pattern ends in ".%", so the path's own uid is not counted, only uids below it.
     */
    fun countPhrasesUnder(path: Path): Int {
        return executor.submit(Callable {
            phraseDao.countByItemId("${path.uid}.%")
        }).get()
    }

    fun countAllPhrases(): Int {
        return executor.submit(Callable {
            phraseDao.count()
        }).get()
    }

    /**
     * These run outside the executor because Room's LiveData query runs when observed, not when
     * called.
     */
    fun observePathCount(path: Path): LiveData<Int> {
        return pathDao.observeCountByUid("${path.uid}.%")
    }

    fun observePhraseCount(path: Path): LiveData<Int> {
        return phraseDao.observeCountById("${path.uid}.%")
    }

    /**
     * The search text as single-space separated words, without the characters that FTS MATCH
     * reads as operators: " fire-fighting  (deck)" gives "fire fighting deck".
     */
    private fun normalize(text: String): String {
        return text.replace("[\"*()^:\\-]".toRegex(), " ").trim().split("\\s+".toRegex()).joinToString(" ")
    }

    /**
     * A fulltext word as a suggestion, without surrounding punctuation: "vessel," gives "vessel".
     */
    private fun toDisplayText(word: String): String {
        return word.trim { !it.isLetterOrDigit() }
    }

    companion object {
        private val TAG: String = SmcpRepository::class.java.simpleName
        /**
         * The cached pool starts new threads as needed, so the nested blocking submit in
         * collectPaths gets a thread for every level instead of waiting for a free one.
         */
        private val executor = Executors.newCachedThreadPool()
    }
}
