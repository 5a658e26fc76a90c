/*
 * Holds one proposition's uid, plain text and serialized XML, and Jackson can read it while
 * skipping unknown fields. Its language is taken from the first two letters of the uid. Two
 * propositions are equal by their text when it is present, and otherwise by their parsed XML.
 */
package com.xf.smcp.data.generator.back.unit.test

import android.util.Log
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.LanguageEnum
import java.util.Locale
import java.util.UUID

@JsonIgnoreProperties(ignoreUnknown = true)
class Proposition {

    var uid: String? = ""
    var text: String? = ""
    var xml = ""

    constructor()

    constructor(text: String) {
        // A uid built here starts with Question.TEXT_UID, which is the prefix that
        // Question.textUid checks for.
        uid = Question.TEXT_UID + UUID.randomUUID()
        this.text = text
        if (text == null) this.text = ""
    }

    constructor(uid: String, text: String) {
        this.uid = uid
        this.text = text
        if (text == null) this.text = ""
    }

    /**
     * This uppercases the first two characters of the uid and looks them up. Any exception falls
     * back to EN after logging, for example from a null uid, a uid shorter than two characters or
     * a failed lookup.
     */
    fun language(): LanguageEnum {
        return try {
            LanguageEnum.findByCode(uid!!.substring(0, 2).uppercase(Locale.ROOT))
        } catch (e: Exception) {
            Log.e(TAG, "Cannot parse language code from uid '$uid'")
            LanguageEnum.EN
        }
    }

    /**
     * When the text is non-empty, it is compared ignoring case. Otherwise both XML documents are
     * parsed and compared, and an empty serialized XML never equals anything.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Proposition) return false
        return if (text != null && text!!.isNotEmpty()) {
            text.equals(other.text, true)
        } else {
            val phraseWrapper = phraseWrapper()
            if (phraseWrapper.serializedXml.isNotEmpty()) phraseWrapper == other.phraseWrapper() else false
        }
    }

    override fun hashCode(): Int {
        return if (text != null && text!!.isNotEmpty()) {
            text.hashCode()
        } else {
            phraseWrapper().hashCode()
        }
    }

    fun phraseWrapper(): XmlDocument {
        return XmlDocument.fromSerializedXml(xml)
    }

    /**
     * The uid must begin with "en." followed by the input's path. A null uid gives false.
     */
    fun isInput(input: InputEnum): Boolean {
        return uid?.startsWith("en.${input.path}") ?: false
    }

    companion object {
        private val TAG = Proposition::class.java.simpleName
    }
}
