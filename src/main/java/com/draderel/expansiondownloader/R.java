package com.draderel.expansiondownloader;

public final class R {
    public static final class drawable {
        public static final int notify_panel_notification_icon_bg = 2130837626;
    }
    public static final class layout {
        public static final int status_bar_ongoing_event_progress_bar = 2130903058;
        public static final int main = 2130903051;
    }
    public static final class id {
        public static final int textPausedParagraph2 = 2131492923;
        public static final int appIcon = 2131492929;
        public static final int time_remaining = 2131492932;
        public static final int description = 2131492935;
        public static final int buttonRow = 2131492924;
        public static final int progress_bar = 2131492934;
        public static final int notificationLayout = 2131492928;
        public static final int title = 2131492931;
        public static final int textPausedParagraph1 = 2131492922;
        public static final int progress_bar_frame = 2131492933;
        public static final int progress_text = 2131492930;
        public static final int progressAsPercentage = 2131492915;
        public static final int progressAsFraction = 2131492914;
        public static final int progressAverageSpeed = 2131492917;
        public static final int progressTimeRemaining = 2131492918;
        public static final int progressBar = 2131492916;
        public static final int cancelButton = 2131492920;
        public static final int splashImage = 2131492911;
        public static final int statusText = 2131492912;
        public static final int downloaderDashboard = 2131492913;
        public static final int pauseButton = 2131492919;
        public static final int resumeOverCellular = 2131492925;
        public static final int wifiSettingsButton = 2131492926;
        public static final int approveCellular = 2131492921;
    }
    public static final class style {
        public static final int NotificationText = 2131230724;
        public static final int NotificationTextShadow = 2131230742;
        public static final int ButtonBackground = 2131230727;
        public static final int NotificationTextSecondary = 2131230721;
        public static final int NotificationTitle = 2131230725;
    }
    public static final class string {
        public static final int notification_download_complete = 2131099716;
        public static final int state_paused_wifi_disabled = 2131099733;
        public static final int time_remaining = 2131099747;
        public static final int state_unknown = 2131099735;
        public static final int text_validation_complete = 2131099744;
        public static final int text_button_pause = 2131099738;
        public static final int text_button_resume = 2131099739;
        public static final int text_button_cancel_verify = 2131099737;
        public static final int state_paused_network_setup_failure = 2131099729;
        public static final int time_remaining_notification = 2131099748;
        public static final int state_paused_by_request = 2131099728;
        public static final int state_connecting = 2131099719;
        public static final int state_failed_sdcard_full = 2131099724;
        public static final int text_paused_cellular = 2131099742;
        public static final int text_button_cancel = 2131099736;
        public static final int state_failed_unlicensed = 2131099725;
        public static final int kilobytes_per_second = 2131099714;
        public static final int text_validation_failed = 2131099745;
        public static final int state_fetching_url = 2131099726;
        public static final int notification_download_failed = 2131099717;
        public static final int state_failed = 2131099721;
        public static final int text_paused_cellular_2 = 2131099743;
        public static final int state_paused_sdcard_unavailable = 2131099732;
        public static final int state_idle = 2131099727;
        public static final int state_paused_wifi_unavailable = 2131099734;
        public static final int state_completed = 2131099718;
        public static final int state_failed_cancelled = 2131099722;
        public static final int text_button_resume_cellular = 2131099740;
        public static final int state_paused_roaming = 2131099731;
        public static final int state_paused_network_unavailable = 2131099730;
        public static final int text_verifying_download = 2131099746;
        public static final int text_button_wifi_settings = 2131099741;
        public static final int state_downloading = 2131099720;
        public static final int state_failed_fetching_url = 2131099723;
    }
}
