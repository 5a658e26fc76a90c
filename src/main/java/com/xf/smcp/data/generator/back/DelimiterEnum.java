/*
 * Lists marker tokens, each constant holding the literal text passed to its constructor, from
 * labelled forms such as "C0-" to single characters such as "$" and "["; every constant carries
 * @Keep so shrinking keeps it.
 */
package com.xf.smcp.data.generator.back;

import androidx.annotation.Keep;

public enum DelimiterEnum {
    @Keep
    C0("C0-"),
    @Keep
    C1("C1-"),
    @Keep
    C2("C2-"),
    @Keep
    C3("C3-"),
    @Keep
    C4("C4-"),
    @Keep
    MEANING("M-"),
    @Keep
    SPELLING("SPELLING-"),
    @Keep
    NUMBERING("NUMBERING-"),
    @Keep
    LETTERING("LETTERING-"),
    @Keep
    STOP("STOP-"),
    @Keep
    PART("PART-"),
    @Keep
    TEXT("TEXT-"),
    @Keep
    IMAGE("IMAGE-"),
    /**
     * The text "P-~" begins with PHRASE's "P-", so a startsWith test for PHRASE also matches
     * USABLE text.
     */
    @Keep
    USABLE("P-~"),
    @Keep
    PHRASE("P-"),
    @Keep
    SEPARATOR(" "),
    @Keep
    INPUT("$"),
    @Keep
    ALTERNATIVES_START("["),
    @Keep
    ALTERNATIVES_END("]"),
    @Keep
    UNKNOWN("?");

    private final String prefix;

    DelimiterEnum(String prefix) {
        this.prefix = prefix;
    }
}
