/*
 * Parses a phrase's xebnf rule into a Grammar: parse splits the rule at "::=" into name and value,
 * and collectElements turns every double-quoted XML fragment in the value into a PhraseElement
 * keyed by its eid. The companion's normalize rewrites each quoted fragment as its eid followed by
 * "x", so a rule becomes a compact pattern over eids that the instance members reuse. tokens reads
 * the top-level eids from that pattern, expansionMap feeds it to RgxGen to list every concrete
 * element sequence, and matchesGrammar compares two normalized rules. Only parse fills xebnf, name
 * and the element map, so members that read them see empty data on a bare Grammar().
 */
package com.xf.smcp.data.bo

import app.checklist.Phrase
import com.github.curiousoddman.rgxgen.RgxGen
import com.xf.smcp.util.UiHelper
import java.util.regex.Pattern

class Grammar : UiHelper {
    var xebnf: String = ""
        private set
    var name: String = ""
    var value: String = ""
    var expansion: String? = null

    /**
     * The normalized eids of the selected elements, kept once isPhraseValid has built it.
     */
    var selectionEbnf: String? = null

    /**
     * Cache for normalizedXebnf; xebnf is set only inside parse, before anything can read it, so
     * the cached value stays in step.
     */
    private var cachedNormalizedXebnf: String? = null
    private val normalizedXebnf: String
        get() {
            if (cachedNormalizedXebnf != null) return cachedNormalizedXebnf!!
            // Strips the header from the full rule, so two rules with different names but the same
            // body compare equal in matchesGrammar.
            val stripped = Parser.stripRuleHeader(xebnf)
            cachedNormalizedXebnf = Parser.normalize(stripped)
            return this.cachedNormalizedXebnf!!
        }

    fun clearExpansion() {
        expansion = null
    }

    private var phrase: Phrase? = null

    /**
     * Keyed by eid in first-seen order; a repeated eid keeps one entry, so elements and
     * isSingleElement count distinct eids.
     */
    private val elementMap = LinkedHashMap<String, PhraseElement>()
    private var elementList: ArrayList<PhraseElement> = ArrayList()

    val elements: List<PhraseElement>
        get() = elementList
    private val expansions = HashMap<String, MutableList<PhraseElement>>()
    fun getElement(eid: String?): PhraseElement? {
        if (eid == null) return null
        return elementMap[eid]
    }

    /**
     * Returns the top-level element ids, skipping everything inside parentheses.
     */
    val tokens: ArrayList<String>
        get() {
            // Example: value "<text eid='a1'/>" ("<text eid='b2'/>")? normalizes to a1x(b2x)?;
            // removing ? and the parenthesized part leaves a1x, which splits into a1 and a
            // trailing empty string.
            val e = Parser.normalize(Parser.stripRuleHeader(this.value))
            val elements: ArrayList<String> =
                ArrayList(
                    e.replace("?", "")
                        .run {
                            var level = 0
                            buildString {
                                this@run.forEach {
                                    // The depth counter drops every character at depth one or
                                    // more, nested groups included, and the parentheses themselves
                                    // are never appended.
                                    if (it == '(') {
                                        level++
                                    } else if (it == ')') {
                                        level--
                                    } else if (level == 0) append(it)
                                }
                            }
                        }
                        .split("x")
                )
            return elements
        }
    val expansionMap: Map<String, MutableList<PhraseElement>>
        get() {
            // Filled once and then reused; while it is still empty, each access runs the
            // generation again.
            if (expansions.isNotEmpty()) return expansions
            // reduce turns / into | so that alternatives become regex alternation, and the eid
            // pattern is then handed to RgxGen as a regular expression.
            val phrase = reduce(Parser.stripRuleHeader(value))
            val rgxGen = RgxGen(phrase)
            // iterateUnique yields each distinct string the pattern can match; for a1x(b2x)? that
            // is a1x and a1xb2x, giving element lists [a1] and [a1, b2].
            for (expression in rgxGen.iterateUnique()) {
                val elementIds = expression.split("x")
                val elements: MutableList<PhraseElement> = ArrayList()
                for (eid in elementIds) {
                    // Pieces that are not known eids, such as the empty piece after the last x,
                    // are skipped.
                    val element = elementMap[eid]
                    if (element != null) {
                        elements.add(element)
                    }
                }
                expansions[expression] = elements
            }
            return expansions
        }

