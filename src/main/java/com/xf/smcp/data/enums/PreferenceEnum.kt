package com.xf.smcp.data.enums

import androidx.annotation.Keep

/**
 * The key strings identify each setting, independent of the constant names. Every key starts with
 * "smcp." and must stay unique, or two constants would share one stored value.
 */
enum class PreferenceEnum(@Keep val key: String) {

    /**
     * Правило озвучивания чисел.
     */
    @Keep
    NUMBER_POLICY("smcp.tts.fiter.number.policy"),

    /**
     * Правило озвучивания времени.
     */
    @Keep
    TIME_POLICY("smcp.tts.filter.time.policy"),

    /**
     * Автоматическое масштабирование диаграмм.
     */
    @Keep
    AUTOSCALE_DIAGRAM("smcp.diagram.auto.scale"),

    /**
     * Короткие "тропинки" маршрута.
     */
    @Keep
    SHORT_PATH("smcp.short.path"),

    /**
     * Автоматический выбор грамматики.
     */
    @Keep
    AUTO_SELECT_GRAMMAR("smcp.auto.select.grammar"),

    /**
     * Синхронизировать выбор на одинаковых грамматиках.
     */
    @Keep
    SYNCHRONIZE_SELECTION_ON_IDENTICAL_GRAMMARS("smcp.synchronize.selection.on.identical.grammars"),

    /**
     * Отслеживать прогресс.
     */
    @Keep
    TRACK_IN_PROGRESS("smcp.track.in.progress"),

    /**
     * Отслеживать прогресс модуля.
     */
    @Keep
    TRACK_MODULE_IN_PROGRESS("smcp.track.module.in.progress"),

    /**
     * Оценка понимания речи.
     */
    @Keep
    USER_SPEECH_READING("smcp.user.reading"),

    /**
     * Оценка понимания речи "tts".
     */
    @Keep
    TTS_SPEECH_READING("smcp.tts.reading"),

    /**
     * Выставленный пользователем (видимый) ранг.
     */
    @Keep
    USER_RANK("smcp.user.rank"),

    /**
     * Название судна.
     */
    @Keep
    MV_NAME("smcp.mv.name"),

    /**
     * ID (мобильная станция).
     */
    @Keep
    MMSI("smcp.user.mmsi"),

    /**
     * Позывной.
     */
    @Keep
    CALL_SIGN("smcp.user.call.sign"),

    /**
     * Весь текст - язык в котором он набран.
     */
    @Keep
    SOURCE_LANGUAGE("smcp.source.lang"),

    /**
     * Язык перевода.
     */
    @Keep
    TARGET_LANGUAGE("smcp.target.lang"),

    @Keep
    SPEECH_SEARCH_QUERY("smcp.search.speech.query"),

    @Keep
    PHRASE_SEARCH_QUERY("smcp.search.phrase.query"),

    /**
     * Скорость речи "tts".
     */
    @Keep
    TTS_SPEECH_RATE("smcp.tts.tts.rate"),

    /**
     * The pitch and rate pairs are split by speaker. TTS_ keys use the "smcp.tts.tts." prefix and
     * USER_ keys use "smcp.user.tts.". Keep them distinct so the two speakers' settings do not
     * overwrite each other.
     */
    @Keep
    TTS_SPEECH_PITCH("smcp.tts.tts.pitch"),

    @Keep
    USER_SPEECH_RATE("smcp.user.tts.rate"),

    @Keep
    USER_SPEECH_PITCH("smcp.user.tts.pitch"),

    @Keep
    SEARCH_FULL_TEXT_QUERY("smcp.search.fulltext.query"),

    @Keep
    FULL_TEXT_PATH("smcp.fulltext.path"),

    @Keep
    SEARCH_PATH("smcp.search.path"),

    @Keep
    SPEECH_VOICE("smcp.tts.voice.name"),

    @Keep
    PHRASE_HISTORY("smcp.phrase.history"),

    /**
     * This stores a position in the full-text view, separate from FULL_TEXT_PATH and the query
     * under SEARCH_FULL_TEXT_QUERY.
     */
    @Keep
    FULL_TEXT_SCROLL_POSITION("smcp.fulltext.scroll.position"),

    ;

}
