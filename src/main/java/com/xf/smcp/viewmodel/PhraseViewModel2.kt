/*
 * Turns a phrase's selected elements into small XML documents and derives display, writing and
 * speaking text from them; it also passes preference, tag, speech and voice storage calls through
 * to a UserRepository. Selection drives the text path: selectedExpressions feeds
 * buildPhraseWrapper, which writes one child per selected element tagged with its eid, and the
 * read, spannable and getHowSentenceMust methods then walk those children, running each through
 * TtsManager filter lists chosen by element type. Source and target languages are cached in
 * companion-object fields shared by every instance, filled on first read and refreshed by the
 * setters. isPhraseValid caches the selection EBNF on the phrase data, and buildReadWrapper
 * depends on that check.
 */
package com.xf.smcp.viewmodel

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.MutableLiveData
import app.badge.Rank
import app.badge.Rating
import app.badge.TrackDirectory
import com.google.gson.reflect.TypeToken
import com.xf.smcp.data.bo.Grammar
import com.xf.smcp.data.bo.PhraseElement
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.enums.PreferenceEnum
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.enums.UserInputTypeEnum
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.generator.back.unit.test.XmlDocument
import com.xf.smcp.data.bo.Svg.AttributeEnum
import com.xf.smcp.data.bo.Svg.ElementEnum
import com.xf.smcp.speech.VoiceOption
import com.xf.smcp.speech.filter.pronounce.NumberFilter
import com.xf.smcp.speech.filter.pronounce.TimeWriteFilter
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.LocalizedStrings
import filters.WhitespaceNormalizer
import filters2.MaritimePhraseFilter
import javax.xml.parsers.DocumentBuilderFactory
import kotlin.concurrent.thread
import kotlin.system.measureTimeMillis
import org.w3c.dom.Element
import org.w3c.dom.Node
import repository.UserRepository
import repository.SmcpRepository
import app.checklist.ChecklistItem
import app.checklist.ParameterPhrase
import app.checklist.ParameterValue
import app.checklist.Path
import app.checklist.Phrase
import app.checklist.PhraseScale
import app.checklist.PhraseSelection
import app.checklist.PhraseTag
import app.checklist.PhraseVoice
import app.checklist.Speech
import app.checklist.SpeechTag
import app.analytics.SourceType
import app.analytics.TtsManager

/**
 * Beyond the lazily created repositories and XML builder the class keeps no per-instance state;
 * every persisted value lives in the preferences repository or in the shared language cache.
 */
class PhraseViewModel2 : ViewModel() {

    /**
     * The cached languages live in the companion, so all instances in the process share them: a
     * language set through one ViewModel is what every other instance reads next.
     */
    companion object {
        private val TAG = PhraseViewModel2::class.java.getSimpleName()

        /**
         * A null cache means the value has not been loaded yet; the matching property getter then
         * reads the preference and fills it.
         */
        private var cachedSourceLanguage: LanguageEnum? = null
        private var cachedTargetLanguage: LanguageEnum? = null

        /**
         * Returns the cache without loading it, so it stays null until sourceLanguage has been
         * read or written at least once.
         */
        fun currentSourceLanguage(): LanguageEnum? {
            return cachedSourceLanguage
        }
    }

    /**
     * The repository is built on first use, so creating the ViewModel does not touch storage.
     */
    private val preferences by lazy {
        UserRepository()
    }

    private val translator by lazy {
        SmcpRepository()
    }

    /**
     * One non-validating DocumentBuilder is shared by every wrapper-building method here, and each
     * of them asks it for a fresh empty Document.
     */
    private val xmlBuilder by lazy {
        DocumentBuilderFactory.newInstance().apply {
            isValidating = false
        }.newDocumentBuilder()
    }

    /**
     * Each read queries the repository for all tags and then once per tag for its phrase count, so
     * the cost grows with the number of tags and the list is rebuilt on every access.
     */
    val usedTags: List<ChecklistItem>
        get() = preferences.getAllTags().toMutableList().apply {
            // Exclude unused tags
            for (idx in size - 1 downTo 0) {
                // The loop runs from the end so that removeAt does not shift entries not yet
                // visited; for tags [A, B, C] with B unused, index 2 keeps C, index 1 removes B,
                // index 0 keeps A, giving [A, C].
                if (preferences.countPhrasesWithTag(get(idx)) == 0) {
                    removeAt(idx)
                }
            }
        }

    /**
     * The uses counted toward the free limit: the phrases opened, as kept in the phrase history
     * (at most 26).
     */
    val usageCount: Int
        get() = phraseHistory.size

    /**
     * The text is wrapped as a one-element phrase document, and speeches are counted by equality
     * with that serialized XML, not with the plain text.
     */
    fun countOccurrences(text: String): Int {
        return preferences.countSpeechesWithText(buildTextWrapper(text).serializedXml)
    }

    /**
     * Linear scan by eid that returns the first match, or null when no element carries that eid.
     */
    private fun findExpression(elements: ArrayList<PhraseElement>, eid: String): PhraseElement? {
        for (expression in elements) {
            if (expression.eid == eid) {
                return expression
            }
        }
        return null
    }

    /**
     * Children follow the order of phrase.data.elements, because selectedExpressions walks that
     * list. Input elements are named by their input type key and static ones use the TEXT tag.
     * With no stored selection the root stays empty.
     */
    fun buildPhraseWrapper(phrase: Phrase, placeHolder: String): XmlDocument {

        val newDocument = xmlBuilder.newDocument()
        val root = newDocument.createElement(ElementEnum.PHRASE.key)

        for (expression in selectedExpressions(phrase)) {
            // The EID attribute set in both branches is what buildReadWrapper later uses to check
            // each child against the selection.
            if (expression.isInput()) {

                val value = findUserValue(phrase, expression)
                val expressionElement = newDocument.createElement(expression.type.key)
                expressionElement.setAttribute(AttributeEnum.EID.key, expression.eid)
                // With no stored value the placeholder is written instead; an unfilled input with
                // placeHolder "..." produces an element whose text is "...".
                expressionElement.setTextContent(
                    value?.value
                        ?: placeHolder)
                root.appendChild(expressionElement)
            } else {
                val expressionElement = newDocument.createElement(ElementEnum.TEXT.key)
                expressionElement.setAttribute(AttributeEnum.EID.key, expression.eid)
                expressionElement.setTextContent(expression.text)
                root.appendChild(expressionElement)
            }
        }

        val xmlDocument = XmlDocument.fromRootElement(root)
        return xmlDocument
    }

