package digitalclock.xiaoxiaotu.com;

public final class R {
    public static final class attr {
        /**  Custom attribute for clients to specify the application's background color.
         */
        public static final int backgroundColor=0x7f010000;
        /**  Custom attribute for clients to specify the application's primary text color.
         */
        public static final int primaryTextColor=0x7f010001;
        /**  Custom attribute for clients to specify the application's secondary text color.
         */
        public static final int secondaryTextColor=0x7f010002;
        /**  Custom attribute for clients to specify one or more keywords that describe the application.
         */
        public static final int keywords=0x7f010003;
        /**  Custom attribute for clients to specify the application's auto-refresh interval.
         */
        public static final int refreshInterval=0x7f010004;
    }
    public static final class color {
        public static final int bisque=0x7f050004;
        public static final int black=0x7f050006;
        public static final int blue=0x7f050002;
        public static final int green=0x7f050001;
        public static final int light_gray=0x7f050007;
        public static final int red=0x7f050000;
        public static final int white=0x7f050005;
        public static final int yellow=0x7f050003;
    }
    public static final class drawable {
        public static final int a0=0x7f020000;
        public static final int a1=0x7f020001;
        public static final int a2=0x7f020002;
        public static final int a3=0x7f020003;
        public static final int a4=0x7f020004;
        public static final int a5=0x7f020005;
        public static final int a6=0x7f020006;
        public static final int a7=0x7f020007;
        public static final int a8=0x7f020008;
        public static final int a9=0x7f020009;
        public static final int a_mao=0x7f02000a;
        public static final int b0=0x7f02000b;
        public static final int b1=0x7f02000c;
        public static final int b2=0x7f02000d;
        public static final int b3=0x7f02000e;
        public static final int b4=0x7f02000f;
        public static final int b5=0x7f020010;
        public static final int b6=0x7f020011;
        public static final int b7=0x7f020012;
        public static final int b8=0x7f020013;
        public static final int b9=0x7f020014;
        public static final int b_mao=0x7f020015;
        public static final int btn_selected=0x7f020016;
        public static final int btn_un_selected=0x7f020017;
        public static final int c0=0x7f020018;
        public static final int c1=0x7f020019;
        public static final int c2=0x7f02001a;
        public static final int c3=0x7f02001b;
        public static final int c4=0x7f02001c;
        public static final int c5=0x7f02001d;
        public static final int c6=0x7f02001e;
        public static final int c7=0x7f02001f;
        public static final int c8=0x7f020020;
        public static final int c9=0x7f020021;
        public static final int c_mao=0x7f020022;
        public static final int d0=0x7f020023;
        public static final int d1=0x7f020024;
        public static final int d2=0x7f020025;
        public static final int d3=0x7f020026;
        public static final int d4=0x7f020027;
        public static final int d5=0x7f020028;
        public static final int d6=0x7f020029;
        public static final int d7=0x7f02002a;
        public static final int d8=0x7f02002b;
        public static final int d9=0x7f02002c;
        public static final int d_mao=0x7f02002d;
        public static final int e0=0x7f02002e;
        public static final int e1=0x7f02002f;
        public static final int e2=0x7f020030;
        public static final int e3=0x7f020031;
        public static final int e4=0x7f020032;
        public static final int e5=0x7f020033;
        public static final int e6=0x7f020034;
        public static final int e7=0x7f020035;
        public static final int e8=0x7f020036;
        public static final int e9=0x7f020037;
        public static final int e_mao=0x7f020038;
        public static final int f0=0x7f020039;
        public static final int f1=0x7f02003a;
        public static final int f2=0x7f02003b;
        public static final int f3=0x7f02003c;
        public static final int f4=0x7f02003d;
        public static final int f5=0x7f02003e;
        public static final int f6=0x7f02003f;
        public static final int f7=0x7f020040;
        public static final int f8=0x7f020041;
        public static final int f9=0x7f020042;
        public static final int f_mao=0x7f020043;
        public static final int full_black=0x7f020044;
        public static final int g0=0x7f020045;
        public static final int g1=0x7f020046;
        public static final int g2=0x7f020047;
        public static final int g3=0x7f020048;
        public static final int g4=0x7f020049;
        public static final int g5=0x7f02004a;
        public static final int g6=0x7f02004b;
        public static final int g7=0x7f02004c;
        public static final int g8=0x7f02004d;
        public static final int g9=0x7f02004e;
        public static final int g_mao=0x7f02004f;
        public static final int h0=0x7f020050;
        public static final int h1=0x7f020051;
        public static final int h2=0x7f020052;
        public static final int h3=0x7f020053;
        public static final int h4=0x7f020054;
        public static final int h5=0x7f020055;
        public static final int h6=0x7f020056;
        public static final int h7=0x7f020057;
        public static final int h8=0x7f020058;
        public static final int h9=0x7f020059;
        public static final int h_mao=0x7f02005a;
        public static final int icon=0x7f02005b;
        public static final int icon_go=0x7f02005c;
        public static final int j0=0x7f02005d;
        public static final int j1=0x7f02005e;
        public static final int j2=0x7f02005f;
        public static final int j3=0x7f020060;
        public static final int j4=0x7f020061;
        public static final int j5=0x7f020062;
        public static final int j6=0x7f020063;
        public static final int j7=0x7f020064;
        public static final int j8=0x7f020065;
        public static final int j9=0x7f020066;
        public static final int j_mao=0x7f020067;
        public static final int list_div=0x7f020068;
        public static final int menu_about=0x7f020069;
        public static final int sa=0x7f02006a;
        public static final int sb=0x7f02006b;
        public static final int sc=0x7f02006c;
        public static final int sd=0x7f02006d;
        public static final int se=0x7f02006e;
        public static final int sf=0x7f02006f;
        public static final int sg=0x7f020070;
        public static final int sh=0x7f020071;
        public static final int sj=0x7f020072;
        public static final int tab_alarm=0x7f020073;
        public static final int tab_color=0x7f020074;
        public static final int tab_style=0x7f020075;
        public static final int xxt_logo=0x7f020076;
    }
    public static final class id {
        public static final int aboutscreen_lay=0x7f080000;
        public static final int txt_color=0x7f080001;
        public static final int txt_en_name=0x7f080002;
        public static final int mainscreen_lay=0x7f080003;
        public static final int lay_style=0x7f080005;
        public static final int scroll_style=0x7f080004;
        public static final int img_g=0x7f080006;
        public static final int btn_g=0x7f080007;
        public static final int btn_a=0x7f080009;
        public static final int img_a=0x7f080008;
        public static final int btn_b=0x7f08000b;
        public static final int img_b=0x7f08000a;
        public static final int btn_c=0x7f08000d;
        public static final int img_c=0x7f08000c;
        public static final int btn_d=0x7f08000f;
        public static final int img_d=0x7f08000e;
        public static final int btn_e=0x7f080011;
        public static final int img_e=0x7f080010;
        public static final int btn_f=0x7f080013;
        public static final int img_f=0x7f080012;
        public static final int btn_h=0x7f080015;
        public static final int img_h=0x7f080014;
        public static final int btn_j=0x7f080017;
        public static final int img_j=0x7f080016;
        public static final int lay_color=0x7f080018;
        public static final int color_list=0x7f080019;
        public static final int lay_alarm=0x7f08001a;
        public static final int alarm_set=0x7f08001b;
        public static final int btn_set_alarm=0x7f08001c;
        public static final int lay_go=0x7f08001d;
        public static final int img_preview=0x7f08001e;
        public static final int btn_full=0x7f08001f;
        public static final int ad=0x7f080020;
        public static final int show_lay_full=0x7f080021;
        public static final int full_img=0x7f080022;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int color_ind=0x7f030001;
        public static final int logo=0x7f030002;
        public static final int main=0x7f030003;
        public static final int show=0x7f030004;
    }
    public static final class raw {
        public static final int alarm=0x7f040000;
    }
    public static final class string {
        public static final int app_copyright=0x7f060005;
        public static final int app_feedback=0x7f060006;
        public static final int app_info=0x7f060004;
        public static final int app_name=0x7f060001;
        public static final int app_support_email=0x7f060007;
        public static final int app_ver=0x7f060002;
        public static final int a1=0x7f060008;
        public static final int a2=0x7f060009;
        public static final int a3=0x7f06000a;
        public static final int a4=0x7f06000b;
        public static final int a5=0x7f06000c;
        public static final int hello=0x7f060000;
        public static final int menu_about=0x7f060003;
        public static final int u1=0x7f06000d;
        public static final int u10=0x7f060016;
        public static final int u2=0x7f06000e;
        public static final int u3=0x7f06000f;
        public static final int u4=0x7f060010;
        public static final int u5=0x7f060011;
        public static final int u6=0x7f060012;
        public static final int u7=0x7f060013;
        public static final int u8=0x7f060014;
        public static final int u9=0x7f060015;
    }
    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView={0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004};
        public static final int com_admob_android_ads_AdView_backgroundColor=0;
        public static final int com_admob_android_ads_AdView_keywords=3;
        public static final int com_admob_android_ads_AdView_primaryTextColor=1;
        public static final int com_admob_android_ads_AdView_refreshInterval=4;
        public static final int com_admob_android_ads_AdView_secondaryTextColor=2;
    }
}
