/*
 * Catalogs the kinds of blanks a user can fill in, each constant pairing a lookup key, a preferred
 * length, the validator that checks the answer and a string resource for its label. findByKey
 * turns a key string into a constant by comparing it, ignoring case, with both the bare key and
 * the space-padded key built by getPaddedKey, and falls back to UNDEFINED when nothing matches.
 * Padded keys are built lazily and cached on each constant, so a lookup also fills the cache of
 * every constant it scans before the match. isPositional picks out three coordinate-related
 * constants.
 */
package com.xf.smcp.data.enums

import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.xf.smcp.R
import com.xf.smcp.data.validator.CardinalValidator
import core.BoundedDigitAnswer
import core.ChannelValidator
import core.ContainerCodeAnswer
import core.ContainerNumberAnswer
import core.DateAnswer
import core.DateTimeAnswer
import core.DigitAnswer
import core.DigitStringAnswer
import core.InputValidator
import core.LatitudeAnswer
import core.ListValidator
import core.LongitudeAnswer
import core.MmsiRadioValidator
import core.MonthAnswer
import core.NameValidator
import core.PauseAnswer
import core.PortAnswer
import core.PositionRadioValidator
import core.PositionValidator
import core.RangeDigitAnswer
import core.TimeValidator
import samples.CallSignSource
import samples.ChartedNameValidator
import samples.FlagStateValidator
import samples.HurricaneNameValidator
import samples.IdRadioValidator
import samples.LanguageLevelSource
import samples.MvRadioValidator
import samples.NatoSampleSource
import samples.PecCodeSource
import samples.RadioSystemSource
import samples.StationValidator
import samples.ZoneValidator
import app.unit.validator.BarValidator
import app.unit.validator.CelsiusValidator
import app.unit.validator.CentimeterValidator
import app.unit.validator.CubicMeterValidator
import app.unit.validator.DegreesValidator
import app.unit.validator.HectoPascalValidator
import app.unit.validator.HourValidator
import app.unit.validator.KiloGramValidator
import app.unit.validator.KiloMeterValidator
import app.unit.validator.KiloPondValidator
import app.unit.validator.KiloPondValidator2
import app.unit.validator.KiloWattValidator
import app.unit.validator.KnotValidator
import app.unit.validator.MeterValidator
import app.unit.validator.MinuteValidator
import app.unit.validator.NauticalMileValidator
import app.unit.validator.SecondValidator
import app.unit.validator.TonneValidator
import app.unit.validator.TonneValidator2
import app.unit.validator.VHFFrequencyValidator

/**
 * Each constant's validator is built once, when the enum class initializes, and that single
 * instance serves every use of the constant, so any state it holds is shared; key feeds findByKey
 * and preferredLength feeds getPaddedKey.
 */