    /**
     * Returns null when the selection does not match the grammar. Otherwise it rebuilds the phrase
     * wrapper and copies each selected child into a new document with filtered text; the EID
     * attribute is not carried over to the copies.
     */
    private fun buildReadWrapper(phrase: Phrase, placeHolder: String): XmlDocument? {

        if (!isPhraseValid(phrase)) {
            Log.i(TAG,"Phrase ${phrase.uid} is not valid." + " Cannot display its xml.");
            return null
        }

        val phraseWrapper = buildPhraseWrapper(phrase, placeHolder)
        val newDocument = xmlBuilder.newDocument()
        val root: Element = newDocument.createElement(ElementEnum.PHRASE.key)

        // The selection is read from the repository again here, and each wrapper child is kept
        // only if its eid is found in this list.
        val selectedExpressions = selectedExpressions(phrase)
        // Child nodes that are not elements, such as text nodes, are skipped by the type check
        // below.
        for (idx in 0 until phraseWrapper.rootElement.childNodes.length) {

            val node = phraseWrapper.rootElement.childNodes.item(idx)
            if (node.nodeType == Node.ELEMENT_NODE) {

                val element = node as Element
                val expr = element.getAttribute(AttributeEnum.EID.key)
                val selected = findExpression(selectedExpressions, expr) != null
                if (selected) {
                    val content = newDocument.createElement(element.tagName)

                    if(element.tagName == ElementEnum.TEXT.key){
                        // This builds the same two-filter list as listOf(a, b): the maritime
                        // filter runs first and the whitespace normalizer runs on its output.
                        val filters = listOf(*listOf(MaritimePhraseFilter(), WhitespaceNormalizer()).toTypedArray())
                        content.textContent = TtsManager.applyFilters(
                            filters,
                            element.textContent,
                            phrase.language
                        )
                    }else{
                        // The tag name is the input type key written by buildPhraseWrapper, so
                        // findByKey recovers the type whose validator filters apply.
                        val uiTypeEnum = UserInputTypeEnum.findByKey(element.tagName)
                        content.textContent = TtsManager.applyFilters(
                            uiTypeEnum.validator.filters,
                            element.textContent,
                            phrase.language
                        )
                    }
                    root.appendChild(content)
                }

            }
        }
        val xmlDocument = XmlDocument.fromRootElement(root)
        Log.d(TAG, "getHowTextMustBeRead1:" + xmlDocument.xmlText)
        return xmlDocument
    }

