package com.example.livetvpractice;

/**
 * Class         : R
 * <p>
 * Description   : Resource class.
 *
 */
public final class R
{
  private R() {}

  public static final class color
  {
    public static int black = 2131099681;
    public static int ic_banner_background = 2131099756;
    public static int white = 2131100607;

    private color() {}
  }

  public static final class drawable
  {
    public static int error = 2131230857;
    public static int exo_focus_bg = 2131230873;
    public static int ic_channel_background = 2131230945;
    public static int ic_channel_foreground = 2131230946;
    public static int ic_launcher_background = 2131230952;
    public static int ic_launcher_foreground = 2131230953;
    public static int ip_tv_logo = 2131230963;
    public static int loading = 2131230964;
    public static int next = 2131231025;
    public static int previous = 2131231039;

    private drawable() {}
  }

  public static final class id
  {
    public static int appName = 2131361875;
    public static int frameLayout = 2131362060;
    public static int fullscreen_container = 2131362062;
    public static int loading_Animation = 2131362117;
    public static int logo = 2131362118;
    public static int main = 2131362121;
    public static int materialCardView = 2131362126;
    public static int next_button = 2131362196;
    public static int otersPhoto = 2131362226;
    public static int player_container = 2131362243;
    public static int player_view = 2131362244;
    public static int prev_button = 2131362249;
    public static int progressBar = 2131362250;
    public static int progress_bar = 2131362251;
    public static int recyclearView = 2131362258;
    public static int relative_design = 2131362259;
    public static int retryBtn = 2131362263;
    public static int searchView = 2131362285;
    public static int tabLayout = 2131362342;
    public static int tvCardView = 2131362397;
    public static int tvLogo = 2131362398;
    public static int tvName = 2131362399;
    public static int tvNoInternet = 2131362400;
    public static int webView = 2131362419;

    private id() {}
  }

  public static final class layout
  {
    public static int activity_main = 2131558428;
    public static int channel_fragment = 2131558429;
    public static int channel_item = 2131558430;
    public static int no_internet_layout = 2131558514;
    public static int others_fragment = 2131558530;
    public static int others_item = 2131558531;
    public static int splash_activity = 2131558537;
    public static int youtube_activity = 2131558540;

    private layout() {}
  }

  public static final class mipmap
  {
    public static int ic_banner = 2131689472;
    public static int ic_banner_foreground = 2131689473;
    public static int ic_channel = 2131689474;
    public static int ic_launcher = 2131689475;
    public static int ic_launcher_foreground = 2131689476;
    public static int ic_launcher_round = 2131689477;

    private mipmap() {}
  }

  public static final class raw
  {
    public static int no_internet = 2131820544;
    public static int server = 2131820545;
    public static int tv = 2131820546;

    private raw() {}
  }

  public static final class string
  {
    public static int app_name = 2131886108;
    public static int hello_blank_fragment = 2131886184;

    private string() {}
  }

  public static final class style
  {
    public static int Base_Theme_LiveTvPractice = 2131951704;
    public static int Theme_LiveTvPractice = 2131952296;

    private style() {}
  }

  public static final class xml
  {
    public static int backup_rules = 2132082688;
    public static int data_extraction_rules = 2132082689;

    private xml() {}
  }
}
