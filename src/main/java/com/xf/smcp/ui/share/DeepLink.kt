/*
 * Builds and parses share links made of a root from ShareEnum followed by query parameters encoded
 * with KeyCodec. The build functions join ParamEnum key=value pairs with "&" and append their
 * encoded form to the matching root. parseIntent reverses this: it picks the ShareEnum whose root
 * starts the link, decodes the rest and splits it back into a key-to-value map.
 */
package com.xf.smcp.ui.share

import android.content.Context
import android.content.Intent
import android.util.Log
import app.checklist.Phrase
import codec.KeyCodec
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.LanguageEnum
import java.util.HashMap

class DeepLink {
    var shareEnum: ShareEnum? = null

    var params: HashMap<String, String?> = HashMap()

    companion object DeepLinkCompanion {
        private val tag = DeepLink::class.java.simpleName

        fun getTag(): String {
            return tag
        }

        // parseDeepLink builds its KeyCodec from the same literal, so links built here are decoded
        // with the same key.
        private fun appendEncodedParams(root: String, params: String): String {
            val codec: KeyCodec = KeyCodec("SMCP_CODEC_KEY")
            return root + codec.encodeString(params)
        }

        fun buildAppLink(context: Context): String {
            return appendEncodedParams(ShareEnum.APP.buildUriRoot(context), "")
        }

        fun buildPhraseLink(context: Context, phrase: Phrase, language: LanguageEnum): String {
            val builder: StringBuilder = StringBuilder()
            builder.append(ParamEnum.UID.toQueryParam(
                phrase.withLanguage(language))
            )
            return appendEncodedParams(ShareEnum.PHRASE.buildUriRoot(context), builder.toString())
        }

        fun buildFullTextLink(context: Context, input: InputEnum, source: LanguageEnum, target: LanguageEnum): String {
            val builder: StringBuilder = StringBuilder()

            // Before encoding this reads i=<input name>&s=<source code>&t=<target code>.
            builder.append(ParamEnum.INPUT.toQueryParam(input.name))
                .append("&")
                .append(ParamEnum.SOURCE.toQueryParam(source.code))
                .append("&")
                .append(ParamEnum.TARGET.toQueryParam(target.code))

            return appendEncodedParams(ShareEnum.FULLTEXT.buildUriRoot(context), builder.toString())
        }

        // Any exception while reading or parsing the intent's data is logged and returns null, so
        // callers treat null as not a deep link.
        fun parseIntent(context: Context, intent: Intent): DeepLink? {
            try {
                Log.i(getTag(), "Intent data : " + intent.data)
                val uri: String = intent.data.toString()
                return parseDeepLink(context, uri)
            } catch (e: Exception) {
                Log.i(getTag(), "Not a deeplink intent.")
                return null
            }
        }

        private fun parseDeepLink(context: Context, uri: String): DeepLink {
            val codec: KeyCodec = KeyCodec("SMCP_CODEC_KEY")
            val deepLink: DeepLink = DeepLink()
            Log.i(getTag(), "Parsing uri $uri")
            deepLink.shareEnum = ShareEnum.fromUri(context, uri)
            // The part after the link root holds the encoded query parameters
            val params: String = codec.decodeString(
                uri.substring(deepLink.shareEnum!!.buildUriRoot(context).length)
            )
            deepLink.params = parseParams(params)

            return deepLink
        }

        // Splits on "&" and then on "=", and keeps the text between the first and a possible
        // second "=" as the value. For example "a=1&b=2" gives {a=1, b=2}, and a repeated key
        // keeps its last value.
        private fun parseParams(encodedParams: String): HashMap<String, String?> {
            val params: HashMap<String, String?> = HashMap()
            val paramsGroups: List<String> = encodedParams.split("&")
            for (group: String in paramsGroups) {
                val entry: List<String> = group.split("=")
                params[entry[0]] = entry[1]
            }
            return params
        }
    }
}