enum class UserInputTypeEnum(val key: String,
                             val preferredLength: Int,
                             val validator: InputValidator,
                             @StringRes val labelId: Int) {

    /**
     * ListValidator takes string resource ids; across this enum it is called with anywhere from
     * one to eleven of them, and this constant passes one.
     */
    @Keep
    ASSISTANCE("assistance", 20, ListValidator(R.string._USER_INPUT_ASSISTANCE_ANSWERS), R.string.label_user_input_assistance),

    /**
     * The key "beaufort" has 8 characters, more than its preferredLength of 5, so getPaddedKey
     * returns it unpadded and findByKey can match only the bare key.
     */
    @Keep
    BEAUFORT("beaufort", 5, MonthAnswer(), R.string.label_user_input_beaufort),

    /**
     * Two resource ids are handed to ListValidator here, where ASSISTANCE passes one.
     */
    @Keep
    BUOYTYPE("buoyType", 20, ListValidator(R.string._USER_INPUT_BUOYTYPE_ANSWERS, R.string._USER_INPUT_LIST_CARS_ANSWERS), R.string.label_user_input_buoyType),

    /**
     * CardinalValidator is the only validator imported from this app's own data.validator package;
     * the others come from core, samples and app.unit.validator.
     */
    @Keep
    CARDINAL("cardinal", 5, CardinalValidator(), R.string.label_user_input_cardinal),

    @Keep
    CARGOTYPE("cargoType", 20, ListValidator(R.string._USER_INPUT_CARGOTYPE_ANSWERS, R.string._USER_INPUT_LIST_GAS_ANSWERS), R.string.label_user_input_cargoType),

    /**
     * "channel" has 7 characters against a preferredLength of 5, so it too gets no padding.
     */
    @Keep
    CHANNEL("channel", 5, ChannelValidator(), R.string.label_user_input_channel),

    @Keep
    CHARTEDNAME("chartedName", 20, ChartedNameValidator(), R.string.label_user_input_chartedName),

    /**
     * "date" has 4 characters against a preferredLength of 10, so padding is 6, the inclusive loop
     * in getPaddedKey appends 7 spaces, and the padded key is 11 characters long.
     */
    @Keep
    DATE("date", 10, DateAnswer(), R.string.label_user_input_date),

    /**
     * "dateTime" has 8 characters against 16, giving padding 8, 9 appended spaces and a padded
     * length of 17.
     */
    @Keep
    DATETIME("dateTime", 16, DateTimeAnswer(), R.string.label_user_input_dateTime),

    /**
     * DEGREES and LISTDEGREES use the same validator class and the same unit resource; apart from
     * key and label, they differ only in the first argument, 360 here and 40 below.
     */
    @Keep
    DEGREES("degrees", 5, DegreesValidator(360, R.string._USER_DEGREES_UNIT), R.string.label_user_input_degrees),

    @Keep
    LISTDEGREES("listDegrees", 5, DegreesValidator(40, R.string._USER_DEGREES_UNIT), R.string.label_user_input_list_degrees),

    @Keep
    DISTANCEC("distanceC", 5, TonneValidator(minValue = 0, maxValue = 50, unitRes = R.string._USER_DISTANCE_UNIT), R.string.label_user_input_distanceC),

    @Keep
    DISTANCEKM("distanceKm", 5, KiloMeterValidator(minValue = 0, maxValue = 50, unitRes = R.string._USER_DISTANCE_KM_UNIT), R.string.label_user_input_distanceKm),

    /**
     * DISTANCEM and HEIGHTM both use MeterValidator with the _USER_WIDTH_UNIT resource; this one
     * names maxValue 500, while HEIGHTM passes 0 and 50 positionally.
     */
    @Keep
    DISTANCEM("distanceM", 5, MeterValidator(minValue = 0, maxValue = 500, unitRes = R.string._USER_WIDTH_UNIT), R.string.label_user_input_distanceM),

    @Keep
    DISTANCENM("distanceNM", 5, NauticalMileValidator(minValue = 0, maxValue = 50, unitRes = R.string._USER_DISTANCE_NM_UNIT), R.string.label_user_input_distanceNM),

    /**
     * DISTRESS merges eleven resource lists, the most passed to any ListValidator in this enum.
     */
    @Keep
    DISTRESS("distress", 20, ListValidator(
        R.string._USER_INPUT_LIST_SITUATIONS_ANSWERS,
        R.string._USER_INPUT_LIST_ACCIDENT_ANSWERS,
        R.string._USER_INPUT_LIST_CAPSIZING_ANSWERS,
        R.string._USER_INPUT_LIST_DAMAGE_ANSWERS,
        R.string._USER_INPUT_LIST_SINKING_ANSWERS,
        R.string._USER_INPUT_LIST_TRAFFIC_ACCIDENT_ANSWERS,
        R.string._USER_INPUT_LIST_DISTRESS_ANSWERS,
        R.string._USER_INPUT_LIST_HUMAN_HAZARDS_ANSWERS,
        R.string._USER_INPUT_LIST_ENGINE_ANSWERS,
        R.string._USER_INPUT_LIST_STRANDING_ANSWERS,
        R.string._USER_INPUT_LIST_DISTRESS_ASSISTANCE_ANSWERS), R.string.label_user_input_disress),

    @Keep
    EQUIPMENT("equipment", 20, ListValidator(
        R.string._USER_INPUT_LIST_MEDICAL_EQUIPMENT,
        R.string._USER_INPUT_LIST_NAVIGATION_EQUIPMENT), R.string.label_user_input_equipment),

    /**
     * "frequency" has 9 characters, more than its preferredLength of 7, so it is never padded.
     */
    @Keep
    FREQUENCY("frequency", 7, VHFFrequencyValidator(R.string._USER_INPUT_VHF_FREQUENCY_UNIT), R.string.label_user_input_frequency),

    /**
     * HEIGHTCM passes its bounds positionally, not by name, so CentimeterValidator's parameter
     * order decides which number is which; keep that order when editing.
     */
    @Keep
    HEIGHTCM("heightCm", 5, CentimeterValidator(0, 200, R.string._USER_HEIGHT_CM_UNIT), R.string.label_user_input_heightCm),

    @Keep
    HEIGHTM("heightM", 5, MeterValidator(0, 50, R.string._USER_WIDTH_UNIT), R.string.label_user_input_heightM),

    /**
     * "hours" is exactly 5 characters, equal to preferredLength, so padding is 0, yet the
     * inclusive loop still runs once and the padded key is "hours" with one trailing space.
     */
    @Keep
    HOURS("hours", 5, HourValidator(minValue = 0, maxValue = 96, unitRes = R.string._USER_TIME_UNIT), R.string.label_user_input_hours),

    /**
     * ID and ID_RADIO share labelId, so only the key ("id" or "idRadio") and the validator tell
     * them apart; "id" has 2 characters against 14, so 13 spaces are appended.
     */
    @Keep
    ID("id", 14, NatoSampleSource(), R.string.label_user_input_id),

    @Keep
    ID_RADIO("idRadio", 14, IdRadioValidator(), R.string.label_user_input_id),

    /**
     * findByKey ignores case, so "IMOCLASS" or "imoclass" also resolve to this constant.
     */
    @Keep
    IMOCLASS("imoClass", 20, DigitAnswer(), R.string.label_user_input_imo_class),

    /**
     * LATITUDE is one of the three constants for which isPositional returns true.
     */
    @Keep
    LATITUDE("latitude", 15, LatitudeAnswer(), R.string.label_user_input_latitude),

    @Keep
    LONGITUDE("longitude", 15, LongitudeAnswer(), R.string.label_user_input_longitude),

    @Keep
    MINUTES("minutes", 5, MinuteValidator(minValue = 0, maxValue = 240, unitRes = R.string._USER_MINUTES_UNIT), R.string.label_user_input_minutes),

    /**
     * "mmsi" has 4 characters against 9, giving padding 5 and six appended spaces; MMSI and
     * MMSI_RADIO share a label but use different validators.
     */
    @Keep
    MMSI("mmsi", 9, ContainerNumberAnswer(), R.string.label_user_input_mmsi),

    @Keep
    MMSI_RADIO("mmsiRadio", 9, MmsiRadioValidator(), R.string.label_user_input_mmsi),

    /**
     * MV and MV_RADIO, like the ID and MMSI pairs, share a label resource but differ in key and
     * validator.
     */
    @Keep
    MV("mv", 20, CallSignSource(), R.string.label_user_input_mv),

    @Keep
    MV_RADIO("mvRadio", 20, MvRadioValidator(), R.string.label_user_input_mv),

    @Keep
    HURRICANE_NAME("hurricaneName", 20, HurricaneNameValidator(), R.string.label_user_input_hurricane_name),

    @Keep
    FREE("free", 20, PauseAnswer(), R.string.label_user_input_free),

    @Keep
    FLAG_STATE("flagState", 20, FlagStateValidator(), R.string.label_user_input_flag_state),

    @Keep
    NAME("name", 20, NameValidator(), R.string.label_user_input_name),

    /**
     * NUMBER and NUMBER_TUGS use the same RangeDigitAnswer class with max 50 and 4, while
     * PERSONCOUNT below passes 50 to a different class, BoundedDigitAnswer, as limit.
     */
    @Keep
    NUMBER("number", 5, RangeDigitAnswer(max = 50), R.string.label_user_input_number),

    @Keep
    NUMBER_TUGS("numberTugs", 5, RangeDigitAnswer(max = 4), R.string.label_user_input_numberTugs),

    @Keep
    PERSONCOUNT("personCount", 5, BoundedDigitAnswer(limit = 50), R.string.label_user_input_personCount),

    @Keep
    PORTNAME("portName", 20, PortAnswer(), R.string.label_user_input_portName),

    /**
     * POSITION has the largest preferredLength in the enum, 30, shared only with POSITION_RADIO;
     * "position" (8 characters) is padded with 23 spaces.
     */
    @Keep
    POSITION("position", 30, PositionValidator(), R.string.label_user_input_position),

    /**
     * POSITION_RADIO shares POSITION's label and preferredLength but is not counted by
     * isPositional.
     */
    @Keep
    POSITION_RADIO("positionRadio", 30, PositionRadioValidator(), R.string.label_user_input_position),

    @Keep
    POWERKW("powerKw", 5, KiloWattValidator(minValue = 0, maxValue = 10000, unitRes = R.string._USER_POWER_KW_UNIT), R.string.label_user_input_powerKw),

    @Keep
    PRESSUREB("pressureB", 5, BarValidator(minValue = 0, maxValue = 30, unitRes = R.string._USER_BARS_UNIT), R.string.label_user_input_pressureB),

    /**
     * PRESSUREHP names minValue 800 and maxValue 1200; PRESSUREMB passes the same two numbers.
     */
    @Keep
    PRESSUREHP("pressureHp", 5, HectoPascalValidator(minValue = 800, maxValue = 1200, unitRes = R.string._USER_PRESSURE_HP_UNIT), R.string.label_user_input_pressureHp),

    @Keep
    PRESSUREKP("pressureKp", 5, KiloPondValidator(minValue = 0, maxValue = 20, unitRes = R.string._USER_PRESSURE_KP_UNIT), R.string.label_user_input_pressureKp),

    @Keep
    PRESSUREMB("pressureMb", 5, KiloPondValidator2(minValue = 800, maxValue = 1200, unitRes = R.string._USER_PRESSURE_MB_UNIT), R.string.label_user_input_pressureMb),

    /**
     * REVOLUTIONS passes max 1500, the highest RangeDigitAnswer bound here.
     */
    @Keep
    REVOLUTIONS("revolutions", 5, RangeDigitAnswer(max = 1500), R.string.label_user_input_revolutions),

    @Keep
    SECONDS("seconds", 5, SecondValidator(minValue = 0, maxValue = 240, unitRes = R.string._USER_SECONDS_UNIT), R.string.label_user_input_seconds),

    @Keep
    SPEED("speed", 5, KnotValidator(minValue = 0, maxValue = 50, unitRes = R.string._USER_SPEED_UNIT), R.string.label_user_input_speed),

    /**
     * TEMPDEGREES is the only constant with a negative minValue, -50.
     */
    @Keep
    TEMPDEGREES("tempDegrees", 5, CelsiusValidator(minValue = -50, maxValue = 100, unitRes = R.string._TEMPERATURE_UNIT), R.string.label_user_input_tempDegrees),

    @Keep
    TIME("time", 5, TimeValidator(), R.string.label_user_input_time),

    @Keep
    TYPEOFSYSTEM("typeOfSystem", 20, RadioSystemSource(), R.string.label_user_input_typeOfSystem),

    @Keep
    VOLUMEM("volumeM", 5, CubicMeterValidator(minValue = 0, maxValue = 100, unitRes = R.string._USER_VOLUME_UNIT), R.string.label_user_input_volumeM),

    /**
     * WEIGHTKG uses preferredLength 6, while the other constants that name minValue and maxValue
     * use 5.
     */
    @Keep
    WEIGHTKG("weightKg", 6, KiloGramValidator(minValue = 0, maxValue = 1000, unitRes = R.string._USER_WEIGHT_KG_UNIT), R.string.label_user_input_weightKg),

    @Keep
    WEIGHTTON("weightTon", 5, TonneValidator2(minValue = 0, maxValue = 100, unitRes = R.string._USER_WEIGHT_TON_UNIT), R.string.label_user_input_weightTon),

    @Keep
    ZONE("zone", 20, ZoneValidator(), R.string.label_user_input_zone),

    /**
     * The _USER_INPUT_LIST_PIER_FORWARD_ANSWERS list appears here and also in VESSELSTATION,
     * LOCATIONINVESSEL and LANDINGAREA, so a change to that resource affects all four.
     */
    @Keep
    DECK("deck", 20, ListValidator(
        R.string._USER_INPUT_LIST_PIER_FORWARD_ANSWERS,
        R.string._USER_INPUT_LIST_AUTOMOTIVE_ANSWERS,
        R.string._USER_INPUT_LIST_FINGER_ANSWERS,
        R.string._USER_INPUT_LIST_DECK_AUTOMOTIVE_WEATHER_ANSWERS), R.string.label_user_input_deck),

    @Keep
    SPACE("space", 20, ListValidator(
        R.string._USER_INPUT_LIST_DECK_AUTOMOTIVE_ANSWERS,
        R.string._USER_INPUT_LIST_SPACE_ANSWERS,
        R.string._USER_INPUT_LIST_LOADING_UNLOADING_ANSWERS), R.string.label_user_input_space),

    /**
     * "pier" has 4 characters against 5, so its padded key is "pier" plus two spaces.
     */
    @Keep
    PIER("pier", 5, BoundedDigitAnswer(limit = 20), R.string.label_user_input_pier),

    @Keep
    LIQUIDCARGO("liquidCargo", 20, ListValidator(
        R.string._USER_INPUT_LIST_LIQUID_NAMES_ANSWERS,
        R.string._USER_INPUT_LIST_OIL_ANSWERS,
        R.string._USER_INPUT_LIST_OIL_OIL_RELATED_ANSWERS), R.string.label_user_input_liquidCargo),

    @Keep
    CLOTHING("clothing", 20, ListValidator(
        R.string._USER_INPUT_LIST_CLOTHING_ANSWERS,
        R.string._USER_INPUT_LIST_ANIMALS_ANSWERS,
        R.string._USER_INPUT_LIST_CLOTHING_PIECES_ANSWERS), R.string.label_user_input_clothing),

    @Keep
    STAFF("staff", 20, ListValidator(
        R.string._USER_INPUT_LIST_AUTHORITIES_ANSWERS,
        R.string._USER_INPUT_LIST_ORGANIZATION_ANSWERS,
        R.string._USER_INPUT_LIST_VESSEL_STATION_ANSWERS), R.string.label_user_input_staff),

    /**
     * COLOR merges three lists into one ListValidator.
     */
    @Keep
    COLOR("color", 20, ListValidator(
        R.string._USER_INPUT_LIST_COLORS_ANSWERS,
        R.string._USER_INPUT_LIST_DEGREES_ANSWERS,
        R.string._USER_INPUT_LIST_RADIO_SEAMANSHIP_ANSWERS), R.string.label_user_input_color),

    /**
     * "phoneNumber" has 11 characters against 20, giving padding 9 and ten appended spaces.
     */
    @Keep
    PHONENUMBER("phoneNumber", 20, DigitStringAnswer(), R.string.label_user_input_phoneNumber),

    @Keep
    VEHICLE("vehicle", 20, ListValidator(
        R.string._USER_INPUT_LIST_CAR_FEATURES_ANSWERS,
        R.string._USER_INPUT_LIST_AMBULANCE_ANSWERS,
        R.string._USER_INPUT_LIST_VEHICLES_ANSWERS), R.string.label_user_input_vehicle),

    /**
     * findByKey compares whole strings, so "container" resolves to CONTAINER, not to this
     * constant, even though it is a prefix of "containerId".
     */
    @Keep
    CONTAINERID("containerId", 20, ContainerCodeAnswer(), R.string.label_user_input_containerId),

    @Keep
    GOODRISK("goodRisk", 20, ListValidator(
        R.string._USER_INPUT_LIST_LOAD_ANSWERS,
        R.string._USER_INPUT_LIST_HAZARD_SIGNS_ANSWERS), R.string.label_user_input_goodRisk),

    @Keep
    SPILLTREATMENT("spillTreatment", 20, ListValidator(
        R.string._USER_INPUT_LIST_SPILL_STEP_REMEDY_COLLECTION_ANSWERS,
        R.string._USER_INPUT_LIST_SPILL_MANAGEMENT_POLLUTION_TYPE_ANSWERS), R.string.label_user_input_spillTreatment),

    @Keep
    TEAM("team", 20, ListValidator(
        R.string._USER_INPUT_LIST_TEAMS_ANSWERS,
        R.string._USER_INPUT_FOOD_TEAMS_ANSWERS), R.string.label_user_input_team),

    /**
     * RISK passes a single list resource.
     */
    @Keep
    RISK("risk", 20, ListValidator(
        R.string._USER_INPUT_LIST_RISKS_ANSWERS), R.string.label_user_input_risk),

    @Keep
    WEATHEREVENT("weatherEvent", 20, ListValidator(
        R.string._USER_INPUT_LIST_WEATHER_ANSWERS,
        R.string._USER_INPUT_LIST_KITES_EVENTS_ANSWERS), R.string.label_user_input_weatherEvent),

    @Keep
    FIREELEMENT("fireElement", 20, ListValidator(
        R.string._USER_INPUT_LIST_FIREFIGHTING_ANSWERS), R.string.label_user_input_firefElement),

    @Keep
    ROUTEINVESSEL("routeInVessel", 20, ListValidator(
        R.string._USER_INPUT_LIST_STRUCTURE_ANSWERS,
        R.string._USER_INPUT_LIST_STRUCTURE_STRUCTURE_EVENTS_ANSWERS), R.string.label_user_input_routeInVessel),

    @Keep
    COVERTYPE("coverType", 20, ListValidator(
        R.string._USER_INPUT_LIST_HATCH_COVER_ANSWERS,
        R.string._USER_INPUT_LIST_MEN_HATCH_ANSWERS), R.string.label_user_input_coverType),

    @Keep
    LOCATIONINDECK("locationInDeck", 20, ListValidator(
        R.string._USER_INPUT_LIST_PIER_HEAD_ANSWERS,
        R.string._USER_INPUT_NAVIGATION_BRIDGE_FORWARD_ANSWERS), R.string.label_user_input_locationInDeck),

    @Keep
    ACCIDENTEVENT("accidentEvent", 20, ListValidator(
        R.string._USER_INPUT_LIST_INCIDENT_DAMAGE_FISHING_CLEANING_ANSWERS,
        R.string._USER_INPUT_LIST_INCIDENT_SHAPE_INCIDENT_ANSWERS), R.string.label_user_input_accidentEvent),

    @Keep
    FIRESOURCE("fireSource", 20, ListValidator(
        R.string._USER_INPUT_LIST_DAMAGE_SOURCE_WIRE_ANSWERS,
        R.string._USER_INPUT_LIST_POWER_SYSTEM_ELECTRICITY_TYPES_ANSWERS), R.string.label_user_input_firesource),

    @Keep
    RESCUEEQUIPMENT("rescueEquipment", 20, ListValidator(
        R.string._USER_INPUT_LIST_AT_SEA_TYPE_ANSWERS,
        R.string._USER_INPUT_LIST_INDIVIDUAL_EQUIPEMENT_ANSWERS), R.string.label_user_input_rescueEquipment),

    @Keep
    FIREEQUIPMENT("fireEquipment", 20, ListValidator(
        R.string._USER_INPUT_LIST_BREATHING_EQUIPMENT_ANSWERS,
        R.string._USER_INPUT_LIST_FIRE_BREATHING_ANSWERS,
        R.string._USER_INPUT_LIST_EQUIPMENT_ANSWERS), R.string.label_user_input_fireEquipment),

    @Keep
    MEDICALEQUIPEMENT("medicalEquipement", 20, ListValidator(
        R.string._USER_INPUT_LIST_PHYSICAL_ANSWERS,
        R.string._USER_INPUT_LIST_INDIVIDUAL_NURSING_BLOOD_ANSWERS), R.string.label_user_input_medicalEquipement),

    @Keep
    SPECIALEVENT("specialEvent", 20, ListValidator(
        R.string._USER_INPUT_LIST_ANTI_RELATED_ANSWERS,
        R.string._USER_INPUT_LIST_ANTI_RELATED_ANIMAL_ANSWERS), R.string.label_user_input_specialEvent),

    @Keep
    DAMAGETO("damageTo", 20, ListValidator(
        R.string._USER_INPUT_LIST_AUTOMOTIVE_OTHER_SIGNALS_ANSWERS,
        R.string._USER_INPUT_LIST_AUTOMOTIVE_OTHER_ANSWERS), R.string.label_user_input_damageTo),

    @Keep
    SEAOBJECT("seaObject", 20, ListValidator(
        R.string._USER_INPUT_LIST_WATER_SEA_OBJECTS_ANSWERS), R.string.label_user_input_seaObject),

    @Keep
    MACHINERY("machinery", 20, ListValidator(
        R.string._USER_INPUT_LIST_MOONLIGHT_ANSWERS,
        R.string._USER_INPUT_LIST_MOONLIGHT_TOOLS_ANSWERS), R.string.label_user_input_machinery),

    @Keep
    INCIDENT("incident", 20, ListValidator(
        R.string._USER_INPUT_LIST_INCIDENT_EVENTS_ANSWERS), R.string.label_user_input_incident),

    /**
     * REPORTINGPOINT uses LanguageLevelSource from samples instead of a ListValidator.
     */
    @Keep
    REPORTINGPOINT("reportingPoint", 20, LanguageLevelSource(), R.string.label_user_input_reportingPoint),

    @Keep
    RESTRICTION("restriction", 20, ListValidator(
        R.string._USER_INPUT_LIST_COMPLETE_RESTRICTION_ANSWERS,
        R.string._USER_INPUT_LIST_COMPLETE_CANAL_ANSWERS), R.string.label_user_input_restriction),

    @Keep
    NAVIGATIONDANGER("navigationDanger", 20, ListValidator(
        R.string._USER_INPUT_LIST_WARNING_WRECK_ANSWERS,
        R.string._USER_INPUT_LIST_WARNING_GROUNDING_ANSWERS), R.string.label_user_input_navigationDanger),

    @Keep
    TRAFFICELEMENT("trafficElement", 20, ListValidator(
        R.string._USER_INPUT_LIST_WATER_MOTION_ANSWERS,
        R.string._USER_INPUT_LIST_VESSEL_MOTION_ANSWERS), R.string.label_user_input_trafficElement),

    @Keep
    SIGNAL("signal", 20, ListValidator(
        R.string._USER_INPUT_LIST_NOISE_ANSWERS,
        R.string._USER_INPUT_LIST_INSTRUCTIONS_ANSWERS,
        R.string._USER_INPUT_LIST_SUGGESTIONS_ANSWERS), R.string.label_user_input_signal),

    @Keep
    CONTAINER("container", 20, ListValidator(
        R.string._USER_INPUT_LIST_AUTOMOTIVE_TYPE_ANSWERS,
        R.string._USER_INPUT_LIST_LOAD_TYPE_ANSWERS), R.string.label_user_input_container),

    @Keep
    LOOKOUTFOR("lookoutFor", 20, ListValidator(
        R.string._USER_INPUT_LIST_DANGEROUS_SITUATION_ANSWERS), R.string.label_user_input_lookoutFor),

    @Keep
    DUMPING("dumping", 20, ListValidator(
        R.string._USER_INPUT_LIST_MATERIALS_ANSWERS), R.string.label_user_input_dumping),

    @Keep
    SEARCHPATTERN("searchPattern", 20, ListValidator(
        R.string._USER_INPUT_LIST_REFLECTION_ANSWERS,
        R.string._USER_INPUT_LIST_PATH_ANSWERS), R.string.label_user_input_searchPattern),

    @Keep
    CARGODAMAGE("cargoDamage", 20, ListValidator(
        R.string._USER_INPUT_LIST_IMMINENT_DANGER_CARGO_ANSWERS), R.string.label_user_input_cargoDamage),

    @Keep
    COLLISIONWITH("collisionWith", 20, ListValidator(
        R.string._USER_INPUT_LIST_VISIBLE_ANSWERS,
        R.string._USER_INPUT_LIST_VESSELS_ANSWERS), R.string.label_user_input_collisionWith),

    /**
     * CERTIFICATENUMBER uses PecCodeSource from samples, not a list.
     */
    @Keep
    CERTIFICATENUMBER("certificateNumber", 20, PecCodeSource(), R.string.label_user_input_certificateNumber),

    @Keep
    COMMUNICATIONCHANNEL("communicationChannel", 20, ListValidator(
        R.string._USER_INPUT_LIST_CALENDAR_ANSWERS), R.string.label_user_input_communicationChannel),

    @Keep
    PROBLEMWITH("problemWith", 20, ListValidator(
        R.string._USER_INPUT_LIST_PROBLEM_ANSWERS), R.string.label_user_input_problemWith),

    @Keep
    BERTHING("berthing", 20, ListValidator(
        R.string._USER_INPUT_LIST_ESCALES_ANSWERS,
        R.string._USER_INPUT_LIST_DEVICES_ANSWERS), R.string.label_user_input_berthing),

    /**
     * STATION uses its own StationValidator from samples.
     */
    @Keep
    STATION("station", 20, StationValidator(), R.string.label_user_input_station),

    @Keep
    TRAFFIC("traffic", 20, ListValidator(
        R.string._USER_INPUT_LIST_VESSELS_LANE_ANSWERS), R.string.label_user_input_traffic),

    @Keep
    GEOLOCALIZER("geoLocalizer", 20, ListValidator(
        R.string._USER_INPUT_WEATHER_BED_ANSWERS), R.string.label_user_input_geoLocalizer),

    @Keep
    HARBOURTEAM("harbourTeam", 20, ListValidator(
        R.string._USER_INPUT_LIST_AUTHORITIES_HARBOUR_ANSWERS), R.string.label_user_input_harbourTeam),

    @Keep
    PUMPINGTO("pumpingTo", 20, ListValidator(
        R.string._USER_INPUT_LIST_BALLAST_ANSWERS,
        R.string._USER_INPUT_LIST_WASTEWATER_THE_WATER_ANSWERS), R.string.label_user_input_pumpingTo),

    @Keep
    DATAKEEPER("dataKeeper", 20, ListValidator(
        R.string._USER_INPUT_LIST_COVERAGE_ANSWERS), R.string.label_user_input_dataKeeper),

    @Keep
    FIREEXTINGUISHER("fireExtinguisher", 20, ListValidator(
        R.string._USER_INPUT_LIST_FIRE_VEHICLE_ANSWERS), R.string.label_user_input_fireExtinguisher),

    @Keep
    WORKCONDITION("workCondition", 20, ListValidator(
        R.string._USER_INPUT_LIST_WEATHER_CONDITIONS_ANSWERS), R.string.label_user_input_workCondition),

    @Keep
    MANNING("manning", 20, ListValidator(
        R.string._USER_INPUT_LIST_MINIMUM_NUMBER_ANSWERS), R.string.label_user_input_manning),

    @Keep
    SLINGTYPE("slingType", 20, ListValidator(
        R.string._USER_INPUT_LIST_CARCASS_LIFTING_FITTINGS_ANSWERS,
        R.string._USER_INPUT_LIST_CARCASS_FITTINGS_ANSWERS), R.string.label_user_input_slingType),

    @Keep
    DOCKSIDEEQUIPMENT("dockSideEquipment", 20, ListValidator(
        R.string._USER_INPUT_LIST_LIGHTING_PIER_ANSWERS,
        R.string._USER_INPUT_LIST_BRIDGE_ANSWERS), R.string.label_user_input_dockSideEquipment),

    /**
     * TANK keeps preferredLength 20 although its validator is BoundedDigitAnswer with limit 2.
     */
    @Keep
    TANK("tank", 20, BoundedDigitAnswer(limit = 2), R.string.label_user_input_tank),

    @Keep
    PILOTINCIDENT("pilotIncident", 20, ListValidator(
        R.string._USER_INPUT_LIST_CAUSE_ANSWERS), R.string.label_user_input_pilotIncident),

    @Keep
    VESSELSTATION("vesselStation", 20, ListValidator(
        R.string._USER_INPUT_LIST_PIER_FORWARD_ANSWERS), R.string.label_user_input_vesselStation),

    @Keep
    FASTLOCATION("fastLocation", 20, ListValidator(
        R.string._USER_INPUT_LIST_BOW_ANSWERS), R.string.label_user_input_fastLocation),

    @Keep
    DANGEROUSGOOD("dangerousGood", 20, ListValidator(
        R.string._USER_INPUT_DANGEROUS_GOODS_ANSWERS,
        R.string._USER_INPUT_LIST_GOODS_ANSWERS), R.string.label_user_input_dangerousGood),

    @Keep
    SPILLCONTAINER("spillContainer", 20, ListValidator(
        R.string._USER_INPUT_LIST_SPILLS_ANSWERS), R.string.label_user_input_spillContainer),

    @Keep
    CONNECTION("connection", 20, ListValidator(
        R.string._USER_INPUT_GROUND_CABLE_ANSWERS), R.string.label_user_input_connection),

    @Keep
    SAFETYEQUIPMENT("safetyEquipment", 20, ListValidator(
        R.string._USER_INPUT_LIST_MAKESHIFT_EQUIPMENT_ANSWERS,
        R.string._USER_INPUT_LIST_PIPING_EQUIPMENT_ANSWERS), R.string.label_user_input_safetyEquipment),

    @Keep
    SPILLAGEASSISTANCE("spillageAssistance", 20, ListValidator(
        R.string._USER_INPUT_LIST_SPILL_EQUIPMENT_ANSWERS), R.string.label_user_input_spillageAssistance),

    /**
     * Among constants with preferredLength 20, this is the only key longer than 20
     * ("cargoHandlingEquipment" has 22 characters), so its padded key equals the bare key.
     */
    @Keep
    CARGOHANDLINGEQUIPMENT("cargoHandlingEquipment", 20, ListValidator(
        R.string._USER_INPUT_LIST_CARGO_HANDLING_EQUIPMENT_ANSWERS), R.string.label_user_input_cargoHandlingEquipment),

    @Keep
    LIFEBOATEQUIPMENT("lifeboatEquipment", 20, ListValidator(
        R.string._USER_INPUT_LIST_LIFESAVING_EQUIPMENT_ANSWERS), R.string.label_user_input_lifebootEquipment),

    @Keep
    SAFETYMESSAGE("safetyMessage", 20, ListValidator(
        R.string._USER_INPUT_LIST_OFF_ON_SAFETY_EQUIPMENT_ANSWERS,
        R.string._USER_INPUT_LIST_DROWNING_ANSWERS), R.string.label_user_input_safetyMessage),

    /**
     * LOCATIONINVESSEL shares two resource lists with other constants: the pier-forward list with
     * DECK, and the default car deck list with LANDINGAREA.
     */
    @Keep
    LOCATIONINVESSEL("locationInVessel", 20, ListValidator(
        R.string._USER_INPUT_LIST_UPPER_DECK_ANSWERS,
        R.string._USER_INPUT_LIST_PIER_FORWARD_ANSWERS,
        R.string._USER_INPUT_DEFAULT_CAR_DECK_ANSWERS), R.string.label_user_input_locationInVessel),

    @Keep
    ANCHORINGCHECK("anchoringCheck", 20, ListValidator(
        R.string._USER_INPUT_VALVE_ANSWERS), R.string.label_user_input_anchoringCheck),

    /**
     * DIRECTIONPOINT uses BoundedDigitAnswer with limit 3.
     */
    @Keep
    DIRECTIONPOINT("directionPoint", 20, BoundedDigitAnswer(limit = 3), R.string.label_user_input_direction_point),

    @Keep
    LANDINGAREA("landingArea", 20, ListValidator(
        R.string._USER_INPUT_LIST_PIER_FORWARD_ANSWERS,
        R.string._USER_INPUT_DEFAULT_CAR_DECK_ANSWERS), R.string.label_user_input_landing_area),

    /**
     * "helicopterAssistance" has exactly 20 characters, equal to its preferredLength, so its
     * padded key gets one trailing space.
     */
    @Keep
    HELICOPTERASSISTANCE("helicopterAssistance", 20, ListValidator(
        R.string._USER_INPUT_LIST_RESCUE_HELICOPTER_ANSWERS), R.string.label_user_input_helicopter_assistance),

    @Keep
    INSTRUCTIONORADVICE("instructionOrAdvice", 20, ListValidator(
        R.string._USER_INPUT_DIRECTIVES_AND_RECOMMENDATIONS_ANSWERS,
        R.string._USER_INPUT_LIST_VOICE_CHANNEL_ANSWERS), R.string.label_user_input_instruction_or_advice),

    @Keep
    POSITIONFREE("positionFree", 20, ListValidator(
        R.string._USER_INPUT_CONTOUR_ANSWERS), R.string.label_user_input_position_free),

    @Keep
    ORDERS("orders", 20, ListValidator(
        R.string._USER_INPUT_LIST_RESPECT_PRIORITY_ANSWERS,
        R.string._USER_INPUT_LIST_DISTANCE_TRAVEL_ANSWERS,
        R.string._USER_INPUT_LIST_PRIORITY_ANSWERS), R.string.label_user_input_orders),

    @Keep
    ENGINEFREE("engineFree", 20, ListValidator(
        R.string._USER_INPUT_LIST_DYNAMO_PRESSURE_ANSWERS,
        R.string._USER_INPUT_LIST_SYSTEMS_NAVIGATION_ANSWERS), R.string.label_user_input_engine_free),

    @Keep
    DAMAGEFREE("damageFree", 20, ListValidator(
        R.string._USER_INPUT_LIST_SEINE_BACKSHOR_ANSWERS,
        R.string._USER_INPUT_SIDE_ANSWERS), R.string.label_user_input_damage_free),

    @Keep
    ORDERFREE("orderFree", 20, ListValidator(
        R.string._USER_INPUT_ORDERS_ANSWERS,
        R.string._USER_INPUT_LIST_PROHIBITED_ANSWERS), R.string.label_user_input_order_free),

    @Keep
    RADARREFERENCELINE("radarReferenceLine", 20, ListValidator(
        R.string._USER_INPUT_LIST_TO_PORT_ANSWERS,
        R.string._USER_INPUT_LIST_TO_FOREIGN_ANSWERS), R.string.label_user_input_radar_reference_line),

    @Keep
    NAVINFORMATIONFREE("navInformationFree", 20, ListValidator(
        R.string._USER_INPUT_ADVISORIES_ANSWERS), R.string.label_user_input_nav_information_free),

    @Keep
    STOWINGFREE("stowingFree", 20, ListValidator(
        R.string._USER_INPUT_LIST_IMMOBILIZATION_ANSWERS), R.string.label_user_input_stowing_free),

    @Keep
    PHRASE("phrase", 20, ListValidator(
        R.string._USER_INPUT_LIST_TAXI_ANSWERS,
        R.string._USER_INPUT_LIST_SUDDEN_CHANGE_VESSEL_ANSWERS), R.string.label_user_input_phrase),

    @Keep
    MAYDAYTEXT("maydayText", 20, ListValidator(
        R.string._USER_INPUT_VALIDATION_COURSE_ANSWERS), R.string.label_user_input_mayday_text),

    @Keep
    URGENCYTEXT("urgencyText", 20, ListValidator(
        R.string._USER_INPUT_LIST_URGENCY_STEP_URGENCY_PHRASES_ANSWERS), R.string.label_user_input_gerency_text),

    @Keep
    COMMUNICATIONFREE("communicationFree", 20, ListValidator(
        R.string._USER_INPUT_LIST_CODED_PHRASES_BODY_MOVEMENTS_ANSWERS), R.string.label_user_input_communicationFree),

    /**
     * UNDEFINED is findByKey's fallback, and its own key "undefined" also resolves here, so
     * callers cannot tell an explicit "undefined" from a miss; the semicolon ends the constant
     * list, so new constants go before it.
     */
    @Keep
    UNDEFINED("undefined", 20, ListValidator(R.string._USER_INPUT_NEXT_POSSIBLE_POSITION_ANSWERS), R.string.label_user_input_undefined);

    companion object {

        /**
         * Never returns null; empty, unknown or mistyped input all map to UNDEFINED, because no
         * key or padded key is empty.
         */
        fun findByKey(value: String): UserInputTypeEnum {
            // values() returns a new array in declaration order on each call, so every lookup is a
            // linear scan over all constants.
            values().forEach {
                // Matching the padded form lets input carrying trailing spaces resolve, but only
                // with the exact count: "time" plus two spaces matches TIME (4 characters,
                // preferredLength 5, two spaces appended), while "time" plus one space matches
                // nothing and ends at UNDEFINED. When the bare key already matches, the ||
                // short-circuits and getPaddedKey is not called for that constant.
                if (value.equals(it.key, true) ||
                    value.equals(it.getPaddedKey(), true)) {
                    // The first match wins; no two keys are equal ignoring case, so declaration
                    // order decides nothing unless a new key collides with an existing one.
                    return it
                }
            }

            return UNDEFINED
        }
    }

    /**
     * Cache for getPaddedKey, null until the first call and then kept on the enum constant for the
     * life of the process, shared by every caller; only getPaddedKey writes it.
     */
    private var paddedKey: String? = null

    /**
     * Returns the key followed by spaces when it is not longer than [preferredLength].
     * The result is computed once and cached.
     */
    fun getPaddedKey(): String {
        // A non-null cache means the padded key was already built, so later calls skip the loop.
        if (paddedKey != null) {
            return paddedKey!!
        }

        // Starting from the bare key means a key longer than preferredLength is cached and
        // returned unchanged.
        paddedKey = key

        if (paddedKey!!.length <= preferredLength) {
            // padding is preferredLength minus the key length, e.g. 5 - 4 = 1 for TIME.
            val padding = preferredLength - paddedKey!!.length

            if (padding >= 0) {

                // 0..padding is an inclusive range, so the loop runs padding + 1 times and a
                // padded key ends one character longer than preferredLength: TIME gets two spaces
                // and length 6.
                for (i in 0..padding) {
                    // Appends one space per pass, writing each partial result straight into the
                    // cached field.
                    paddedKey = "$paddedKey "
                }
            }
        }

        // Reached on the first call whether or not spaces were added.
        return paddedKey!!
    }

    fun isPositional(): Boolean {
        // True only for POSITION, LATITUDE and LONGITUDE; POSITION_RADIO and POSITIONFREE return
        // false, and a new constant counts as positional only once it is added to this check.
        return this == POSITION ||
                this == LATITUDE ||
                this == LONGITUDE
    }
}
