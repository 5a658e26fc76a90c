/*
 * Wraps one XML fragment from a grammar rule and reads its root element lazily: the tag name as an
 * Svg.ElementEnum, the eid attribute as identity, and the type attribute as a UserInputTypeEnum.
 * Factory.create is how Grammar builds these from quoted tokens.
 */
package com.xf.smcp.data.bo

import com.jcabi.xml.XMLDocument
import com.xf.smcp.data.enums.UserInputTypeEnum
import com.xf.smcp.data.bo.Svg.AttributeEnum
import xml.XmlUtils
import org.w3c.dom.Document

class PhraseElement(private val doc: Document, val ebnf: String) {
    /**
     * valueOf needs the uppercased tag to equal an ElementEnum constant name and throws
     * IllegalArgumentException otherwise, on first access rather than at construction.
     */
    private val elementEnumLazy by lazy {
        Svg.ElementEnum.valueOf(
            doc.documentElement.tagName.uppercase()
        )
    }

    private val eidLazy by lazy {
        // The DOM returns an empty string when the eid attribute is absent.
        doc.documentElement.getAttribute(AttributeEnum.EID.key)
    }

    private val typeLazy by lazy {
        // trim('.' - for example)
        val typeString = doc.documentElement
            .getAttribute(AttributeEnum.TYPE.key)
            .let {
                // For example, a type of "abc." becomes "abc" before the lookup.
                if (it.endsWith(".")) it.dropLast(1)
                else it
            }
        UserInputTypeEnum.findByKey(typeString)
    }

    val eid: String
        get() = eidLazy
    private val elementEnum: Svg.ElementEnum
        get() = elementEnumLazy
    val type: UserInputTypeEnum
        get() = typeLazy

    val text: String
        get() = doc.documentElement.textContent
    fun isInput(): Boolean {
        return elementEnum === Svg.ElementEnum.INPUT
    }

    override fun equals(other: Any?): Boolean {
        if (other !is PhraseElement) {
            return false
        }

        return this.eid.equals(other.eid, ignoreCase = true)
    }

    override fun hashCode(): Int {
        return eid.hashCode()
    }

    override fun toString(): String {
        return XMLDocument(doc).toString()
    }

    companion object Factory {
        // quotes are stripped before the token is parsed as XML
        fun create(ebnf: String): PhraseElement {
            val document = XmlUtils.parse(ebnf.replace("\"", ""))
            return PhraseElement(document, ebnf)
        }
    }
}
