/*
 * Holds fixed base addresses, path pieces and dotted remote method names as string constants, plus
 * one helper that can point absolute URLs at a different server. The constants share no state.
 * onServer reads a system property on each call, so setting that property before a URL is passed
 * through it is enough to reroute that URL. Only strings that start with a scheme can be rerouted.
 * Relative paths and dotted method names pass through onServer unchanged.
 */
package com.alneren.config;

/**
 * Every member is static, so the class keeps no per-instance state.
 */
public class ApiUrlConfig {

  /**
   * The one setting that points every host the app calls at another server (the system property
   * "alneren.server", e.g. "http://127.0.0.1:8765"): the scheme, host and port of an absolute URL
   * are replaced by it, the path and query stay. Unset, URLs are left as coded.
   */
  public static String onServer(String url) {
    // The property is read on every call rather than cached, so a value set or cleared at runtime
    // takes effect on the next call.
    String server = System.getProperty("alneren.server");
    // An unset or empty property, or a null url, returns the input as it is. A null url therefore
    // never reaches the pattern.
    if (server == null || server.isEmpty() || url == null) {
      return url;
    }
    return url.replaceFirst("^[a-zA-Z]+://[^/?#]+", server);
  }

  /**
   * Ends with a slash, so a path joined after it needs no leading slash. Through onServer this
   * becomes the server value followed by "/".
   */
  public static  final String BASE_URL = "https://beta-api.playhub.example/";
  public static  final String BASE_URL_GAME = "https://g.playhub.example/";

  public static  final String SUB_BASE_URL_KYC = "api/v1";
  public static  final String SUB_BASE_URL_GAME = "api/1";
  public static  final String DATABASE_CHECK = "async/verify_with_source/";
  public static  final String DOCUMENT_OCR = "sync/extract/";

  public static  final String IDFY_BASE_URL= "https://eve.idfy.com/v3/tasks/";
  public static  final String VALIDATE_DOCUMENT = "sync/validate/document";

  /**
   * Ends in "?", so query parameters can be appended directly. onServer keeps the "?" after the
   * new server.
   */
  public static   final String RETRIVEDATA = "https://eve.idfy.com/v3/tasks?";

  public static  final String CASH_OUT_BASE_URL = "https://cashout-api.playhub.example/";

  public static  final String JUSPAY_ENVIRONMENT = "production";
  public static final String JUSPAY_CLIENT_ID = "YOUR_JUSPAY_CLIENT_ID";
  public static final String JUSPAY_MERCHANT_KEY_ID = "YOUR_JUSPAY_MERCHANT_KEY_ID";
  public static final String JUSPAY_MERCHANT_ID = "YOUR_JUSPAY_MERCHANT_ID";


  /*---------------------RUMMY RPC API---------------------*/
  public static  final String SUB_BASE_URL = "rpc/v1";
  /**
   * The "?version=..." query belongs to the kept tail, so onServer swaps only the host and leaves
   * the version as it is.
   */
  public static  final String TOURNEY_INFO_URL = "https://games.playhub.example/apps/rummy_v4_beta/cardgame/lang/eng/Content.xml?version=201809051236";
  public static  final String WEB_SITE_URL = "https://www.cardgame.example/";
  public static  final String WEB_SITE_URL2 = "https://cdn.cardgame.example/";
  public static  final String SOCKET_ADDRESS_URL = "game/1/";
  /**
   * Has no scheme, so onServer does not match it and returns it as it is. A scheme must be
   * prefixed before rerouting can apply.
   */
  public static   final String SOCKET_BASE_URL = "g.playhub.example/game/1/websocket/";
  public static  final String LOGIN_METHOD = "authentication.login";
  public static  final String LOGOUT_METHOD = "authentication.logout";
  public static  final String SESSION_VALIDATE_METHOD = "authentication.get_session_details";
  public static  final String PROFILE_METHOD = "profile.get";
  public static  final String CHIPS_REFILL_METHOD = "promotion.refill";
  public static  final String NOTIFICATIONS_METHOD = "integrations.get_notification";
  public static  final String NOTIFICATIONS_STATUS_METHOD = "integrations.update_notification";
  public static  final String WALLET_METHOD = "wallet.get_balance";
  public static  final String CHECK_USER_NAME_METHOD = "registration.check_username_availability";
  public static  final String CHECK_USER_EMAIL_METHOD = "registration.check_email_availability";
  public static  final String CHECK_USER_MOBILE_METHOD = "registration.check_mobile_availability";

  public static  final String CHECK_USER_MOBILE_METHOD_VERIFICATION = "registration.check_mobile_availability_pre";
  public static  final String SIGNUP_SEND_OTP_METHOD_REGISTRATION = "registration.registration_otp_authentication";

  public static  final String MOBILE_REQUIRED_SOCIAL_LOGIN_METHOD = "authentication.is_mobile_required";
  public static  final String SIGNUP_SEND_OTP_METHOD = "registration.validate_registering_mobile_with_otp";
  public static  final String LOGIC_EXECUTE_METHOD = "logic.execute";
  /**
   * Holds the same value as LOGIC_EXECUTE_METHOD, so the two constants cannot be told apart by
   * value.
   */
  public static  final String VALIDATE_MOBILE_METHOD = "logic.execute";
  public static  final String VERIFY_OTP_METHOD = "profile.activate";
  public static  final String SEND_OTP_METHOD = "profile.get_activation_code";
  public static  final String SIGN_UP_METHOD = "registration.signup";
  public static  final String FAVOURITE_TABLES = "lobby.set_favorite";
  public static  final String ONLINE_PLAYERS = "lobby.online_players";
  public static  final String RUMMY_LEADERBOARD_METHOD = "rummy.leaderboard";
  public static  final String RUMMY_LIST_PROMOTIONS_METHOD = "rummy.list_promotions";
  public static  final String SOCIAL_LOGIN_METHOD = "authentication.social_login";
  public static  final String WHITELABEL_GET_DETAILS_METHOD = "whitelabel.get_details";
  public static  final String SENDING_EVENT_METHOD = "affiliate.track_link";


