/*
 * Turns the root view of an inflated layout into the typed binding object for that layout. The
 * static table is filled once, when the class loads, and only read after that. getDataBinder first
 * finds the layout's index in the table. It then reads the root view's tag and sends the index to
 * one of two switch methods, split into blocks of 50. The chosen case builds the binding when the
 * tag matches, or throws. The array overload of getDataBinder never builds anything: it only
 * returns null or throws. collectDependencies adds one further mapper from the data binding
 * library.
 */
package com.xf.smcp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ScrollFormBinding;
import app.binding.DrawerScreenBinding;
import app.binding.CoordinatorFragmentBinding;
import app.binding.ProfileFormBindingImpl;
import app.binding.CoordinatorToolbarBindingImpl;
import app.binding.ActivityDetailBindingImpl;
import app.binding.ToolbarPanelBindingImpl;
import app.binding.AvatarBindingImpl;
import app.binding.PulseTextPanelBinding;
import app.binding.BottomSheetContainerBinding;
import app.binding.ScrollFormBinding2;
import app.binding.BottomSheetFourTextBinding;
import app.binding.BottomSheetProgressBinding;
import app.binding.BottomSheetLinearBinding;
import app.binding.DialogParameterValueBinding;
import app.binding.DialogPathBinding;
import app.binding.BottomSheetSearchResultBinding;
import app.binding.DialogPhraseBinding;
import app.binding.SheetTableDetailBinding;
import app.binding.FlowSheetDetailBinding;
import app.binding.RecyclerSheetDetailBinding;
import app.binding.SheetFullBinding;
import app.binding.SheetFlowBinding;
import app.binding.ContentScrollBinding;
import app.binding.BottomSheetFormBinding;
import app.binding.SettingsFormBinding;
import app.binding.SheetListBinding;
import app.binding.BottomSheetBindingImpl;
import app.binding.FlowLayoutBindingImpl;
import app.binding.WebViewBindingImpl;
import app.binding.FlowLayoutBindingImpl2;
import app.binding.FlowContainerBindingImpl;
import app.binding.ListContainerBindingImpl;
import app.binding.ProgressRowBinding;
import app.binding.CoordinatorContentBinding;
import app.binding.SingleTextRowBinding;
import app.binding.LinearTextPairBinding;
import app.binding.RelativeTextBinding;
import app.binding.ButtonRowBinding;
import app.binding.FragmentQuestionSentenceBinding;
import app.binding.FragmentQuestionSketchBinding;
import app.binding.FragmentQuestionTagInputBinding2;
import app.binding.FragmentQuestionTextInputBinding2;
import app.binding.SheetButtonBinding;
import app.binding.ButtonCoordinatorBinding;
import app.binding.SimpleRelativeBinding;
import app.binding.CoordinatorRelativeBinding;
import app.binding.PhotoGridBinding;
import app.binding.FlowRowBinding;
import app.binding.FlowOnlyBinding;
import app.binding.ListRelativeBinding;
import app.binding.ThreeTextRelativeBindingImpl;
import app.binding.CardInfoBindingImpl;
import app.binding.CardItemBindingImpl;
import app.binding.ProfileItemBindingImpl;
import app.binding.ProgressItemBindingImpl;
import app.binding.HeaderBindingImpl;
import app.binding.LinearTextRowBinding;
import app.binding.ThreeItemPanelBinding;
import app.binding.RelativePulseBinding;
import app.binding.CompatFormBinding;
import app.binding.WebFormBinding;
import app.binding.ItemPurchaseBinding;
import app.binding.ItemRankBinding;
import app.binding.ItemReadingBinding;
import app.binding.ItemScaleSliderBinding;
import app.binding.CardItemBinding;
import app.binding.ListItemDetailBinding;
import app.binding.ProgressItemDetailBinding;
import app.binding.ExtendedProgressDetailBinding;
import app.binding.CardRowBinding;
import app.binding.DetailBinding;
import app.binding.ItemSettingsBinding;
import app.binding.ProgressStatusBinding;
import app.binding.TwoTextRelativeBinding;
import app.binding.MaterialButtonBindingImpl;
import app.binding.CollapsingBlockBinding;
import app.binding.CollapsingMainBinding;
import app.binding.SingleLinearBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a layout resource id to the ViewDataBinding class built for it. The lookup has two steps.
 * LAYOUT_IDS turns the id into an index from 1 to 80. The root view's tag is then compared with
 * the one string expected for that index, and only a match builds the binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to internal layout indices (1..80)
    private static final SparseIntArray LAYOUT_IDS;

    static {
        // The capacity of 80 matches the number of put calls below, so the array does not need to
        // grow while it is filled. Each index must be unique, lie in 1..80 and have a matching
        // case in one of the two switch methods. An index with no case makes getDataBinder return
        // null for that layout. Putting the same resource id twice keeps only the later index.
        SparseIntArray sparseIntArray = new SparseIntArray(80);
        // LAYOUT_IDS and the local variable refer to one array, so each put below fills the shared
        // table directly. The table is written only in this block, and every later use in the
        // shown code only reads it.
        LAYOUT_IDS = sparseIntArray;
        // Indices start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
        // getDataBinder treats any result of 0 or below as an unmapped layout. A layout stored at
        // index 0 would be turned away exactly like an unknown one.
        sparseIntArray.put(R.layout.activity_about, 1);
        sparseIntArray.put(R.layout.activity_full_text, 2);
        sparseIntArray.put(R.layout.activity_learn_smcp, 3);
        sparseIntArray.put(R.layout.activity_phrase, 4);
        sparseIntArray.put(R.layout.activity_search_speech, 5);
        sparseIntArray.put(R.layout.activity_settings, 6);
        sparseIntArray.put(R.layout.activity_smcp, 7);
        sparseIntArray.put(R.layout.activity_track, 8);
        sparseIntArray.put(R.layout.activity_welcome_screen, 9);
        // The order of these calls does not set any index, because each number is passed
        // explicitly. Moving a line changes nothing, but changing a number means the matching
        // switch case must change with it.
        sparseIntArray.put(R.layout.bottom_sheet_title, 10);
        sparseIntArray.put(R.layout.dialog_common, 11);
        sparseIntArray.put(R.layout.dialog_edit_tag, 12);
        sparseIntArray.put(R.layout.dialog_glossary, 13);
        sparseIntArray.put(R.layout.dialog_gps, 14);
        sparseIntArray.put(R.layout.dialog_input_add, 15);
        sparseIntArray.put(R.layout.dialog_mob, 16);
        sparseIntArray.put(R.layout.dialog_parameter_value, 17);
        sparseIntArray.put(R.layout.dialog_path, 18);
        sparseIntArray.put(R.layout.dialog_phrase, 19);
        sparseIntArray.put(R.layout.dialog_pronunciation, 20);
        sparseIntArray.put(R.layout.dialog_questions, 21);
        sparseIntArray.put(R.layout.dialog_search_tag, 22);
        sparseIntArray.put(R.layout.dialog_select_path, 23);
        sparseIntArray.put(R.layout.dialog_speech_settings, 24);
        sparseIntArray.put(R.layout.dialog_tag, 25);
        sparseIntArray.put(R.layout.dialog_track, 26);
        sparseIntArray.put(R.layout.dialog_user_data, 27);
        sparseIntArray.put(R.layout.dialog_user_interface, 28);
        sparseIntArray.put(R.layout.dialog_voice, 29);
        sparseIntArray.put(R.layout.dialog_yes_no, 30);
        sparseIntArray.put(R.layout.fragment_language, 31);
        sparseIntArray.put(R.layout.fragment_news, 32);
        sparseIntArray.put(R.layout.fragment_part, 33);
        sparseIntArray.put(R.layout.fragment_phrase_path, 34);
        sparseIntArray.put(R.layout.fragment_phrase_search_result, 35);
        sparseIntArray.put(R.layout.fragment_progress, 36);
        sparseIntArray.put(R.layout.fragment_question_continue, 37);
        sparseIntArray.put(R.layout.fragment_question_hint, 38);
        sparseIntArray.put(R.layout.fragment_question_instruction, 39);
        sparseIntArray.put(R.layout.fragment_question_progress, 40);
        sparseIntArray.put(R.layout.fragment_question_record_input, 41);
        sparseIntArray.put(R.layout.fragment_question_sentence, 42);
        sparseIntArray.put(R.layout.fragment_question_sketch, 43);
        sparseIntArray.put(R.layout.fragment_question_tag_input, 44);
        sparseIntArray.put(R.layout.fragment_question_text_input, 45);
        sparseIntArray.put(R.layout.fragment_question_tts_input, 46);
        sparseIntArray.put(R.layout.fragment_question_validate, 47);
        sparseIntArray.put(R.layout.fragment_rank, 48);
        sparseIntArray.put(R.layout.fragment_read, 49);
        // Index 50 is the last one served by bindingForLayouts1To50, since (50 - 1) / 50 is 0.
        // Index 51 on the next line gives (51 - 1) / 50 = 1 and goes to bindingForLayouts51To80.
        sparseIntArray.put(R.layout.fragment_score, 50);
        sparseIntArray.put(R.layout.fragment_search_input, 51);
        sparseIntArray.put(R.layout.fragment_search_speech, 52);
        sparseIntArray.put(R.layout.fragment_speech_search_result, 53);
        sparseIntArray.put(R.layout.fragment_text_search, 54);
        sparseIntArray.put(R.layout.include_yes_neutral_no, 55);
        sparseIntArray.put(R.layout.item_about, 56);
        sparseIntArray.put(R.layout.item_app, 57);
        sparseIntArray.put(R.layout.item_block, 58);
        sparseIntArray.put(R.layout.item_continue_track, 59);
        sparseIntArray.put(R.layout.item_dialog_rank, 60);
        sparseIntArray.put(R.layout.item_hint, 61);
        sparseIntArray.put(R.layout.item_language, 62);
        sparseIntArray.put(R.layout.item_parameter_value, 63);
        sparseIntArray.put(R.layout.item_path, 64);
        sparseIntArray.put(R.layout.item_phrase, 65);
        sparseIntArray.put(R.layout.item_purchase, 66);
        sparseIntArray.put(R.layout.item_rank, 67);
        sparseIntArray.put(R.layout.item_reading, 68);
        sparseIntArray.put(R.layout.item_scale_slider, 69);
        sparseIntArray.put(R.layout.item_setting, 70);
        sparseIntArray.put(R.layout.item_shortcut, 71);
        sparseIntArray.put(R.layout.item_shortcut_learn, 72);
        sparseIntArray.put(R.layout.item_shortcut_track, 73);
        sparseIntArray.put(R.layout.item_sku_pager, 74);
        sparseIntArray.put(R.layout.item_speech, 75);
        sparseIntArray.put(R.layout.item_test, 76);
        sparseIntArray.put(R.layout.item_text_progressbar, 77);
        sparseIntArray.put(R.layout.item_voice, 78);
        sparseIntArray.put(R.layout.layout_voice, 79);
        // bottom_sheet_search_result takes 80, the highest index, so the table holds exactly the
        // values 1 to 80. A layout added as 81 would still be routed to bindingForLayouts51To80,
        // because (81 - 1) / 50 = 1, so it needs its own case there or it gets null.
        sparseIntArray.put(R.layout.bottom_sheet_search_result, 80);
    }

    /**
     * Builds the binding for indices 1 to 50, which getDataBinder sends here when (index - 1) / 50
     * is 0. Each case accepts one exact String tag. String.equals returns false for any other
     * value, including a tag object that is not a String, so a wrong tag ends in an
     * IllegalArgumentException naming the layout and the tag received. The caller has already
     * rejected a null tag, so the message never shows one from that path.
     */
    private final ViewDataBinding bindingForLayouts1To50(DataBindingComponent component, View view, int i, Object obj) {
        // The switch is on the table index, not on the raw resource id. The static block is the
        // only place that ties a layout resource to one of these case numbers.
        switch (i) {
            // Example: R.layout.activity_about maps to 1, so a root tagged
            // "layout/activity_about_0" gets a CollapsingBlockBinding. The same root tagged
            // "layout/activity_about_1" fails the equals test and throws, and the message ends
            // with that tag.
            case 1:
                if ("layout/activity_about_0".equals(obj)) {
                    return new CollapsingBlockBinding(component, view);
                }
                // Every case either returns a new binding or throws, so no case falls through into
                // the next one, and the order of cases inside the switch has no effect.
                throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + obj);
            case 2:
                if ("layout/activity_full_text_0".equals(obj)) {
                    return new DrawerScreenBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_full_text is invalid. Received: " + obj);
            case 3:
                if ("layout/activity_learn_smcp_0".equals(obj)) {
                    return new CollapsingMainBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_learn_smcp is invalid. Received: " + obj);
            case 4:
                if ("layout/activity_phrase_0".equals(obj)) {
                    return new CoordinatorFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_phrase is invalid. Received: " + obj);
            case 5:
                if ("layout/activity_search_speech_0".equals(obj)) {
                    return new ProfileFormBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_speech is invalid. Received: " + obj);
            case 6:
                if ("layout/activity_settings_0".equals(obj)) {
                    return new CoordinatorToolbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + obj);
            case 7:
                if ("layout/activity_smcp_0".equals(obj)) {
                    return new ActivityDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_smcp is invalid. Received: " + obj);
            case 8:
                if ("layout/activity_track_0".equals(obj)) {
                    return new ToolbarPanelBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_track is invalid. Received: " + obj);
            case 9:
                if ("layout/activity_welcome_screen_0".equals(obj)) {
                    return new AvatarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_welcome_screen is invalid. Received: " + obj);
            case 10:
                if ("layout/bottom_sheet_title_0".equals(obj)) {
                    return new PulseTextPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_title is invalid. Received: " + obj);
            case 11:
                if ("layout/dialog_common_0".equals(obj)) {
                    return new BottomSheetContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + obj);
            case 12:
                if ("layout/dialog_edit_tag_0".equals(obj)) {
                    return new ScrollFormBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_edit_tag is invalid. Received: " + obj);
            case 13:
                if ("layout/dialog_glossary_0".equals(obj)) {
                    return new BottomSheetFourTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_glossary is invalid. Received: " + obj);
            case 14:
                if ("layout/dialog_gps_0".equals(obj)) {
                    return new BottomSheetProgressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_gps is invalid. Received: " + obj);
            case 15:
                if ("layout/dialog_input_add_0".equals(obj)) {
                    return new ScrollFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_input_add is invalid. Received: " + obj);
            case 16:
                if ("layout/dialog_mob_0".equals(obj)) {
                    return new BottomSheetLinearBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_mob is invalid. Received: " + obj);
            case 17:
                if ("layout/dialog_parameter_value_0".equals(obj)) {
                    return new DialogParameterValueBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_parameter_value is invalid. Received: " + obj);
            case 18:
                if ("layout/dialog_path_0".equals(obj)) {
                    return new DialogPathBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_path is invalid. Received: " + obj);
            case 19:
                if ("layout/dialog_phrase_0".equals(obj)) {
                    return new DialogPhraseBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_phrase is invalid. Received: " + obj);
            // dialog_pronunciation here and dialog_user_interface at case 28 both build
            // SettingsFormBinding, so a change to that class reaches both layouts.
            case 20:
                if ("layout/dialog_pronunciation_0".equals(obj)) {
                    return new SettingsFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_pronunciation is invalid. Received: " + obj);
            case 21:
                if ("layout/dialog_questions_0".equals(obj)) {
                    return new SheetTableDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_questions is invalid. Received: " + obj);
            case 22:
                if ("layout/dialog_search_tag_0".equals(obj)) {
                    return new FlowSheetDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_search_tag is invalid. Received: " + obj);
            case 23:
                if ("layout/dialog_select_path_0".equals(obj)) {
                    return new RecyclerSheetDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_select_path is invalid. Received: " + obj);
            case 24:
                if ("layout/dialog_speech_settings_0".equals(obj)) {
                    return new SheetFullBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_speech_settings is invalid. Received: " + obj);
            case 25:
                if ("layout/dialog_tag_0".equals(obj)) {
                    return new SheetFlowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_tag is invalid. Received: " + obj);
            case 26:
                if ("layout/dialog_track_0".equals(obj)) {
                    return new ContentScrollBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_track is invalid. Received: " + obj);
            case 27:
                if ("layout/dialog_user_data_0".equals(obj)) {
                    return new BottomSheetFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_user_data is invalid. Received: " + obj);
            case 28:
                if ("layout/dialog_user_interface_0".equals(obj)) {
                    return new SettingsFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_user_interface is invalid. Received: " + obj);
            case 29:
                if ("layout/dialog_voice_0".equals(obj)) {
                    return new SheetListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_voice is invalid. Received: " + obj);
            case 30:
                if ("layout/dialog_yes_no_0".equals(obj)) {
                    return new BottomSheetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_yes_no is invalid. Received: " + obj);
            case 31:
                if ("layout/fragment_language_0".equals(obj)) {
                    return new FlowLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + obj);
            case 32:
                if ("layout/fragment_news_0".equals(obj)) {
                    return new WebViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + obj);
            case 33:
                if ("layout/fragment_part_0".equals(obj)) {
                    return new FlowLayoutBindingImpl2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_part is invalid. Received: " + obj);
            case 34:
                if ("layout/fragment_phrase_path_0".equals(obj)) {
                    return new FlowContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_phrase_path is invalid. Received: " + obj);
            case 35:
                if ("layout/fragment_phrase_search_result_0".equals(obj)) {
                    return new ListContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_phrase_search_result is invalid. Received: " + obj);
            // Trace: R.layout.fragment_progress gives 36, and (36 - 1) / 50 is 0, so this method
            // is chosen. A tag of "layout/fragment_progress_0" yields a ProgressRowBinding; any
            // other tag throws below.
            case 36:
                if ("layout/fragment_progress_0".equals(obj)) {
                    return new ProgressRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_progress is invalid. Received: " + obj);
            case 37:
                if ("layout/fragment_question_continue_0".equals(obj)) {
                    return new CoordinatorContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_question_continue is invalid. Received: " + obj);
            case 38:
                if ("layout/fragment_question_hint_0".equals(obj)) {
                    return new SingleTextRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_question_hint is invalid. Received: " + obj);
            case 39:
                if ("layout/fragment_question_instruction_0".equals(obj)) {
                    return new LinearTextPairBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_question_instruction is invalid. Received: " + obj);
            case 40:
                if ("layout/fragment_question_progress_0".equals(obj)) {
                    return new RelativeTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_question_progress is invalid. Received: " + obj);
            case 41:
                if ("layout/fragment_question_record_input_0".equals(obj)) {
                    return new ButtonRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_question_record_input is invalid. Received: " + obj);
            case 42:
                if ("layout/fragment_question_sentence_0".equals(obj)) {
                    return new FragmentQuestionSentenceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_question_sentence is invalid. Received: " + obj);
            case 43:
                if ("layout/fragment_question_sketch_0".equals(obj)) {
                    return new FragmentQuestionSketchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_question_sketch is invalid. Received: " + obj);
            case 44:
                if ("layout/fragment_question_tag_input_0".equals(obj)) {
                    return new FragmentQuestionTagInputBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_question_tag_input is invalid. Received: " + obj);
            case 45:
                if ("layout/fragment_question_text_input_0".equals(obj)) {
                    return new FragmentQuestionTextInputBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_question_text_input is invalid. Received: " + obj);
            case 46:
                if ("layout/fragment_question_tts_input_0".equals(obj)) {
                    return new SheetButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_question_tts_input is invalid. Received: " + obj);
            case 47:
                if ("layout/fragment_question_validate_0".equals(obj)) {
                    return new ButtonCoordinatorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_question_validate is invalid. Received: " + obj);
            case 48:
                if ("layout/fragment_rank_0".equals(obj)) {
                    return new SimpleRelativeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_rank is invalid. Received: " + obj);
            case 49:
                if ("layout/fragment_read_0".equals(obj)) {
                    return new CoordinatorRelativeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_read is invalid. Received: " + obj);
            // Case 50 is the highest index this method is ever given. Moving it to
            // bindingForLayouts51To80 would leave fragment_score with no reachable case, and
            // getDataBinder would return null for it.
            case 50:
                if ("layout/fragment_score_0".equals(obj)) {
                    return new PhotoGridBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_score is invalid. Received: " + obj);
            // Reached for an index that the table holds but no case here covers. getDataBinder
            // passes this null on to its own caller unchanged, with no exception.
            default:
                return null;
        }
    }

    /**
     * Handles indices 51 to 80 with the same exact-tag rule as bindingForLayouts1To50. The
     * boundary at 50 is fixed by the division in getDataBinder. A case moved from one method to
     * the other would therefore never be reached, and its layout would get null.
     */
    private final ViewDataBinding bindingForLayouts51To80(DataBindingComponent component, View view, int i, Object obj) {
        // As in the first method, the switch is on the table index, and each case returns a new
        // binding or throws. The tag here is the one getDataBinder already checked to be non-null.
        switch (i) {
            // Case 51 is the lowest index routed here: (51 - 1) / 50 = 1. Index 50 would give 0
            // and never arrive.
            case 51:
                if ("layout/fragment_search_input_0".equals(obj)) {
                    return new FlowRowBinding(component, view);
                }
                // A String tag that differs in any character, or a tag that is not a String at
                // all, fails equals and lands here. The exception names fragment_search_input and
                // the received tag.
                throw new IllegalArgumentException("The tag for fragment_search_input is invalid. Received: " + obj);
            case 52:
                if ("layout/fragment_search_speech_0".equals(obj)) {
                    return new FlowOnlyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_speech is invalid. Received: " + obj);
            case 53:
                if ("layout/fragment_speech_search_result_0".equals(obj)) {
                    return new ListRelativeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_speech_search_result is invalid. Received: " + obj);
            case 54:
                if ("layout/fragment_text_search_0".equals(obj)) {
                    return new SingleLinearBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_text_search is invalid. Received: " + obj);
            case 55:
                if ("layout/include_yes_neutral_no_0".equals(obj)) {
                    return new ThreeTextRelativeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_yes_neutral_no is invalid. Received: " + obj);
            case 56:
                if ("layout/item_about_0".equals(obj)) {
                    return new CardInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_about is invalid. Received: " + obj);
            case 57:
                if ("layout/item_app_0".equals(obj)) {
                    return new CardItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_app is invalid. Received: " + obj);
            case 58:
                if ("layout/item_block_0".equals(obj)) {
                    return new ProfileItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_block is invalid. Received: " + obj);
            // Trace: R.layout.item_continue_track gives 59, and (59 - 1) / 50 = 1, so this method
            // is chosen. A tag of "layout/item_continue_track_0" yields a ProgressItemBindingImpl.
            case 59:
                if ("layout/item_continue_track_0".equals(obj)) {
                    return new ProgressItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_continue_track is invalid. Received: " + obj);
            case 60:
                if ("layout/item_dialog_rank_0".equals(obj)) {
                    return new HeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_dialog_rank is invalid. Received: " + obj);
            case 61:
                if ("layout/item_hint_0".equals(obj)) {
                    return new LinearTextRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_hint is invalid. Received: " + obj);
            case 62:
                if ("layout/item_language_0".equals(obj)) {
                    return new ThreeItemPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + obj);
            case 63:
                if ("layout/item_parameter_value_0".equals(obj)) {
                    return new RelativePulseBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_parameter_value is invalid. Received: " + obj);
            case 64:
                if ("layout/item_path_0".equals(obj)) {
                    return new CompatFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_path is invalid. Received: " + obj);
            case 65:
                if ("layout/item_phrase_0".equals(obj)) {
                    return new WebFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_phrase is invalid. Received: " + obj);
            case 66:
                if ("layout/item_purchase_0".equals(obj)) {
                    return new ItemPurchaseBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_purchase is invalid. Received: " + obj);
            case 67:
                if ("layout/item_rank_0".equals(obj)) {
                    return new ItemRankBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_rank is invalid. Received: " + obj);
            case 68:
                if ("layout/item_reading_0".equals(obj)) {
                    return new ItemReadingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_reading is invalid. Received: " + obj);
            case 69:
                if ("layout/item_scale_slider_0".equals(obj)) {
                    return new ItemScaleSliderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_scale_slider is invalid. Received: " + obj);
            case 70:
                if ("layout/item_setting_0".equals(obj)) {
                    // item_setting builds CardItemBinding, a class separate from the
                    // CardItemBindingImpl built for item_app at case 57. Editing one of them does
                    // not change the binding of the other layout.
                    return new CardItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + obj);
            case 71:
                if ("layout/item_shortcut_0".equals(obj)) {
                    return new ListItemDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_shortcut is invalid. Received: " + obj);
            case 72:
                if ("layout/item_shortcut_learn_0".equals(obj)) {
                    return new ProgressItemDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_shortcut_learn is invalid. Received: " + obj);
            case 73:
                if ("layout/item_shortcut_track_0".equals(obj)) {
                    return new ExtendedProgressDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_shortcut_track is invalid. Received: " + obj);
            case 74:
                if ("layout/item_sku_pager_0".equals(obj)) {
                    return new CardRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sku_pager is invalid. Received: " + obj);
            case 75:
                if ("layout/item_speech_0".equals(obj)) {
                    return new DetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_speech is invalid. Received: " + obj);
            case 76:
                if ("layout/item_test_0".equals(obj)) {
                    return new ItemSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_test is invalid. Received: " + obj);
            case 77:
                if ("layout/item_text_progressbar_0".equals(obj)) {
                    return new ProgressStatusBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_text_progressbar is invalid. Received: " + obj);
            case 78:
                if ("layout/item_voice_0".equals(obj)) {
                    return new TwoTextRelativeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_voice is invalid. Received: " + obj);
            case 79:
                if ("layout/layout_voice_0".equals(obj)) {
                    return new MaterialButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_voice is invalid. Received: " + obj);
            // Index 80 is the top of the table, so the cases in this method run from 51 to 80 with
            // no gaps.
            case 80:
                if ("layout/bottom_sheet_search_result_0".equals(obj)) {
                    return new BottomSheetSearchResultBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_search_result is invalid. Received: " + obj);
            // Reached for 81..100, which getDataBinder routes here but the table never produces.
            // It is also reached for a table index that has no case.
            default:
                return null;
        }
    }

    /**
     * Returns a fresh list on each call, sized for and holding exactly one entry. That entry is a
     * new mapper instance from the data binding library's baseAdapters package. The list is a
     * plain ArrayList, so a caller can modify it without touching any shared state here.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        // The fully qualified name is needed because, inside this class, the bare name
        // DataBinderMapperImpl refers to this class itself. Shortening it would add a second copy
        // of this mapper instead of the library one.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Resolves a binding in a fixed order: table lookup, then tag check, then routing to a block.
     * Because the lookup comes first, an unmapped layout returns null even when its root has no
     * tag, and only a mapped layout with an untagged root throws. Example: R.layout.dialog_path
     * gives 18, the tag is present, (18 - 1) / 50 = 0, and bindingForLayouts1To50 returns a
     * DialogPathBinding when the tag equals "layout/dialog_path_0".
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        // SparseIntArray.get returns 0 when the key is absent, so i2 is 0 for any layout id not
        // put in the static block.
        int i2 = LAYOUT_IDS.get(i);
        // The table stores only 1 to 80, so this test is true only for ids the table does not
        // contain.
        if (i2 <= 0) {
            return null;
        }
        // The tag is read once and handed to the switch method, which compares it with the
        // expected string. Its type is not checked here; a non-String tag simply fails that
        // comparison and throws there.
        Object tag = view.getTag();
        if (tag != null) {
            // Layout indices are split into blocks of 50 per lookup method
            int i3 = (i2 - 1) / 50;
            // i2 is at least 1 at this point, so i3 is never negative. Indices 1 to 50 give 0, 51
            // to 100 give 1, and 101 or more give 2 or more.
            if (i3 != 0) {
                // Any block past the second has no method and returns null. The table stops at 80,
                // so no mapped layout currently reaches that null.
                return i3 != 1 ? null : bindingForLayouts51To80(component, view, i2, tag);
            }
            // i3 is 0 only for indices 1 to 50, which are exactly the cases of the first method.
            return bindingForLayouts1To50(component, view, i2, tag);
        }
        // Reached only for a mapped layout whose root view has a null tag. The exception replaces
        // any return value, so the caller gets neither a binding nor null.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Serves a layout given as several root views, but never constructs a binding. It returns null
     * when the array is null or empty, when the layout id is not in the table, or when the first
     * view already has a tag. Only the remaining case, a mapped layout whose first view has a null
     * tag, throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArr, int i) {
        // The checks short-circuit from left to right, so viewArr[0] is read only after the array
        // is known to be non-null and non-empty. Only the first view's tag is examined; the other
        // views are never looked at.
        if (viewArr == null || viewArr.length == 0 || LAYOUT_IDS.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        // Example: a mapped id with a first view whose tag is null lands here. The same call with
        // an unmapped id returns null on the line above instead.
        throw new RuntimeException("view must have a tag");
    }
}
