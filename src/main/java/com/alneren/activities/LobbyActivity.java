/*
 * Runs the main lobby screen. It binds the views, fetches the player's server data for the
 * session, and switches between the games panel, the tourney panels and the side menu. Most server
 * calls take the same path: Gson builds a request body from PostDefaults JSON, sessionParams adds
 * the api key and session id, and a Retro class sends it and reports back through onResponse or
 * onFailure with a tag that picks the handler. The chosen mode, rummy type and point value live in
 * fields that openingTable packs into the Intent for GameActivity. Tourney registration state sits
 * in tourneyId, roundId and isTourneyRegistered, which openingTourneyDetails sets and the register
 * or leave replies change.
 */
package com.alneren.activities;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alneren.R;
import com.alneren.api.chipsrefill.ChipsRefillRequest;
import com.alneren.api.chipsrefill.ChipsRefillRetro;
import com.alneren.api.feedbackcheck.FeedbackCheckRequest;
import com.alneren.api.feedbackcheck.FeedbackCheckRequestRetro;
import com.alneren.adapters.NotificationsAdapter;
import com.alneren.api.logout.LogoutRequest;
import com.alneren.api.notifications.NotificationRetro;
import com.alneren.api.profile.ProfileRequest;
import com.alneren.api.profile.ProfileRequestRetro;
import com.alneren.api.profilecheck.ProfileCheckRequest;
import com.alneren.api.profilecheck.ProfileCheckRetro;
import com.alneren.api.notifications.NotificationsRequest;
import com.alneren.api.notificationstatus.NotificationStatusRequest;
import com.alneren.api.notificationstatus.NotificationStatusRetro;
import com.alneren.api.logout.LogoutRetro;
import com.alneren.api.statisticsbalancestatistics.StatisticsBalanceStatisticsRequest;
import com.alneren.api.statisticsbalancestatistics.StatisticsBalanceStatisticsRetro;
import com.alneren.api.tourneyregister.TourneyRegisterRequest;
import com.alneren.api.tourneyregister.TourneyRegisterRetro;
import com.alneren.api.tourneyregister.TrnyLeaveParams;
import com.alneren.api.tourneyregister.TrnyLeaveRequest;
import com.alneren.api.tourneyregister.TrnyLeaveRetro;
import com.alneren.api.wallet.WalletRequest;
import com.alneren.api.wallet.WalletRequetRetro;
import com.alneren.asynctasks.AppUpdateTask;
import com.alneren.components.MessageAlertDialog;
import com.alneren.components.FeedbackPopup;
import com.alneren.components.MessageProgressDialog;
import com.alneren.components.MovableLinearLayout;
import com.alneren.components.PromotionsPopup;
import com.alneren.components.RateUsApp;
import com.alneren.components.SettingsDialog;
import com.alneren.components.SpecialOfferDialog;
import com.alneren.components.WithdrawalPopup;
import com.alneren.config.ApiUrlConfig;
import com.alneren.core.AppCore;
import com.alneren.core.Constants;
import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.PostDefaults;
import com.alneren.model.RunningTourneys;
import com.alneren.model.TournamentData;
import com.alneren.model.TournyPassingData;
import com.alneren.utility.ManagingTables;
import com.alneren.utility.SoundPoolManager;
import com.alneren.views.VerticalTextView;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The lobby: the wallet, the game choice (cash or practice, point, pool or deal rummy, seats and
 * point value) that opens a table, the tourney panels and the side menu.
 */
public class LobbyActivity extends AppCompatActivity implements RetrofietListener {

