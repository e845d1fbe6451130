package com.dallemex.thirdparty;

public final class R {

    public static final class string {
        public static final int app_name=0x7f0d0020;
    }

    public static final class drawable {
        public static final int gesture_node_normal = 0x7f070071;
        public static final int gesture_node_pressed = 0x7f070072;
        public static final int gesture_node_wrong = 0x7f070073;
        public static final int lock_pattern_node_normal = 0x7f070090;
        public static final int lock_pattern_node_pressed = 0x7f070091;
    }

    public static final class color {
        public static final int color_login_log = 0x7f05003c;
        public static final int color_login_log_text = 0x7f05003d;
        public static final int color_login_view = 0x7f05003f;
    }
}
