/*
 * Every field is a public static final int literal that callers read by qualified name, such as
 * ResourceIds.Strings.detect_timeout. The four groups occupy separate value ranges: Ids from
 * 2131296262 to 2131296892, Layouts from 2131427328 to 2131427511, Raws from 2131623936 to
 * 2131623944 and Strings from 2131689472 to 2131689906. Because these ranges do not overlap, a
 * value seen at run time matches a field in at most one group. Within each group no two fields
 * share a value, so the fields of any one group can serve together as switch case labels.
 */
package com.alralor.baiduface;

/**
 * Holds ids as literal int constants, grouped by kind in nested classes. Nothing ties them to the
 * build, so if the ids it assigns change, these values go stale with no compile error, and
 * FaceHintConfigurator passes the stale ids on. Every field is a plain int, so passing a string id
 * where a sound id is expected also compiles.
 */
public final class ResourceIds {
    /**
     * Sound ids passed to FaceEnvironment.setSoundId. Several statuses share one entry:
     * detect_face_in serves two statuses and face_good serves two.
     */
    public static final class Raws {
        /**
         * Each field is a static final int set to a literal, so javac copies the value into every
         * class that reads it. After changing a value, recompile those readers too, or they keep
         * the old number.
         */
        public static final int detect_face_in = 2131623936;
        /**
         * face_good has no namesake in Strings. The other eight Raws names all recur in Strings
         * with values at least 65631 higher, so the group prefix has to match the call the value
         * is handed to.
         */
        public static final int face_good = 2131623937;
        /**
         * Raws has a single liveness_eye, while Strings has liveness_eye, liveness_eye_left and
         * liveness_eye_right, so there is no per-eye sound to go with the per-eye tips.
         */
        public static final int liveness_eye = 2131623938;
        public static final int liveness_head_down = 2131623939;
        public static final int liveness_head_left = 2131623940;
        public static final int liveness_head_left_right = 2131623941;
        public static final int liveness_head_right = 2131623942;
        public static final int liveness_head_up = 2131623943;
        /**
         * liveness_mouth, 2131623944, is the highest sound id. The nine values climb by exactly
         * one from detect_face_in, but a new sound still takes its real id rather than an assumed
         * 2131623945.
         */
        public static final int liveness_mouth = 2131623944;
    }

    /**
     * Layout ids, listed in ascending value order. The values are not contiguous, so never derive
     * one id from another by adding an offset.
     */
    public static final class Layouts {
        /**
         * The first 27 fields, abc_action_bar_title_item through abc_select_dialog_material, climb
         * by one from 2131427328 to 2131427354.
         */
        public static final int abc_action_bar_title_item = 2131427328;
        public static final int abc_action_bar_up_container = 2131427329;
        public static final int abc_action_bar_view_list_nav_layout = 2131427330;
        public static final int abc_action_menu_item_layout = 2131427331;
        public static final int abc_action_menu_layout = 2131427332;
        public static final int abc_action_mode_bar = 2131427333;
        public static final int abc_action_mode_close_item_material = 2131427334;
        public static final int abc_activity_chooser_view = 2131427335;
        public static final int abc_activity_chooser_view_list_item = 2131427336;
        public static final int abc_alert_dialog_button_bar_material = 2131427337;
        public static final int abc_alert_dialog_material = 2131427338;
        public static final int abc_alert_dialog_title_material = 2131427339;
        public static final int abc_dialog_title_material = 2131427340;
        public static final int abc_expanded_menu_layout = 2131427341;
        public static final int abc_list_menu_item_checkbox = 2131427342;
        public static final int abc_list_menu_item_icon = 2131427343;
        public static final int abc_list_menu_item_layout = 2131427344;
        public static final int abc_list_menu_item_radio = 2131427345;
        public static final int abc_popup_menu_header_item_layout = 2131427346;
        public static final int abc_popup_menu_item_layout = 2131427347;
        public static final int abc_screen_content_include = 2131427348;
        public static final int abc_screen_simple = 2131427349;
        public static final int abc_screen_simple_overlay_action_mode = 2131427350;
        public static final int abc_screen_toolbar = 2131427351;
        public static final int abc_search_dropdown_item_icons_2line = 2131427352;
        public static final int abc_search_view = 2131427353;
        public static final int abc_select_dialog_material = 2131427354;
        /**
         * activity_face_liveness_v3100 sits alone at 2131427366, twelve past
         * abc_select_dialog_material, so 2131427355 through 2131427365 match no layout field here.
         */
        public static final int activity_face_liveness_v3100 = 2131427366;
        /**
         * The fifteen notification_ layouts run one apart from 2131427469 to 2131427483, after a
         * jump of 103 from activity_face_liveness_v3100.
         */
        public static final int notification_action = 2131427469;
        public static final int notification_action_tombstone = 2131427470;
        public static final int notification_media_action = 2131427471;
        public static final int notification_media_cancel_action = 2131427472;
        public static final int notification_template_big_media = 2131427473;
        public static final int notification_template_big_media_custom = 2131427474;
        public static final int notification_template_big_media_narrow = 2131427475;
        public static final int notification_template_big_media_narrow_custom = 2131427476;
        public static final int notification_template_custom_big = 2131427477;
        public static final int notification_template_icon_group = 2131427478;
        public static final int notification_template_lines_media = 2131427479;
        public static final int notification_template_media = 2131427480;
        public static final int notification_template_media_custom = 2131427481;
        public static final int notification_template_part_chronometer = 2131427482;
        public static final int notification_template_part_time = 2131427483;
        /**
         * The last seven fields run one apart from 2131427505 to 2131427511. tooltip is the
         * largest layout id shown, so a layout with a larger id goes after it to keep the order
         * ascending.
         */
        public static final int select_dialog_item_material = 2131427505;
        public static final int select_dialog_multichoice_material = 2131427506;
        public static final int select_dialog_singlechoice_material = 2131427507;
        public static final int support_simple_spinner_dropdown_item = 2131427508;
        public static final int toast_fail = 2131427509;
        public static final int toast_success = 2131427510;
        public static final int tooltip = 2131427511;
    }

