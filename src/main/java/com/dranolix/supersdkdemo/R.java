package com.dranolix.supersdkdemo;

public final class R {
    public static final class xml {
        public static final int ouni_file_paths=0x7f060000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
    }
    public static final class string {
        public static final int BT_APPKEY=0x7f040000;
        public static final int Pid=0x7f040001;
        public static final int app_name=0x7f040002;
        public static final int zy_app_name=0x7f040003;
        public static final int zy_app_orientation=0x7f040004;
        public static final int zy_app_url=0x7f040005;
    }
    public static final class layout {
        public static final int layout_recharge=0x7f030000;
        public static final int main_layout=0x7f030001;
        public static final int my_activity_main=0x7f030002;
        public static final int ouni_auth_layout=0x7f030003;
        public static final int ouni_updata_layout=0x7f030004;
        public static final int ouni_upload_loading_view=0x7f030005;
        public static final int yl_popupwindow_uprolemaidian=0x7f030006;
        public static final int yl_popupwindow_uprolemsg=0x7f030007;
    }
    public static final class id {
        public static final int ScrollView1=0x7f020000;
        public static final int amount=0x7f020001;
        public static final int bag_title=0x7f020002;
        public static final int but_bl=0x7f020003;
        public static final int button_apk=0x7f020004;
        public static final int button_auth=0x7f020005;
        public static final int button_checklogion=0x7f020006;
        public static final int button_collect=0x7f020007;
        public static final int button_collect_maidian=0x7f020008;
        public static final int button_hotfiox=0x7f020009;
        public static final int button_login=0x7f02000a;
        public static final int button_logout=0x7f02000b;
        public static final int button_pay=0x7f02000c;
        public static final int button_switch=0x7f02000d;
        public static final int et_order_id=0x7f02000e;
        public static final int et_player_id=0x7f02000f;
        public static final int et_player_name=0x7f020010;
        public static final int et_product_content=0x7f020011;
        public static final int et_product_name=0x7f020012;
        public static final int et_server_name=0x7f020013;
        public static final int et_server_num=0x7f020014;
        public static final int et_username=0x7f020015;
        public static final int event_id=0x7f020016;
        public static final int event_info_json_str=0x7f020017;
        public static final int extra=0x7f020018;
        public static final int gameBg=0x7f020019;
        public static final int mainActivity=0x7f02001a;
        public static final int ouni_auth_bottom_tip1=0x7f02001b;
        public static final int ouni_auth_bottom_tip2=0x7f02001c;
        public static final int ouni_auth_bottom_tip3=0x7f02001d;
        public static final int ouni_auth_bottom_tip4=0x7f02001e;
        public static final int ouni_auth_logo=0x7f02001f;
        public static final int ouni_auth_logolayout=0x7f020020;
        public static final int ouni_auth_rootlayout=0x7f020021;
        public static final int ouni_auth_tip1=0x7f020022;
        public static final int ouni_auth_tip2=0x7f020023;
        public static final int ouni_auth_tip3=0x7f020024;
        public static final int ouni_auth_tip4=0x7f020025;
        public static final int ouni_auth_tiplayout=0x7f020026;
        public static final int ouni_auth_tiplayout_bottom=0x7f020027;
        public static final int ouni_updata_content=0x7f020028;
        public static final int ouni_updata_download=0x7f020029;
        public static final int ouni_updata_loading_img=0x7f02002a;
        public static final int ouni_updata_real=0x7f02002b;
        public static final int ouni_updata_speed=0x7f02002c;
        public static final int ouni_updata_sum=0x7f02002d;
        public static final int ouni_upload_loading_iv=0x7f02002e;
        public static final int ouni_upload_loading_llay=0x7f02002f;
        public static final int ouni_upload_loading_tv=0x7f020030;
        public static final int rolectime=0x7f020031;
        public static final int roleid=0x7f020032;
        public static final int rolelevel=0x7f020033;
        public static final int rolename=0x7f020034;
        public static final int root_web_view=0x7f020035;
        public static final int serviceid=0x7f020036;
        public static final int servicename=0x7f020037;
        public static final int submit=0x7f020038;
        public static final int temp01=0x7f020039;
        public static final int temp02=0x7f02003a;
        public static final int temp03=0x7f02003b;
        public static final int temp04=0x7f02003c;
        public static final int temp05=0x7f02003d;
        public static final int temp06=0x7f02003e;
        public static final int textView44=0x7f02003f;
        public static final int textView_channel=0x7f020040;
        public static final int tv_order_id=0x7f020041;
    }
    public static final class drawable {
        public static final int bf=0x7f010000;
        public static final int dl=0x7f010001;
        public static final int ic_launcher=0x7f010002;
        public static final int ouni_loading_01=0x7f010003;
        public static final int ouni_loading_02=0x7f010004;
        public static final int ouni_loading_03=0x7f010005;
        public static final int ouni_loading_04=0x7f010006;
        public static final int ouni_loading_05=0x7f010007;
        public static final int ouni_loading_06=0x7f010008;
        public static final int ouni_loading_07=0x7f010009;
        public static final int ouni_loading_08=0x7f01000a;
        public static final int ouni_loading_09=0x7f01000b;
        public static final int ouni_updata_background=0x7f01000c;
        public static final int ouni_updata_bt=0x7f01000d;
        public static final int ouni_updata_icon=0x7f01000e;
        public static final int ouni_updata_loading=0x7f01000f;
        public static final int ouni_updata_loading1=0x7f010010;
        public static final int ouni_updata_loading2=0x7f010011;
        public static final int ouni_upload_loading=0x7f010012;
        public static final int ouni_upload_loading_bg=0x7f010013;
        public static final int yl_background=0x7f010014;
    }
}
