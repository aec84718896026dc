package com.draderel.unityplugins.gcm;

public final class R {

  public static final class attr {
    public static final int buttonSize = 0x7f010003;
    public static final int circleCrop = 0x7f010002;
    public static final int colorScheme = 0x7f010004;
    public static final int imageAspectRatio = 0x7f010001;
    public static final int imageAspectRatioAdjust = 0x7f010000;
    public static final int scopeUris = 0x7f010005;
  }

  public static final class color {
    public static final int common_action_bar_splitter = 0x7f090012;
    public static final int common_google_signin_btn_text_dark = 0x7f090029;
    public static final int common_google_signin_btn_text_dark_default = 0x7f090013;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f090014;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f090015;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f090016;
    public static final int common_google_signin_btn_text_light = 0x7f09002a;
    public static final int common_google_signin_btn_text_light_default = 0x7f090017;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f090018;
    public static final int common_google_signin_btn_text_light_focused = 0x7f090019;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f09001a;
    public static final int common_plus_signin_btn_text_dark = 0x7f09002b;
    public static final int common_plus_signin_btn_text_dark_default = 0x7f09001b;
    public static final int common_plus_signin_btn_text_dark_disabled = 0x7f09001c;
    public static final int common_plus_signin_btn_text_dark_focused = 0x7f09001d;
    public static final int common_plus_signin_btn_text_dark_pressed = 0x7f09001e;
    public static final int common_plus_signin_btn_text_light = 0x7f09002c;
    public static final int common_plus_signin_btn_text_light_default = 0x7f09001f;
    public static final int common_plus_signin_btn_text_light_disabled = 0x7f090020;
    public static final int common_plus_signin_btn_text_light_focused = 0x7f090021;
    public static final int common_plus_signin_btn_text_light_pressed = 0x7f090022;
  }

  public static final class dimen {
    public static final int padding_large = 0x7f070000;
    public static final int padding_medium = 0x7f070001;
    public static final int padding_small = 0x7f070002;
  }

  public static final class drawable {
    public static final int common_full_open_on_phone = 0x7f02003f;
    public static final int common_google_signin_btn_icon_dark = 0x7f020040;
    public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020041;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f020042;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f020043;
    public static final int common_google_signin_btn_icon_dark_pressed = 0x7f020044;
    public static final int common_google_signin_btn_icon_light = 0x7f020045;
    public static final int common_google_signin_btn_icon_light_disabled = 0x7f020046;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f020047;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f020048;
    public static final int common_google_signin_btn_icon_light_pressed = 0x7f020049;
    public static final int common_google_signin_btn_text_dark = 0x7f02004a;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f02004b;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f02004c;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f02004d;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f02004e;
    public static final int common_google_signin_btn_text_light = 0x7f02004f;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f020050;
    public static final int common_google_signin_btn_text_light_focused = 0x7f020051;
    public static final int common_google_signin_btn_text_light_normal = 0x7f020052;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f020053;
    public static final int common_ic_googleplayservices = 0x7f020054;
    public static final int common_plus_signin_btn_icon_dark = 0x7f020055;
    public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f020056;
    public static final int common_plus_signin_btn_icon_dark_focused = 0x7f020057;
    public static final int common_plus_signin_btn_icon_dark_normal = 0x7f020058;
    public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f020059;
    public static final int common_plus_signin_btn_icon_light = 0x7f02005a;
    public static final int common_plus_signin_btn_icon_light_disabled = 0x7f02005b;
    public static final int common_plus_signin_btn_icon_light_focused = 0x7f02005c;
    public static final int common_plus_signin_btn_icon_light_normal = 0x7f02005d;
    public static final int common_plus_signin_btn_icon_light_pressed = 0x7f02005e;
    public static final int common_plus_signin_btn_text_dark = 0x7f02005f;
    public static final int common_plus_signin_btn_text_dark_disabled = 0x7f020060;
    public static final int common_plus_signin_btn_text_dark_focused = 0x7f020061;
    public static final int common_plus_signin_btn_text_dark_normal = 0x7f020062;
    public static final int common_plus_signin_btn_text_dark_pressed = 0x7f020063;
    public static final int common_plus_signin_btn_text_light = 0x7f020064;
    public static final int common_plus_signin_btn_text_light_disabled = 0x7f020065;
    public static final int common_plus_signin_btn_text_light_focused = 0x7f020066;
    public static final int common_plus_signin_btn_text_light_normal = 0x7f020067;
    public static final int common_plus_signin_btn_text_light_pressed = 0x7f020068;
  }