    /**
     * String ids. Field order here does not follow value order, and the blank lines only group
     * names. Callers look fields up by name, so reordering them changes nothing.
     */
    public static final class Strings {
        /**
         * detect_face_in also exists in Raws with a different value. The nested class prefix
         * decides which one a caller gets.
         */
        public static final int detect_standard = 2131689576;
        /**
         * detect_zoom_in is 2131689578 and detect_zoom_out is 2131689579, two past detect_standard
         * at 2131689576. The 2131689577 between them is detect_timeout, listed much lower, so
         * neighbours in this list are not neighbours in value.
         */
        public static final int detect_zoom_in = 2131689578;
        public static final int detect_zoom_out = 2131689579;
        /**
         * The ten liveness_ strings hold 2131689644 through 2131689653 with no gaps, but only six
         * of them are listed here. liveness_eye, liveness_head_left, liveness_eye_left and
         * liveness_eye_right appear further down.
         */
        public static final int liveness_good = 2131689647;
        public static final int liveness_head_down = 2131689648;
        public static final int liveness_head_left_right = 2131689650;
        public static final int liveness_head_right = 2131689651;
        public static final int liveness_head_up = 2131689652;
        public static final int liveness_mouth = 2131689653;

        /**
         * FaceHintConfigurator uses detect_head_left as the tip for PitchOutOfRightMaxRange and
         * detect_head_right for PitchOutOfLeftMaxRange, not for the matching side.
         */
        public static final int detect_head_left = 2131689569;
        public static final int face_success = 2131689598;
        public static final int detect_keep = 2131689572;
        /**
         * One string backs all seven occlusion statuses, so editing this entry changes the tip for
         * every one of them.
         */
        public static final int detect_occ_face = 2131689575;
        /**
         * The thirteen detect_ strings fill 2131689567 through 2131689579 with no gaps, from
         * detect_face_in to detect_zoom_out. Sorted by value, they also fall in alphabetical order
         * of their suffixes, which is quicker than scanning this list when looking a value up.
         */
        public static final int detect_head_down = 2131689568;
        public static final int detect_head_up = 2131689571;
        public static final int detect_face_in = 2131689567;
        public static final int detect_head_right = 2131689570;
        public static final int face_retry = 2131689597;
        public static final int detect_no_face = 2131689574;
        /**
         * app_name, 2131689535, lies above every abc_ value and below every detect_, face_ and
         * liveness_ value, so it belongs to none of the contiguous runs.
         */
        public static final int app_name = 2131689535;
        /**
         * The ten face_ strings fill 2131689590 through 2131689599 without gaps. face_retry,
         * face_success and face_text are listed apart from the others.
         */
        public static final int face_back = 2131689590;
        public static final int face_fail = 2131689591;
        /**
         * face_item1 to face_item4 hold the consecutive values 2131689592 to 2131689595, and
         * face_items follows at 2131689596. They are separate fields, so code cannot loop over
         * them by index and must name each one.
         */
        public static final int face_item1 = 2131689592;
        public static final int face_item2 = 2131689593;
        public static final int face_item3 = 2131689594;
        public static final int face_item4 = 2131689595;
        public static final int face_items = 2131689596;
        public static final int liveness_eye = 2131689644;
        public static final int liveness_head_left = 2131689649;
        /**
         * Shared by Error_Timeout, Error_DetectTimeout and Error_LivenessTimeout.
         */
        public static final int detect_timeout = 2131689577;
        public static final int face_text = 2131689599;
        public static final int liveness_eye_right = 2131689646;
        public static final int liveness_eye_left = 2131689645;
        public static final int detect_low_light = 2131689573;

