/*
 * Gives screens access to the phrase and path hierarchy held by SmcpRepository. Most methods
 * forward straight to the repository. A few add logic: walking up parent uids until paths are
 * found, joining paths into a breadcrumb label, and swapping an answer phrase for its parent
 * before loading children.
 */
package com.xf.smcp.viewmodel

import repository.SmcpRepository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.checklist.Glossary
import app.checklist.Path
import app.checklist.Phrase

import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.enums.PhraseTypeEnum

class PhraseViewModel : ViewModel() {

    /**
     * Created on first use, so constructing the ViewModel does not build the repository.
     */
    private val repository by lazy { SmcpRepository() }

    // Walks up to the parent uids until some paths are found.
    private fun fillPathList(parentUid: String, aPaths: ArrayList<Path>) {
        var validUid = parentUid
        // aPaths is not cleared first, so a list passed in non-empty stops the loop after the
        // first collectPaths call.
        while (true) {
            repository.collectPaths(validUid, aPaths)
            if (aPaths.isNotEmpty()) break
            // The loop stops when no dot appears after the first character; if nothing was found
            // by then, aPaths stays empty.
            if (validUid.lastIndexOf(".") > 0) {
                validUid = Path.parentUid(validUid)
            } else {
                break
            }
        }
    }

    private fun loadChildren(uid: String): List<Phrase> {
        return repository.findPhrasesByUid(uid)
    }

    fun observePath(path: Path): LiveData<Int> {
        return repository.observePathCount(path)
    }

    fun observeSubPaths(path: Path): LiveData<Int> {
        return repository.observePhraseCount(path)
    }

    val totalCount: Int
        get() {
            return repository.countAllPhrases()
        }

    fun getPathCount(path: Path): Int {
        return repository.countPhrasesUnder(path)
    }

    /**
     * The search runs synchronously, and LiveData.setValue must be called on the main thread, so
     * this method has to be called there too.
     */
    fun searchPhrases(searchPath: List<Path>, searchQuery: String, language: LanguageEnum, limit: Int): LiveData<List<Phrase>> {
        val data = MutableLiveData<List<Phrase>>()
        data.setValue(repository.searchPhrases(searchPath, searchQuery, language, limit))
        return data
    }

    /**
     * parentUid may be null; it is passed through to findPaths unchanged.
     */
    fun getPhrases(level: Int, parentUid: String?, language: LanguageEnum, sordByText: Boolean): ArrayList<Path> {
        return repository.findPaths(level, parentUid, language, sordByText)
    }

    fun observePhrasesByUids(uids: List<String>): LiveData<List<Phrase>> {
        val data = MutableLiveData<List<Phrase>>()
        data.setValue(repository.findPhrasesByUids(uids))
        return data
    }

    fun loadPathHierarchy(uid: String, paths: ArrayList<Path>) {
        fillPathList(uid, paths)
    }

    fun getPhraseUids(language: LanguageEnum, text: String?, path: Path?, maxResult: Int): Set<String> {
        return repository.findSuggestions2(language, text, path, maxResult)
    }

    fun searchPhrasesByTerm(language: LanguageEnum, term: String): List<Glossary> {
        return repository.searchCategories(language, term)
    }

    /**
     * Paths are joined in the order fillPathList collected them; three paths A, B and C give "A >
     * B > C", and no paths give an empty string.
     */
    fun buildPathLabel(pathUid: String): String {
        val paths = ArrayList<Path>()
        fillPathList(pathUid, paths)
        val builder = StringBuilder()

        paths.forEach { path ->
            if (builder.isNotEmpty()) builder.append(" > ")
            builder.append(path.getDisplayText())
        }

        return builder.toString()
    }

    fun getPhrasesByUids(uids: List<String>): List<Phrase> {
        return repository.getPhrasesByUids(uids)
    }

    /**
     * The result lists the phrase first, then its children. If the phrase's type is an answer, its
     * parent (puid) is used instead. A type id that PhraseTypeEnum.findById cannot resolve throws
     * at the !!.
     */
    fun getPhraseWithChildren(uid: String): List<Phrase> {
        var phrase = getPhrase(uid)
        if (PhraseTypeEnum.findById(phrase.type)!!.isAnswer) {
            phrase = getPhrase(phrase.puid)
        }
        val result = ArrayList<Phrase>()
        result.add(phrase)
        val childList = loadChildren(phrase.uid)
        result.addAll(childList)
        return result
    }

    fun getPhrase(phraseUid: String): Phrase {
        return repository.getPhrase(phraseUid)
    }

    fun translatePhrase(fromPhrase: Phrase, language: LanguageEnum): Phrase {
        return repository.translatePhrase(fromPhrase, language)
    }

    fun getPathForInput(input: InputEnum, language: LanguageEnum): Path? {
        return repository.findPathFor(language, input)
    }

}