  public static final class id {
    public static final int adjust_height = 0x7f0c0000;
    public static final int adjust_width = 0x7f0c0001;
    public static final int auto = 0x7f0c0006;
    public static final int dark = 0x7f0c0007;
    public static final int icon_only = 0x7f0c0003;
    public static final int light = 0x7f0c0008;
    public static final int menu_settings = 0x7f0c0048;
    public static final int none = 0x7f0c0002;
    public static final int standard = 0x7f0c0004;
    public static final int wide = 0x7f0c0005;
  }

  public static final class integer {
    public static final int google_play_services_version = 0x7f0a0000;
  }

  public static final class layout {
    public static final int activity_main = 0x7f030000;
  }

  public static final class menu {
    public static final int activity_main = 0x7f0b0000;
  }

  public static final class string {
    public static final int app_name = 0x7f06003c;
    public static final int auth_google_play_services_client_facebook_display_name = 0x7f06003d;
    public static final int auth_google_play_services_client_google_display_name = 0x7f06003e;
    public static final int common_android_wear_notification_needs_update_text = 0x7f060010;
    public static final int common_android_wear_update_text = 0x7f060011;
    public static final int common_android_wear_update_title = 0x7f060012;
    public static final int common_google_play_services_api_unavailable_text = 0x7f060013;
    public static final int common_google_play_services_enable_button = 0x7f060014;
    public static final int common_google_play_services_enable_text = 0x7f060015;
    public static final int common_google_play_services_enable_title = 0x7f060016;
    public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f060017;
    public static final int common_google_play_services_install_button = 0x7f060018;
    public static final int common_google_play_services_install_text_phone = 0x7f060019;
    public static final int common_google_play_services_install_text_tablet = 0x7f06001a;
    public static final int common_google_play_services_install_title = 0x7f06001b;
    public static final int common_google_play_services_invalid_account_text = 0x7f06001c;
    public static final int common_google_play_services_invalid_account_title = 0x7f06001d;
    public static final int common_google_play_services_needs_enabling_title = 0x7f06001e;
    public static final int common_google_play_services_network_error_text = 0x7f06001f;
    public static final int common_google_play_services_network_error_title = 0x7f060020;
    public static final int common_google_play_services_notification_needs_update_title = 0x7f060021;
    public static final int common_google_play_services_notification_ticker = 0x7f060022;
    public static final int common_google_play_services_sign_in_failed_text = 0x7f060023;
    public static final int common_google_play_services_sign_in_failed_title = 0x7f060024;
    public static final int common_google_play_services_unknown_issue = 0x7f060025;
    public static final int common_google_play_services_unsupported_text = 0x7f060026;
    public static final int common_google_play_services_unsupported_title = 0x7f060027;
    public static final int common_google_play_services_update_button = 0x7f060028;
    public static final int common_google_play_services_update_text = 0x7f060029;
    public static final int common_google_play_services_update_title = 0x7f06002a;
    public static final int common_google_play_services_updating_text = 0x7f06002b;
    public static final int common_google_play_services_updating_title = 0x7f06002c;
    public static final int common_open_on_phone = 0x7f06002d;
    public static final int common_signin_button_text = 0x7f06002e;
    public static final int common_signin_button_text_long = 0x7f06002f;
    public static final int hello_world = 0x7f060041;
    public static final int menu_settings = 0x7f060043;
    public static final int title_activity_main = 0x7f060065;
  }

  public static final class style {
    public static final int AppTheme = 0x7f080006;
  }

  public static final class styleable {
    public static final int[] LoadingImageView = {
      0x7f010000, 0x7f010001, 0x7f010002
    };
    public static final int LoadingImageView_circleCrop = 2;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    public static final int[] SignInButton = {
      0x7f010003, 0x7f010004, 0x7f010005
    };
    public static final int SignInButton_buttonSize = 0;
    public static final int SignInButton_colorScheme = 1;
    public static final int SignInButton_scopeUris = 2;
  }
}