  /*-------------------------Banking/Cashout-------------------------------*/
  public static final String BANKING_GET_CARDS_METHOD = "banking.get_cards";
  public static final String BANKING_WITHDRAW_HISTORY_METHOD = "banking.withdraw_history";
  public static final String BANKING_DEPOSIT_METHOD = "banking.deposit";
  public static final String BANKING_GENERATE_WITHDRAW_OTP = "banking.generate_withdraw_otp";
  public static final String BANKING_VALIDATE_WITHDRAW_OTP = "banking.validate_withdraw_otp";
  public static final String BANKING_WITHDRAW_REQUEST = "banking.withdraw_request";
  public static final String BANKING_PLAYER_BANK_DETAILS_METHOD = "banking.player_bank_details";
  public static final String BANKING_WITHDRAW_FLOWBACK_METHOD = "banking.withdraw_flowback";
  public static final String RG_LIMITS = "banking.get_rglimits";

  public static final String BONUS_HISTORY_METHOD = "wallet.reconcile";
  public static final String CHANGE_PASSWORD_METHOD = "authentication.change_password";
  public static final String CLAIM_BONUS_METHOD = "currency.convert";
  public static final String DEPOSIT_HISTORY_METHOD = "deposit_logs.deposits_transactions";
  public static final String FORGOT_PASSWORD_METHOD = "authentication.send_forgot_password_code";
  public static final String FORGOT_PASSWORD_VALIDATE_METHOD = "authentication.validate_forgot_password_code";
  public static final String RESET_PASSWORD_METHOD = "authentication.reset_password";
  public static final String ACCOUNT_STATEMENT_METHOD = "transaction_history.account_statement";
  public static final String PROFILE_SET_METHOD = "profile.set";
  /**
   * Has no leading slash, so it fits after a base that ends in one, such as WEB_SITE_URL.
   */
  public static final String APP_UPDATE_URL = "sites/cardgame.example/files/cardgame.apk";

  /**
   * Unlike the dotted method names, this and the other slash-led profile entries are path-style
   * strings, and onServer leaves them alone because they have no scheme.
   */
  public static final String KYC_STATUS_UPDATE_IDFY = "/profile/update_kyc_state";
  public static final String VALIDATE_OCR_METHOD = "/profile/validate_profile_details";

  public static final String PROFILE_GET_KYC_STATUS_METHOD = "profile.get_kyc_status";
  public static final String PROFILE_GET_AP_KYC_STATUS_METHOD = "/profile/restricted_acceptance_status";
  public static final String PROFILE_CHECK_COMPLETENESS = "profile.check_profile_completeness";
  public static final String PROFILE_SHOW_BANNER_METHOD = "profile.show_banner";
  public static  final String DELETE_DOCUMENTS_REQUEST = "/profile/delete_properties";
  public static  final String IDFY_REQUEST_ID = "/profile/Idfy_request_data";

  public static  final String UPLOAD_IMAGE_REQUEST = "profile.set_properties";
  public static final String PROMOTION_LIST_METHOD = "promotion.list";
  public static final String PROMOTION_USE_METHOD = "promotion.use";
  public static final String PROMOTION_VERIFY_METHOD = "promotion.verify";
  public static final String PROMOTION_VERIFY_COUPON_METHOD = "promotion.verify_coupon";
  public static final String REPORT_PROBLEM_METHOD = "support.raise_ticket";
  /**
   * Shares its value with REPORT_PROBLEM_METHOD, so both constants name the same remote method.
   */
  public static final String REPORT_ON_PLAYER_METHOD = "support.raise_ticket";
  public static final String REFERRAL_CODE_METHOD = "profile.create_referral_code";
  public static final String SHOW_PASSWORD_PAGE = "authentication.show_change_password_page";

  public static final String STATISTICS_BALANCE_STATISTICS_METHOD = "statistics.balance_statistics";
  public static final String TDS_HISTORY_METHOD = "banking.tds_logs";
  public static final String TRNY_LEAVE_METHOD = "tournament.leave";
  public static final String TRNY_REGISTER_METHOD = "tournament.register";
  public static final String TRNY_REJOIN_METHOD = "tournament.rejoin";
  public static final String TRNY_UN_REGISTER_METHOD = "tournament.unregister";
  public static final String REFERAL_REPORT_METHOD = "report.referal_report";
  public static final String SETTING_LOCATION_METHOD = "authentication.update_location_forbidden_flag";
  public static final String NPS_FEEDBACK_METHOD = "integrations.feedback";
  public static final String NPS_FEEDBACK_CHECK_METHOD = "integrations.feedback_check";

  public static  final String CRA_BASE_URL_AUDIT = "https://analytics.playhub.example:3002/api/android";
  public static  final String CRA_BASE_URL_REPORT = "https://analytics.playhub.example:3003/api/reportAnomaly";
  public static  final String DEPOSIT_BASE_URL = "https://deposit-api.playhub.example/";
  /**
   * Has no path after the port, so onServer replaces the whole string and returns just the server
   * value, with no trailing slash added.
   */
  public static  final String DEPOSIT_ANALYTICS_BASE_URL = "https://analytics.playhub.example:3002" ;
}