        /**
         * From here on the values run in ascending order, with gaps. Treat each value as opaque
         * rather than computing it from its neighbours.
         */
        public static final int abc_action_bar_home_description = 2131689472;
        /**
         * The 31 fields from abc_action_bar_home_description to abc_toolbar_collapse_description
         * step by exactly one, from 2131689472 to 2131689502. These are the lowest string values
         * shown, below even app_name.
         */
        public static final int abc_action_bar_home_description_format = 2131689473;
        public static final int abc_action_bar_home_subtitle_description_format = 2131689474;
        public static final int abc_action_bar_up_description = 2131689475;
        public static final int abc_action_menu_overflow_description = 2131689476;
        public static final int abc_action_mode_done = 2131689477;
        public static final int abc_activity_chooser_view_see_all = 2131689478;
        public static final int abc_activitychooserview_choose_application = 2131689479;

        public static final int abc_capital_off = 2131689480;
        public static final int abc_capital_on = 2131689481;

        /**
         * The twelve abc_font_family_ strings take 2131689482 to 2131689493, and the run continues
         * without a break into abc_search_hint at 2131689494 despite the blank line.
         */
        public static final int abc_font_family_body_1_material = 2131689482;
        public static final int abc_font_family_body_2_material = 2131689483;
        public static final int abc_font_family_button_material = 2131689484;
        public static final int abc_font_family_caption_material = 2131689485;
        public static final int abc_font_family_display_1_material = 2131689486;
        public static final int abc_font_family_display_2_material = 2131689487;
        public static final int abc_font_family_display_3_material = 2131689488;
        public static final int abc_font_family_display_4_material = 2131689489;
        public static final int abc_font_family_headline_material = 2131689490;
        public static final int abc_font_family_menu_material = 2131689491;
        public static final int abc_font_family_subhead_material = 2131689492;
        public static final int abc_font_family_title_material = 2131689493;

        public static final int abc_search_hint = 2131689494;
        public static final int abc_searchview_description_clear = 2131689495;
        public static final int abc_searchview_description_query = 2131689496;
        public static final int abc_searchview_description_search = 2131689497;
        public static final int abc_searchview_description_submit = 2131689498;
        public static final int abc_searchview_description_voice = 2131689499;

        public static final int abc_shareactionprovider_share_with = 2131689500;
        public static final int abc_shareactionprovider_share_with_application = 2131689501;
        public static final int abc_toolbar_collapse_description = 2131689502;
        /**
         * search_menu_title at 2131689902 is 400 past abc_toolbar_collapse_description.
         * status_bar_notification_info_overflow follows at 2131689906 as the largest string id
         * shown, so 2131689903 through 2131689905 match no field here.
         */
        public static final int search_menu_title = 2131689902;
        public static final int status_bar_notification_info_overflow = 2131689906;
    }

    /**
     * View ids. face_retry here and face_retry in Strings share a name but hold different values.
     * Both are plain int, so using one where the other belongs compiles silently.
     */
    public static final class Ids {
        /**
         * face_item_container at 2131296408 is one below Ids.face_retry at 2131296409.
         * liveness_face_round and liveness_surface_layout are consecutive at 2131296483 and
         * 2131296484, directly after list_item at 2131296482.
         */
        public static final int face_item_container = 2131296408;
        public static final int liveness_face_round = 2131296483;
        public static final int liveness_surface_layout = 2131296484;

        /**
         * This block and the next follow no value order. decor_content_parent is 2131296386, and
         * the action_container after it is 2131296270, which falls between action_bar_title and
         * action_context_bar in the ascending block below.
         */
        public static final int decor_content_parent = 2131296386;
        public static final int action_container = 2131296270;
        public static final int default_activity_button = 2131296387;
        public static final int activity_chooser_view_content = 2131296285;
        public static final int search_plate = 2131296809;
        public static final int right_icon = 2131296790;
        public static final int face_retry = 2131296409;