    /**
     * Compare this xebnf with another. If normalized string of this xebnf matches the string of another xebnf,
     * this xebnf is considered equal to other xebnf..
     */
    fun matchesGrammar(grammar: Grammar): Boolean {
        return this.normalizedXebnf == grammar.normalizedXebnf
    }

    fun isSingleElement(): Boolean {
        return elementMap.size == 1
    }

    fun matches2(reducedEbnf: String, expression: String): Boolean {
        // Compiles reducedEbnf as a case-insensitive regex on every call and requires the whole
        // expression to match, not just a substring.
        val pattern = Pattern.compile(reducedEbnf, Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(expression)
        return matcher.matches()
    }

    interface Callback {
        fun handle(element: PhraseElement, xebnf: String, parallel: Boolean)
    }

    /**
     * Gives the same eid pattern as normalize, with / mapped to |; the space removal repeats what
     * normalize already does.
     */
    fun reduce(xebnf: String): String {
        return Parser.normalize(xebnf)
            .trim()
            .replace("/", "|")
            .replace(" ", "")
    }

    override fun toString(): String {
        return "[name=" + name + ";value=" + value + ";xebnf=" + xebnf + "]"
    }

    companion object Parser {
        fun stripRuleHeader(xebnf: String): String {
            val value = xebnf.indexOf("::=")
            // Skips the three characters of "::=" and the one character after it, then drops CR,
            // LF and tab so a multi-line rule becomes one line; with no "::=" the whole text is
            // kept.
            val stripped = if (value >= 0) xebnf.substring(value + 4) else xebnf
            return stripped
                .replace("\r", "")
                .replace("\n", "")
                .replace("\t", "")
        }

        private fun collectElements(grammar: Grammar) {
            var open = false
            var buffer = ""
            for (i in 0 until grammar.value.length) {
                val c = grammar.value[i]
                // Each double quote toggles between outside and inside a fragment; on a closing
                // quote the text is rewrapped in quotes, so PhraseElement.create gets the same
                // form normalize gives it and yields the same eid.
                if (c == '"') {
                    if (open) {
                        val element = PhraseElement.create("\"$buffer\"")
                        grammar.elementMap[element.eid] = element
                        buffer = ""
                    }
                    open = !open
                    continue
                }
                if (open) {
                    buffer += c
                }
            }
            // A snapshot taken after all insertions, in map order.
            grammar.elementList = ArrayList(grammar.elementMap.values)
        }

        fun parse(phrase: Phrase): Grammar {
            val data = phrase.xebnf
            val grammar = Grammar()
            val assign = data.indexOf("::=")
            // A rule without "::=" is rejected before any field is set.
            if (assign < 0) {
                throw GrammarSyntaxException("Invalid grammar syntax:$data")
            }
            grammar.phrase = phrase
            grammar.xebnf = phrase.xebnf
            grammar.name = phrase.xebnf.substring(0, assign).trim()
            // Like stripRuleHeader, this skips one character after "::=" before trimming.
            grammar.value = phrase.xebnf.substring(assign + 4).trim()
            collectElements(grammar)
            return grammar
        }

        fun normalize(xebnf: String): String {
            return buildString {
                var token = ""
                var open = false
                xebnf.forEach {
                    // The opening quote goes into token and the closing one is added at create, so
                    // each fragment reaches PhraseElement.create in quotes and is replaced by its
                    // eid plus x as separator; text outside quotes is copied as it is.
                    if (it == '"') {
                        if (open) {
                            val element = PhraseElement.create(token + it)
                            append(element.eid)
                                .append("x")
                            token = ""
                        } else {
                            token += it
                        }
                        open = !open
                    } else {
                        if (open)
                            token += it
                        else
                            append(it)
                    }
                }
            }
                .trim()
                .replace(" ", "")
        }
    }

    class GrammarSyntaxException(msg: String) :
        Exception(msg)
}
