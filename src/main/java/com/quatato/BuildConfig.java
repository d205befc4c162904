package com.quatato;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "defaultTheme";
  public static final long TEST_BIG_API_LONG_AWAIT_TIMEOUT_IN_SECONDS = 0L;
  public static final long TEST_INTEGRATION_TIMEOUT_IN_SECONDS = 0L;
  public static final int TEST_INTEGRATION_NETWORK_RETRY_LIMIT = 0;
  public static final long TEST_MOCK_REQUEST_AWAIT_TIMEOUT_IN_SECONDS = 0L;
  public static final long TEST_OFFLINE_INTERACTIONS_SEND_TIMEOUT_IN_SECONDS = 0L;
  public static final String TEST_INTEGRATION_API_KEY = "";
  public static final String TEST_INTEGRATION_PRISTINE_INTERACTION_PATH = "";
  public static final String TEST_INTEGRATION_PRISTINE_TOUCHPOINT_URI = "";
  public static final String TEST_INTEGRATION_PRISTINE_WORKSPACE = "";
  public static final String TEST_INTEGRATION_API_SHARED_SECRET = "";
  public static final String TEST_INTEGRATION_HOST = "";
  public static final String TEST_INTEGRATION_SITEKEY = "";
  public static final String TEST_INTEGRATION_TOUCHPOINT_URI = "";
  public static final String TEST_INTEGRATION_USER_NAME = "";
  public static final String TEST_INTEGRATION_USER_PASSWORD = "";
  public static final String TEST_VERSIONS_ANDROIDX_FRAGMENTS = "";
  public static final String LIBRARY_PACKAGE_NAME = "com.quatato";
  public static final boolean DEBUG_LOG = false;
  public static final String ONE_SDK_VERSION = "11.1.4";
}
