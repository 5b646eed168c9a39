package com.quadanex.shoppinglist;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int accent = 2130968600;
        public static final int divider = 2130968619;
        public static final int icons = 2130968626;
        public static final int primary = 2130968641;
        public static final int primary_dark = 2130968642;
        public static final int primary_light = 2130968645;
        public static final int primary_text = 2130968648;
        public static final int secondary_text = 2130968655;
    }

    public static final class drawable {
        private drawable() {}

        public static final int export_csv = 2131099732;
        public static final int ic_archive_white_48dp = 2131099733;
        public static final int ic_cancel_white_48dp = 2131099734;
        public static final int ic_clear_black_24dp = 2131099735;
        public static final int ic_cloud_done_white_48dp = 2131099736;
        public static final int ic_cloud_download_white_48dp = 2131099737;
        public static final int ic_cloud_upload_white_48dp = 2131099738;
        public static final int ic_content_paste_white_48dp = 2131099739;
        public static final int ic_delete_forever_white_48dp = 2131099740;
        public static final int ic_launcher = 2131099741;
        public static final int ic_menu_refresh = 2131099742;
        public static final int ic_menu_white_24dp = 2131099743;
        public static final int ic_mode_edit_black_24dp = 2131099744;
        public static final int ic_mode_edit_white_48dp = 2131099745;
        public static final int ic_note_add_white_48dp = 2131099746;
        public static final int ic_save_white_48dp = 2131099747;
        public static final int ic_search_white_48dp = 2131099748;
        public static final int ic_settings_white_48dp = 2131099749;
        public static final int ic_shopping_cart_white_48dp = 2131099750;
        public static final int ic_sort_by_alpha_white_48dp = 2131099751;
        public static final int ic_sort_white_48dp = 2131099752;
        public static final int ic_star_border_white_48dp = 2131099753;
        public static final int ic_unarchive_white_48dp = 2131099754;
        public static final int listdaly138 = 2131099755;
        public static final int rumbly_pro_logo_shadow2_512 = 2131099768;
        public static final int shoppinglist_shadow_512 = 2131099769;
    }

    public static final class id {
        private id() {}

        public static final int BackgroundColorTextView = 2131165185;
        public static final int EditButton = 2131165187;
        public static final int TotalTextView = 2131165192;
        public static final int action_add_task = 2131165193;
        public static final int action_cancel = 2131165201;
        public static final int action_edit_list = 2131165205;
        public static final int action_export_csv = 2131165206;
        public static final int action_import_list = 2131165208;
        public static final int action_import_paste = 2131165209;
        public static final int action_list_Delete = 2131165210;
        public static final int action_list_Ok = 2131165211;
        public static final int action_search = 2131165217;
        public static final int action_share_list = 2131165218;
        public static final int action_sort_list = 2131165219;
        public static final int action_task_Delete = 2131165220;
        public static final int action_task_Ok = 2131165221;
        public static final int action_task_search = 2131165222;
        public static final int buyRumblyPROLinearLayout = 2131165235;
        public static final int colorSpinner = 2131165244;
        public static final int content_frame = 2131165247;
        public static final int doneButton = 2131165253;
        public static final int drawerLinearLayout = 2131165254;
        public static final int drawer_layout = 2131165255;
        public static final int editListButton = 2131165256;
        public static final int exportListCSVLinearLayout = 2131165261;
        public static final int footerColorTextView = 2131165265;
        public static final int hideButton = 2131165268;
        public static final int iconListTypeImageView = 2131165272;
        public static final int idColorTextView = 2131165274;
        public static final int idListTextView = 2131165275;
        public static final int idTextView = 2131165276;
        public static final int layoutFooter = 2131165281;
        public static final int layoutFooterLite = 2131165282;
        public static final int layoutID = 2131165283;
        public static final int layoutIDfooter = 2131165284;
        public static final int layoutTitle = 2131165285;
        public static final int layoutUnitsPrice = 2131165286;
        public static final int listCenter = 2131165290;
        public static final int listIDTextView = 2131165291;
        public static final int listLeft = 2131165292;
        public static final int listRight = 2131165294;
        public static final int listSelect = 2131165295;
        public static final int listTitleTextView = 2131165296;
        public static final int listWidget = 2131165297;
        public static final int nameColorTextView = 2131165302;
        public static final int notesEditText = 2131165306;
        public static final int notesMultiLineTextView = 2131165307;
        public static final int notesTextView = 2131165308;
        public static final int priceTotalTextView = 2131165313;
        public static final int radio_chart = 2131165317;
        public static final int radio_normal = 2131165318;
        public static final int radio_note = 2131165319;
        public static final int radio_shopping = 2131165320;
        public static final int refreshButton = 2131165321;
        public static final int searchImageView = 2131165329;
        public static final int settingsLinearLayout = 2131165341;
        public static final int shareLinearLayout = 2131165342;
        public static final int shareListEditText = 2131165343;
        public static final int tableLayout1 = 2131165357;
        public static final int tableRowList = 2131165358;
        public static final int taskTextView = 2131165362;
        public static final int taskwidgetTextView = 2131165363;
        public static final int titleColorTextView = 2131165370;
        public static final int titleEditText = 2131165372;
        public static final int titleLinearLayout = 2131165373;
        public static final int titleListTextView = 2131165374;
        public static final int titleTextView = 2131165375;
        public static final int totalPartPartTextView = 2131165379;
        public static final int totalTextView = 2131165380;
        public static final int unitPriceEditText = 2131165382;
        public static final int unitPriceTextView = 2131165383;
        public static final int unitsEditText = 2131165384;
        public static final int unitsPartTextView = 2131165385;
        public static final int unitsTextView = 2131165386;
        public static final int unitsTotalTextView = 2131165387;
        public static final int uuidListTextView = 2131165390;
        public static final int uuidTaskTextView = 2131165391;
        public static final int valueDateTextView = 2131165392;
        public static final int vibrateSwitch = 2131165393;
        public static final int viewButton = 2131165394;
        public static final int whiteSpaceLinearLayout = 2131165395;
    }

    public static final class layout {
        private layout() {}

        public static final int color_view = 2131296284;
        public static final int list_edit = 2131296285;
        public static final int list_import = 2131296286;
        public static final int list_task = 2131296287;
        public static final int list_task_shopping_footer = 2131296288;
        public static final int list_task_shopping_footer_lite = 2131296289;
        public static final int list_task_view = 2131296290;
        public static final int select_task = 2131296300;
        public static final int select_task_view = 2131296301;
        public static final int settings = 2131296302;
        public static final int task_edit = 2131296304;
        public static final int wall_table = 2131296305;
        public static final int wall_table_view = 2131296306;
        public static final int wall_table_view_list_view = 2131296307;
        public static final int widget_config = 2131296308;
        public static final int widget_config_view = 2131296309;
        public static final int widget_list_task = 2131296310;
        public static final int widget_list_task_footer = 2131296311;
        public static final int widget_list_task_view = 2131296312;
    }

    public static final class menu {
        private menu() {}

        public static final int menu_list_edit = 2131361792;
        public static final int menu_list_import = 2131361793;
        public static final int menu_list_task = 2131361794;
        public static final int menu_select_task = 2131361795;
        public static final int menu_settings = 2131361796;
        public static final int menu_task_edit = 2131361797;
        public static final int menu_widget_config = 2131361798;
    }

    public static final class string {
        private string() {}

        public static final int Alert_Options = 2131427328;
        public static final int Archive_List = 2131427329;
        public static final int Archive_List2 = 2131427330;
        public static final int Background = 2131427331;
        public static final int But_the_trick_is_we_has_occurred = 2131427332;
        public static final int Buy_Rumbly_PRO = 2131427333;
        public static final int Cancel = 2131427334;
        public static final int Chart_Date_and_value = 2131427335;
        public static final int Chart_List = 2131427336;
        public static final int Color = 2131427337;
        public static final int Copy_and_paste_all_text = 2131427338;
        public static final int Daily = 2131427339;
        public static final int DateFormat_EEE = 2131427340;
        public static final int DateFormat_EEEE = 2131427341;
        public static final int DateFormat_MM_dd_yyyy = 2131427342;
        public static final int Delete = 2131427343;
        public static final int Delete_List_Item = 2131427344;
        public static final int Delete_Reminder = 2131427345;
        public static final int Delete_Task_Item = 2131427346;
        public static final int Description = 2131427347;
        public static final int Do_you_want_to_DELETE_list = 2131427348;
        public static final int Do_you_want_to_DELETE_reminder = 2131427349;
        public static final int Do_you_want_to_DELETE_task = 2131427350;
        public static final int Done = 2131427351;
        public static final int Done_Pending = 2131427352;
        public static final int Export_List_CSV_file = 2131427353;
        public static final int Export_Share_List = 2131427354;
        public static final int Footer = 2131427355;
        public static final int Hey_check_out = 2131427356;
        public static final int Hide = 2131427357;
        public static final int Import = 2131427358;
        public static final int Import_Share_List = 2131427359;
        public static final int Import_Share_List_no_valid = 2131427360;
        public static final int Importing = 2131427361;
        public static final int Input_date_remind = 2131427362;
        public static final int Input_date_time_reminder = 2131427363;
        public static final int Input_description_remid = 2131427364;
        public static final int Input_hour_remind = 2131427365;
        public static final int Input_notes_task = 2131427366;
        public static final int Input_title_task = 2131427367;
        public static final int Is_necessary_save_task = 2131427368;
        public static final int Light_Flash = 2131427369;
        public static final int List = 2131427370;
        public static final int List_Edit = 2131427371;
        public static final int List_Type = 2131427372;
        public static final int List_not_found = 2131427373;
        public static final int Monthly = 2131427374;
        public static final int Note = 2131427375;
        public static final int Note_simply = 2131427376;
        public static final int Notes = 2131427377;
        public static final int OK_no_more_Ads = 2131427378;
        public static final int Once_there_friends_will_just = 2131427379;
        public static final int Paste_here_the_shared_list = 2131427380;
        public static final int Quick_new_list = 2131427381;
        public static final int Rate_Comment = 2131427382;
        public static final int Regular_List = 2131427383;
        public static final int Remind = 2131427384;
        public static final int Reminder_Edit = 2131427385;
        public static final int Repeat_Options = 2131427386;
        public static final int Rumbly_Export_Share_List = 2131427387;
        public static final int Rumbly_Wall = 2131427388;
        public static final int Schedule_Reminders = 2131427389;
        public static final int Select_list_to_display = 2131427390;
        public static final int Select_the_messaging_App = 2131427391;
        public static final int Settings = 2131427392;
        public static final int Share_App = 2131427393;
        public static final int Shopping_List = 2131427394;
        public static final int Shopping_List_name = 2131427395;
        public static final int Sound = 2131427396;
        public static final int TOTAL = 2131427397;
        public static final int Task_Edit = 2131427398;
        public static final int Task_List_Widget = 2131427399;
        public static final int Task_Select = 2131427400;
        public static final int Thanks_for_your_support = 2131427401;
        public static final int Title = 2131427402;
        public static final int Unarchive_List = 2131427403;
        public static final int Unit_Price = 2131427404;
        public static final int Unit_and_Price = 2131427405;
        public static final int Units = 2131427406;
        public static final int QuadaNex_Company_has_not_yet_own_servers = 2131427407;
        public static final int QuadaNex_Company_need_to_finance = 2131427408;
        public static final int Value = 2131427409;
        public static final int Value_Date = 2131427410;
        public static final int Value_Date_Time = 2131427411;
        public static final int Vibrate_when = 2131427412;
        public static final int Vibration = 2131427413;
        public static final int We_do_not_want_to_be_an_annoyance = 2131427414;
        public static final int Weekly = 2131427415;
        public static final int Yearly = 2131427416;
        public static final int You_can_not_enable = 2131427417;
        public static final int app_name = 2131427457;
        public static final int enjoy_using = 2131427458;
        public static final int line_task = 2131427459;
        public static final int list_properties_such = 2131427460;
        public static final int list_will_be_created = 2131427461;
        public static final int list_will_be_modified = 2131427462;
        public static final int list_will_not_produce_changes = 2131427463;
        public static final int share_and_rate = 2131427465;
        public static final int will_be_created = 2131427467;
        public static final int will_be_established_done = 2131427468;
        public static final int will_be_hidden = 2131427469;
        public static final int will_be_modified = 2131427470;
        public static final int will_be_to_do = 2131427471;
    }

    public static final class style {
        private style() {}

        public static final int AppTheme = 2131492869;
        public static final int CustomActionBarTheme = 2131493025;
        public static final int MyActionBar = 2131493026;
        public static final int MyActionBarTabText = 2131493027;
        public static final int MyActionBarTitleText = 2131493028;
    }

    public static final class xml {
        private xml() {}

        public static final int file_paths = 2131623936;
        public static final int widget_info = 2131623937;
    }
}
