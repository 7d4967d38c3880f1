package com.tormezo.stdcall;

public final class R {

    public static final class anim {
        public static final int flip_horizontal_in = 0x7f030000;
        public static final int flip_horizontal_out = 0x7f030001;
        public static final int overlap_up_in = 0x7f030002;
        public static final int overlap_up_out = 0x7f030003;
        public static final int separate_down_in = 0x7f030004;
        public static final int separate_down_out = 0x7f030005;
        public static final int slide_left_in = 0x7f030006;
        public static final int slide_left_out = 0x7f030007;
        public static final int slide_right_in = 0x7f030008;
        public static final int slide_right_out = 0x7f030009;
    }

    public static final class attr {
    }

    public static final class drawable {
        public static final int a22_3 = 0x7f020000;
        public static final int bg_activvista_4 = 0x7f020001;
        public static final int btn_activvista_anim_5_np2_selector = 0x7f020002;
        public static final int btn_activvista_anim_5_np2_selectordisabled = 0x7f020003;
        public static final int btn_activvista_anim_5_np2_selectorfocus = 0x7f020004;
        public static final int btn_activvista_anim_5_np2_selectornormal = 0x7f020005;
        public static final int btn_activvista_anim_5_np2_selectorpressed = 0x7f020006;
        public static final int cadreext_activvista_6 = 0x7f020007;
        public static final int ic_launcher = 0x7f020008;
        public static final int image15_0 = 0x7f020009;
        public static final int s_p_l_a_s_c_r_e_e_n________1 = 0x7f02000a;
        public static final int saisie_activvista_7_np3_2_2_2_2_selector = 0x7f02000b;
        public static final int saisie_activvista_7_np3_2_2_2_2_selectordisabled = 0x7f02000c;
        public static final int saisie_activvista_7_np3_2_2_2_2_selectorfocus = 0x7f02000d;
        public static final int saisie_activvista_7_np3_2_2_2_2_selectornormal = 0x7f02000e;
        public static final int saisie_activvista_7_np3_2_2_2_2_selectorpressed = 0x7f02000f;
    }

    public static final class raw {
        public static final int build_info = 0x7f040000;
        public static final int stddbws_2 = 0x7f040001;
    }

    public static final class string {
        public static final int app_name = 0x7f050000;
        public static final int splashscreen_message = 0x7f050002;
        public static final int splashscreen_title = 0x7f050001;
        public static final int splashscreen_version = 0x7f050003;
    }

    public static final class style {
        public static final int Holo_Dark_NoActionBar = 0x7f060002;
        public static final int Holo_Light_NoActionBar = 0x7f060001;
        public static final int Holo_Light_TitleBarText = 0x7f060000;
    }
}
