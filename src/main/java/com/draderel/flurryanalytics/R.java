package com.draderel.flurryanalytics;

public final class R {
    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230726;
    }

    public static final class string {
        public static final int app_name = 2131099708;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837610;
    }
}
