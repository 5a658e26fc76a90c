/*
 * Picks a random name from a fixed list of ports as the sample answer; isValid checks only the
 * length, and no filters or post-processors apply.
 */
package core

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import filters.TextFilter2

class PortAnswer : InputValidator {
    /**
     * Entries are free text that may contain spaces, commas, hyphens and slashes, as in "Port
     * Klang, Malaysia", so a generated answer is not always a single word.
     */
    private val ports = listOf(
        "Shanghai",
        "Singapore",
        "Ningbo-Zhoushan",
        "Shenzhen",
        "Guangzhou Harbor",
        "Busan",
        "Qingdao",
        "Hong Kong",
        "Tianjin",
        "Rotterdam",
        "Jebel Ali",
        "Port Klang, Malaysia",
        "Xiamen",
        "Antwerp",
        "Kaohsiung",
        "Dalian",
        "Los Angeles",
        "Hamburg",
        "Tanjung Pelepas",
        "Laem Chabang",
        "Keihin Ports",
        "Long Beach",
        "Tanjung Priok",
        "New York-New Jersey",
        "Colombo",
        "Ho Chi Minh City",
        "Suzhou",
        "Piraeus",
        "Yingkou",
        "Valencia",
        "Manila",
        "Taicang",
        "Hai Phong",
        "Algeciras",
        "Jawarharlal Nehru Port",
        "Bremen/Bremerhaven",
        "Germany",
        "Tanger Med",
        "Lianyungang",
        "Mundra",
        "Savannah",
        "Tokyo",
        "Rizhao",
        "Foshan",
        "Jeddah",
        "Colon",
        "Santos",
        "Salalah",
        "Dongguan",
        "Guangxi Beibu",
        "Cai Mep"

    )

    override val isSilent: Boolean
        get() = false

    override fun toNumber(userInput: String): Int? = null

    override fun normalize(userInput: String): String = userInput

    /**
     * random() draws uniformly from the list and throws only if the list is empty.
     */
    override fun generate(context: Context, language: LanguageEnum) = ports.random()

    /**
     * Membership is not checked, so any string of 2 to 99 characters passes, such as "ab", while a
     * single letter fails.
     */
    override fun isValid(input: String, language: LanguageEnum) = input.length in 2..99

    override val filters: List<TextFilter2>
        get() = emptyList()

    override val postProcessors: List<TextFilter2>
        get() = emptyList()
}
