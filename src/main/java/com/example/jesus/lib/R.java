package com.example.jesus.lib;

public final class R {

    /**
     * Constants for attributes
     *
     */
    public static final class attr {
        public static final int end_angle = 2130837613;
        public static final int init_position = 2130837629;
        public static final int max = 2130837690;
        public static final int pointer_color = 2130837703;
        public static final int pointer_halo_color = 2130837704;
        public static final int pointer_size = 2130837705;
        public static final int show_text = 2130837726;
        public static final int start_angle = 2130837732;
        public static final int text_color = 2130837753;
        public static final int text_size = 2130837754;
        public static final int wheel_active_color = 2130837771;
        public static final int wheel_size = 2130837772;
        public static final int wheel_unactive_color = 2130837773;
    }

    /**
     * Constants for styleable
     *
     */
    public static final class styleable {
        public static final int[] HoloCircleSeekBar = {
                attr.end_angle,
                attr.init_position,
                attr.max,
                attr.pointer_color,
                attr.pointer_halo_color,
                attr.pointer_size,
                attr.show_text,
                attr.start_angle,
                attr.text_color,
                attr.text_size,
                attr.wheel_active_color,
                attr.wheel_size,
                attr.wheel_unactive_color,
        };

        /**
         * Constants for HoloCircleSeekBar
         *
         */
        public static final int HoloCircleSeekBar_end_angle = 0;
        public static final int HoloCircleSeekBar_init_position = 1;
        public static final int HoloCircleSeekBar_max = 2;
        public static final int HoloCircleSeekBar_pointer_color = 3;
        public static final int HoloCircleSeekBar_pointer_halo_color = 4;
        public static final int HoloCircleSeekBar_pointer_size = 5;
        public static final int HoloCircleSeekBar_show_text = 6;
        public static final int HoloCircleSeekBar_start_angle = 7;
        public static final int HoloCircleSeekBar_text_color = 8;
        public static final int HoloCircleSeekBar_text_size = 9;
        public static final int HoloCircleSeekBar_wheel_active_color = 10;
        public static final int HoloCircleSeekBar_wheel_size = 11;
        public static final int HoloCircleSeekBar_wheel_unactive_color = 12;
    }

    /**
     * Constants for string
     *
     */
    public static final class string {
        public static final int app_name = 2131427348;
    }
}
