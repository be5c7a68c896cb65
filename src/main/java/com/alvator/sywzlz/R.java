package com.alvator.sywzlz;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int bak_btn=0x7f020000;
        public static final int bak_top=0x7f020001;
        public static final int bang=0x7f020002;
        public static final int bang_1=0x7f020003;
        public static final int bang_2=0x7f020004;
        public static final int bang_3=0x7f020005;
        public static final int bang_4=0x7f020006;
        public static final int bang_5=0x7f020007;
        public static final int bang_6=0x7f020008;
        public static final int btn_change=0x7f020009;
        public static final int btn_change_s=0x7f02000a;
        public static final int btn_game_getdaoju_selector=0x7f02000b;
        public static final int btn_game_option_selector=0x7f02000c;
        public static final int btn_game_order_selector=0x7f02000d;
        public static final int btn_game_reback_selector=0x7f02000e;
        public static final int btn_game_restart_selector=0x7f02000f;
        public static final int btn_reback=0x7f020010;
        public static final int btn_reback_s=0x7f020011;
        public static final int btn_restart=0x7f020012;
        public static final int btn_restart_s=0x7f020013;
        public static final int btn_startdaoju_selector=0x7f020014;
        public static final int btn_startgame_selector=0x7f020015;
        public static final int btn_startoption_selector=0x7f020016;
        public static final int btn_startorder_selector=0x7f020017;
        public static final int btnnote=0x7f020018;
        public static final int btnnote_s=0x7f020019;
        public static final int gameback=0x7f02001a;
        public static final int home_btn_bg=0x7f02001b;
        public static final int home_btn_bg_d=0x7f02001c;
        public static final int home_btn_bg_n=0x7f02001d;
        public static final int home_btn_bg_s=0x7f02001e;
        public static final int ic_launcher=0x7f02001f;
        public static final int r_bomb=0x7f020020;
        public static final int r_god=0x7f020021;
        public static final int r_line=0x7f020022;
        public static final int r_pao=0x7f020023;
        public static final int startdaoju=0x7f020024;
        public static final int startdaoju_s=0x7f020025;
        public static final int startgame=0x7f020026;
        public static final int startgame_s=0x7f020027;
        public static final int startoption=0x7f020028;
        public static final int startoption_s=0x7f020029;
        public static final int startorder=0x7f02002a;
        public static final int startorder_s=0x7f02002b;
        public static final int title=0x7f02002c;
        public static final int title1=0x7f02002d;
    }
    public static final class id {
        public static final int ImageView1_1=0x7f080007;
        public static final int ImageView2_1=0x7f08000c;
        public static final int ImageView3_1=0x7f080011;
        public static final int ImageView4_1=0x7f080016;
        public static final int RelativeLayout1=0x7f08001b;
        public static final int TextView1_1=0x7f080008;
        public static final int TextView1_2=0x7f080009;
        public static final int TextView2_1=0x7f08000d;
        public static final int TextView2_2=0x7f08000e;
        public static final int TextView3_1=0x7f080012;
        public static final int TextView3_2=0x7f080013;
        public static final int TextView4_1=0x7f080017;
        public static final int TextView4_2=0x7f080018;
        public static final int bombButtonView=0x7f08000b;
        public static final int bombNumTextView=0x7f08000a;
        public static final int bombRadio=0x7f08002a;
        public static final int btn_note=0x7f080028;
        public static final int btn_option=0x7f08003c;
        public static final int btn_reback=0x7f080027;
        public static final int btn_restart=0x7f080026;
        public static final int btn_startdaoju=0x7f080038;
        public static final int btn_startgame=0x7f080037;
        public static final int btn_startoption=0x7f08003a;
        public static final int btn_startorder=0x7f080039;
        public static final int daoJuButtonView=0x7f08001f;
        public static final int daoJuImageView=0x7f08001c;
        public static final int daoJuTextView=0x7f08001e;
        public static final int diarylist=0x7f080034;
        public static final int fenge1=0x7f080022;
        public static final int gameView=0x7f080030;
        public static final int music=0x7f080031;
        public static final int sound=0x7f080032;
        public static final int textTitle=0x7f080033;
        public static final int textView1=0x7f080036;
        public static final int getJiFenButtonView=0x7f080006;
        public static final int godButtonView=0x7f08001a;
        public static final int godNumTextView=0x7f080019;
        public static final int godRadio=0x7f08002d;
        public static final int imageView1=0x7f080035;
        public static final int jiFenTextView=0x7f080005;
        public static final int lineButtonView=0x7f080015;
        public static final int lineNumTextView=0x7f080014;
        public static final int lineRadio=0x7f08002c;
        public static final int llToast=0x7f080000;
        public static final int llToastContent=0x7f080001;
        public static final int menu_settings=0x7f08003b;
        public static final int normalRadio=0x7f08002e;
        public static final int mhjAdLayout=0x7f08002f;
        public static final int num_ge=0x7f080004;
        public static final int num_jia=0x7f080002;
        public static final int num_shi=0x7f080003;
        public static final int pointButtonView=0x7f080010;
        public static final int pointNumTextView=0x7f08000f;
        public static final int pointRadio=0x7f08002b;
        public static final int needJiFenTextView=0x7f08001d;
        public static final int radioGroup1=0x7f080029;
        public static final int txtName=0x7f080023;
        public static final int txtNo=0x7f080021;
        public static final int txtScore=0x7f080024;
        public static final int titleLayout=0x7f080025;
        public static final int webview=0x7f080020;
    }
    public static final class layout {
        public static final int custom=0x7f030000;
        public static final int daojulist=0x7f030001;
        public static final int daojurow=0x7f030002;
        public static final int help=0x7f030003;
        public static final int listrow=0x7f030004;
        public static final int main=0x7f030005;
        public static final int main_getdou=0x7f030006;
        public static final int main_setting=0x7f030007;
        public static final int orderlist=0x7f030008;
        public static final int welcome=0x7f030009;
    }
    public static final class menu {
        public static final int welcome=0x7f070000;
    }
    public static final class raw {
        public static final int clear=0x7f040000;
        public static final int error=0x7f040001;
        public static final int game=0x7f040002;
        public static final int selected=0x7f040003;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int app_name2=0x7f050001;
        public static final int hello_world=0x7f050002;
        public static final int menu_settings=0x7f050003;
        public static final int title_activity_welcome=0x7f050004;
        public static final int ok=0x7f050005;
        public static final int cancel=0x7f050006;
        public static final int setting=0x7f050007;
        public static final int voice=0x7f050008;
        public static final int music=0x7f050009;
        public static final int musictext=0x7f05000a;
        public static final int sound=0x7f05000b;
        public static final int soundtext=0x7f05000c;
        public static final int total_score=0x7f05000d;
        public static final int orderlist=0x7f05000e;
        public static final int daojulist=0x7f05000f;
        public static final int btn_restart=0x7f050010;
        public static final int btn_return=0x7f050011;
        public static final int btn_option=0x7f050012;
        public static final int btn_order=0x7f050013;
        public static final int rad_bomb=0x7f050014;
        public static final int rad_point=0x7f050015;
        public static final int rad_line=0x7f050016;
        public static final int rad_god=0x7f050017;
        public static final int jifen10=0x7f050018;
        public static final int jifen50=0x7f050019;
        public static final int noDou=0x7f05001a;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
        public static final int main_tab_bottom=0x7f060001;
    }
}