    @BindView(R.id.rlMainLayout)
    RelativeLayout rlMainLayout;
    @BindView(R.id.llGameTypes)
    LinearLayout llGameTypes;
    @BindView(R.id.tvCashGames)
    LinearLayout tvCashGames;
    @BindView(R.id.ivLobbyIconCashgames)
    ImageView ivLobbyIconCashgames;
    @BindView(R.id.ivLobbyIconFungames)
    ImageView ivLobbyIconFungames;
    @BindView(R.id.ivLobbyIconTournaments)
    ImageView ivLobbyIconTournaments;
    @BindView(R.id.ivLobbyPoolIcon)
    ImageView ivLobbyPoolIcon;
    @BindView(R.id.ivLobbyDealIcon)
    ImageView ivLobbyDealIcon;
    @BindView(R.id.ivLobbyPointIcon)
    ImageView ivLobbyPointIcon;
    @BindView(R.id.tvTournaments)
    LinearLayout tvTournaments;
    @BindView(R.id.tvFunGames)
    LinearLayout tvFunGames;
    @BindView(R.id.rlVerticalViews)
    RelativeLayout rlVerticalViews;
    @BindView(R.id.rlVertical1)
    RelativeLayout rlVertical1;
    @BindView(R.id.tvVertical1)
    VerticalTextView tvVertical1;
    @BindView(R.id.rlVertical2)
    RelativeLayout rlVertical2;
    @BindView(R.id.tvVertical2)
    VerticalTextView tvVertical2;
    @BindView(R.id.ivAddBonusChips)
    ImageView ivAddBonusChips;
    @BindView(R.id.ivAddFreeChips)
    ImageView ivAddFreeChips;
    @BindView(R.id.ivEntryFilter)
    AppCompatImageView ivEntryFilter;
    @BindView(R.id.flNotification)
    FrameLayout flNotification;
    @BindView(R.id.tvNotiCount)
    TextView tvNotiCountv;
    @BindView(R.id.llRummyTypes)
    LinearLayout llRummyTypes;
    @BindView(R.id.llTourneyTypes)
    LinearLayout llTourneyTypes;
    @BindView(R.id.tvPointRummy)
    LinearLayout tvPointRummy;
    @BindView(R.id.tvPoolRummy)
    LinearLayout tvPoolRummy;
    @BindView(R.id.tvDealRummy)
    LinearLayout tvDealRummy;
    @BindView(R.id.btPointRummy)
    TextView btPointRummy;
    @BindView(R.id.btPoolRummy)
    TextView btPoolRummy;
    @BindView(R.id.btDealRummy)
    TextView btDealRummy;
    @BindView(R.id.tourneyGridView)
    RecyclerView tourneyGridView;
    @BindView(R.id.llLobbyWindow)
    LinearLayout llLobbyWindow;
    @BindView(R.id.rlGamesLobby)
    RelativeLayout rlGamesLobby;
    @BindView(R.id.rvLobbyList)
    RecyclerView rvLobbyList;
    @BindView(R.id.tvLobbyEmpty)
    TextView tvLobbyEmpty;
    @BindView(R.id.rvTournamentList)
    RecyclerView rvTournamentList;
    @BindView(R.id.rvTournamentListNew)
    RecyclerView rvTournamentListNew;
    @BindView(R.id.rvTournamentTicketList)
    RecyclerView rvTournamentTicketList;
    @BindView(R.id.tvTournamentEmpty)
    TextView tvTournamentEmpty;
    @BindView(R.id.tvTournamentEmptyNew)
    TextView tvTournamentEmptyNew;
    @BindView(R.id.tvTicketEmpty)
    TextView tvTicketEmpty;
    @BindView(R.id.ivGamesLobby)
    RelativeLayout ivGamesLobby;
    @BindView(R.id.ivActiveGames)
    RelativeLayout ivActiveGames;
    @BindView(R.id.spRummyTypes)
    AppCompatSpinner spRummyTypes;
    @BindView(R.id.cbGameSubtype1ChkBx)
    CheckBox cbGameSubtype1ChkBx;
    @BindView(R.id.cbGameSubtype2ChkBx)
    CheckBox cbGameSubtype2ChkBx;
    @BindView(R.id.cbGame2SeatsChkBx1)
    CheckBox cbGame2SeatsChkBx1;
    @BindView(R.id.cbGame6SeatsChkBx1)
    CheckBox cbGame6SeatsChkBx1;
    @BindView(R.id.rlLobbyPoolDeal)
    RelativeLayout rlLobbyPoolDeal;
    @BindView(R.id.rlPlayersGameSelection)
    RelativeLayout rlPlayersGameSelection;
    @BindView(R.id.tvSelectPlayersHeader)
    TextView tvSelectPlayersHeader;
    @BindView(R.id.iv2Players)
    TextView iv2Players;
    @BindView(R.id.ivJoker)
    ImageView ivJoker;
    @BindView(R.id.rgPlayers)
    RadioGroup rgPlayers;
    @BindView(R.id.rb2Players)
    RadioButton rb2Players;
    @BindView(R.id.rb6Players)
    RadioButton rb6Players;
    @BindView(R.id.tvGameTypeHeader)
    TextView tvGameTypeHeader;
    @BindView(R.id.rgGameType)
    RadioGroup rgGameType;
    @BindView(R.id.rbFirst)
    RadioButton rbFirst;
    @BindView(R.id.rbSecond)
    RadioButton rbSecond;
    @BindView(R.id.tvPointValueHeader)
    TextView tvPointValueHeader;
    @BindView(R.id.tvBetAmount)
    TextView tvBetAmount;
    @BindView(R.id.tvPointValue)
    TextView tvPointValue;
    @BindView(R.id.ivIncreaseValue)
    AppCompatImageView ivIncreaseValue;
    @BindView(R.id.ivDecreaseValue)
    AppCompatImageView ivDecreaseValue;
    @BindView(R.id.ivPointValue)
    ImageView ivPointValue;
    @BindView(R.id.tvPlayersWaitingStatus)
    TextView tvPlayersWaitingStatus;
    @BindView(R.id.rlLobbyTourney)
    RelativeLayout rlLobbyTourney;
    @BindView(R.id.rlLobbyTourneyGrid)
    RelativeLayout rlLobbyTourneyGrid;
    @BindView(R.id.rlLobbyMyTourneyList)
    RelativeLayout rlLobbyMyTourneyList;
    @BindView(R.id.rlLobbyTourneyDetail)
    RelativeLayout rlLobbyTourneyDetail;
    @BindView(R.id.tvTourneyDetailId)
    TextView tvTourneyDetailId;
    @BindView(R.id.tvTourneyDetailEntry)
    TextView tvTourneyDetailEntry;
    @BindView(R.id.tvTourneyDetailPrize)
    TextView tvTourneyDetailPrize;
    @BindView(R.id.tvTournamentDetailRegPlayers)
    TextView tvTournamentDetailRegPlayers;
    @BindView(R.id.tvTournamentStartInDays)
    TextView tvTournamentStartInDays;
    @BindView(R.id.tvTournamentStartInHours)
    TextView tvTournamentStartInHours;
    @BindView(R.id.tvTournamentStartInMinutes)
    TextView tvTournamentStartInMinutes;
    @BindView(R.id.tvTournamentStartInSeconds)
    TextView tvTournamentStartInSeconds;
    @BindView(R.id.ivTourneyDetailClose)
    ImageView ivTourneyDetailClose;
    @BindView(R.id.imgbtTournamentRegister)
    ImageButton imgbtTournamentRegister;
    @BindView(R.id.acivFull)
    RelativeLayout acivFull;
    @BindView(R.id.tvJumboPremiumStatus)
    TextView tvJumboPremiumStatus;
    @BindView(R.id.tvJumboPremiumLevel)
    TextView tvJumboPremiumLevel;
    @BindView(R.id.tvJumboPremiumChips)
    TextView tvJumboPremiumChips;
    @BindView(R.id.tvJumboPremium)
    TextView tvJumboPremium;
    @BindView(R.id.tvTourneyWinnersCount)
    TextView tvTourneyWinnersCount;
    @BindView(R.id.llJumboPremiumStartTimerContainer)
    RelativeLayout llJumboPremiumStartTimerContainer;
    @BindView(R.id.rlStatus)
    RelativeLayout rlStatus;
    @BindView(R.id.llLevel)
    LinearLayout llLevel;
    @BindView(R.id.llCashPrize)
    LinearLayout llCashPrize;
    @BindView(R.id.rlTourneyInfo)
    RelativeLayout rlTourneyInfo;
    @BindView(R.id.rlTourneyLeaderboard)
    RelativeLayout rlTourneyLeaderboard;
    @BindView(R.id.rlTourneyWinner)
    RelativeLayout rlTourneyWinner;
    @BindView(R.id.rlTourneySchedule)
    RelativeLayout rlTourneySchedule;
    @BindView(R.id.rlTourneyPrize)
    RelativeLayout rlTourneyPrize;
    @BindView(R.id.wvTourneyInfo)
    WebView wvTourneyInfo;
    @BindView(R.id.nw_signal_strength_iv)
    ImageView nwSignalStrengthIv;
    @BindView(R.id.rlRealHeader)
    RelativeLayout rlRealHeader;
    @BindView(R.id.rlBonusHeader)
    RelativeLayout rlBonusHeader;
    @BindView(R.id.rlFreeHeader)
    RelativeLayout rlFreeHeader;
    @BindView(R.id.rlWallet)
    RelativeLayout rlWallet;
    @BindView(R.id.tvTourneyLevlesInfo)
    TextView tvTourneyLevlesInfo;
    @BindView(R.id.tvTourneyPrizesInfo)
    TextView tvTourneyPrizesInfo;
    @BindView(R.id.tvTourneyWinnersInfo)
    TextView tvTourneyWinnersInfo;
    @BindView(R.id.tvTournamentStatus)
    TextView tvTournamentStatus;
    @BindView(R.id.mllSpecialOfferRoot)
    MovableLinearLayout mllSpecialOfferRoot;
    @BindView(R.id.rlSpecialOfferCountdownBg)
    RelativeLayout rlSpecialOfferCountdownBg;
    @BindView(R.id.tvSpecialOfferCountdownTimer)
    TextView tvSpecialOfferCountdownTimer;
    @BindView(R.id.ivSpecialOfferGrabNow)
    ImageView ivSpecialOfferGrabNow;
    @BindView(R.id.tvSpecialOfferTitle)
    TextView tvSpecialOfferTitle;
    @BindView(R.id.tvComingSoon)
    TextView tvComingSoon;
    @BindView(R.id.tv_cashgames)
    TextView tv_cashgames;
    @BindView(R.id.tv_howtoplayy)
    TextView tv_howtoplayy;
    @BindView(R.id.tv_referafriendd)
    TextView tv_referafriendd;
    @BindView(R.id.tv_tournaments)
    TextView tv_tournaments;
    @BindView(R.id.tv_practicegames)
    TextView tv_practicegames;
    @BindView(R.id.howtoplay_img)
    RoundedImageView howtoplay_img;
    @BindView(R.id.referafriend_img)
    RoundedImageView referafriend_img;
    @BindView(R.id.lobby_icon_img)
    ImageView howtoplay_img_icon;
    @BindView(R.id.referafriend_img_icon)
    AppCompatImageView referafriend_img_icon;
    @BindView(R.id.tv_myactext)
    TextView tv_myactext;
    @BindView(R.id.tv_activegames)
    TextView tv_activegames;
    @BindView(R.id.tv_promotions)
    TextView tv_promotions;
    @BindView(R.id.tv_referafriend)
    TextView tv_referafriend;
    @BindView(R.id.tv_withdrawals)
    TextView tv_withdrawals;
    @BindView(R.id.tv_reports)
    TextView tv_reports;
    @BindView(R.id.tv_support)
    TextView tv_support;
    @BindView(R.id.tv_leaderboard)
    TextView tv_leaderboard;
    @BindView(R.id.tv_winners)
    TextView tv_winners;
    @BindView(R.id.tv_testimonials)
    TextView tv_testimonials;
    @BindView(R.id.tv_howtoplay)
    TextView tv_howtoplay;
    @BindView(R.id.tv_logout)
    TextView tv_logout;
    @BindView(R.id.tvGameType)
    TextView tvGameType;
    @BindView(R.id.iv_pendingMobileVerification)
    AppCompatImageView ivPendingMobileVerification;
    @BindView(R.id.ticket_count)
    TextView tv_ticket_count;
    @BindView(R.id.ticket_count1)
    TextView tv_ticket_count1;
    @BindView(R.id.tvMyTourney)
    TextView tvMyTourney;
    @BindView(R.id.tvTicket_count2)
    TextView tv_ticket_count2;
    @BindView(R.id.tvTourneyTickets)
    TextView tvTourneyTickets;
    @BindView(R.id.llJumboTourneyHeader)
    LinearLayout llJumboTourneyHeader;
    @BindView(R.id.llJumboTourneyTicketHeader)
    LinearLayout llJumboTourneyTicketHeader;
    @BindView(R.id.ivRateUs)
    RelativeLayout ivRateUs;
    @BindView(R.id.btPlayGame)
    RelativeLayout btPlayGame;
    @BindView(R.id.iv_playnowimg)
    RoundedImageView iv_playnowimg;
    @BindView(R.id.tv_playnowtext)
    TextView tv_playnowtext;
    @BindView(R.id.tv_select_players)
    TextView tv_select_players;
    @BindView(R.id.tv_game_type)
    TextView tv_game_type;
    @BindView(R.id.iv_info)
    AppCompatImageView iv_info;
    @BindView(R.id.tv_game_type_deal)
    TextView tv_game_type_deal;
    @BindView(R.id.linear_playerSelect)
    LinearLayout linear_playerSelect;
    @BindView(R.id.linear_GameTypeSelect)
    LinearLayout linear_GameTypeSelect;
    @BindView(R.id.tvFull)
    TextView tvFull;
    @BindView(R.id.roundediv)
    RoundedImageView roundediv;


