/*
 * start, end and timestamp are fixed at construction; delay starts at 0 and is the only field that
 * changes later.
 */
package app.analytics

/**
 * One range of the text reported while speech is synthesised to a file: its characters start..end
 * and the System.nanoTime at which it was reported. delay is filled in once the file's duration is
 * known: the milliseconds to wait, in playback, after this range before the next one.
 */
class UtteranceRange(val start: Int, val end: Int, val timestamp: Long) {
    var delay: Long = 0
}
