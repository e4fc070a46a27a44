package com.cynerix.flexiblewidgets;

public final class R {
    private R() {}

    public static final class attr {
        public static int backgroundColorOnSwitchOff = 2130903119;
        public static int backgroundColorOnSwitchOn = 2130903120;
        public static int labelPosition = 2130903818;
        public static int showText = 2130904274;
        public static int speed = 2130904292;
        public static int strokeColorOnSwitchOff = 2130904328;
        public static int strokeColorOnSwitchOn = 2130904329;
        public static int strokeWidth = 2130904330;
        public static int textColorOnSwitchOff = 2130904445;
        public static int textColorOnSwitchOn = 2130904446;
        public static int textOff = 2130904459;
        public static int textOn = 2130904460;
        public static int thumbColorOnSwitchOff = 2130904473;
        public static int thumbColorOnSwitchOn = 2130904474;

        private attr() {}
    }

    public static final class id {
        public static int left = 2131231176;
        public static int right = 2131231355;

        private id() {}
    }

    public static final class styleable {
        public static int[] FlexibleSwitch;
        public static int FlexibleSwitch_android_checked = 1;
        public static int FlexibleSwitch_android_fontFamily = 2;
        public static int FlexibleSwitch_android_textSize = 0;
        public static int FlexibleSwitch_backgroundColorOnSwitchOff = 3;
        public static int FlexibleSwitch_backgroundColorOnSwitchOn = 4;
        public static int FlexibleSwitch_labelPosition = 5;
        public static int FlexibleSwitch_showText = 6;
        public static int FlexibleSwitch_speed = 7;
        public static int FlexibleSwitch_strokeColorOnSwitchOff = 8;
        public static int FlexibleSwitch_strokeColorOnSwitchOn = 9;
        public static int FlexibleSwitch_strokeWidth = 10;
        public static int FlexibleSwitch_textColorOnSwitchOff = 11;
        public static int FlexibleSwitch_textColorOnSwitchOn = 12;
        public static int FlexibleSwitch_textOff = 13;
        public static int FlexibleSwitch_textOn = 14;
        public static int FlexibleSwitch_thumbColorOnSwitchOff = 15;
        public static int FlexibleSwitch_thumbColorOnSwitchOn = 16;

        static {
            FlexibleSwitch = new int[]{
                    16842901, 16843014, 16843692, 2130903119, 2130903120, 2130903818, 2130904274, 2130904292, 2130904328, 2130904329,
                    2130904330, 2130904445, 2130904446, 2130904459, 2130904460, 2130904473, 2130904474
            };
        }

        private styleable() {}
    }
}