    /**
     * The session store, "Classic_Rummy_Pref". It holds the SessionID that requests carry, plus
     * the wallet figures and ticket count shown here. loggingOut wipes all of it.
     */
    private SharedPreferences sharedPreferences;
    /**
     * The app-wide store, "App_Rummy_Pref". It holds the feedback and special-offer flags, the
     * promotion link, the player profile and the socket address. loggingOut leaves it untouched.
     */
    private SharedPreferences appSharedPreferences;
    /**
     * One progress dialog is shared by every request that shows it. onResponse and onFailure
     * dismiss it on each reply, so a shown spinner ends with the next reply that arrives.
     */
    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog messageAlertDialog;
    /**
     * The point values offered for a cash point-rummy table, stepped through with + and -.
     */
    private static final double[] POINT_VALUES = {0.05, 0.1, 0.25, 0.5, 1, 2, 5, 10};
    /**
     * Index into POINT_VALUES, kept within 0 to 7 by the + and - handlers. It starts at 2, which
     * is 0.25. showingGamesLobby never resets it, so the chosen value survives switching panels
     * and game modes.
     */
    private int pointValueIndex = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks views up in the inflated
        // layout. bind must come before settingFont and every later call that touches a bound
        // field.
        setContentView(R.layout.activity_lobby);
        ButterKnife.bind(this);
        // Both stores are opened before any request is built, because sessionParams reads
        // SessionID from the first one.
        sharedPreferences = getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        appSharedPreferences = getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE);
        messageProgressDialog = new MessageProgressDialog(this);
        messageAlertDialog = new MessageAlertDialog(this);
        settingFont();
        // The menu button only shows the side menu; the nav_close_icon handler hides it again.
        findViewById(R.id.ivMenu).setOnClickListener(v -> findViewById(R.id.llSideMenu).setVisibility(View.VISIBLE));
        // Sets up the starting panel and its listeners. showingPointValue then fills the point
        // value and entry labels from the starting index.
        showingGamesLobby();
        showingPointValue();
        // The launch extras are handled after the panels exist, because opening a tourney from a
        // deposit switches panels.
        handlingExtras(getIntent());
        // Statistics, profile and stored offers are fetched once per creation. Wallet and
        // notifications are refreshed in onResume instead.
        sendingStatisticsRequest();
        sendingProfileRequests();
        showingStoredOffers();
        // The adapter must exist before onResume sends the first notifications request, because
        // that reply is written straight into it.
        notificationsAdapter = new NotificationsAdapter(this);
        RecyclerView rvNotifications = findViewById(R.id.rvNotifications);
        rvNotifications.setLayoutManager(new LinearLayoutManager(this));
        rvNotifications.setAdapter(notificationsAdapter);
        // Tapping the notification area toggles the list between shown and gone.
        flNotification.setOnClickListener(v -> rvNotifications.setVisibility(
                rvNotifications.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
    }

    /**
     * The feedback popup (once the server confirms the player is still to give feedback) and the
     * special-offer badge, while the version check asks for them.
     */
    private void showingStoredOffers() {
        // Only asks the server here. The popup appears later, in onResponse under the
        // "feedbackcheck" tag, and only when the result's show_feedback is true.
        if (appSharedPreferences.getBoolean("feedback_popup", false)) {
            FeedbackCheckRequest request = new Gson().fromJson(PostDefaults.getDefaults("integrations.feedback_check").toString(), FeedbackCheckRequest.class);
            request.setParams(sessionParams());
            new FeedbackCheckRequestRetro(this, request).sendRequest();
        }
        // The offer badge comes entirely from stored values, with no request. Its title is shown
        // now, and its instructions are read when the badge is tapped.
        if (appSharedPreferences.getBoolean("is_show_special_offer", false)) {
            mllSpecialOfferRoot.setVisibility(View.VISIBLE);
            tvSpecialOfferTitle.setText(appSharedPreferences.getString("special_offer_title", ""));
            mllSpecialOfferRoot.setOnClickListener(v -> new SpecialOfferDialog(this)
                    .showMessage(appSharedPreferences.getString("special_offer_instructions", "")));
        }
    }

    /**
     * The player's deposit and payout figures, kept as "playerProfile" for analytics.
     */
    private void sendingStatisticsRequest() {
        // The reply is tagged "statisticsbalancestatistics". onResponse stores its result under
        // "playerProfile", replacing any earlier copy.
        StatisticsBalanceStatisticsRequest request = new Gson().fromJson(PostDefaults.getDefaults("statistics.balance_statistics").toString(), StatisticsBalanceStatisticsRequest.class);
        request.setParams(sessionParams());
        new StatisticsBalanceStatisticsRetro(this, request).sendRequest();
    }

    /**
     * The player's profile, kept for the screens that read it (refer a friend, KYC, the
     * withdrawal conditions), and whether it is complete.
     */
    private void sendingProfileRequests() {
        // The profile call takes its params as a positional array of api key and session id, not
        // the named map from sessionParams. Its "profile" reply is handed to
        // AddCashDepositActivity.processProfileRequest.
        ProfileRequest request = new Gson().fromJson(PostDefaults.getDefaults("profile.get").toString(), ProfileRequest.class);
        request.setParams(new Object[]{Constants.STATIC_API_KEY, sharedPreferences.getString("SessionID", "")});
        new ProfileRequestRetro(this, request).sendRequest();
        // The completeness check uses the named map from sessionParams, like most other calls.
        ProfileCheckRequest check = new Gson().fromJson(PostDefaults.getDefaults("profile.check_profile_completeness").toString(), ProfileCheckRequest.class);
        check.setParams(sessionParams());
        new ProfileCheckRetro(this, check).sendRequest();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest extras instead of those that
        // created the activity.
        setIntent(intent);
        handlingExtras(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground refreshes the balance and the notifications, so changes
        // made on other screens show up here.
        sendingWalletRequest();
        sendingNotificationsRequest();
    }

    private void settingFont() {
        // The side-menu labels get the bold app font.
        for (TextView view : new TextView[]{tv_myactext, tv_activegames, tv_promotions, tv_referafriend, tv_withdrawals,
                tv_reports, tv_support, tv_leaderboard, tv_winners, tv_testimonials, tv_howtoplay, tv_logout}) {
            view.setTypeface(AppCore.getAppFontBold(this));
        }
        // The game-type buttons and main tiles get the button font.
        for (TextView view : new TextView[]{btPointRummy, btPoolRummy, btDealRummy, tv_playnowtext, tv_cashgames,
                tv_tournaments, tv_practicegames}) {
            view.setTypeface(AppCore.getButtonFont(this));
        }
        // The two vertical tab labels get the header font.
        tvVertical1.setTypeface(AppCore.getAppHeaderFont(this));
        tvVertical2.setTypeface(AppCore.getAppHeaderFont(this));
    }

    /**
     * A notification's promotion link, or a tourney to open after a deposit.
     */
    private void handlingExtras(Intent intent) {
        // The deposit case wins when both kinds of extras are present. Calling equalsIgnoreCase on
        // the literal means a missing extra yields false instead of throwing. A deposit return
        // without trny_id opens nothing, and a promotion needs both uri_type and promotion_url.
        if ("deposit".equalsIgnoreCase(intent.getStringExtra("from")) && intent.getStringExtra("trny_id") != null) {
            openingTourneyDetails(intent.getStringExtra("trny_id"), intent.getStringExtra("round_id"));
        } else if ("promotions".equalsIgnoreCase(intent.getStringExtra("uri_type")) && intent.getStringExtra("promotion_url") != null) {
            new PromotionsPopup(this, intent.getStringExtra("promotion_url"), "notification").showAlertMessage();
        }
    }

    private void openScreen(Intent intent) {
        // Each screen opened through this helper plays the same sound first and uses the same
        // enter and exit animations.
        SoundPoolManager.getInstance().play(this, 2);
        startActivity(intent, ActivityOptions.makeCustomAnimation(this, R.anim.animation1, R.anim.animation2).toBundle());
    }

    private void openPage(String from) {
        // NavigationActivity gets the page key as the "from" extra. The keys used here are
        // howToPlay, tandc, winners and testimonials.
        Intent intent = new Intent(this, NavigationActivity.class);
        intent.putExtra("from", from);
        openScreen(intent);
    }

    private void showAlert(String message) {
        // A single-button alert: cancel is hidden, and OK only dismisses.
        messageAlertDialog.showAlertMessage(getString(R.string.app_name), message);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        messageAlertDialog.setOkButtonListener(getString(R.string.ok), v -> messageAlertDialog.dismissAlert());
    }

    // ------------------------------------------------------------------ wallet

    private void sendingWalletRequest() {
        // The reply is tagged "wallet", and onResponse handles it with showingWallet.
        WalletRequest request = new Gson().fromJson(PostDefaults.getDefaults("wallet.get_balance").toString(), WalletRequest.class);
        request.setParams(sessionParams());
        new WalletRequetRetro(this, request).sendRequest();
    }

    private HashMap<String, String> sessionParams() {
        // Returns a fresh map on each call, so callers such as tourney register and notification
        // status can add keys without affecting other requests.
        HashMap<String, String> params = new HashMap<>();
        params.put("api_key", Constants.STATIC_API_KEY);
        params.put("session_id", sharedPreferences.getString("SessionID", ""));
        return params;
    }

    /**
     * The wallet reply body is not read here; the labels come from the session-store keys. When a
     * key is absent the label shows "0.00", and the ticket count shows 0. One ticket count fills
     * three labels.
     */
    private void showingWallet() {
        ((TextView) findViewById(R.id.tvRealChips)).setText(sharedPreferences.getString("wallet_cash", "0.00"));
        ((TextView) findViewById(R.id.tvBonusChips)).setText(sharedPreferences.getString("wallet_avail_bonus", "0.00"));
        ((TextView) findViewById(R.id.tvFreeChips)).setText(sharedPreferences.getString("wallet_chip", "0.00"));
        String tickets = String.valueOf(sharedPreferences.getInt("wallet_tourney_ticket_count", 0));
        tv_ticket_count.setText(tickets);
        tv_ticket_count1.setText(tickets);
        tv_ticket_count2.setText(tickets);
    }

    @OnClick(R.id.ivAddCashChips)
    public void onivAddCashChipsClick() {
        openScreen(new Intent(this, DepositActivity.class));
    }

    @OnClick(R.id.ivAddBonusChips)
    public void onivAddBonusChipsClick() {
        // A successful "refill" reply makes onResponse request the wallet again, so the topped-up
        // balance appears. An error reply shows its message instead.
        SoundPoolManager.getInstance().play(this, 16);
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        ChipsRefillRequest request = new Gson().fromJson(PostDefaults.getDefaults("promotion.refill").toString(), ChipsRefillRequest.class);
        request.setParams(sessionParams());
        new ChipsRefillRetro(this, request).sendRequest();
    }

    // ------------------------------------------------------------------ games

    private boolean isCashGames = true;

    private void showingGamesLobby() {
        // Shows the games window and hides the tourney panel. The games tab is marked selected,
        // and cash or practice is marked from isCashGames.
        llLobbyWindow.setVisibility(View.VISIBLE);
        rlLobbyTourney.setVisibility(View.GONE);
        tvVertical1.setSelected(true);
        tvVertical2.setSelected(false);
        tvCashGames.setSelected(isCashGames);
        tvFunGames.setSelected(!isCashGames);
        // Resets the rummy type to point on every call, so coming back from tourneys or home drops
        // an earlier pool or deal choice.
        selectingRummyType(tvPointRummy);
        // The listeners are reassigned on every call. setOnClickListener replaces the previous
        // one, so they never stack.
        tvCashGames.setOnClickListener(v -> {
            // The flag is set before the redraw, so the cash and practice tiles show the new
            // choice.
            isCashGames = true;
            showingGamesLobby();
        });
        tvFunGames.setOnClickListener(v -> {
            isCashGames = false;
            showingGamesLobby();
        });
        // The tournaments tile leads to the same tourney panel as the vertical tab.
        tvTournaments.setOnClickListener(v -> onrlVertical2Click());
        tvPointRummy.setOnClickListener(v -> selectingRummyType(tvPointRummy));
        tvPoolRummy.setOnClickListener(v -> selectingRummyType(tvPoolRummy));
        tvDealRummy.setOnClickListener(v -> selectingRummyType(tvDealRummy));
        btPlayGame.setOnClickListener(v -> openingTable());
    }

    private String rummyType = "point";

    private void selectingRummyType(View type) {
        // Maps the tapped tile to the type string sent to GameActivity. Any view other than the
        // pool or deal tile counts as point.
        rummyType = type == tvPoolRummy ? "pool" : type == tvDealRummy ? "deal" : "point";
        tvPointRummy.setSelected(type == tvPointRummy);
        tvPoolRummy.setSelected(type == tvPoolRummy);
        tvDealRummy.setSelected(type == tvDealRummy);
        // Requires the tile to be a LinearLayout whose first child is a TextView. That child's
        // label is formatted into the rummy_type header.
        tvGameType.setText(getString(R.string.rummy_type, ((TextView) ((LinearLayout) type).getChildAt(0)).getText()));
        // Point rummy hides the pool and deal options and the sub-type row.
        rlLobbyPoolDeal.setVisibility(type == tvPointRummy ? View.GONE : View.VISIBLE);
        linear_GameTypeSelect.setVisibility(type == tvPointRummy ? View.GONE : View.VISIBLE);
        // The two radios are relabelled pool_101 and pool_201 for pool. Otherwise they get deals_2
        // and deals_3, including for point rummy, where they are hidden.
        rbFirst.setText(type == tvPoolRummy ? R.string.pool_101 : R.string.deals_2);
        rbSecond.setText(type == tvPoolRummy ? R.string.pool_201 : R.string.deals_3);
    }

    private void showingPointValue() {
        // String.valueOf prints the double as is. For example, index 2 shows "0.25" and an entry
        // of 0.25 × 80 = "20.0", while index 5 shows "2.0" and "160.0".
        tvPointValue.setText(String.valueOf(POINT_VALUES[pointValueIndex]));
        // A point-rummy table takes 80 points' worth as its entry.
        tvBetAmount.setText(getString(R.string.bet_amt_txt, String.valueOf(POINT_VALUES[pointValueIndex] * 80)));
    }

    @OnClick(R.id.ivIncreaseValue)
    public void onivIncreaseValueClick() {
        // Clamped at the last index: at index 7 (value 10), pressing + again keeps 7 and redraws
        // the same text.
        pointValueIndex = Math.min(POINT_VALUES.length - 1, pointValueIndex + 1);
        showingPointValue();
    }

    @OnClick(R.id.ivDecreaseValue)
    public void onivDecreaseValueClick() {
        // Clamped at 0: at 0.05, pressing - keeps index 0.
        pointValueIndex = Math.max(0, pointValueIndex - 1);
        showingPointValue();
    }

    /**
     * Opens a table of the chosen kind.
     */
    private void openingTable() {
        Intent intent = new Intent(this, GameActivity.class);
        // The type, mode, seats, point value and sub-type are always sent together, whichever
        // rummy type is chosen.
        intent.putExtra("game_type", rummyType);
        intent.putExtra("is_cash", isCashGames);
        // Sends 6 seats only when rb6Players is checked, and 2 in every other case, including when
        // neither radio is checked.
        intent.putExtra("seats", rb6Players.isChecked() ? 6 : 2);
        // The point value from the current index is sent even for pool and deal games.
        intent.putExtra("point_value", POINT_VALUES[pointValueIndex]);
        // Sends the label text of the checked radio, not an id. When rbSecond is unchecked,
        // including when neither is checked, rbFirst's label is sent, e.g. the pool_101 label for
        // pool.
        intent.putExtra("sub_type", rbSecond.isChecked() ? rbSecond.getText().toString() : rbFirst.getText().toString());
        openScreen(intent);
    }

    @OnCheckedChanged(R.id.cbGameSubtype1ChkBx)
    public void oncbGameSubtype1ChkBxChecked(CompoundButton buttonView, boolean isChecked) {
        // Mirrors the checkbox onto its radio. Unchecking the box unchecks the radio too, which
        // can leave neither sub-type checked, so openingTable falls back to rbFirst.
        rbFirst.setChecked(isChecked);
    }

    @OnCheckedChanged(R.id.cbGameSubtype2ChkBx)
    public void oncbGameSubtype2ChkBxChecked(CompoundButton buttonView, boolean isChecked) {
        rbSecond.setChecked(isChecked);
    }

    @OnCheckedChanged(R.id.cbGame2SeatsChkBx1)
    public void oncbGame2SeatsChkBx1Checked(CompoundButton buttonView, boolean isChecked) {
        // Same mirroring for the seat radios. When neither is checked, openingTable sends 2 seats.
        rb2Players.setChecked(isChecked);
    }

    @OnCheckedChanged(R.id.cbGame6SeatsChkBx1)
    public void onccbGame6SeatsChkBx1Checked(CompoundButton buttonView, boolean isChecked) {
        rb6Players.setChecked(isChecked);
    }

    @OnClick(R.id.rlVertical1)
    public void onrlVertical1Click() {
        showingGamesLobby();
    }

    @OnClick(R.id.rlVertical2)
    public void onrlVertical2Click() {
        // The tourney tab always opens on the grid, hiding the My Tourney list and any open
        // tourney detail.
        llLobbyWindow.setVisibility(View.GONE);
        rlLobbyTourney.setVisibility(View.VISIBLE);
        tvVertical1.setSelected(false);
        tvVertical2.setSelected(true);
        rlLobbyTourneyGrid.setVisibility(View.VISIBLE);
        rlLobbyMyTourneyList.setVisibility(View.GONE);
        rlLobbyTourneyDetail.setVisibility(View.GONE);
    }

    @OnClick(R.id.ivGamesLobby)
    public void onivGamesLobbyClick() {
        // The games list and the empty text are shown one at a time: this handler shows the list,
        // and the active-games handler shows the empty text.
        rvLobbyList.setVisibility(View.VISIBLE);
        tvLobbyEmpty.setVisibility(View.GONE);
    }

    @OnClick(R.id.ivActiveGames)
    public void onivActiveGamesClick() {
        rvLobbyList.setVisibility(View.GONE);
        tvLobbyEmpty.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ivMyTables)
    public void onivMyTablesClick() {
        // My Tables shows the same state as active games.
        onivActiveGamesClick();
    }

    @OnClick(R.id.ivEntryFilter)
    public void onivEntryFilterClick() {
        // Toggles the player and game-type filter panel.
        rlPlayersGameSelection.setVisibility(rlPlayersGameSelection.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.iv_info)
    public void oniv_infoClick() {
        // The info icon and the point, pool and deal help icons all open the same howToPlay page.
        openPage("howToPlay");
    }

    @OnClick(R.id.ivPointHelp)
    public void onivPointHelpClick() {
        openPage("howToPlay");
    }

    @OnClick(R.id.ivPoolHelp)
    public void onivPoolHelpClick() {
        openPage("howToPlay");
    }

    @OnClick(R.id.ivDealHelp)
    public void onivDealHelpClick() {
        openPage("howToPlay");
    }

    @OnClick(R.id.rlHome)
    public void onrlHomeClick() {
        showingGamesLobby();
    }

    @OnClick(R.id.ivLobbyClose)
    public void onivLobbyCloseClick() {
        // Hides only the games lobby container; the rest of the window is left as it is.
        rlGamesLobby.setVisibility(View.GONE);
    }

    // ------------------------------------------------------------------ tourneys

    private String tourneyId, roundId;
    private boolean isTourneyRegistered;

    public void openingTourneyDetails(String tourneyId, String roundId) {
        // Stores the ids that the register button sends. The flag is reset to false, so the next
        // press sends a register request; only a register or leave reply changes it after that.
        this.tourneyId = tourneyId;
        this.roundId = roundId;
        isTourneyRegistered = false;
        tvTournamentStatus.setText("");
        // onrlVertical2Click shows the grid, so the grid must be hidden after that call for the
        // detail to be the only tourney panel showing.
        onrlVertical2Click();
        rlLobbyTourneyGrid.setVisibility(View.GONE);
        rlLobbyTourneyDetail.setVisibility(View.VISIBLE);
        // The id is shown as given, formatted into the tourney_id string.
        tvTourneyDetailId.setText(getString(R.string.tourney_id, tourneyId));
    }

    @OnClick(R.id.ivTourneyDetailClose)
    public void onivTourneyDetailCloseClick() {
        // Closing the detail goes back to the grid, not to the games lobby.
        rlLobbyTourneyDetail.setVisibility(View.GONE);
        rlLobbyTourneyGrid.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ivTourneyClose)
    public void onivTourneyCloseClick() {
        // The tourney panel's close icon returns to the games lobby and resets it as
        // showingGamesLobby does.
        showingGamesLobby();
    }

    @OnClick(R.id.tvMyTourney)
    public void ontvMyTourneyClick() {
        // My Tourney and Tickets share one list panel that replaces the grid.
        rlLobbyTourneyGrid.setVisibility(View.GONE);
        rlLobbyMyTourneyList.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tvTourneyTickets)
    public void ontvTourneyTicketsClick() {
        rlLobbyTourneyGrid.setVisibility(View.GONE);
        rlLobbyMyTourneyList.setVisibility(View.VISIBLE);
        // Shows the empty-ticket text only when the stored ticket count is exactly 0.
        tvTicketEmpty.setVisibility(sharedPreferences.getInt("wallet_tourney_ticket_count", 0) == 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.imgbtTournamentRegister)
    public void onimgbtTrnyRegisterClick() {
        // The spinner is shown before either branch, and onResponse or onFailure dismisses it.
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        if (isTourneyRegistered) {
            TrnyLeaveParams params = new TrnyLeaveParams();
            // Leaving takes numeric ids: tourneyId "12" becomes 12, and a null roundId becomes 0.
            params.setTrnyId(Integer.parseInt(tourneyId));
            params.setRoundId(roundId == null ? 0 : Integer.parseInt(roundId));
            params.setSessionID(sharedPreferences.getString("SessionID", ""));
            TrnyLeaveRequest request = new Gson().fromJson(PostDefaults.getDefaults(ApiUrlConfig.TRNY_LEAVE_METHOD).toString(), TrnyLeaveRequest.class);
            request.setParams(params);
            new TrnyLeaveRetro(this, tourneyId, request).sendRequest();
        } else {
            // Registering sends the ids as strings in the named map, with a missing round sent as
            // "0".
            HashMap<String, String> params = sessionParams();
            params.put("tournament_id", tourneyId);
            params.put("round_id", roundId == null ? "0" : roundId);
            TourneyRegisterRequest request = new Gson().fromJson(PostDefaults.getDefaults(ApiUrlConfig.TRNY_REGISTER_METHOD).toString(), TourneyRegisterRequest.class);
            request.setParams(params);
            // The "tourneyRegister" tag selects the onResponse branch that marks the player
            // registered and shows the registered status.
            new TourneyRegisterRetro(this, tourneyId, request, "tourneyRegister").sendRequest();
        }
    }

    @OnClick(R.id.tvTourneyRules)
    public void ontvTourneyRulesClick() {
        // Each info overlay opens from its own label and closes from its own icon below. Opening
        // one overlay does not hide another.
        rlTourneyInfo.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tvTourneyLevlesInfo)
    public void ontvTourneyLevlesInfoClick() {
        rlTourneySchedule.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tvTourneyPrizesInfo)
    public void ontvTourneyPrizesInfoClick() {
        rlTourneyPrize.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tvTourneyWinnersInfo)
    public void ontvTourneyWinnersInfoClick() {
        rlTourneyWinner.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ivTourneyInfoClose)
    public void onivTourneyInfoCloseClick() {
        rlTourneyInfo.setVisibility(View.GONE);
    }

    @OnClick(R.id.ivTourneyLeaderboardClose)
    public void onivTourneyLeaderboardCloseClick() {
        rlTourneyLeaderboard.setVisibility(View.GONE);
    }

    @OnClick(R.id.ivTourneyWinnerClose)
    public void onivTourneyWinnerCloseClick() {
        rlTourneyWinner.setVisibility(View.GONE);
    }

    @OnClick(R.id.ivTourneyScheduleClose)
    public void onivTourneyScheduleCloseClick() {
        rlTourneySchedule.setVisibility(View.GONE);
    }

    @OnClick(R.id.ivTourneyCashPrizeClose)
    public void onivTourneyCashPrizeCloseClick() {
        rlTourneyPrize.setVisibility(View.GONE);
    }

    // ------------------------------------------------------------------ menu

    @OnClick(R.id.nav_close_icon)
    public void onnavcloseiconClick() {
        findViewById(R.id.llSideMenu).setVisibility(View.GONE);
    }



    @OnClick(R.id.ivMyAccount)
    public void onivMyAccountClick() {
        openScreen(new Intent(this, MyAccountActivity.class));
    }

    @OnClick(R.id.ivPromotions)
    public void onivPromotionsClick() {
        // The stored promotion link opens with the source "lobby", while handlingExtras opens
        // notification links with "notification".
        new PromotionsPopup(this, appSharedPreferences.getString("promotion_url", ""), "lobby").showAlertMessage();
    }

    @OnClick(R.id.ivWithdrawals)
    public void onivWithdrawalsClick() {
        new WithdrawalPopup(this).showAlertMessage();
    }

    @OnClick(R.id.ivSupport)
    public void onivSupportClick() {
        openScreen(new Intent(this, SupportWindow.class));
    }

    @OnClick(R.id.ivHowToPlay)
    public void onivHowToPlayClick() {
        openPage("howToPlay");
    }

    @OnClick(R.id.ivFaq)
    public void onivFaqClick() {
        openScreen(new Intent(this, FAQActivity.class));
    }

    @OnClick(R.id.ivTermsConditions)
    public void onTermsConditionsClick() {
        openPage("tandc");
    }

    @OnClick(R.id.ivReferAFriend)
    public void onivReferAFriend() {
        openScreen(new Intent(this, ReferAFriendActivity.class));
    }

    @OnClick(R.id.ivWeeklyLeaderboard)
    public void onivWeeklyLeaderboardClick() {
        openPage("winners");
    }

    @OnClick(R.id.ivTestimonials)
    public void onivTestimonialsClick() {
        openPage("testimonials");
    }

    @OnClick(R.id.ivReports)
    public void onivReportsClick() {
        openScreen(new Intent(this, ReportsActivity.class));
    }

    @OnClick(R.id.ivSettings)
    public void onivSettingsClick() {
        new SettingsDialog(this).showAlertMessage();
    }

    @OnClick(R.id.ivRateUs)
    public void onivRateUsClick() {
        new RateUsApp(this).showAlertMessage();
    }

    @OnClick(R.id.ivLogout)
    public void onivLogoutClick() {
        // A reply or a failure tagged "logout" both end in loggingOut, so the player is signed out
        // locally even when the server call fails.
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        LogoutRequest request = new Gson().fromJson(PostDefaults.getDefaults("authentication.logout").toString(), LogoutRequest.class);
        request.setParams(sessionParams());
        new LogoutRetro(this, request).sendRequest();
    }

    /**
     * Clears what the login stored and goes back to the entry, whatever the server said.
     */
    private void loggingOut() {
        // Only the session store is cleared, so app-wide flags, the profile and the socket address
        // stay for the next login.
        sharedPreferences.edit().clear().apply();
        // The shared tourney and table holders are released so that the next login starts with
        // none of this player's data.
        TournamentData.getInstance().release();
        RunningTourneys.getInstance().release();
        TournyPassingData.getInstance().release();
        ManagingTables.getInstance().release();
        Intent intent = new Intent(this, UserEnterActivity.class);
        // NEW_TASK with CLEAR_TASK removes the lobby and everything below it, so Back from the
        // entry screen cannot return here. finish ends this instance as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        openScreen(intent);
        finish();
    }

    // ------------------------------------------------------------------ notifications

    private NotificationsAdapter notificationsAdapter;

    private void sendingNotificationsRequest() {
        NotificationsRequest request = new Gson().fromJson(PostDefaults.getDefaults("integrations.get_notification").toString(), NotificationsRequest.class);
        request.setParams(sessionParams());
        // The "notifications" reply sets the count label and replaces the adapter's list.
        new NotificationRetro(this, request, "both").sendRequest();
    }

    /**
     * Marks a notification "read" or "close"; the list is fetched again on the reply.
     */
    private void sendingNotificationStatus(JSONObject notification, String status) {
        HashMap<String, String> params = sessionParams();
        // The notification's id and the new status go into a fresh session map.
        params.put("notification_id", notification.optString("notification_id"));
        params.put("status", status);
        NotificationStatusRequest request = new Gson().fromJson(PostDefaults.getDefaults("integrations.update_notification").toString(), NotificationStatusRequest.class);
        request.setParams(params);
        // The status is passed along with the request. onResponse matches any reply tag starting
        // with "notificationStatus" and fetches the list again, so read or closed items update.
        new NotificationStatusRetro(this, request, status).sendRequest();
    }

    public void handleNotificationClick(JSONObject notification) {
        // The adapter calls this when a notification is tapped; it marks the notification "read".
        sendingNotificationStatus(notification, "read");
    }

    public void handleNotificationCloseClick(JSONObject notification) {
        // The adapter calls this from a notification's close control; it marks the notification
        // "close".
        sendingNotificationStatus(notification, "close");
    }

    // ------------------------------------------------------------------ called by other classes

    /**
     * A MoEngage notification's title, shown in the lobby instead of a snackbar.
     */
    public void addingNotificationView(String title) {
        // The title is written into the count label. The next notifications reply overwrites it
        // with the count.
        tvNotiCountv.setText(title);
        flNotification.setVisibility(View.VISIBLE);
    }

    /**
     * The update download stopped before the end (AppUpdateTask).
     */
    public void showInterruptPopup() {
        // Shown with only a retry button; cancel is hidden.
        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.download_interrupted));
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        messageAlertDialog.setOkButtonListener(getString(R.string.retry), view -> {
            messageAlertDialog.dismissAlert();
            // Retry starts a new AppUpdateTask, because an AsyncTask instance can execute only
            // once.
            new AppUpdateTask(this).execute();
        });
    }

    @Override
    public void onResponse(JSONObject jsonObject, String tag) {
        // The spinner is dismissed first, for every reply, before any tag is examined.
        messageProgressDialog.dismissProgress();
        try {
            // Logout is checked before the error check, so even an error reply to logout signs the
            // player out.
            if (tag.equalsIgnoreCase("logout")) {
                loggingOut();
            } else if (jsonObject.has("error")) {
                showAlert(jsonObject.getJSONObject("error").getString("message"));
            } else if (tag.equalsIgnoreCase("wallet")) {
                showingWallet();
            } else if (tag.equalsIgnoreCase("refill")) {
                sendingWalletRequest();
            } else if (tag.equalsIgnoreCase("tourneyRegister") || tag.equalsIgnoreCase("trnyLeave")) {
                // One branch handles both replies: the tag decides the flag, and the status text
                // shows tourney_registered or tourney_left.
                isTourneyRegistered = tag.equalsIgnoreCase("tourneyRegister");
                tvTournamentStatus.setText(isTourneyRegistered ? R.string.tourney_registered : R.string.tourney_left);
            } else if (tag.equalsIgnoreCase("notifications")) {
                // The count is read from result.count and the list from result.notifications.
                // notifyDataSetChanged then redraws the list.
                tvNotiCountv.setText(String.valueOf(jsonObject.getJSONObject("result").getInt("count")));
                notificationsAdapter.setNotifications(jsonObject.getJSONObject("result").getJSONArray("notifications"));
                notificationsAdapter.notifyDataSetChanged();
            } else if (tag.startsWith("notificationStatus")) {
                sendingNotificationsRequest();
            } else if (tag.equalsIgnoreCase("profile")) {
                AddCashDepositActivity.processProfileRequest(this, jsonObject.getJSONObject("result"));
            } else if (tag.equalsIgnoreCase("feedbackcheck")) {
                // optBoolean yields false when show_feedback is absent, so no popup appears in
                // that case.
                if (jsonObject.getJSONObject("result").optBoolean("show_feedback")) {
                    new FeedbackPopup(this).showAlertMessage();
                }
            } else if (tag.equalsIgnoreCase("statisticsbalancestatistics")) {
                // Stores the whole result object as a JSON string, not as separate fields.
                appSharedPreferences.edit().putString("playerProfile", jsonObject.getJSONObject("result").toString()).apply();
            }
        } catch (Exception e) {
            // A reply missing an expected key throws here and is only logged. The screen stays as
            // it was, and the spinner is already dismissed.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String message, String tag) {
        // Failures other than logout only close the spinner, with no alert.
        messageProgressDialog.dismissProgress();
        if (tag.equalsIgnoreCase("logout")) {
            loggingOut();
        }
    }

    /**
     * The table server's address from the socket handshake (GetSocketAddress).
     */
    public void onAddressCame(String address) {
        // Opens "App_Rummy_Pref" by name again. It is the same file as appSharedPreferences, so
        // the address is visible through that field too.
        getSharedPreferences("App_Rummy_Pref", MODE_PRIVATE).edit().putString("lobbySocketAddress", address).apply();
    }

    /**
     * The reply to a problem report (RaiseaTicketTask).
     */
    public void responseFromRaiseATicket(String response) {
        // Hands off to the static helper that the table screen also uses.
        showingTicketReply(this, response);
    }

    /**
     * The problem report's reply as the lobby and the table show it.
     */
    static void showingTicketReply(Activity host, String response) {
        // Builds its own dialog on the host activity instead of using a field, so a static caller
        // without a lobby instance can use it.
        MessageAlertDialog alert = new MessageAlertDialog(host);
        alert.setCancelButtonVisibility(View.GONE);
        try {
            // An error reply shows error.description, where onResponse reads message, and any
            // other reply shows ticket_raised. Unparsable text or a missing description falls
            // through to unexpected_error_alert.
            JSONObject reply = new JSONObject(response);
            alert.showAlertMessage(host.getString(R.string.app_name), reply.has("error")
                    ? reply.getJSONObject("error").getString("description") : host.getString(R.string.ticket_raised));
        } catch (Exception e) {
            alert.showAlertMessage(host.getString(R.string.app_name), host.getString(R.string.unexpected_error_alert));
        }
    }
}
