package com.google.android.gms.plus;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static int ic_plusone_medium_off_client = 2131165471;
    public static int ic_plusone_small_off_client = 2131165472;
    public static int ic_plusone_standard_off_client = 2131165473;
    public static int ic_plusone_tall_off_client = 2131165474;
  }
}
