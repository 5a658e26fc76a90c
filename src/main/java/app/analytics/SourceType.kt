/*
 * Carries no data or behaviour; each constant only names a source.
 */
package app.analytics

/**
 * Where spoken text comes from: a phrase of the catalogue or a user's speech. Voice, rate, pitch and
 * reading are stored per source.
 */
enum class SourceType {
    PHRASE,
    SPEECH
}
