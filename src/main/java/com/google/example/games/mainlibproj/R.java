package com.google.example.games.mainlibproj;

public final class R {

    public static final class drawable {
        public static final int notification_icon = 2130837625;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131361792;
    }

    public static final class raw {
        public static final int notification_sound = 2131034112;
    }

    public static final class string {
        public static final int app_name = 2131099708;
        public static final int facebook_app_id = 2131099711;
        public static final int google_sender_id = 2131099712;
    }
}