        /**
         * Merged with the ascending block, every shown Ids value sorts in the same order as its
         * name compared character by character, with capitals before underscores and underscores
         * before lower case. For example listMode is 2131296480, list_item is 2131296482 and
         * liveness_face_round is 2131296483.
         */
        public static final int right_side = 2131296791;
        public static final int list_item = 2131296482;
        public static final int blocking = 2131296342;
        public static final int screen = 2131296798;
        public static final int home = 2131296422;
        public static final int search_close_btn = 2131296805;
        public static final int parentPanel = 2131296558;
        public static final int edit_query = 2131296403;
        public static final int submit_area = 2131296839;
        public static final int search_bar = 2131296803;
        public static final int select_dialog_listview = 2131296813;
        public static final int search_button = 2131296804;
        public static final int contentPanel = 2131296381;
        public static final int buttonPanel = 2131296348;
        public static final int search_go_btn = 2131296807;
        public static final int customPanel = 2131296384;
        public static final int end_padder = 2131296405;
        public static final int back = 2131296327;
        public static final int spacer = 2131296824;
        public static final int search_mag_icon = 2131296808;
        public static final int search_voice_btn = 2131296811;
        public static final int search_edit_frame = 2131296806;
        public static final int search_badge = 2131296802;
        public static final int search_src_text = 2131296810;
        public static final int topPanel = 2131296854;

        /**
         * Values through this block ascend but skip numbers, as in the other groups, so a new
         * entry cannot be placed by counting from its neighbours.
         */
        public static final int action0 = 2131296262;
        public static final int action_bar = 2131296263;
        public static final int action_bar_activity_content = 2131296264;
        public static final int action_bar_container = 2131296265;
        public static final int action_bar_root = 2131296266;
        public static final int action_bar_spinner = 2131296267;
        public static final int action_bar_subtitle = 2131296268;
        public static final int action_bar_title = 2131296269;
        public static final int action_context_bar = 2131296271;
        public static final int action_divider = 2131296272;
        public static final int action_image = 2131296273;
        public static final int action_menu_divider = 2131296274;
        public static final int action_menu_presenter = 2131296275;
        public static final int action_mode_bar = 2131296276;
        public static final int action_mode_bar_stub = 2131296277;
        public static final int action_mode_close_button = 2131296278;
        public static final int action_text = 2131296279;
        public static final int actions = 2131296280;
        /**
         * Between actions at 2131296280 and add at 2131296286, only activity_chooser_view_content
         * at 2131296285 is defined, so 2131296281 through 2131296284 match no field here.
         */
        public static final int add = 2131296286;
        public static final int alertTitle = 2131296287;
        public static final int async = 2131296313;
        public static final int cancel_action = 2131296351;
        public static final int checkbox = 2131296368;
        public static final int chronometer = 2131296369;
        public static final int custom = 2131296383;
        public static final int expand_activities_button = 2131296406;
        public static final int expanded_menu = 2131296407;
        public static final int forever = 2131296413;
        public static final int icon = 2131296443;
        public static final int icon_group = 2131296444;
        public static final int image = 2131296449;
        public static final int info = 2131296465;
        public static final int italic = 2131296466;
        /**
         * line1 and line3 are consecutive at 2131296477 and 2131296478, and there is no line2
         * field, so the digits in these names say nothing about the values.
         */
        public static final int line1 = 2131296477;
        public static final int line3 = 2131296478;
        public static final int listMode = 2131296480;
        public static final int media_actions = 2131296518;
        public static final int message = 2131296522;
        public static final int multiply = 2131296540;
        public static final int none = 2131296543;
        public static final int normal = 2131296544;
        public static final int notification_background = 2131296548;
        public static final int notification_main_column = 2131296549;
        public static final int notification_main_column_container = 2131296550;
        public static final int progress_circular = 2131296709;
        public static final int progress_horizontal = 2131296710;
        public static final int radio = 2131296732;
        public static final int scrollIndicatorDown = 2131296799;
        public static final int scrollIndicatorUp = 2131296800;
        public static final int scrollView = 2131296801;
        public static final int shortcut = 2131296816;
        public static final int split_action_bar = 2131296825;
        public static final int src_atop = 2131296828;
        public static final int src_in = 2131296829;
        public static final int src_over = 2131296830;
        public static final int status_bar_latest_event_content = 2131296836;
        public static final int submenuarrow = 2131296838;
        public static final int tabMode = 2131296840;
        public static final int text = 2131296841;
        public static final int text2 = 2131296842;
        public static final int textSpacerNoButtons = 2131296843;
        public static final int textSpacerNoTitle = 2131296844;
        public static final int time = 2131296847;
        public static final int title = 2131296848;
        public static final int titleDividerNoCustom = 2131296849;
        public static final int title_template = 2131296850;
        public static final int uniform = 2131296876;
        public static final int up = 2131296877;
        /**
         * wrap_content at 2131296892 is the largest view id shown, so an Ids field with a larger
         * value goes below it to keep this block ascending.
         */
        public static final int wrap_content = 2131296892;

    }
 }
