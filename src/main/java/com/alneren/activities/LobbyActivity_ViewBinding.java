/*
 * Connects a LobbyActivity to the views of its layout and routes their events back to it. The
 * constructor looks up each required view by its R.id entry, casts it to the declared type and
 * stores it in a field of the activity. For views that have a handler it also attaches a listener
 * that forwards clicks, or checked changes, to the matching activity method, and it keeps that
 * view in a private slot. unbind reverses all of this by nulling the activity's view fields,
 * detaching each listener it attached and dropping its slots, and it may be called only once.
 */
package com.alneren.activities;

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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alneren.R;
import com.alneren.components.MovableLinearLayout;
import com.alneren.views.VerticalTextView;

/**
 * Holds the bound activity until unbind, plus one private View slot for each view that received a
 * listener. Views bound only as activity fields need no slot, because unbind clears them through
 * the activity itself.
 */
public class LobbyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. Its null value is how unbind tells a
     * repeated call from the first one.
     */
    private LobbyActivity target;

    /**
     * Listener slots, each assigned right after its view is looked up in the constructor. Several
     * of these views, such as the help, menu and close buttons bound only by method, are stored
     * nowhere on the activity. Unbind nulls the activity's fields before it detaches listeners, so
     * these slots are its only way back to each listener-bearing view.
     */
    private View view7f0a0575;
    private View view7f0a0576;
    private View view7f0a024b;
    private View view7f0a0292;
    private View view7f0a02a0;
    private View view7f0a0249;
    /**
     * The four slots filled from checkboxes hold views given an OnCheckedChangeListener rather
     * than a click listener. Unbind casts them back to CompoundButton to clear it, so moving one
     * of these views to a click handler means changing both the attach and the detach code.
     */
    private View view7f0a00f2;
    private View view7f0a00f3;
    private View view7f0a00eb;
    private View view7f0a00ed;
    private View view7f0a02ad;
    private View view7f0a0285;
    private View view7f0a030c;
    private View view7f0a023a;
    private View view7f0a0a79;
    private View view7f0a0a7f;
    private View view7f0a0a95;
    private View view7f0a0925;
    private View view7f0a0a8b;
    private View view7f0a02de;
    private View view7f0a0337;
    private View view7f0a02d5;
    private View view7f0a02d8;
    private View view7f0a0282;
    private View view7f0a02c2;
    private View view7f0a02dc;
    private View view7f0a02c3;
    private View view7f0a0322;
    private View view7f0a02fd;
    private View view7f0a02a4;
    private View view7f0a0298;
    private View view7f0a0300;
    private View view7f0a02e1;
    private View view7f0a0319;
    private View view7f0a0301;
    private View view7f0a02e7;
    private View view7f0a02bd;
    private View view7f0a04a1;
    private View view7f0a024d;
    private View view7f0a02f0;
    private View view7f0a0538;
    private View view7f0a02b5;
    private View view7f0a030a;
    private View view7f0a0a82;
    private View view7f0a030e;
    private View view7f0a030f;
    private View view7f0a0311;
    private View view7f0a0310;
    private View view7f0a0309;

    /**
     * Binds against the whole window by using its decor view as the lookup root. It should
     * therefore run after the activity has set its content view; run earlier, the first required
     * lookup finds nothing and throws.
     */
    public LobbyActivity_ViewBinding(LobbyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up every view under source in the order written, and each lookup is required. If an id
     * is absent, or the view found is not of the requested class, Utils throws
     * IllegalStateException, and the quoted description string in that call becomes part of the
     * message. Fields and listeners are set one by one, so a throw partway through leaves the
     * earlier ones in place on the activity, and no binding object is returned that could unbind
     * them.
     */
    public LobbyActivity_ViewBinding(final LobbyActivity target, View source) {
        // Stored only so that unbind can reach the activity. The listeners below capture the final
        // parameter, not this field.
        this.target = target;

        // Scratch reference reused for each view that needs both a field and a listener. The same
        // object is cast for the activity, stored in a slot and given a listener, so no view is
        // looked up twice.
        View view;
        // A plain field binding does one lookup and one cast. The quoted text is used only in the
        // failure message, and nothing is attached, so no slot is needed.
        target.rlMainLayout = Utils.findRequiredViewAsType(source, R.id.rlMainLayout, "field 'rlMainLayout'", RelativeLayout.class);
        target.llGameTypes = Utils.findRequiredViewAsType(source, R.id.llGameTypes, "field 'llGameTypes'", LinearLayout.class);

        // These tv-prefixed fields are bound as LinearLayout, not TextView. The element under each
        // id must be a LinearLayout or one of its subclasses, otherwise the cast throws.
        target.tvCashGames = Utils.findRequiredViewAsType(source, R.id.tvCashGames, "field 'tvCashGames'", LinearLayout.class);
        target.ivLobbyIconCashgames = Utils.findRequiredViewAsType(source, R.id.ivLobbyIconCashgames, "field 'ivLobbyIconCashgames'", ImageView.class);
        target.ivLobbyIconFungames = Utils.findRequiredViewAsType(source, R.id.ivLobbyIconFungames, "field 'ivLobbyIconFungames'", ImageView.class);
        target.ivLobbyIconTournaments = Utils.findRequiredViewAsType(source, R.id.ivLobbyIconTournaments, "field 'ivLobbyIconTournaments'", ImageView.class);
        target.ivLobbyPoolIcon = Utils.findRequiredViewAsType(source, R.id.ivLobbyPoolIcon, "field 'ivLobbyPoolIcon'", ImageView.class);
        target.ivLobbyDealIcon = Utils.findRequiredViewAsType(source, R.id.ivLobbyDealIcon, "field 'ivLobbyDealIcon'", ImageView.class);
        target.ivLobbyPointIcon = Utils.findRequiredViewAsType(source, R.id.ivLobbyPointIcon, "field 'ivLobbyPointIcon'", ImageView.class);

        target.tvTournaments = Utils.findRequiredViewAsType(source, R.id.tvTournaments, "field 'tvTournaments'", LinearLayout.class);
        target.tvFunGames = Utils.findRequiredViewAsType(source, R.id.tvFunGames, "field 'tvFunGames'", LinearLayout.class);
        target.rlVerticalViews = Utils.findRequiredViewAsType(source, R.id.rlVerticalViews, "field 'rlVerticalViews'", RelativeLayout.class);
        // The description names both the field and the handler because this one lookup serves
        // both. It matters only if R.id.rlVertical1 is missing, when it shows up in the exception.
        view = Utils.findRequiredView(source, R.id.rlVertical1, "field 'rlVertical1' and method 'onrlVertical1Click'");
        // castView checks the view already found and casts it to RelativeLayout; it does not
        // search source again.
        target.rlVertical1 = Utils.castView(view, R.id.rlVertical1, "field 'rlVertical1'", RelativeLayout.class);
        // Kept so that unbind can clear the listener after it has already nulled
        // target.rlVertical1.
        view7f0a0575 = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has run the
        // re-enable step queued by the last accepted click. That gate is shared by all such
        // listeners, so if rlVertical1 and then rlVertical2 are tapped within the same frame, only
        // onrlVertical1Click runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls through the captured constructor parameter rather than this.target.
                // Nulling this.target in unbind therefore does not stop the call, which is why
                // unbind must detach the listener itself.
                target.onrlVertical1Click();
            }
        });
        // Bound as the custom VerticalTextView type, so a plain TextView under this id fails the
        // cast.
        target.tvVertical1 = Utils.findRequiredViewAsType(source, R.id.tvVertical1, "field 'tvVertical1'", VerticalTextView.class);
        view = Utils.findRequiredView(source, R.id.rlVertical2, "field 'rlVertical2' and method 'onrlVertical2Click'");
        target.rlVertical2 = Utils.castView(view, R.id.rlVertical2, "field 'rlVertical2'", RelativeLayout.class);
        view7f0a0576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onrlVertical2Click();
            }
        });
        target.tvVertical2 = Utils.findRequiredViewAsType(source, R.id.tvVertical2, "field 'tvVertical2'", VerticalTextView.class);
        // Same three-step pattern as rlVertical1: a lookup shared by field and handler, a cast,
        // then a slot plus a debounced listener.
        view = Utils.findRequiredView(source, R.id.ivAddBonusChips, "field 'ivAddBonusChips' and method 'onivAddBonusChipsClick'");
        target.ivAddBonusChips = Utils.castView(view, R.id.ivAddBonusChips, "field 'ivAddBonusChips'", ImageView.class);
        view7f0a024b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivAddBonusChipsClick();
            }
        });
        // ivAddFreeChips gets only a field, unlike ivAddBonusChips just above. This binding
        // attaches no listener to it.
        target.ivAddFreeChips = Utils.findRequiredViewAsType(source, R.id.ivAddFreeChips, "field 'ivAddFreeChips'", ImageView.class);
        // Cast to AppCompatImageView, which is narrower than ImageView. A plain ImageView under
        // R.id.ivEntryFilter would fail here even though ImageView fields elsewhere in this file
        // would accept it.
        view = Utils.findRequiredView(source, R.id.ivEntryFilter, "field 'ivEntryFilter' and method 'onivEntryFilterClick'");
        target.ivEntryFilter = Utils.castView(view, R.id.ivEntryFilter, "field 'ivEntryFilter'", AppCompatImageView.class);
        view7f0a0292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivEntryFilterClick();
            }
        });
        target.flNotification = Utils.findRequiredViewAsType(source, R.id.flNotification, "field 'flNotification'", FrameLayout.class);
        // The field tvNotiCountv is filled from the id tvNotiCount, so the two names differ.
        // Renaming either one means updating this line and the matching null in unbind.
        target.tvNotiCountv = Utils.findRequiredViewAsType(source, R.id.tvNotiCount, "field 'tvNotiCountv'", TextView.class);

        // From here down to tourneyGridView the views are fields only, with no listeners. Any
        // reaction to taps on them depends on listeners set outside this binding.
        target.llRummyTypes = Utils.findRequiredViewAsType(source, R.id.llRummyTypes, "field 'llRummyTypes'", LinearLayout.class);
        target.llTourneyTypes = Utils.findRequiredViewAsType(source, R.id.llTourneyTypes, "field 'llTourneyTypes'", LinearLayout.class);

        target.tvPointRummy = Utils.findRequiredViewAsType(source, R.id.tvPointRummy, "field 'tvPointRummy'", LinearLayout.class);
        target.tvPoolRummy = Utils.findRequiredViewAsType(source, R.id.tvPoolRummy, "field 'tvPoolRummy'", LinearLayout.class);
        target.tvDealRummy = Utils.findRequiredViewAsType(source, R.id.tvDealRummy, "field 'tvDealRummy'", LinearLayout.class);

        // These bt-prefixed fields are bound as TextView. Anything under these ids that derives
        // from TextView passes the cast.
        target.btPointRummy = Utils.findRequiredViewAsType(source, R.id.btPointRummy, "field 'btPointRummy'", TextView.class);
        target.btPoolRummy = Utils.findRequiredViewAsType(source, R.id.btPoolRummy, "field 'btPoolRummy'", TextView.class);
        target.btDealRummy = Utils.findRequiredViewAsType(source, R.id.btDealRummy, "field 'btDealRummy'", TextView.class);


        // RecyclerViews are only looked up here. No adapter or layout manager is set in this
        // binding, so they show nothing until the activity supplies them.
        target.tourneyGridView = Utils.findRequiredViewAsType(source, R.id.tourneyGridView, "field 'tourneyGridView'", RecyclerView.class);

        target.llLobbyWindow = Utils.findRequiredViewAsType(source, R.id.llLobbyWindow, "field 'llLobbyWindow'", LinearLayout.class);
        target.rlGamesLobby = Utils.findRequiredViewAsType(source, R.id.rlGamesLobby, "field 'rlGamesLobby'", RelativeLayout.class);
        // rvLobbyList and tvLobbyEmpty are bound side by side, as are the tournament lists and
        // their empty views further down. Which one of each pair is shown is left to the activity.
        target.rvLobbyList = Utils.findRequiredViewAsType(source, R.id.rvLobbyList, "field 'rvLobbyList'", RecyclerView.class);
        target.tvLobbyEmpty = Utils.findRequiredViewAsType(source, R.id.tvLobbyEmpty, "field 'tvLobbyEmpty'", TextView.class);
        target.rvTournamentList = Utils.findRequiredViewAsType(source, R.id.rvTournamentList, "field 'rvTournamentList'", RecyclerView.class);
        target.rvTournamentListNew = Utils.findRequiredViewAsType(source, R.id.rvTournamentListNew, "field 'rvTournamentListNew'", RecyclerView.class);
        target.rvTournamentTicketList = Utils.findRequiredViewAsType(source, R.id.rvTournamentTicketList, "field 'rvTournamentTicketList'", RecyclerView.class);
        target.tvTournamentEmpty = Utils.findRequiredViewAsType(source, R.id.tvTournamentEmpty, "field 'tvTournamentEmpty'", TextView.class);
        target.tvTournamentEmptyNew = Utils.findRequiredViewAsType(source, R.id.tvTournamentEmptyNew, "field 'tvTournamentEmptyNew'", TextView.class);
        target.tvTicketEmpty = Utils.findRequiredViewAsType(source, R.id.tvTicketEmpty, "field 'tvTicketEmpty'", TextView.class);
        // ivGamesLobby is cast to RelativeLayout. Its click listener sits on that whole container,
        // so a tap inside it that no child consumes reaches onivGamesLobbyClick.
        view = Utils.findRequiredView(source, R.id.ivGamesLobby, "field 'ivGamesLobby' and method 'onivGamesLobbyClick'");
        target.ivGamesLobby = Utils.castView(view, R.id.ivGamesLobby, "field 'ivGamesLobby'", RelativeLayout.class);
        view7f0a02a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivGamesLobbyClick();
            }
        });
        // Same container-level click binding as ivGamesLobby, here forwarding to
        // onivActiveGamesClick.
        view = Utils.findRequiredView(source, R.id.ivActiveGames, "field 'ivActiveGames' and method 'onivActiveGamesClick'");
        target.ivActiveGames = Utils.castView(view, R.id.ivActiveGames, "field 'ivActiveGames'", RelativeLayout.class);
        view7f0a0249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivActiveGamesClick();
            }
        });

        // The spinner is bound as an AppCompatSpinner field only. Its item selection listener and
        // adapter are not set here.
        target.spRummyTypes = Utils.findRequiredViewAsType(source, R.id.spRummyTypes, "field 'spRummyTypes'", AppCompatSpinner.class);
        // Checkboxes get a plain OnCheckedChangeListener with no debouncing, and the handler
        // receives both the button and its new state. Android calls it for programmatic setChecked
        // calls as well as for taps, but only when the state actually changes. For example,
        // setChecked(true) on a box that is already checked calls nothing.
        view = Utils.findRequiredView(source, R.id.cbGameSubtype1ChkBx, "field 'cbGameSubtype1ChkBx' and method 'oncbGameSubtype1ChkBxChecked'");
        target.cbGameSubtype1ChkBx = Utils.castView(view, R.id.cbGameSubtype1ChkBx, "field 'cbGameSubtype1ChkBx'", CheckBox.class);
        view7f0a00f2 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // buttonView is the same object as target.cbGameSubtype1ChkBx, and isChecked is
                // its state after the change.
                target.oncbGameSubtype1ChkBxChecked(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cbGameSubtype2ChkBx, "field 'cbGameSubtype2ChkBx' and method 'oncbGameSubtype2ChkBxChecked'");
        target.cbGameSubtype2ChkBx = Utils.castView(view, R.id.cbGameSubtype2ChkBx, "field 'cbGameSubtype2ChkBx'", CheckBox.class);
        view7f0a00f3 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.oncbGameSubtype2ChkBxChecked(buttonView, isChecked);
            }
        });
        // Same checked-change binding for cbGame2SeatsChkBx1. Because there is no debouncing, two
        // taps in quick succession call the handler twice, first with true and then with false, or
        // the reverse.
        view = Utils.findRequiredView(source, R.id.cbGame2SeatsChkBx1, "field 'cbGame2SeatsChkBx1' and method 'oncbGame2SeatsChkBx1Checked'");
        target.cbGame2SeatsChkBx1 = Utils.castView(view, R.id.cbGame2SeatsChkBx1, "field 'cbGame2SeatsChkBx1'", CheckBox.class);
        view7f0a00eb = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.oncbGame2SeatsChkBx1Checked(buttonView, isChecked);
            }
        });
        // The handler name onccbGame6SeatsChkBx1Checked is used exactly as the activity declares
        // it. Since the call is direct, renaming it on either side fails to compile rather than
        // silently missing.
        view = Utils.findRequiredView(source, R.id.cbGame6SeatsChkBx1, "field 'cbGame6SeatsChkBx1' and method 'onccbGame6SeatsChkBx1Checked'");
        target.cbGame6SeatsChkBx1 = Utils.castView(view, R.id.cbGame6SeatsChkBx1, "field 'cbGame6SeatsChkBx1'", CheckBox.class);
        view7f0a00ed = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onccbGame6SeatsChkBx1Checked(buttonView, isChecked);
            }
        });

        // From here to ivIncreaseValue the views are fields only. The RadioGroups rgPlayers and
        // rgGameType get no listener from this binding, so their selection changes are not routed
        // to the activity here.
        target.rlLobbyPoolDeal = Utils.findRequiredViewAsType(source, R.id.rlLobbyPoolDeal, "field 'rlLobbyPoolDeal'", RelativeLayout.class);
        target.rlPlayersGameSelection = Utils.findRequiredViewAsType(source, R.id.rlPlayersGameSelection, "field 'rlPlayersGameSelection'", RelativeLayout.class);
        target.tvSelectPlayersHeader = Utils.findRequiredViewAsType(source, R.id.tvSelectPlayersHeader, "field 'tvSelectPlayersHeader'", TextView.class);
        // iv2Players is bound as a TextView despite its prefix. The cast follows the type given
        // here, not the name.
        target.iv2Players = Utils.findRequiredViewAsType(source, R.id.iv2Players, "field 'iv2Players'", TextView.class);
        target.ivJoker = Utils.findRequiredViewAsType(source, R.id.ivJoker, "field 'ivJoker'", ImageView.class);
        target.rgPlayers = Utils.findRequiredViewAsType(source, R.id.rgPlayers, "field 'rgPlayers'", RadioGroup.class);
        target.rb2Players = Utils.findRequiredViewAsType(source, R.id.rb2Players, "field 'rb2Players'", RadioButton.class);
        target.rb6Players = Utils.findRequiredViewAsType(source, R.id.rb6Players, "field 'rb6Players'", RadioButton.class);
        target.tvGameTypeHeader = Utils.findRequiredViewAsType(source, R.id.tvGameTypeHeader, "field 'tvGameTypeHeader'", TextView.class);
        target.rgGameType = Utils.findRequiredViewAsType(source, R.id.rgGameType, "field 'rgGameType'", RadioGroup.class);
        target.rbFirst = Utils.findRequiredViewAsType(source, R.id.rbFirst, "field 'rbFirst'", RadioButton.class);
        target.rbSecond = Utils.findRequiredViewAsType(source, R.id.rbSecond, "field 'rbSecond'", RadioButton.class);
        target.tvPointValueHeader = Utils.findRequiredViewAsType(source, R.id.tvPointValueHeader, "field 'tvPointValueHeader'", TextView.class);
        target.tvBetAmount = Utils.findRequiredViewAsType(source, R.id.tvBetAmount, "field 'tvBetAmount'", TextView.class);
        target.tvPointValue = Utils.findRequiredViewAsType(source, R.id.tvPointValue, "field 'tvPointValue'", TextView.class);
        // Both step buttons are cast to AppCompatImageView and debounced. A second tap that lands
        // before the re-enable step has run counts as nothing, so very fast double taps move the
        // value once.
        view = Utils.findRequiredView(source, R.id.ivIncreaseValue, "field 'ivIncreaseValue' and method 'onivIncreaseValueClick'");
        target.ivIncreaseValue = Utils.castView(view, R.id.ivIncreaseValue, "field 'ivIncreaseValue'", AppCompatImageView.class);
        view7f0a02ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivIncreaseValueClick();
            }
        });
        // The decrease button is bound like the increase button above, with its own slot and its
        // own handler.
        view = Utils.findRequiredView(source, R.id.ivDecreaseValue, "field 'ivDecreaseValue' and method 'onivDecreaseValueClick'");
        target.ivDecreaseValue = Utils.castView(view, R.id.ivDecreaseValue, "field 'ivDecreaseValue'", AppCompatImageView.class);
        view7f0a0285 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivDecreaseValueClick();
            }
        });
        // The remaining pool and deal views, and the tourney views that follow, are fields only
        // until ivTourneyDetailClose.
        target.ivPointValue = Utils.findRequiredViewAsType(source, R.id.ivPointValue, "field 'ivPointValue'", ImageView.class);
        target.tvPlayersWaitingStatus = Utils.findRequiredViewAsType(source, R.id.tvPlayersWaitingStatus, "field 'tvPlayersWaitingStatus'", TextView.class);

        target.rlLobbyTourney = Utils.findRequiredViewAsType(source, R.id.rlLobbyTourney, "field 'rlLobbyTourney'", RelativeLayout.class);
        target.rlLobbyTourneyGrid = Utils.findRequiredViewAsType(source, R.id.rlLobbyTourneyGrid, "field 'rlLobbyTourneyGrid'", RelativeLayout.class);
        target.rlLobbyMyTourneyList = Utils.findRequiredViewAsType(source, R.id.rlLobbyMyTourneyList, "field 'rlLobbyMyTourneyList'", RelativeLayout.class);
        target.rlLobbyTourneyDetail = Utils.findRequiredViewAsType(source, R.id.rlLobbyTourneyDetail, "field 'rlLobbyTourneyDetail'", RelativeLayout.class);
        target.tvTourneyDetailId = Utils.findRequiredViewAsType(source, R.id.tvTourneyDetailId, "field 'tvTourneyDetailId'", TextView.class);
        target.tvTourneyDetailEntry = Utils.findRequiredViewAsType(source, R.id.tvTourneyDetailEntry, "field 'tvTourneyDetailEntry'", TextView.class);
        target.tvTourneyDetailPrize = Utils.findRequiredViewAsType(source, R.id.tvTourneyDetailPrize, "field 'tvTourneyDetailPrize'", TextView.class);
        target.tvTournamentDetailRegPlayers = Utils.findRequiredViewAsType(source, R.id.tvTournamentDetailRegPlayers, "field 'tvTournamentDetailRegPlayers'", TextView.class);
        // The four countdown parts (days, hours, minutes and seconds) are separate TextViews. This
        // binding only looks them up, and their text is written elsewhere.
        target.tvTournamentStartInDays = Utils.findRequiredViewAsType(source, R.id.tvTournamentStartInDays, "field 'tvTournamentStartInDays'", TextView.class);
        target.tvTournamentStartInHours = Utils.findRequiredViewAsType(source, R.id.tvTournamentStartInHours, "field 'tvTournamentStartInHours'", TextView.class);
        target.tvTournamentStartInMinutes = Utils.findRequiredViewAsType(source, R.id.tvTournamentStartInMinutes, "field 'tvTournamentStartInMinutes'", TextView.class);
        target.tvTournamentStartInSeconds = Utils.findRequiredViewAsType(source, R.id.tvTournamentStartInSeconds, "field 'tvTournamentStartInSeconds'", TextView.class);
        // The detail close button is both kept on the activity and given a debounced click
        // handler, so unbind clears it in both of its sections.
        view = Utils.findRequiredView(source, R.id.ivTourneyDetailClose, "field 'ivTourneyDetailClose' and method 'onivTourneyDetailCloseClick'");
        target.ivTourneyDetailClose = Utils.castView(view, R.id.ivTourneyDetailClose, "field 'ivTourneyDetailClose'", ImageView.class);
        view7f0a030c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivTourneyDetailCloseClick();
            }
        });

        // The handler onimgbtTrnyRegisterClick does not repeat the field name. The description
        // string records both names, for the failure message only.
        view = Utils.findRequiredView(source, R.id.imgbtTournamentRegister, "field 'imgbtTournamentRegister' and method 'onimgbtTrnyRegisterClick'");
        target.imgbtTournamentRegister = Utils.castView(view, R.id.imgbtTournamentRegister, "field 'imgbtTournamentRegister'", ImageButton.class);
        view7f0a023a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onimgbtTrnyRegisterClick();
            }
        });
        // acivFull is bound as a RelativeLayout, and llJumboPremiumStartTimerContainer below is
        // also cast to RelativeLayout, each following the type given here rather than its prefix.
        target.acivFull = Utils.findRequiredViewAsType(source, R.id.acivFull, "field 'acivFull'", RelativeLayout.class);
        target.tvJumboPremiumStatus = Utils.findRequiredViewAsType(source, R.id.tvJumboPremiumStatus, "field 'tvJumboPremiumStatus'", TextView.class);
        target.tvJumboPremiumLevel = Utils.findRequiredViewAsType(source, R.id.tvJumboPremiumLevel, "field 'tvJumboPremiumLevel'", TextView.class);
        target.tvJumboPremiumChips = Utils.findRequiredViewAsType(source, R.id.tvJumboPremiumChips, "field 'tvJumboPremiumChips'", TextView.class);
        target.tvJumboPremium = Utils.findRequiredViewAsType(source, R.id.tvJumboPremium, "field 'tvJumboPremium'", TextView.class);
        target.tvTourneyWinnersCount = Utils.findRequiredViewAsType(source, R.id.tvTourneyWinnersCount, "field 'tvTourneyWinnersCount'", TextView.class);
        target.llJumboPremiumStartTimerContainer = Utils.findRequiredViewAsType(source, R.id.llJumboPremiumStartTimerContainer, "field 'llJumboPremiumStartTimerContainer'", RelativeLayout.class);

        target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rlStatus, "field 'rlStatus'", RelativeLayout.class);
        target.llLevel = Utils.findRequiredViewAsType(source, R.id.llLevel, "field 'llLevel'", LinearLayout.class);
        target.llCashPrize = Utils.findRequiredViewAsType(source, R.id.llCashPrize, "field 'llCashPrize'", LinearLayout.class);
        target.rlTourneyInfo = Utils.findRequiredViewAsType(source, R.id.rlTourneyInfo, "field 'rlTourneyInfo'", RelativeLayout.class);
        target.rlTourneyLeaderboard = Utils.findRequiredViewAsType(source, R.id.rlTourneyLeaderboard, "field 'rlTourneyLeaderboard'", RelativeLayout.class);
        target.rlTourneyWinner = Utils.findRequiredViewAsType(source, R.id.rlTourneyWinner, "field 'rlTourneyWinner'", RelativeLayout.class);
        target.rlTourneySchedule = Utils.findRequiredViewAsType(source, R.id.rlTourneySchedule, "field 'rlTourneySchedule'", RelativeLayout.class);
        target.rlTourneyPrize = Utils.findRequiredViewAsType(source, R.id.rlTourneyPrize, "field 'rlTourneyPrize'", RelativeLayout.class);
        // The WebView is only looked up here. Its settings and any loaded content are left to the
        // activity.
        target.wvTourneyInfo = Utils.findRequiredViewAsType(source, R.id.wvTourneyInfo, "field 'wvTourneyInfo'", WebView.class);
        // The field nwSignalStrengthIv maps to the snake_case id nw_signal_strength_iv. Both names
        // have to be kept in step by hand when renaming.
        target.nwSignalStrengthIv = Utils.findRequiredViewAsType(source, R.id.nw_signal_strength_iv, "field 'nwSignalStrengthIv'", ImageView.class);


        // The wallet header containers are plain fields with no handlers attached here.
        target.rlRealHeader = Utils.findRequiredViewAsType(source, R.id.rlRealHeader, "field 'rlRealHeader'", RelativeLayout.class);
        target.rlBonusHeader = Utils.findRequiredViewAsType(source, R.id.rlBonusHeader, "field 'rlBonusHeader'", RelativeLayout.class);
        target.rlFreeHeader = Utils.findRequiredViewAsType(source, R.id.rlFreeHeader, "field 'rlFreeHeader'", RelativeLayout.class);
        target.rlWallet = Utils.findRequiredViewAsType(source, R.id.rlWallet, "field 'rlWallet'", RelativeLayout.class);

        // The field and the handler both spell the name as tvTourneyLevlesInfo. The layout id,
        // field and method must all keep that exact spelling for this line to compile and bind.
        view = Utils.findRequiredView(source, R.id.tvTourneyLevlesInfo, "field 'tvTourneyLevlesInfo' and method 'ontvTourneyLevlesInfoClick'");
        target.tvTourneyLevlesInfo = Utils.castView(view, R.id.tvTourneyLevlesInfo, "field 'tvTourneyLevlesInfo'", TextView.class);
        view7f0a0a79 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.ontvTourneyLevlesInfoClick();
            }
        });

        // The prize and winners info views below follow the same debounced pattern as the levels
        // info view, each with its own slot.
        view = Utils.findRequiredView(source, R.id.tvTourneyPrizesInfo, "field 'tvTourneyPrizesInfo' and method 'ontvTourneyPrizesInfoClick'");
        target.tvTourneyPrizesInfo = Utils.castView(view, R.id.tvTourneyPrizesInfo, "field 'tvTourneyPrizesInfo'", TextView.class);
        view7f0a0a7f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.ontvTourneyPrizesInfoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTourneyWinnersInfo, "field 'tvTourneyWinnersInfo' and method 'ontvTourneyWinnersInfoClick'");
        target.tvTourneyWinnersInfo = Utils.castView(view, R.id.tvTourneyWinnersInfo, "field 'tvTourneyWinnersInfo'", TextView.class);
        view7f0a0a95 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.ontvTourneyWinnersInfoClick();
            }
        });
        // A long run of field-only bindings follows, up to tvMyTourney. None of these views is
        // given a listener by this binding.
        target.tvTournamentStatus = Utils.findRequiredViewAsType(source, R.id.tvTournamentStatus, "field 'tvTournamentStatus'", TextView.class);
        // Bound as the custom MovableLinearLayout type, and the cast fails if the layout declares
        // anything else under this id.
        target.mllSpecialOfferRoot = Utils.findRequiredViewAsType(source, R.id.mllSpecialOfferRoot, "field 'mllSpecialOfferRoot'", MovableLinearLayout.class);
        target.rlSpecialOfferCountdownBg = Utils.findRequiredViewAsType(source, R.id.rlSpecialOfferCountdownBg, "field 'rlSpecialOfferCountdownBg'", RelativeLayout.class);
        target.tvSpecialOfferCountdownTimer = Utils.findRequiredViewAsType(source, R.id.tvSpecialOfferCountdownTimer, "field 'tvSpecialOfferCountdownTimer'", TextView.class);
        target.ivSpecialOfferGrabNow = Utils.findRequiredViewAsType(source, R.id.ivSpecialOfferGrabNow, "field 'ivSpecialOfferGrabNow'", ImageView.class);
        target.tvSpecialOfferTitle = Utils.findRequiredViewAsType(source, R.id.tvSpecialOfferTitle, "field 'tvSpecialOfferTitle'", TextView.class);
        target.tvComingSoon = Utils.findRequiredViewAsType(source, R.id.tvComingSoon, "field 'tvComingSoon'", TextView.class);
        target.tv_cashgames = Utils.findRequiredViewAsType(source, R.id.tv_cashgames, "field 'tv_cashgames'", TextView.class);
        target.tv_howtoplayy = Utils.findRequiredViewAsType(source, R.id.tv_howtoplayy, "field 'tv_howtoplayy'", TextView.class);
        target.tv_referafriendd = Utils.findRequiredViewAsType(source, R.id.tv_referafriendd, "field 'tv_referafriendd'", TextView.class);
        target.tv_tournaments = Utils.findRequiredViewAsType(source, R.id.tv_tournaments, "field 'tv_tournaments'", TextView.class);
        target.tv_practicegames = Utils.findRequiredViewAsType(source, R.id.tv_practicegames, "field 'tv_practicegames'", TextView.class);
        // These images are cast to RoundedImageView from the imported library, so a plain
        // ImageView under either id fails here.
        target.howtoplay_img = Utils.findRequiredViewAsType(source, R.id.howtoplay_img, "field 'howtoplay_img'", RoundedImageView.class);
        target.referafriend_img = Utils.findRequiredViewAsType(source, R.id.referafriend_img, "field 'referafriend_img'", RoundedImageView.class);

        // howtoplay_img_icon is filled from R.id.lobby_icon_img, not from an id matching its name.
        // Keep this pairing when editing the layout.
        target.howtoplay_img_icon = Utils.findRequiredViewAsType(source, R.id.lobby_icon_img, "field 'howtoplay_img_icon'", ImageView.class);
        // referafriend_img_icon is cast to AppCompatImageView, while howtoplay_img_icon just above
        // accepts any ImageView.
        target.referafriend_img_icon = Utils.findRequiredViewAsType(source, R.id.referafriend_img_icon, "field 'referafriend_img_icon'", AppCompatImageView.class);

        target.tv_myactext = Utils.findRequiredViewAsType(source, R.id.tv_myactext, "field 'tv_myactext'", TextView.class);
        target.tv_activegames = Utils.findRequiredViewAsType(source, R.id.tv_activegames, "field 'tv_activegames'", TextView.class);
        target.tv_promotions = Utils.findRequiredViewAsType(source, R.id.tv_promotions, "field 'tv_promotions'", TextView.class);
        target.tv_referafriend = Utils.findRequiredViewAsType(source, R.id.tv_referafriend, "field 'tv_referafriend'", TextView.class);
        target.tv_withdrawals = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals, "field 'tv_withdrawals'", TextView.class);
        target.tv_reports = Utils.findRequiredViewAsType(source, R.id.tv_reports, "field 'tv_reports'", TextView.class);
        target.tv_support = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tv_support'", TextView.class);
        target.tv_leaderboard = Utils.findRequiredViewAsType(source, R.id.tv_leaderboard, "field 'tv_leaderboard'", TextView.class);
        target.tv_winners = Utils.findRequiredViewAsType(source, R.id.tv_winners, "field 'tv_winners'", TextView.class);
        target.tv_testimonials = Utils.findRequiredViewAsType(source, R.id.tv_testimonials, "field 'tv_testimonials'", TextView.class);
        target.tv_howtoplay = Utils.findRequiredViewAsType(source, R.id.tv_howtoplay, "field 'tv_howtoplay'", TextView.class);
        target.tv_logout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tv_logout'", TextView.class);
        target.tvGameType = Utils.findRequiredViewAsType(source, R.id.tvGameType, "field 'tvGameType'", TextView.class);
        target.ivPendingMobileVerification = Utils.findRequiredViewAsType(source, R.id.iv_pendingMobileVerification, "field 'ivPendingMobileVerification'", AppCompatImageView.class);


        // The ticket count fields are filled from ids named ticket_count and ticket_count1,
        // without the tv_ prefix. tv_ticket_count2 below uses yet another id, tvTicket_count2.
        target.tv_ticket_count = Utils.findRequiredViewAsType(source, R.id.ticket_count, "field 'tv_ticket_count'", TextView.class);
        target.tv_ticket_count1 = Utils.findRequiredViewAsType(source, R.id.ticket_count1, "field 'tv_ticket_count1'", TextView.class);

        // tvMyTourney and tvTourneyTickets are text views with debounced click handlers, stored on
        // the activity and in slots.
        view = Utils.findRequiredView(source, R.id.tvMyTourney, "field 'tvMyTourney' and method 'ontvMyTourneyClick'");
        target.tvMyTourney = Utils.castView(view, R.id.tvMyTourney, "field 'tvMyTourney'", TextView.class);
        view7f0a0925 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.ontvMyTourneyClick();
            }
        });

        // The id tvTicket_count2 is mixed-case, unlike ticket_count and ticket_count1 above.
        target.tv_ticket_count2 = Utils.findRequiredViewAsType(source, R.id.tvTicket_count2, "field 'tv_ticket_count2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvTourneyTickets, "field 'tvTourneyTickets' and method 'ontvTourneyTicketsClick'");
        target.tvTourneyTickets = Utils.castView(view, R.id.tvTourneyTickets, "field 'tvTourneyTickets'", TextView.class);
        view7f0a0a8b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.ontvTourneyTicketsClick();
            }
        });

        // The two header containers are fields only. Any switch between them is left to the
        // activity.
        target.llJumboTourneyHeader = Utils.findRequiredViewAsType(source, R.id.llJumboTourneyHeader, "field 'llJumboTourneyHeader'", LinearLayout.class);
        target.llJumboTourneyTicketHeader = Utils.findRequiredViewAsType(source, R.id.llJumboTourneyTicketHeader, "field 'llJumboTourneyTicketHeader'", LinearLayout.class);


        // ivRateUs is cast to RelativeLayout. Its click handler covers the whole container, as
        // with ivGamesLobby.
        view = Utils.findRequiredView(source, R.id.ivRateUs, "field 'ivRateUs' and method 'onivRateUsClick'");
        target.ivRateUs = Utils.castView(view, R.id.ivRateUs, "field 'ivRateUs'", RelativeLayout.class);
        view7f0a02de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivRateUsClick();
            }
        });
        // btPlayGame is bound as a RelativeLayout field only. No click listener is attached to it
        // in this binding.
        target.btPlayGame = Utils.findRequiredViewAsType(source, R.id.btPlayGame, "field 'btPlayGame'", RelativeLayout.class);
        target.iv_playnowimg = Utils.findRequiredViewAsType(source, R.id.iv_playnowimg, "field 'iv_playnowimg'", RoundedImageView.class);

        target.tv_playnowtext = Utils.findRequiredViewAsType(source, R.id.tv_playnowtext, "field 'tv_playnowtext'", TextView.class);
        target.tv_select_players = Utils.findRequiredViewAsType(source, R.id.tv_select_players, "field 'tv_select_players'", TextView.class);

        target.tv_game_type = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tv_game_type'", TextView.class);

        // iv_info is looked up once for both its field and oniv_infoClick. The snake_case field
        // name is used unchanged in the description.
        view = Utils.findRequiredView(source, R.id.iv_info, "field 'iv_info' and method 'oniv_infoClick'");

        target.iv_info = Utils.castView(view, R.id.iv_info, "field 'iv_info'", AppCompatImageView.class);
        view7f0a0337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.oniv_infoClick();
            }
        });

        // The deal game-type text and the two selection rows are fields only, as are tvFull and
        // roundediv after them.
        target.tv_game_type_deal = Utils.findRequiredViewAsType(source, R.id.tv_game_type_deal, "field 'tv_game_type_deal'", TextView.class);
        target.linear_playerSelect = Utils.findRequiredViewAsType(source, R.id.linear_playerSelect, "field 'linear_playerSelect'", LinearLayout.class);
        target.linear_GameTypeSelect = Utils.findRequiredViewAsType(source, R.id.linear_GameTypeSelect, "field 'linear_GameTypeSelect'", LinearLayout.class);

        target.tvFull = Utils.findRequiredViewAsType(source, R.id.tvFull, "field 'tvFull'", TextView.class);
        target.roundediv = Utils.findRequiredViewAsType(source, R.id.roundediv, "field 'roundediv'", RoundedImageView.class);

        // From here to the end, views are bound for their handler only. The description names just
        // the method, nothing is assigned on the activity, and the slot is the only reference this
        // binding keeps to the view.
        view = Utils.findRequiredView(source, R.id.ivPointHelp, "method 'onivPointHelpClick'");
        view7f0a02d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivPointHelpClick();
            }
        });
        // Each help view has its own slot and handler. Sharing one slot between them would leave
        // earlier listeners attached after unbind.
        view = Utils.findRequiredView(source, R.id.ivPoolHelp, "method 'onivPoolHelpClick'");
        view7f0a02d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivPoolHelpClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivDealHelp, "method 'onivDealHelpClick'");
        view7f0a0282 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivDealHelpClick();
            }
        });
        // The menu entries from here to ivLogout follow one pattern: a required lookup, a slot,
        // and a debounced call to a no-argument activity method.
        view = Utils.findRequiredView(source, R.id.ivMyAccount, "method 'onivMyAccountClick'");
        view7f0a02c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivMyAccountClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPromotions, "method 'onivPromotionsClick'");
        view7f0a02dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivPromotionsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivMyTables, "method 'onivMyTablesClick'");
        view7f0a02c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivMyTablesClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivWithdrawals, "method 'onivWithdrawalsClick'");
        view7f0a0322 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivWithdrawalsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSupport, "method 'onivSupportClick'");
        view7f0a02fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivSupportClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivHowToPlay, "method 'onivHowToPlayClick'");
        view7f0a02a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivHowToPlayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivFaq, "method 'onivFaqClick'");
        view7f0a0298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivFaqClick();
            }
        });
        // The handler onTermsConditionsClick is called directly, so its name need not match the id
        // ivTermsConditions. Any method name the activity declares works here.
        view = Utils.findRequiredView(source, R.id.ivTermsConditions, "method 'onTermsConditionsClick'");
        view7f0a0300 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onTermsConditionsClick();
            }
        });
        // onivReferAFriend has no Click suffix, and it is still bound like every other click
        // handler because the call is direct.
        view = Utils.findRequiredView(source, R.id.ivReferAFriend, "method 'onivReferAFriend'");
        view7f0a02e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivReferAFriend();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivWeeklyLeaderboard, "method 'onivWeeklyLeaderboardClick'");
        view7f0a0319 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivWeeklyLeaderboardClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivTestimonials, "method 'onivTestimonialsClick'");
        view7f0a0301 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivTestimonialsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivReports, "method 'onivReportsClick'");
        view7f0a02e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivReportsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivLogout, "method 'onivLogoutClick'");
        view7f0a02bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivLogoutClick();
            }
        });
        // nav_close_icon is a snake_case id bound to the camel-free handler onnavcloseiconClick.
        // Both names are used exactly as declared.
        view = Utils.findRequiredView(source, R.id.nav_close_icon, "method 'onnavcloseiconClick'");
        view7f0a04a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onnavcloseiconClick();
            }
        });
        // ivAddCashChips is handler-only, unlike ivAddBonusChips, which is also stored on the
        // activity. The activity cannot reach this view through a field set here.
        view = Utils.findRequiredView(source, R.id.ivAddCashChips, "method 'onivAddCashChipsClick'");
        view7f0a024d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivAddCashChipsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSettings, "method 'onivSettingsClick'");
        view7f0a02f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivSettingsClick();
            }
        });
        // rlHome is handler-only. Clicks anywhere inside the view that no child consumes reach
        // onrlHomeClick.
        view = Utils.findRequiredView(source, R.id.rlHome, "method 'onrlHomeClick'");
        view7f0a0538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onrlHomeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivLobbyClose, "method 'onivLobbyCloseClick'");
        view7f0a02b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivLobbyCloseClick();
            }
        });
        // The close buttons from here on each get their own handler. None is stored on the
        // activity, so the activity cannot toggle these views through this binding.
        view = Utils.findRequiredView(source, R.id.ivTourneyClose, "method 'onivTourneyCloseClick'");
        view7f0a030a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivTourneyCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTourneyRules, "method 'ontvTourneyRulesClick'");
        view7f0a0a82 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.ontvTourneyRulesClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivTourneyInfoClose, "method 'onivTourneyInfoCloseClick'");
        view7f0a030e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivTourneyInfoCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivTourneyLeaderboardClose, "method 'onivTourneyLeaderboardCloseClick'");
        view7f0a030f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivTourneyLeaderboardCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivTourneyWinnerClose, "method 'onivTourneyWinnerCloseClick'");
        view7f0a0311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivTourneyWinnerCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivTourneyScheduleClose, "method 'onivTourneyScheduleCloseClick'");
        view7f0a0310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivTourneyScheduleCloseClick();
            }
        });
        // Last listener attached. Its slot is also the last one cleared in unbind, which keeps the
        // attach and detach lists easy to pair.
        view = Utils.findRequiredView(source, R.id.ivTourneyCashPrizeClose, "method 'onivTourneyCashPrizeCloseClick'");
        view7f0a0309 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onivTourneyCashPrizeCloseClick();
            }
        });
    }

    /**
     * Tears down in three steps. First it takes and clears target so that a second call throws,
     * then it nulls the view fields set on the activity, and then it detaches each listener
     * through its slot. Detaching matters because each anonymous listener holds the activity
     * through the captured constructor parameter, so a view that outlives the activity would
     * otherwise keep it reachable.
     */
    @Override
    public void unbind() {
        LobbyActivity target = this.target;
        // A second call finds target null and throws IllegalStateException instead of touching
        // fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so if a later step throws, a retry reports the bindings
        // as cleared rather than running the teardown again.
        this.target = null;

        // Nulls the activity fields assigned in the constructor, including those whose views also
        // got a listener. Handler-only views have no activity field and appear only in the slot
        // section below. After this, activity code that reads one of these fields gets null.
        target.rlMainLayout = null;
        target.llGameTypes = null;

        target.tvCashGames = null;
        target.ivLobbyIconCashgames = null;
        target.ivLobbyIconFungames = null;
        target.ivLobbyIconTournaments = null;
        target.ivLobbyPoolIcon = null;
        target.ivLobbyDealIcon = null;
        target.ivLobbyPointIcon = null;
        target.tvTournaments = null;
        target.tvFunGames = null;
        target.rlVerticalViews = null;
        target.rlVertical1 = null;
        target.tvVertical1 = null;
        target.rlVertical2 = null;
        target.tvVertical2 = null;

        target.ivAddBonusChips = null;
        target.ivAddFreeChips = null;
        target.ivEntryFilter = null;

        // tvNotiCountv is nulled under its field name. The id used to find it does not appear in
        // this method.
        target.flNotification = null;
        target.tvNotiCountv = null;

        target.llRummyTypes = null;
        target.llTourneyTypes = null;

        target.tvPointRummy = null;
        target.tvPoolRummy = null;
        target.tvDealRummy = null;

        target.btPointRummy = null;
        target.btPoolRummy = null;
        target.btDealRummy = null;

        target.tourneyGridView = null;
        target.llLobbyWindow = null;
        target.rlGamesLobby = null;
        target.rvLobbyList = null;
        target.tvLobbyEmpty = null;
        target.rvTournamentList = null;
        target.rvTournamentListNew = null;
        target.rvTournamentTicketList = null;
        target.tvTournamentEmpty = null;
        target.tvTournamentEmptyNew = null;
        target.tvTicketEmpty = null;
        target.ivGamesLobby = null;
        target.ivActiveGames = null;
        target.spRummyTypes = null;
        target.cbGameSubtype1ChkBx = null;
        target.cbGameSubtype2ChkBx = null;
        target.cbGame2SeatsChkBx1 = null;
        target.cbGame6SeatsChkBx1 = null;
        target.rlLobbyPoolDeal = null;
        target.rlPlayersGameSelection = null;
        target.tvSelectPlayersHeader = null;
        target.iv2Players = null;
        target.ivJoker = null;
        target.rgPlayers = null;
        target.rb2Players = null;
        target.rb6Players = null;
        target.tvGameTypeHeader = null;
        target.rgGameType = null;
        target.rbFirst = null;
        target.rbSecond = null;
        target.tvPointValueHeader = null;
        target.tvBetAmount = null;
        target.tvPointValue = null;
        target.ivIncreaseValue = null;
        target.ivDecreaseValue = null;
        target.ivPointValue = null;
        target.tvPlayersWaitingStatus = null;
        target.rlLobbyTourney = null;
        target.rlLobbyTourneyGrid = null;
        target.rlLobbyMyTourneyList = null;
        target.rlLobbyTourneyDetail = null;
        target.tvTourneyDetailId = null;
        target.tvTourneyDetailEntry = null;
        target.tvTourneyDetailPrize = null;
        target.tvTournamentDetailRegPlayers = null;
        target.tvTournamentStartInDays = null;
        target.tvTournamentStartInHours = null;
        target.tvTournamentStartInMinutes = null;
        target.tvTournamentStartInSeconds = null;
        target.ivTourneyDetailClose = null;
        target.imgbtTournamentRegister = null;
        target.acivFull = null;
        target.tvJumboPremiumStatus = null;
        target.tvJumboPremiumLevel = null;
        target.tvJumboPremiumChips = null;
        target.tvJumboPremium = null;
        target.tvTourneyWinnersCount = null;
        target.llJumboPremiumStartTimerContainer = null;

        target.rlStatus = null;
        target.llLevel = null;
        target.llCashPrize = null;
        target.rlTourneyInfo = null;
        target.rlTourneyLeaderboard = null;
        target.rlTourneyWinner = null;
        target.rlTourneySchedule = null;
        target.rlTourneyPrize = null;
        target.wvTourneyInfo = null;
        target.nwSignalStrengthIv = null;
        target.rlRealHeader = null;
        target.rlBonusHeader = null;
        target.rlFreeHeader = null;
        target.rlWallet = null;
        target.tvTourneyLevlesInfo = null;
        target.tvTourneyPrizesInfo = null;
        target.tvTourneyWinnersInfo = null;

        target.tvTournamentStatus = null;

        target.mllSpecialOfferRoot = null;
        target.rlSpecialOfferCountdownBg = null;
        target.tvSpecialOfferCountdownTimer = null;
        target.ivSpecialOfferGrabNow = null;
        target.tvSpecialOfferTitle = null;

        target.tvComingSoon = null;

        target.tv_cashgames = null;
        target.tv_howtoplayy = null;
        target.tv_referafriendd = null;
        target.tv_tournaments = null;
        target.tv_practicegames = null;

        target.howtoplay_img = null;
        target.referafriend_img = null;

        // howtoplay_img_icon is cleared by field name, independent of the lobby_icon_img id it was
        // looked up with.
        target.howtoplay_img_icon = null;
        target.referafriend_img_icon = null;

        target.tv_myactext = null;
        target.tv_activegames = null;
        target.tv_promotions = null;
        target.tv_referafriend = null;
        target.tv_withdrawals = null;
        target.tv_reports = null;
        target.tv_support = null;
        target.tv_leaderboard = null;
        target.tv_winners = null;
        target.tv_testimonials = null;
        target.tv_howtoplay = null;
        target.tv_logout = null;
        target.tvGameType = null;
        target.ivPendingMobileVerification = null;


        target.tv_ticket_count = null;
        target.tv_ticket_count1 = null;

        target.tvMyTourney = null;

        target.tv_ticket_count2 = null;

        target.tvTourneyTickets = null;
        target.llJumboTourneyHeader = null;
        target.llJumboTourneyTicketHeader = null;
        target.ivRateUs = null;
        target.btPlayGame = null;
        target.iv_playnowimg = null;
        target.tv_playnowtext = null;
        target.tv_select_players = null;
        target.tv_game_type = null;

        target.iv_info = null;

        target.tv_game_type_deal = null;
        target.linear_playerSelect = null;
        target.linear_GameTypeSelect = null;

        target.tvFull = null;
        target.roundediv = null;

        // Each listener is removed with the same setter that attached it, passing null, and then
        // the slot is nulled so that this binding holds no view either.
        view7f0a0575.setOnClickListener(null);
        view7f0a0575 = null;
        view7f0a0576.setOnClickListener(null);
        view7f0a0576 = null;
        view7f0a024b.setOnClickListener(null);
        view7f0a024b = null;
        view7f0a0292.setOnClickListener(null);
        view7f0a0292 = null;
        view7f0a02a0.setOnClickListener(null);
        view7f0a02a0 = null;
        view7f0a0249.setOnClickListener(null);
        view7f0a0249 = null;
        ((CompoundButton) view7f0a00f2).setOnCheckedChangeListener(null);
        // The cast on the line above clears the checked-change listener. setOnClickListener(null)
        // would leave that listener, and with it the activity reference, attached to the checkbox.
        view7f0a00f2 = null;
        ((CompoundButton) view7f0a00f3).setOnCheckedChangeListener(null);
        view7f0a00f3 = null;
        ((CompoundButton) view7f0a00eb).setOnCheckedChangeListener(null);
        view7f0a00eb = null;
        ((CompoundButton) view7f0a00ed).setOnCheckedChangeListener(null);
        view7f0a00ed = null;
        // Click slots resume here and run to the end. Their order follows the constructor's and
        // has no effect on behavior, but it keeps each attach easy to pair with its removal.
        view7f0a02ad.setOnClickListener(null);
        view7f0a02ad = null;
        view7f0a0285.setOnClickListener(null);
        view7f0a0285 = null;
        view7f0a030c.setOnClickListener(null);
        view7f0a030c = null;
        view7f0a023a.setOnClickListener(null);
        view7f0a023a = null;
        view7f0a0a79.setOnClickListener(null);
        view7f0a0a79 = null;
        view7f0a0a7f.setOnClickListener(null);
        view7f0a0a7f = null;
        view7f0a0a95.setOnClickListener(null);
        view7f0a0a95 = null;
        view7f0a0925.setOnClickListener(null);
        view7f0a0925 = null;
        view7f0a0a8b.setOnClickListener(null);
        view7f0a0a8b = null;
        view7f0a02de.setOnClickListener(null);
        view7f0a02de = null;
        view7f0a0337.setOnClickListener(null);
        view7f0a0337 = null;
        // These slots are the only references to the handler-only views. If one were left out of
        // this list, its listener, and the activity it captures, would stay attached to that view.
        view7f0a02d5.setOnClickListener(null);
        view7f0a02d5 = null;
        view7f0a02d8.setOnClickListener(null);
        view7f0a02d8 = null;
        view7f0a0282.setOnClickListener(null);
        view7f0a0282 = null;
        view7f0a02c2.setOnClickListener(null);
        view7f0a02c2 = null;
        view7f0a02dc.setOnClickListener(null);
        view7f0a02dc = null;
        view7f0a02c3.setOnClickListener(null);
        view7f0a02c3 = null;
        view7f0a0322.setOnClickListener(null);
        view7f0a0322 = null;
        view7f0a02fd.setOnClickListener(null);
        view7f0a02fd = null;
        view7f0a02a4.setOnClickListener(null);
        view7f0a02a4 = null;
        view7f0a0298.setOnClickListener(null);
        view7f0a0298 = null;
        view7f0a0300.setOnClickListener(null);
        view7f0a0300 = null;
        view7f0a02e1.setOnClickListener(null);
        view7f0a02e1 = null;
        view7f0a0319.setOnClickListener(null);
        view7f0a0319 = null;
        view7f0a0301.setOnClickListener(null);
        view7f0a0301 = null;
        view7f0a02e7.setOnClickListener(null);
        view7f0a02e7 = null;
        view7f0a02bd.setOnClickListener(null);
        view7f0a02bd = null;
        view7f0a04a1.setOnClickListener(null);
        view7f0a04a1 = null;
        view7f0a024d.setOnClickListener(null);
        view7f0a024d = null;
        view7f0a02f0.setOnClickListener(null);
        view7f0a02f0 = null;
        view7f0a0538.setOnClickListener(null);
        view7f0a0538 = null;
        view7f0a02b5.setOnClickListener(null);
        view7f0a02b5 = null;
        view7f0a030a.setOnClickListener(null);
        view7f0a030a = null;
        view7f0a0a82.setOnClickListener(null);
        view7f0a0a82 = null;
        view7f0a030e.setOnClickListener(null);
        view7f0a030e = null;
        view7f0a030f.setOnClickListener(null);
        view7f0a030f = null;
        view7f0a0311.setOnClickListener(null);
        view7f0a0311 = null;
        view7f0a0310.setOnClickListener(null);
        view7f0a0310 = null;
        view7f0a0309.setOnClickListener(null);
        // Once this runs, every slot and this.target are null, and the binding holds no reference
        // to the activity or its views.
        view7f0a0309 = null;
    }

}
