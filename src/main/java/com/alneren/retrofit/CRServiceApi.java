/*
 * Declares the app's HTTP calls for Retrofit, which builds an implementation at runtime from these
 * annotations. Each method only describes a request and returns a Call that sends nothing until
 * the caller runs execute() or enqueue(). Most methods POST a typed request object as a JSON body
 * to the shared relative path rpc/v1, so the body's class is what tells those operations apart.
 * The rest post to REST-style paths resolved against the base URL, or to absolute URLs that bypass
 * it. Every method returns the raw ResponseBody, which leaves parsing and closing to the caller.
 */
package com.alneren.retrofit;

import com.alneren.api.RGLimitsRequest;
import com.alneren.api.accountstatement.AccountStatementRequest;
import com.alneren.api.authenticationsociallogin.AuthenticationSocialLoginRequest;
import com.alneren.api.bankingdeposit.BankingDepositRequest;
import com.alneren.api.bankinggeneratewithdrawotp.BankingGenerateWithdrawOtpRequest;
import com.alneren.api.bankinggetcards.BankingGetCardsRequest;
import com.alneren.api.bankingplayerbankdetails.BankingPlayerBankDetailsRequest;
import com.alneren.api.bankingvalidatewithdrawotp.BankingValidateWithdrawOtpRequest;
import com.alneren.api.bankingwithdrawflowback.BankingWithdrawFlowbackRequest;
import com.alneren.api.bankingwithdrawhistory.BankingWithdrawHistoryRequest;
import com.alneren.api.bankingwithdrawrequest.BankingWithdrawRequest;
import com.alneren.api.bonushistory.BonusHistoryRequest;
import com.alneren.api.changealias.ChangeAliasRequest;
import com.alneren.api.changealiasstop.ChangeAliasStopRequest;
import com.alneren.api.changeemail.ChangeEmailRequest;
import com.alneren.api.changemobile.ChangeMobileRequest;
import com.alneren.api.changepassword.ChangePasswordRequest;
import com.alneren.api.chipsrefill.ChipsRefillRequest;
import com.alneren.api.claimbonus.ClaimBonusRequest;
import com.alneren.api.deposit.SendCouponsRequest;
import com.alneren.api.deposithistory.DepositHistoryRequest;
import com.alneren.api.emailexists.EmailExistsRequest;
import com.alneren.api.favouritetables.FavouriteTablesRequest;
import com.alneren.api.feedback.FeedbackRequest;
import com.alneren.api.feedbackcheck.FeedbackCheckRequest;
import com.alneren.api.forgotpassword.ForgotPasswordRequest;
import com.alneren.api.idfy.DeleteDocumentsRequst;
import com.alneren.api.idfy.UpdateKycStatusRequest;
import com.alneren.api.idfy.ValidateDocumentRequest;
import com.alneren.api.idfy.ValidateOcrRequestParams;
import com.alneren.api.idfy.ValidateRequestIDParams;
import com.alneren.api.juspay.initiate.SignaturePayload;
import com.alneren.api.juspay.nonkycverification.NonKycRequest;
import com.alneren.api.juspay.process.ProcessSignaturePayload;
import com.alneren.api.juspay.processtransaction.ProcessTransaction;
import com.alneren.api.logicexecute.LogicExecuteRequest;
import com.alneren.api.login.LoginRequest;
import com.alneren.api.logout.LogoutRequest;
import com.alneren.api.mobileexists.MobileExistsRequest;
import com.alneren.api.mobilerequired.MobileRequiredRequest;
import com.alneren.api.notifications.NotificationsRequest;
import com.alneren.api.notificationstatus.NotificationStatusRequest;
import com.alneren.api.onlineplayers.OnlinePlayersRequest;
import com.alneren.api.profile.ProfileRequest;
import com.alneren.api.profilecheck.ProfileCheckRequest;
import com.alneren.api.profilegetkycstatus.ProfileGetKycStatusParams;
import com.alneren.api.profilegetkycstatus.ProfileGetKycStatusRequest;
import com.alneren.api.profileset.ProfileSetRequest;
import com.alneren.api.profilesetproperties.ProfileSetPropertiesRequest;
import com.alneren.api.promotionuse.PromotionUseRequest;
import com.alneren.api.promotionverifycoupon.PromotionVerifyCouponRequest;
import com.alneren.api.promotionverifycoupondep.PromotionVerifyDepCouponRequest;
import com.alneren.api.raiseaticket.RaiseTicketRequest;
import com.alneren.api.referafriend.ReferAFriendRequest;
import com.alneren.api.referalstatistics.ReferalRequest;
import com.alneren.api.registeringmobilewithotp.SignUpSendOtpRequest;
import com.alneren.api.registrationcheckusernameavailability.RegistrationCheckUsernameAvailabilityRequest;
import com.alneren.api.reportonplayer.ReportOnPlayerRequest;
import com.alneren.api.reportproblem.ReportProblemRequest;
import com.alneren.api.resetpassword.ResetPasswordRequest;
import com.alneren.api.rummyleaderboard.RummyLeaderboardRequest;
import com.alneren.api.rummylistpromotions.RummyListPromotionsRequest;
import com.alneren.api.sendemail.SendEmailRequest;
import com.alneren.api.sendingevent.SendingEventRequest;
import com.alneren.api.sendotp.SendOtpRequest;
import com.alneren.api.session.SessionRequest;
import com.alneren.api.settinglocation.SettingLocationRequest;
import com.alneren.api.showchangepasswordpage.ShowChangePasswordRequest;
import com.alneren.api.signup.SignupRequest;
import com.alneren.api.stateset.StateSetRequest;
import com.alneren.api.statisticsbalancestatistics.StatisticsBalanceStatisticsRequest;
import com.alneren.api.tdshistory.TdsHistoryRequest;
import com.alneren.api.tourneyregister.TourneyRegisterRequest;
import com.alneren.api.tourneyregister.TrnyLeaveRequest;
import com.alneren.api.uploadingimage.UploadingImageRequest;
import com.alneren.api.userjouney.UserJourneyRequest;
import com.alneren.api.validateemail.ValidateEmailRequest;
import com.alneren.api.validateforgotpasswordcode.ValidateForgotPasswordRequest;
import com.alneren.api.validatemobile.ValidateMobileRequest;
import com.alneren.api.verifymobile.VerifyMobileRequest;
import com.alneren.api.wallet.WalletRequest;
import com.alneren.api.whitelabelgetdetails.WhitelabelGetDetailsRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CRServiceApi {

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> doLogin(@Body LoginRequest body);


    @GET
    Call<ResponseBody> getSocketAddress(@Url String url);


    /**
     * Shares rpc/v1 with doLogin, so the server can tell the two apart only by the fields of the
     * SignupRequest body.
     */
    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> doSignup(@Body SignupRequest body);



    //region Login screen request Api Interface
    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> emailExistsRequest(@Body EmailExistsRequest emailExistsRequest);




    /**
     * Runs as its own Call, so an email check and a mobile check issued together proceed
     * independently and may complete in either order.
     */
    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> mobileExistsRequest(@Body MobileExistsRequest mobileExistsRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> isMobileRequiredForSocialLogin(@Body MobileRequiredRequest mobileRequiredRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendRGLimitsRequest(@Body RGLimitsRequest rgLimitsRequest);

    /**
     * The interface sets no order between this call and the alias-stop call below, so callers
     * decide whether one must follow the other.
     */
    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingChangeAliasRequest(@Body ChangeAliasRequest changeAliasRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingChangeAliasStopRequest(@Body ChangeAliasStopRequest changeAliasStopRequest);

    @Headers({"Content-Type: application/json", "account-id:  YOUR_ACCOUNT_ID",
            "api-key: YOUR_API_KEY"})
    @GET("https://eve.idfy.com/v3/tasks?")
    Call<ResponseBody> sendingRetriveRequest(@Query("request_id") String request_id);

    /**
     * Posts to api/1/lobby rather than rpc/v1. sendFavTabletReq uses the same path with a
     * different body type.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/1/lobby")
    Call<ResponseBody> onlinePlayers(@Body OnlinePlayersRequest onlinePlayersRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingSessionReq(@Body SessionRequest sessionRequest);


    /**
     * Without a leading slash this path is appended to the base URL's own path. For a base URL
     * whose path is /x/, the request goes to /x/api/v1/profile/validate_profile_details.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/v1/profile/validate_profile_details")
    Call<ResponseBody> sendingValidatOcrRequest(@Body ValidateOcrRequestParams loginRequest);

    /**
     * The leading slash makes this path resolve from the host root and drops any path the base URL
     * has. With a base path of /x/, the request goes to
     * /api/v1/profile/restricted_acceptance_status, not under /x/. The rpc/v1 method
     * sendingProfileGetKycStatusReq takes a different request class.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/v1/profile/restricted_acceptance_status")
    Call<ResponseBody> sendingProfileGetApKycStatusReq(@Body ProfileGetKycStatusParams loginRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingStatisticsBalanceStatisticsReq(@Body StatisticsBalanceStatisticsRequest statisticsBalanceStatisticsRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingProfileCheckReq(@Body ProfileCheckRequest profileCheckRequest);

    /**
     * Uses the same absolute host and static headers as sendingRetriveRequest. The
     * ValidateDocumentRequest body type also serves the next two calls, which differ from this one
     * only in their URL.
     */
    @Headers({"Content-Type: application/json", "account-id:  YOUR_ACCOUNT_ID",
            "api-key: YOUR_API_KEY"})
    @POST("https://eve.idfy.com/v3/tasks/sync/validate/document")
    Call<ResponseBody> sendingValidateDocumentRequest(@Body ValidateDocumentRequest validateDocumentRequest);

    @Headers({"Content-Type: application/json", "account-id:  YOUR_ACCOUNT_ID",
            "api-key: YOUR_API_KEY"})
    @POST("https://eve.idfy.com/v3/tasks/async/verify_with_source/{ind_driving_license}")
    Call<ResponseBody> sendingDatabaseCheckRequest(@Body ValidateDocumentRequest kycwidgetmodel,
                                                   @Path("ind_driving_license") String ind_driving_license);

    /**
     * Built like the call above but under the sync/extract path. The same body object and path
     * value can be reused for both, since each method returns its own independent Call.
     */
    @Headers({"Content-Type: application/json", "account-id:  YOUR_ACCOUNT_ID",
            "api-key: YOUR_API_KEY"})
    @POST("https://eve.idfy.com/v3/tasks/sync/extract/{ind_driving_license}")
    Call<ResponseBody> sendingDocumentOcrRequest(@Body ValidateDocumentRequest kycwidgetmodel,
                                                 @Path("ind_driving_license") String ind_driving_license);

    /**
     * sendingPromotionVerifyDepCouponReq further down posts to this same rpc/v1 path with its own
     * request class, so the body type alone separates the two coupon checks.
     */
    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingPromotionVerifyCouponReq(@Body PromotionVerifyCouponRequest promotionVerifyCouponRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingEventReq(@Body SendingEventRequest sendingEventRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingRegistrationCheckUsernameAvailabilityRequest(@Body RegistrationCheckUsernameAvailabilityRequest registrationCheckUsernameAvailabilityRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingReferralCodeRequest(@Body ReferAFriendRequest referAFriendRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendFeedbackReq(@Body FeedbackRequest feedbackRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingAuthenticationSocialLoginReq(@Body AuthenticationSocialLoginRequest authenticationSocialLoginRequest);

    //region sending TableFavouriteReq

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendFeedbackCheckReq(@Body FeedbackCheckRequest feedbackCheckRequest);

    /**
     * Unlike the absolute-URL calls above, this REST-style path is relative, so it follows
     * whatever host and base path the Retrofit instance targets.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/v1/profile/Idfy_request_data")
    Call<ResponseBody> sendingIdfyRequestId(@Body ValidateRequestIDParams validateRequestIDParams);

    @Headers({"Content-Type: application/json"})
    @POST("api/v1/profile/update_kyc_state")
    Call<ResponseBody> sendingKycStatusUpdateRequest(@Body UpdateKycStatusRequest updateKycStatusRequest);

    /**
     * Second caller of api/1/lobby. The two methods share a path, so the FavouriteTablesRequest
     * body is all that distinguishes this request from an online-players query.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/1/lobby")
    Call<ResponseBody> sendFavTabletReq(@Body FavouriteTablesRequest favouriteTablesRequest);

    //endregion

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendOtpRequest(@Body SendOtpRequest sendOtpRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingProfileSetPropertiesRequest(@Body ProfileSetPropertiesRequest profileSetPropertiesRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingStateSetRequest(@Body StateSetRequest stateSetRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> validateEmailRequest(@Body ValidateEmailRequest validateEmailRequest);


    /**
     * Has no leading slash, so it stays under the base URL's path like the other api/v1/profile
     * calls. restricted_acceptance_status is the exception, because it starts with a slash.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/v1/profile/delete_properties")
    Call<ResponseBody> sendingDeletePropertiesRequest(@Body DeleteDocumentsRequst deleteDocumentRequest);

    /**
     * Reaches KYC status through rpc/v1 with ProfileGetKycStatusRequest. This is separate from the
     * REST call, which takes ProfileGetKycStatusParams.
     */
    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingProfileGetKycStatusReq(@Body ProfileGetKycStatusRequest profileGetKycStatusRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> validateMobileRequest(@Body ValidateMobileRequest validateMobileRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> verifyMobileRequest(@Body VerifyMobileRequest verifyMobileRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> signUpSendOtpRequest(@Body SignUpSendOtpRequest signUpSendOtpRequest);

    /**
     * The forgot-password, validate-code and reset calls are independent methods. Nothing here
     * carries data from one reply into the next request, so callers must pass along any value the
     * server returns.
     */
    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendForgotPassReq(@Body ForgotPasswordRequest forgotPasswordRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> validateForgotPasswordRequest(@Body ValidateForgotPasswordRequest validateForgotPasswordRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> resetPasswordRequest(@Body ResetPasswordRequest resetPasswordRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingReferalRequest(@Body ReferalRequest referalRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendWalletReq(@Body WalletRequest walletRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> depositHistoryRequesst(@Body DepositHistoryRequest depositHistoryRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingBankingDepositReq(@Body BankingDepositRequest bankingDepositRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingBankingGetCardsReq(@Body BankingGetCardsRequest bankingGetCardsRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingBankingWithdrawFlowbackReq(@Body BankingWithdrawFlowbackRequest bankingWithdrawFlowbackRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingBankingWithdrawHistoryReq(@Body BankingWithdrawHistoryRequest bankingWithdrawHistoryRequest);

    /**
     * The withdraw request and the two withdraw-OTP calls around it are separate requests, and
     * this interface enforces no order among them.
     */
    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingBankingWithdrawReq(@Body BankingWithdrawRequest bankingWithdrawRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingBankingPlayerBankDetailsReq(@Body BankingPlayerBankDetailsRequest bankingPlayerBankDetailsRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingBankingValidateWithdrawOtpReq(@Body BankingValidateWithdrawOtpRequest bankingValidateWithdrawOtpRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingBankingGenerateWithdrawOtpReq(@Body BankingGenerateWithdrawOtpRequest bankingGenerateWithdrawOtpRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingNotificationsRequest(@Body NotificationsRequest notificationsRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingWhitelabelGetDetailsReq(@Body WhitelabelGetDetailsRequest whitelabelGetDetailsRequest);
    //endregion


    //region promotion request

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingRummyListPromotionsRequest(@Body RummyListPromotionsRequest rummyListPromotionsRequest);
    //endregion

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingRummyLeaderboardRequest(@Body RummyLeaderboardRequest rummyLeaderboardRequest);


    /**
     * Posts a LogicExecuteRequest to rpc/v1, not to the /api/v1/logic/execute path that
     * sendNonKycReqReq targets.
     */
    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingLogicExecuteRequest(@Body LogicExecuteRequest logicExecuteRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> settingLocation(@Body SettingLocationRequest settingLocationRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingPromotionUseReq(@Body PromotionUseRequest promotionUseRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingPromotionVerifyDepCouponReq(@Body PromotionVerifyDepCouponRequest promotionVerifyDepCouponRequest);


    /**
     * As with every method here, the reply is a raw ResponseBody. Reading it with string() also
     * closes it, and a caller that does not read it must close it to release the connection.
     */
    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingLogoutRequest(@Body LogoutRequest logoutRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1/mobile-supportticket/")
    Call<ResponseBody> raiseTicket(@Query("session_id") String sessionId, @Body RaiseTicketRequest raiseTicketRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingNotificationStatusRequest(@Body NotificationStatusRequest notificationStatusRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingProfileRequest(@Body ProfileRequest profileRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendingProfileSetRequest(@Body ProfileSetRequest profileSetRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendShowChangePasswordPageRequest(@Body ShowChangePasswordRequest showChangePasswordRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> changePasswordReq(@Body ChangePasswordRequest changePasswordRequest);

    /**
     * Retrofit builds each request only from annotations and parameters, so renaming a method
     * changes no request, while editing a path string changes where the request goes.
     */
    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> changeEmailRequest(@Body ChangeEmailRequest changeEmailRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> changeMobileRequest(@Body ChangeMobileRequest changeMobileRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendEmailRequest(@Body SendEmailRequest sendEmailRequest);


    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> reportProblem(@Body ReportProblemRequest reportProblemRequest);

    /**
     * SendCouponsRequest sits in the deposit package but still posts to the shared rpc/v1
     * endpoint, since package placement plays no part in routing.
     */
    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> sendCouponsRequest(@Body SendCouponsRequest sendCouponsRequest);

    /**
     * encoded = true tells Retrofit that serverId is already percent-encoded, so the value is
     * inserted without further escaping. A raw & or = in it is not escaped, so callers must encode
     * the value themselves.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/1/table")
    Call<ResponseBody> tourneyRegister(@Query(value = "server_id", encoded = true) String serverId, @Body TourneyRegisterRequest tourneyRegisterRequest);


    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> bonusHistoryRequest(@Body BonusHistoryRequest bonusHistoryRequest);


    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> accountStatementRequest(@Body AccountStatementRequest accountStatementRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> tdsHistoryRequest(@Body TdsHistoryRequest tdsHistoryRequest);

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> claimBonusReq(@Body ClaimBonusRequest claimBonusRequest);

    //region for UploadingImage
    @Headers("Content-Type: application/json")
    @POST("rpc/v1")
    Call<ResponseBody> uploadingImageReq(@Body UploadingImageRequest uploadingImageRequest);
    //endregion

    //region for ChipsRefill
    @Headers("Content-Type: application/json")
    @POST("rpc/v1")
    Call<ResponseBody> chipsRefillReq(@Body ChipsRefillRequest chipsRefillRequest);
    //endregion

    @Headers({"Content-Type: application/json"})
    @POST("rpc/v1")
    Call<ResponseBody> reportOnPlayer(@Body ReportOnPlayerRequest reportOnPlayerRequest);


    /**
     * Uses the same api/1/table path and pre-encoded server_id handling as tourneyRegister. Only
     * the TrnyLeaveRequest body separates a leave from a registration.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/1/table")
    Call<ResponseBody> tourneyLeave(@Query(value = "server_id", encoded = true) String serverId, @Body TrnyLeaveRequest trnyLeaveRequest);

    /**
     * The absolute URL bypasses the base URL. sendProcessSignatureRequest posts to the same
     * address, and the payload class is the only difference between the two.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://www.cardgames-portal.example/juspay/generate-signature")
    Call<ResponseBody> sendSignatureRequest(@Body SignaturePayload signaturePayload);

    @Headers({"Content-Type: application/json"})
    @POST("https://www.cardgames-portal.example/juspay/generate-signature")
    Call<ResponseBody> sendProcessSignatureRequest(@Body ProcessSignaturePayload processSignaturePayload);

    /**
     * Also absolute and on the same host as the two signature calls, but under a separate path, so
     * it does not depend on the base URL either.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://www.cardgames-portal.example/juspay/process-transaction")
    Call<ResponseBody> sendProcessTransactionRequest(@Body ProcessTransaction processTransaction);

    /**
     * The leading slash resolves from the root of the base URL's host and discards its path, so
     * this call reaches /api/v1/logic/execute whatever the base path is.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/v1/logic/execute")
    Call<ResponseBody> sendNonKycReqReq(@Body NonKycRequest nonKycRequest);


    /**
     * Has no leading slash, so this path is appended under the base URL's path like the other
     * relative api calls.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/v1/user_journey")
    Call<ResponseBody> sendingUserJourney(@Body UserJourneyRequest userJourneyRequest);
}
