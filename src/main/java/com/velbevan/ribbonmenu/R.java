package com.velbevan.ribbonmenu;

public final class R {
    public static final class anim {
        public static final int rbm_in_from_left = 2130968578;
        public static final int rbm_out_to_left = 2130968579;
    }
    public static final class color {
        public static final int rbm_item_text_color = 2131165208;
        public static final int rbm_menu_background = 2131165207;
    }
    public static final class dimen {
        public static final int rbm_item_image_height = 2131427331;
        public static final int rbm_item_image_width = 2131427332;
        public static final int rbm_item_padding_leftright = 2131427330;
        public static final int rbm_item_padding_topbottom = 2131427329;
        public static final int rbm_item_text_padding_left = 2131427334;
        public static final int rbm_item_text_size = 2131427333;
        public static final int rbm_menu_width = 2131427328;
    }
    public static final class id {
        public static final int rbm_item_icon = 2131230754;
        public static final int rbm_item_text = 2131230755;
        public static final int rbm_listview = 2131230756;
        public static final int rbm_outside_view = 2131230757;
    }
    public static final class layout {
        public static final int rbm_item = 2130903045;
        public static final int rbm_menu = 2130903046;
    }
}
