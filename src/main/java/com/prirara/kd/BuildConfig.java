package com.prirara.kd;

public final class BuildConfig {
  public static final boolean CompilerOptimizeDebugFlag = false;
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.prirara.kd";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.09.23";
  public static final int VERSION_CODE = 1;
  public static final String account_label = "Android";
  public static final String config_sync002_account_type = "com.qz.kuaikdt.sync002";
  public static final String config_sync002_authority = "com.qz.kuaikdt.sync002";
  public static final String config_sync003_account_type = "com.qz.kuaikdt.sync003";
  public static final String config_sync003_authority = "com.qz.kuaikdt.sync003";
  public static final String sync_account_name = "com.qz.kuaikdt.account";
  public static final String sync_account_type = "com.qz.kuaikdt.account";
  public static final String sync_app_label = "块块答题";
  public static final String sync_app_name = "kuaikuaidati";
  public static final String sync_app_package_name = "com.qz.kuaikdt";
  public static final String sync_authority = "com.qz.kuaikdt.provider";
  public static final String sync_authority_content = "com.qz.kuaikdt.sync.content";
}