    /**
     * Joins the element texts with single spaces and bolds every input value. TEXT elements pass
     * through the maritime and whitespace filters, and inputs through their validator filters. For
     * TEXT "Turn" followed by an input "090" the result is "Turn 090 " with "090" bold, assuming
     * the filters leave the text unchanged.
     */
    fun buildSpannableText(phraseWrapper: XmlDocument, language: LanguageEnum): Spannable {

        val builder = SpannableStringBuilder()
        for (idx in 0 until phraseWrapper.rootElement.childNodes.length) {

            val node = phraseWrapper.rootElement.childNodes.item(idx)
            if (node.nodeType == Node.ELEMENT_NODE) {
                // The separator is added only once the builder has content, so the first element
                // gets no leading space.
                if (builder.isNotEmpty()) {
                    builder.append(" ")
                }
                val element = node as Element
                if (element.tagName == ElementEnum.TEXT.key) {
                    val filters = listOf(MaritimePhraseFilter(), WhitespaceNormalizer())
                    builder.append(TtsManager.applyFilters(filters, element.textContent, language))
                } else {
                    val uiTypeEnum = UserInputTypeEnum.findByKey(element.tagName)
                    val start = builder.length
                    builder.append(
                        TtsManager.applyFilters(uiTypeEnum.validator.filters, element.textContent, language))
                    // The span covers exactly the appended value; INCLUSIVE_EXCLUSIVE lets text
                    // inserted at its start join the bold run but not text added at its end.
                    builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }

        // A trailing space is always appended, so even a wrapper with no children yields " ".
        builder.append(" ")
        Log.d(TAG, "getHowTextMustBePronounced:" + builder)
        return SpannableString.valueOf(builder)
    }


    /**
     * Unlike buildSpannableText, static text here is bold and input values are bold and italic.
     * Input text has already been through its validator filters in buildReadWrapper and gets
     * postProcessors on top. Null from buildReadWrapper, meaning an invalid phrase, is passed
     * straight back.
     */
    fun buildReadSpannable(phrase: Phrase, placeHolder: String): Spannable? {

        val phraseWrapper = buildReadWrapper(phrase, placeHolder) ?: return null

        val builder = SpannableStringBuilder()

        for (idx in 0 until phraseWrapper.rootElement.childNodes.length) {

            val node = phraseWrapper.rootElement.childNodes.item(idx)
            if (node.nodeType == Node.ELEMENT_NODE) {
                val element = node as Element
                val reading = element.textContent
                // The separator depends on the child index, not on builder content;
                // buildReadWrapper appends only elements, so every child after the first gets one
                // leading space.
                if (idx > 0) {
                    builder.append(" ")
                }

                if (element.tagName == ElementEnum.TEXT.key) {
                    val start = builder.length
                    // Static text is trimmed before it is appended, so surrounding whitespace does
                    // not widen the bold span.
                    builder.append(reading.trim())
                    builder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        builder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                } else {
                    val uiTypeEnum = UserInputTypeEnum.findByKey(element.tagName)
                    // Both starts hold the same offset, so the italic and bold spans cover the
                    // same range.
                    val start1 = builder.length
                    val start2 = builder.length
                    builder.append(TtsManager.applyFilters(uiTypeEnum.validator.postProcessors, element.textContent, phrase.language))
                    builder.setSpan(
                        StyleSpan(Typeface.ITALIC), start2, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    builder.setSpan(StyleSpan(Typeface.BOLD), start1, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }
        Log.d(TAG, "getHowTextMustBeRead2:" + builder + " placeHolder:" + placeHolder)
        return SpannableString.valueOf(builder)
    }

    /**
     * Static text is written as stored and input values go only through their validator
     * postProcessors. Words are joined by appendWord, and a null wrapper gives an empty string.
     */
    fun getHowSentenceMustBeWritten(phraseWrapper: XmlDocument?, language: LanguageEnum): String {

        if (phraseWrapper == null) {
            Log.i(TAG,"PhraseWrapper is null ! Returning ''.");
            return ""
        }

        val sb = StringBuilder()
        for (idx in 0 until phraseWrapper.rootElement.childNodes.length) {

            val node = phraseWrapper.rootElement.childNodes.item(idx)
            if (node.nodeType == Node.ELEMENT_NODE) {

                val element = node as Element
                var reading: String
                if (element.tagName == ElementEnum.TEXT.key) {
                    reading = element.textContent
                } else {
                    val uiTypeEnum = UserInputTypeEnum.findByKey(element.tagName)
                    reading = element.textContent

                    val filters = uiTypeEnum.validator.postProcessors
                    reading = TtsManager.applyFilters(filters, reading, language)
                }
                appendWord(sb, reading)
            }
        }
        Log.d(TAG, "getHowSentenceMustBeWritten:" + sb)
        return sb.toString()
    }

    /**
     * Static text gets the maritime and whitespace filters. Input values get postProcessors first
     * and then the validator filters on that result, and the order matters whenever the filters
     * expect post-processed text.
     */
    fun getHowSentenceMustBePronounced(phraseWrapper: XmlDocument, language: LanguageEnum): String {

        val sb = StringBuilder()
        for (idx in 0 until phraseWrapper.rootElement.childNodes.length) {
            val node = phraseWrapper.rootElement.childNodes.item(idx)
            if (node.nodeType == Node.ELEMENT_NODE) {
                val element = node as Element
                var reading: String
                if (element.tagName == ElementEnum.TEXT.key) {
                    val filters =
                        listOf(*listOf(MaritimePhraseFilter(), WhitespaceNormalizer()).toTypedArray())
                    reading = TtsManager.applyFilters(
                        filters = filters,
                        element.textContent,
                        language
                    )

                } else {

                    val uiTypeEnum = UserInputTypeEnum.findByKey(element.tagName)
                    reading = element.textContent

                    var filters = uiTypeEnum.validator.postProcessors
                    reading = TtsManager.applyFilters(filters, reading,
                        language)
                    filters = uiTypeEnum.validator.filters
                    reading = TtsManager.applyFilters(filters, reading,
                        language)
                }
                appendWord(sb, reading)
            }
        }

        Log.d(TAG, "getHowSentenceMustBePronounced:" + sb)
        return sb.toString()
    }

    /**
     * Static text gets only the whitespace normalizer, without the maritime filter. Input values
     * have the postProcessors list applied, and then the same list applied again to that output.
     */
    fun getHowSentenceMustBePronouncedHack(phraseWrapper: XmlDocument, language: LanguageEnum): String {

        val sb = StringBuilder()
        for (idx in 0 until phraseWrapper.rootElement.childNodes.length) {
            val node = phraseWrapper.rootElement.childNodes.item(idx)
            if (node.nodeType == Node.ELEMENT_NODE) {
                val element = node as Element
                var reading: String
                if (element.tagName == ElementEnum.TEXT.key) {
                    val filters = listOf(WhitespaceNormalizer())
                    reading = TtsManager.applyFilters(
                        filters = filters,
                        element.textContent,
                        language
                    )

                } else {
                    val uiTypeEnum = UserInputTypeEnum.findByKey(element.tagName)
                    reading = element.textContent

                    var filters = uiTypeEnum.validator.postProcessors
                    reading = TtsManager.applyFilters(filters, reading,
                        language)
                    filters = uiTypeEnum.validator.postProcessors
                    reading = TtsManager.applyFilters(filters, reading,
                        language)
                }
                appendWord(sb, reading)
            }
        }

        Log.d(TAG, "getHowSentenceMustBePronouncedHack:" + sb)
        return sb.toString()
    }

    /**
     * Both branches take the element text unchanged, so the result is the stored wording joined by
     * appendWord; a null wrapper gives "".
     */
    fun getHowSentenceMustBeRaw(phraseWrapper: XmlDocument?): String {

        if (phraseWrapper == null) {
            Log.i(TAG,"PhraseWrapper is null ! Returning ''.");
            return ""
        }
        val sb = StringBuilder()
        for (idx in 0 until phraseWrapper.rootElement.childNodes.length) {

            val node = phraseWrapper.rootElement.childNodes.item(idx)
            if (node.nodeType == Node.ELEMENT_NODE) {
                val element = node as Element
                var reading: String
                if (element.tagName == ElementEnum.TEXT.key) {
                    reading = element.textContent
                } else {

                    reading = element.textContent
                }
                appendWord(sb, reading)
            }
        }
        Log.d(TAG, "getHowSentenceMustBeRaw:" + sb)
        return sb.toString()
    }

    /**
     * A space goes before every word except the first and any word starting with a comma; "Alter
     * course" then ", then" becomes "Alter course, then". An empty word still gets its leading
     * space.
     */
    private fun appendWord(sb: StringBuilder, word: String) {
        if (sb.isNotEmpty() && !word.startsWith(",")) {
            sb.append(" ")
        }
        sb.append(word)
    }

    /**
     * Builds from buildPhraseWrapper directly, so no grammar validity check runs here, unlike
     * buildReadSpannable.
     */
    fun getPronounceText(phrase: Phrase, placeHolder: String): Spannable {
        return buildSpannableText(buildPhraseWrapper(phrase, placeHolder), phrase.language)
    }

    /**
     * Defaults to true when unset. The setter stores the Boolean as the string "true" or "false"
     * under the enum key.
     */
    var isAutoscaleDiagram: Boolean
        get() {
            return preferences.getPreferenceBoolean(PreferenceEnum.AUTOSCALE_DIAGRAM, true)
        }
        set(value) {
            preferences.setPreference(PreferenceEnum.AUTOSCALE_DIAGRAM.key, value.toString())
        }

    /**
     * Null removes the stored entry, and loadFullTextPaths then returns an empty list; any other
     * list, empty included, is stored as JSON.
     */
    fun setFullTextPaths(paths: ArrayList<Path>?) {
        if (paths == null) {
            preferences.removePreference(PreferenceEnum.FULL_TEXT_PATH)
        } else {
            val json = AppUtils.toJson(paths, false)
            preferences.setPreferenceString(PreferenceEnum.FULL_TEXT_PATH, json)
        }
    }

    fun setSearchPaths(paths: ArrayList<Path>?) {
        if (paths == null) {
            preferences.removePreference(PreferenceEnum.SEARCH_PATH)
        } else {
            val json = AppUtils.toJson(paths, false)
            preferences.setPreferenceString(PreferenceEnum.SEARCH_PATH, json)
        }
    }

    /**
     * The TypeToken keeps the generic element type that erasure would otherwise lose, so Gson
     * rebuilds Path objects rather than maps.
     */
    fun loadFullTextPaths(): ArrayList<Path> {
        val json = preferences.getPreferenceString(PreferenceEnum.FULL_TEXT_PATH, null)
        if (json == null) {
            return ArrayList()
        }
        val type = object : TypeToken<ArrayList<Path>>() {}.type
        return AppUtils.gson.fromJson(json, type)
    }

    fun getSearchPaths(): ArrayList<Path> {
        val json = preferences.getPreferenceString(PreferenceEnum.SEARCH_PATH, null)
        if (json == null) {
            return ArrayList()
        }
        val type = object : TypeToken<ArrayList<Path>>() {}.type
        return AppUtils.gson.fromJson(json, type)
    }

    /**
     * Each stored path is mapped to its InputEnum and then to the path for the target language,
     * keeping order and count. The result replaces the stored list. A path with no InputEnum match
     * makes the !! throw NullPointerException before anything is saved.
     */
    fun translateSearchPaths(to: LanguageEnum) {
        val paths: ArrayList<Path> = ArrayList()
        val searchHistory = getSearchPaths()
        for (p in searchHistory) {
            val inputEnum = InputEnum.findByPath(p)
            paths.add(translator.findPathFor(to, inputEnum!!))
        }
        setSearchPaths(paths)
    }

    /**
     * The first read loads the stored value, falling back to EN's name, resolves it with
     * findByCode and caches it; every later read returns the cache.
     */
    var sourceLanguage: LanguageEnum
        get() {
            if (cachedSourceLanguage != null) {
                return cachedSourceLanguage!!
            }
            val displayLang = preferences.getPreferenceString(PreferenceEnum.SOURCE_LANGUAGE, LanguageEnum.EN.name)!!
            return LanguageEnum.findByCode(displayLang).also { lang -> cachedSourceLanguage = lang }
        }
        set(sourceLanguage) {
            // While nothing is stored the value is always written. After that, only changes are
            // written.
            if (sourceLanguage != cachedSourceLanguage || getPreference(PreferenceEnum.SOURCE_LANGUAGE)!!.isEmpty()) {
                // The value is saved as the upper-cased enum name, the same form as the getter's
                // default.
                val value = sourceLanguage.name.uppercase()
                preferences.setPreferenceString(PreferenceEnum.SOURCE_LANGUAGE, value)
                cachedSourceLanguage = sourceLanguage
            }
        }

    /**
     * The query is stored exactly as given; unlike searchQuery and speechSearchQuery it is not
     * trimmed.
     */
    var searchFullTextQuery: String
        get() = preferences.getPreferenceString(PreferenceEnum.SEARCH_FULL_TEXT_QUERY, "")!!
        set(searchQuery) {
            preferences.setPreferenceString(PreferenceEnum.SEARCH_FULL_TEXT_QUERY, searchQuery)
        }

    fun getPhraseVoice(phrase: Phrase): PhraseVoice? {
        return preferences.getPhraseVoice(phrase)
    }

    var isShortPath: Boolean
        get() {
            return preferences.getPreferenceBoolean(PreferenceEnum.SHORT_PATH, true)
        }
        set(value) {
            preferences.setPreference(PreferenceEnum.SHORT_PATH.key,value.toString())
        }

    /**
     * The key has the form "<scroll key>.<mode name>.<language code>", so each mode and language
     * pair keeps its own position.
     */
    private fun getScrollKey(mode: InputEnum, language: LanguageEnum): String {
        return PreferenceEnum.FULL_TEXT_SCROLL_POSITION.key + "." + mode.name + "." + language.code
    }

    fun setScrollPosition(mode: InputEnum, language: LanguageEnum, position: Int) {
        val scrollKey = getScrollKey(mode, language)
        preferences.setPreferenceInt(scrollKey, position)
    }

    /**
     * Returns 0 for a mode and language pair that has never been saved.
     */
    fun getScrollPosition(mode: InputEnum, language: LanguageEnum): Int {
        return preferences.getPreferenceInt(getScrollKey(mode, language), 0)
    }

    fun savePhraseScale(phraseScale: PhraseScale) {
        preferences.savePhraseScale(phraseScale)
    }

    fun countTags(): Int {
        val count = preferences.countTags()
        Log.i(TAG, "Tag count=$count")
        return count
    }

    fun getPhraseInfo(phrase: Phrase): PhraseSelection? {
        return preferences.getPhraseSelection(phrase)
    }

    fun getPhraseScale(phrase: Phrase): PhraseScale? {
        return preferences.getPhraseScale(phrase)
    }

    fun savePhraseVoice(phraseVoice: PhraseVoice) {
        preferences.savePhraseVoice(phraseVoice)
    }

    /**
     * The uids are stored as a JSON list. A missing or empty value gives a new empty list, and
     * every read parses a fresh list, so changes take effect only when they are assigned back
     * through the setter.
     */
    var phraseHistory: ArrayList<String?>
        get() {
            val json = preferences.getPreferenceString(PreferenceEnum.PHRASE_HISTORY, "")
            if (json!!.isEmpty()) {
                return ArrayList()
            }
            val type = object : TypeToken<ArrayList<String?>?>() {}.type
            return AppUtils.gson.fromJson(json, type)
        }
        set(uids) {
            preferences.setPreferenceString(PreferenceEnum.PHRASE_HISTORY, AppUtils.toJson(uids,false))
        }


    /**
     * Loaded and cached like sourceLanguage. The setter writes only when the value differs from
     * the cache; with an empty cache any value differs and is written.
     */
    var targetLanguage: LanguageEnum
        get() {
            if (cachedTargetLanguage != null) {
                return cachedTargetLanguage!!
            }
            val displayLang = preferences.getPreferenceString(
                PreferenceEnum.TARGET_LANGUAGE, LanguageEnum.EN.name
            )!!
            return LanguageEnum.findByCode(displayLang).also { lang -> cachedTargetLanguage = lang }
        }
        set(targetLanguage) {
            if (targetLanguage != cachedTargetLanguage) {
                val value = targetLanguage.name.uppercase()
                preferences.setPreferenceString(PreferenceEnum.TARGET_LANGUAGE, value)
                cachedTargetLanguage = targetLanguage
            }
        }


    var isAutoSelectGrammar: Boolean
        get() {
            return preferences.getPreferenceBoolean(PreferenceEnum.AUTO_SELECT_GRAMMAR,true)
        }
        set(value) {
            preferences.setPreference(PreferenceEnum.AUTO_SELECT_GRAMMAR.key,value.toString())
        }

    fun getPhraseTag(phraseTag: PhraseTag): ChecklistItem? {
        return preferences.getPhraseTag(phraseTag)
    }

    /**
     * The key includes the current source language's code, so each source language keeps its own
     * query. Reading or writing it also loads sourceLanguage. The setter trims before saving and
     * the getter returns "" when unset.
     */
    var searchQuery: String
        get() = preferences.getPreference(phraseSearchKey(sourceLanguage))?.value ?: ""
        set(query) {
            preferences.setPreference(phraseSearchKey(sourceLanguage), query.trim())
        }

    var isSynchronizeSelectionOnIdenticalGrammars: Boolean
        get() {
            return preferences.getPreferenceBoolean(PreferenceEnum.SYNCHRONIZE_SELECTION_ON_IDENTICAL_GRAMMARS,true)
        }
        set(value) {
            preferences.setPreference(PreferenceEnum.SYNCHRONIZE_SELECTION_ON_IDENTICAL_GRAMMARS.key,value.toString())
        }


    /**
     * Returns null when no voice has been chosen for this source and language pair.
     */
    fun getSpeechPreferenceValue(
        source: SourceType,
        language: LanguageEnum
    ): String? {
        return preferences.getPreference(speechPreferenceKey(source, language))?.value
    }

    /**
     * Only the voice's name is stored, under the same per-source, per-language key that
     * getSpeechPreferenceValue reads.
     */
    fun setVoice(
        source: SourceType,
        language: LanguageEnum,
        voiceWrapper: VoiceOption
    ) {
        preferences.setPreference(
            speechPreferenceKey(source, language),
            voiceWrapper.voice.name
        )
    }

    fun removeSpeechTags(speech: Speech) {
        preferences.updateSpeech(speech)
    }

    fun removeTag(tag: ChecklistItem) {
        preferences.deleteTag(tag)
    }

    fun saveExpressionValue(
        phrase: Phrase,
        expression: PhraseElement,
        value: String
    ) {
        preferences.saveParameterPhrase(phrase, expression, value)
    }

    // Language dependent inputs are saved for the phrase language only, the others for every language
    fun updateExpressionValue(phrase: Phrase, expression: PhraseElement, value: String) {
        // The validator's isSilent flag picks the branch: when set, one save for phrase.language;
        // otherwise one save per LanguageEnum value, each against the phrase fetched in that
        // language.
        if (expression.type.validator.isSilent) {
            updateTranslatedExpressionValue(phrase, expression, phrase.language, value)
        } else {
            for (language in LanguageEnum.values()) {
                updateTranslatedExpressionValue(phrase, expression, language, value)
            }
        }
    }

    /**
     * The phrase is first fetched in the requested language through the translator. A
     * NullPointerException is caught and logged, so a language missing that phrase is skipped and
     * the loop in updateExpressionValue goes on.
     */
    private fun updateTranslatedExpressionValue(
        phrase: Phrase,
        expression: PhraseElement,
        language: LanguageEnum,
        value: String
    ) {
        try {
            saveExpressionValue(translator.getPhrase(phrase.withLanguage(language)), expression, value)
        } catch (e: NullPointerException) {
            Log.e(TAG, "Oups", e)
        }
    }

    /**
     * Stored by enum name, which is the form the timePolicy getter parses back.
     */
    fun setTimePolicy(timePolicy: TimeWriteFilter.PolicyEnum) {
        preferences.setPreferenceString(PreferenceEnum.TIME_POLICY, timePolicy.name)
    }

    fun setExpressionSelected(
        phrase: Phrase,
        expression: PhraseElement,
        selected: Boolean
    ) {
        preferences.setExpressionSelected(phrase, expression, selected)
    }

    // Selects the grammar containing the expression when it is the only one
    fun selectUniqueGrammar(phrase: Phrase, expression: PhraseElement): Boolean {
        // Collects every grammar key whose expansion list contains the expression. Exactly one
        // match clears all selections and then selects every element of that expansion. Zero or
        // several matches, such as the expression appearing in two grammars, return false and
        // leave the selection unchanged.
        val candidates: ArrayList<String> = ArrayList()
        for (grammar in phrase.data.expansionMap.keys) {
            if (phrase.data.expansionMap[grammar]!!.contains(expression)) {
                candidates.add(grammar)
            }
        }
        Log.i(TAG, "Number of candidate 'valid grammar' for this phrase : " + candidates.size)
        if (candidates.size != 1) {
            return false
        }
        clearExpressionSelection(phrase)
        for (element in phrase.data.expansionMap[candidates[0]]!!) {
            setExpressionSelected(phrase, element, true)
        }
        return true
    }

    /**
     * Makes one repository call per element and marks each one unselected, including elements that
     * were not selected.
     */
    fun clearExpressionSelection(phrase: Phrase) {
        for (element in phrase.data.elements) {
            preferences.setExpressionSelected(phrase, element, false)
        }
    }

    fun setExpressionText(phrase: Phrase, expression: PhraseElement, value: String) {
        preferences.removeParameterPhrase(phrase, expression, value)
    }

    // Index of the last value matching the user's value, 0 when none matches
    fun indexOfParameterValue(
        phrase: Phrase,
        expression: PhraseElement,
        parameterValues: List<ParameterValue>
    ): Int {
        val selection = findUserValue(phrase, expression)
        var index = 0
        if (selection != null) {
            var n = 0
            // The loop does not stop at a match, so a later equal value overwrites the index: for
            // values [A, B, A] and user value A the result is 2. A match at position 0 gives the
            // same 0 as no match.
            for (v in parameterValues) {
                if (v.value == selection.value) {
                    index = n
                }
                n++
            }
        }
        return index
    }

    /**
     * SPEECH reads the TTS key and PHRASE reads the user key; the default passes through when
     * nothing is stored.
     */
    fun getSpeechRate(source: SourceType, default: Float): Float {
        val key = when (source) {
            SourceType.SPEECH -> PreferenceEnum.TTS_SPEECH_RATE
            SourceType.PHRASE -> PreferenceEnum.USER_SPEECH_RATE
        }
        return preferences.getPreferenceFloat(key, default)
    }

    fun setSpeechRate(source: SourceType, rate: Float) {
        when (source) {
            SourceType.SPEECH -> preferences.setPreferenceFloat(PreferenceEnum.TTS_SPEECH_RATE, rate)
            SourceType.PHRASE -> preferences.setPreferenceFloat(PreferenceEnum.USER_SPEECH_RATE, rate)
        }
    }

    /**
     * Deletes only the stored voice settings of this phrase.
     */
    fun clear(phrase: Phrase) {
        preferences.deletePhraseVoice(phrase)
    }

    /**
     * Only the target language is reset. The return value reports whether the source language
     * still differs from EN, which is left for the caller to handle.
     */
    fun resetLanguagesToEnglish(): Boolean {
        targetLanguage = LanguageEnum.EN
        return sourceLanguage != LanguageEnum.EN
    }

    /**
     * Registers one observer per input element, bound to the activity's lifecycle. Each emission
     * calls the callback with the stored value and true, or with the localized input label and
     * false. The logged time covers only registration, and every call adds a further set of
     * observers.
     */
    fun readPhraseInputs(
        activity: FragmentActivity,
        phrase: Phrase,
        callback: Grammar.Callback
    ) {

        val elapsed = measureTimeMillis {
            for (element in phrase.data.elements) {
                if (!element.isInput()) {
                    continue
                }
                val observeExpressionValue = observeExpressionValue(phrase, element)
                observeExpressionValue.observe(activity) { selection ->
                    if (selection != null) {
                        callback.handle(element, selection.value, true)
                    } else {
                        // No user value: display the input label instead
                        callback.handle(element, LocalizedStrings.getString2(activity, phrase.language, element.type.labelId), false)

                    }
                }
            }
        }
        Log.i(TAG, "Set inputs in $elapsed ms")
    }

    /**
     * The single TEXT child has no EID attribute, so this wrapper suits text lookups such as
     * countOccurrences rather than selection checks.
     */
    fun buildTextWrapper(text: String): XmlDocument {
        val newDocument = xmlBuilder.newDocument()
        val root: Element = newDocument.createElement(ElementEnum.PHRASE.key)
        val expressionElement = newDocument.createElement(ElementEnum.TEXT.key)
        expressionElement.textContent = text
        root.appendChild(expressionElement)
        return XmlDocument.fromRootElement(root)
    }

    private fun observeExpressionValue(phrase: Phrase, expression: PhraseElement): LiveData<ParameterPhrase?> {
        return preferences.observeParameterPhrase(phrase, expression)
    }

    /**
     * Tags are removed before the speech itself is deleted.
     */
    fun resetSpeech(speech: Speech) {
        preferences.removeSpeechTags(speech)
        preferences.deleteSpeech(speech)
    }

    fun getExpressionValues(expression: PhraseElement): List<ParameterValue> {
        return preferences.getExpressionValues(expression)
    }

    fun searchExpressions(
        expression: PhraseElement,
        searchValue: String
    ): List<ParameterValue> {
        return preferences.searchExpressionValues(expression, searchValue)
    }

    fun observeTagCounts(): LiveData<Int> {
        return preferences.observeTagCounts()
    }

    fun observeSpeech(speech: Speech): LiveData<List<SpeechTag>> {
        return preferences.observeSpeechTags(speech)
    }

    fun addTagToSpeech(speech: Speech, tag: ChecklistItem) {
        preferences.removeSpeechTag(speech, tag)
    }

    fun isTagUsedInSpeech(speech: Speech, tag: ChecklistItem): Boolean {
        return preferences.countSpeechTag(speech, tag) > 0
    }

    fun getSpeechTag(speechTag: SpeechTag): ChecklistItem? {
        return preferences.getSpeechTag(speechTag)
    }

    fun observeTagList(): LiveData<List<ChecklistItem>> {
        return preferences.observeTags()
    }

    /**
     * The tags checked to filter the searches (done), kept up to date like observeTagList.
     */
    fun getCheckedTags(): LiveData<List<ChecklistItem>> {
        return preferences.observeTags().map { tags -> tags.filter { it.done } }
    }

    fun storeSpeech(speech: Speech) {
        preferences.saveSpeech(speech)
    }

    fun clearStore() {
        preferences.clearPhraseVoices()
    }

    fun setPreference(pref: PreferenceEnum, value: String) {
        preferences.setPreference(pref.key, value)
    }

    fun  removeTagFromPhrase(phrase: Phrase, tag: ChecklistItem) {
        preferences.addPhraseTag(phrase, tag)
    }

    fun  observePhraseState(phrase: Phrase): LiveData<List<ChecklistItem>> {
        return preferences.observePhraseTags(phrase)
    }

    fun addTagToPhrase(phrase: Phrase, tag: ChecklistItem) {
        preferences.removePhraseTag(phrase, tag)
    }

    fun isTagUsedInPhrase(phrase: Phrase, tag: ChecklistItem): Boolean {
        return preferences.countPhraseTag(phrase, tag) > 0
    }

    fun saveTag(tag: ChecklistItem) {
        preferences.saveTag(tag)
    }

    fun updateTag(tag: ChecklistItem) {
        preferences.updateTag(tag)
    }

    fun removeTagFromSpeech(speech: Speech, tag: ChecklistItem) {
        preferences.addSpeechTag(speech, tag)
    }

    fun observeSearchResults(): LiveData<List<String>> {
        return preferences.observeTagNames()
    }

    /**
     * Clears the phrase query for the current source language, stores an empty path list rather
     * than removing the entry, then calls clearPhraseStore.
     */
    fun clearSearch() {
        searchQuery = ""
        setSearchPaths(ArrayList())
        clearPhraseStore()
    }

    fun setTrackInProgress(track: TrackEnum) {
        preferences.setPreferenceString(
            PreferenceEnum.TRACK_IN_PROGRESS, track.key)
    }

    /**
     * The search runs synchronously on the calling thread, and its result is set once on a new
     * MutableLiveData, which does not update afterwards. LiveData.setValue must run on the main
     * thread.
     */
    fun searchPhrases(query: String, category: Int): LiveData<List<Speech>> {
        val result = MutableLiveData<List<Speech>>()
        result.setValue(preferences.searchSpeeches(query, category))
        return result
    }

    fun observeExpressions(phrase: Phrase): LiveData<PhraseScale> {
        return preferences.observePhraseScale(phrase)
    }


    /**
     * With nothing stored the result is EXCELLENT; a stored name that matches no Rating makes
     * valueOf throw IllegalArgumentException.
     */
    fun getSpeechReading(source: SourceType): Rating {
        val key = when (source) {
            SourceType.SPEECH -> PreferenceEnum.TTS_SPEECH_READING
            SourceType.PHRASE -> PreferenceEnum.USER_SPEECH_READING
        }
        val value = preferences.getPreferenceValue(key) ?: return Rating.EXCELLENT
        return Rating.valueOf(value.value)
    }

    fun setSpeechReading(source: SourceType, reading: Rating) {
        when (source) {
            SourceType.SPEECH -> preferences.setPreferenceString(PreferenceEnum.TTS_SPEECH_READING, reading.name)
            SourceType.PHRASE -> preferences.setPreferenceString(PreferenceEnum.USER_SPEECH_READING, reading.name)
        }
    }

    fun getSpeechPitch(source: SourceType, default: Float): Float {
        val key = when (source) {
            SourceType.SPEECH -> PreferenceEnum.TTS_SPEECH_PITCH
            SourceType.PHRASE -> PreferenceEnum.USER_SPEECH_PITCH
        }
        return preferences.getPreferenceFloat(key, default)
    }

    fun setSpeechPitch(source: SourceType, pitch: Float) {
        when (source) {
            SourceType.SPEECH -> preferences.setPreferenceFloat(PreferenceEnum.TTS_SPEECH_PITCH, pitch)
            SourceType.PHRASE -> preferences.setPreferenceFloat(PreferenceEnum.USER_SPEECH_PITCH, pitch)
        }
    }

    /**
     * clearPhraseStore runs first, and only then is the tag marked done and saved.
     */
    fun activateTag(tag: ChecklistItem) {
        clearPhraseStore()
        tag.done = true
        updateTag(tag)
    }

    /**
     * With nothing stored the result is [DECIMAL]. Otherwise the value is split on commas, each
     * piece is trimmed and parsed by name; any unknown or empty piece makes valueOf throw
     * IllegalArgumentException.
     */
    val numberPolicy: List<NumberFilter.PolicyEnum>
        get() {
            val value =
                preferences.getPreferenceValue(PreferenceEnum.NUMBER_POLICY) ?: return listOf(
                    NumberFilter.PolicyEnum.DECIMAL
                )
            val policies = value.value
            val list = listOf(*policies.split(",").toTypedArray())
            return list.map { data ->
                NumberFilter.PolicyEnum.valueOf(
                    data.trim().toString()
                )
            }
        }

    /**
     * Names are joined with "," and no spaces; [DECIMAL] is stored as "DECIMAL", and the getter
     * trims pieces in any case.
     */
    fun setNumberPolicy(policy: List<NumberFilter.PolicyEnum>) {
        preferences.setPreferenceString(
            PreferenceEnum.NUMBER_POLICY,
            policy.joinToString(",") { obj -> obj.name })
    }

    /**
     * Falls back to SPELL when no policy has been stored.
     */
    val timePolicy: TimeWriteFilter.PolicyEnum
        get() {
            val value = preferences.getPreferenceValue(PreferenceEnum.TIME_POLICY)
            return value?.let { TimeWriteFilter.PolicyEnum.valueOf(it.value) } ?: TimeWriteFilter.PolicyEnum.SPELL
        }

    /**
     * Starts from Rank.getDefault() and keeps whichever per-track rank isHigherThan the current
     * best across every TrackDirectory value; tracks with nothing stored count as SEAMAN.
     */
    fun computeUserRank(): Rank {
        var result = Rank.getDefault()
        for (track in TrackDirectory.values()) {
            val userRank = loadUserRank(track)
            Log.i(TAG, "User rank($track)=$userRank")
            if (userRank.isHigherThan(result)) {
                result = userRank
            }
        }
        Log.i(TAG, "User final rank=$result")
        return result
    }

    fun setUserRank(track: TrackDirectory, rank: Rank) {
        Log.i(TAG, "Setting user rank($track)=$rank")
        preferences.setPreference(userRankKey(track), rank.name)
    }

    /**
     * One preference per track, keyed "USER_RANK." followed by the track's enum name.
     */
    private fun userRankKey(track: TrackDirectory): String {
        return "USER_RANK." + track.name
    }

    private fun loadUserRank(track: TrackDirectory): Rank {
        val pref = preferences.getPreference(userRankKey(track)) ?: return Rank.SEAMAN
        return Rank.valueOf(pref.value)
    }

    /**
     * Passes "" as the default for an unset preference.
     */
    fun getPreference(pref: PreferenceEnum): String? {
        return preferences.getPreferenceString(pref, "")
    }

    /**
     * Runs on a new background thread. The uid is removed if present, which moves it to the end.
     * The oldest entry is dropped once more than 25 remain, and then the uid is appended. With 26
     * entries and a new uid: none removed, 26 > 25 drops one, the append gives 26 again.
     */
    fun addToPhraseHistory(uid: String) {
        thread {
            val phraseHistory = phraseHistory
            phraseHistory.remove(uid)
            if (phraseHistory.size > 25) {
                phraseHistory.removeAt(0)
            }
            Log.i(TAG, "Adding phrase " + uid + " to history stack (" + phraseHistory.size + " elements).")
            if (phraseHistory.isEmpty() || phraseHistory[phraseHistory.size - 1] != uid) {
                phraseHistory.add(uid)
            }
            this.phraseHistory = phraseHistory
        }
    }

    /**
     * The result keeps the order of phrase.data.elements, not the order of selection, and is empty
     * when no selection is stored.
     */
    private fun selectedExpressions(phrase: Phrase): ArrayList<PhraseElement> {
        val expressions: ArrayList<PhraseElement> = ArrayList()
        val phraseScale = preferences.getPhraseSelection(phrase)
        if (phraseScale != null) {
            for (expression in phrase.data.elements) {
                if (phraseScale.selectedEids.contains(expression.eid)) {
                    expressions.add(expression)
                }
            }
        }
        return expressions
    }

    /**
     * For each eid in the token list, matching elements are selected when they are static or
     * already have a stored value. Inputs without a value stay unselected, and nothing is ever
     * deselected here.
     */
    fun selectAllMatchingExpressions(phrase: Phrase) {
        val expressions = phrase.data.elements
        for (eid in phrase.data.tokens) {
            for (expression in expressions) {
                if (expression.eid == eid) {
                    // If not input or has input value
                    if (!expression.isInput() || findUserValue(phrase, expression) != null) {
                        setExpressionSelected(phrase, expression, true)
                    }
                }
            }
        }
    }

    private fun findUserValue(phrase: Phrase, expression: PhraseElement): ParameterPhrase? {
        return preferences.getParameterPhrase(phrase, expression)
    }

    /**
     * The EBNF fragments are concatenated with no separator, in element order, before
     * isPhraseValid normalizes them.
     */
    private fun buildExpressionText(phrase: Phrase): String {
        val stringBuilder = StringBuilder()
        for (expression in selectedExpressions(phrase)) {
            stringBuilder.append(expression.ebnf)
        }
        return stringBuilder.toString()
    }

    // Checks the selected expressions against the phrase grammar
    fun isPhraseValid(phrase: Phrase): Boolean {
        val data = phrase.data
        // The grammar is normalized and reduced again on every call; only the selection side is
        // cached.
        val grammar = data.reduce(Grammar.normalize(data.value))
        // The selection EBNF is built once and kept on the phrase data. While it stays non-null it
        // is reused, so the check does not re-read the current selection.
        if (data.selectionEbnf == null) {
            data.selectionEbnf = Grammar.normalize(buildExpressionText(phrase))
        }
        val selection = data.selectionEbnf!!
        return data.matches2(grammar, selection)
    }

    /**
     * Trimmed on save, like searchQuery; returns "" when unset.
     */
    var speechSearchQuery: String
        get() = preferences.getPreferenceString(PreferenceEnum.SPEECH_SEARCH_QUERY, "")!!
        set(searchQuery) {
            preferences.setPreferenceString(PreferenceEnum.SPEECH_SEARCH_QUERY, searchQuery.trim())
        }

    fun setTrackModuleInProgress(trackModule: TrackModule) {
        preferences.setPreferenceString(PreferenceEnum.TRACK_MODULE_IN_PROGRESS, trackModule.id)
    }

    private fun phraseSearchKey(language: LanguageEnum): String {
        return PreferenceEnum.PHRASE_SEARCH_QUERY.key + "." + language.code
    }

    /**
     * Produces "<voice key>.speech.<code>" or "<voice key>.phrase.<code>", giving each source and
     * language pair its own voice entry.
     */
    private fun speechPreferenceKey(source: SourceType, language: LanguageEnum): String {
        val key: StringBuilder = StringBuilder()
        key.append(PreferenceEnum.SPEECH_VOICE.key)
        when (source) {
            SourceType.SPEECH -> key.append(".speech.")
            SourceType.PHRASE -> key.append(".phrase.")
        }
        key.append(language.code)
        return key.toString()
    }

    /**
     * Calls the repository's clearTags, so clearSearch and activateTag reset the tag store through
     * it.
     */
    fun clearPhraseStore() {
        preferences.clearTags()
    }

}
