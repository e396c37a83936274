package com.drateno.drateno_libs_share;

public final class R {
  public static final class drawable {
    public static final int drateno_sdk_share_icon_facebook = 0x7f0201e8;
    public static final int drateno_sdk_share_icon_qq = 0x7f0201e9;
    public static final int drateno_sdk_share_icon_qzon = 0x7f0201ea;
    public static final int drateno_sdk_share_icon_sinaweibo = 0x7f0201eb;
    public static final int drateno_sdk_share_icon_wechat = 0x7f0201ec;
    public static final int drateno_sdk_share_icon_wechatmoments = 0x7f0201ed;
  }
  public static final class string {
    public static final int app_name = 0x7f070037;
  }
}
