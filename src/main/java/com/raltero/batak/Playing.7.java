package com.raltero.batak;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.utils.CircularImageView;
import com.utils.FontLoader;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundManager;
import com.utils.SquareProgressView;
import java.util.Random;

public class Playing extends Activity implements View.OnClickListener {
    GameConfig gameSettings;
    private FrameLayout tableLayout;
    FrameLayout boardLayout;
    private ImageView bgAnimView;
    private LinearLayout leftCardRow, rightCardRow, bottomCardRow, hukumButtonsLayout;
    private Button[] hukumImageButtons, bidButtons, extraBidButtons;
    AnimationDrawable bgAnimation;
    RelativeLayout rightUserFrame, leftUserFrame, rootLayout, bottomUserFrame;
    private SquareProgressView rightProgress, leftProgress, myProgress, bottomUserProgress;
    private CircularImageView opponentAvatarA, opponentAvatarC, bottomUserImageRing, leftUserImageRing;
    private TextView centerTextBottom, bidHintText, headerText, leftNameText, rightNameText, myScoreLabel, leftScoreLabel, seat2BidView, rightScoreLabel, timerLeft, bottomUserName, bootValueTitle, hukumValueTitle, bidCountText, messageText;

    TextView messageText2, privateLabel;
    Button chipText, bidButton, scoreButton;
    private ImageView avatarImage, sideIconB, leftUserBidsImg, bottomUserBidsImg, rightUserBidsImg;
    ImageView backCard, dealCard, playerImage2, bottomCardView, bottomAnimCard, leftCard, bottomCard, leftSlotLower, eastIcon, leftSlotUpper, bottomRightCard, leftCardLeft, bottomCardBottom, bottomLeftIcon, betAmountChip;
    LinearLayout bootValueFrame, bottomBar, roundValueFrame, hukumValueFrame, rightCardColumn, handLayout;
    private LinearLayout infoPanel;
    TextView bootValueText, playerNameTop, bottomUserBids, leftScoreText, bottomScoreText;

    CircularImageView avatarTop, avatarBottom, avatarRight, avatarLeft;
    private ProgressBar progressTop, progressBottom, leftPicLoader, bottomPicLoader;

    ImageView leftUserBootAmount, rightUserBootAmount, topUserBootAmount, bottomUserBootAmount, bottomUserTurnBgView, cornerCardLeft, cornerCardTopRight, cornerCardTopLeft, dealerIconTop, dealerIconRight, bottomLeftCornerIcon, bottomCornerIcon, hukumImage;
    private ImageView avatarBadgeA, avatarBadgeB, avatarBadgeC, avatarBadgeD, cornerImage, tableBackground;

    private LinearLayout bidOptionsPanel;
    private FrameLayout bidLayoutFrame;
    Button actionButton;
    int bidSize, extraBidSize;

    ImageView[] myCardViews = new ImageView[13];
    ImageView[] chipImages = new ImageView[10];

    private FrameLayout loaderBackFrame, dialogFrame;
    FrameLayout bidFrame;

    boolean[] bidDone2 = new boolean[4];
    boolean[] diamondsFlags = new boolean[4];

    SoundManager audioPlayer;

    Random random;

    private Animation slideInAnimation, slideInLeftAnim, profileScaleAnim;
    private AlphaAnimation clickAnimation;

    View.OnClickListener cardClickListener;
    View.OnTouchListener cardTouchListener;
    private View.OnClickListener bidClickListener;

    boolean canThrowTrump = false;
    int currentPlayer;
    Boolean noOneBid;
    int bidTotal, highestBid;
    String trumpSuit;
    public static Handler uiHandler;
    private int bidTurnCount;


    /**
     * Looks up, sizes and styles every table view, wires the listeners and leaves both pop-ups
     * hidden. Call it once, after the content view is set. gameSettings must be non-null with
     * layoutMode set. bidClickListener, cardClickListener and cardTouchListener must already be
     * assigned, because each view gets the field's value at the moment it is registered, so a
     * listener assigned later never reaches the views. clickAnimation and audioPlayer are only
     * read when a click happens, so they must be set before the first tap.
     */
    private void initViews() {
        bottomBar = (LinearLayout) findViewById(R.id.leftCards);
        rightCardColumn = (LinearLayout) findViewById(R.id.rightCards);
        handLayout = (LinearLayout) findViewById(R.id.topCards);
        infoPanel = (LinearLayout) findViewById(R.id.roundLinear);
        loaderBackFrame = (FrameLayout) findViewById(R.id.loader_back_frm);
        bgAnimView = (ImageView) findViewById(R.id.loader_img);
        tableLayout = (FrameLayout) findViewById(R.id.main_frame);
        boardLayout = (FrameLayout) findViewById(R.id.playing_frame);

        leftCard = (ImageView) findViewById(R.id.top_card);
        leftSlotLower = (ImageView) findViewById(R.id.right_card);
        eastIcon = (ImageView) findViewById(R.id.left_card);
        bottomCard = (ImageView) findViewById(R.id.bottom_card);
        backCard = (ImageView) findViewById(R.id.backCard);
        dealCard = (ImageView) findViewById(R.id.left_anim_card);
        playerImage2 = (ImageView) findViewById(R.id.top_anim_card);
        bottomCardView = (ImageView) findViewById(R.id.right_anim_card);
        bottomAnimCard = (ImageView) findViewById(R.id.bottom_anim_card);
        leftSlotUpper = (ImageView) findViewById(R.id.top_card_top);
        bottomRightCard = (ImageView) findViewById(R.id.right_card_right);
        leftCardLeft = (ImageView) findViewById(R.id.left_card_left);
        bottomCardBottom = (ImageView) findViewById(R.id.bottom_card_bottom);

        bootValueFrame = (LinearLayout) findViewById(R.id.boot_value_frame);

        roundValueFrame = (LinearLayout) findViewById(R.id.round_value_frame);
        hukumValueFrame = (LinearLayout) findViewById(R.id.hukum_value_frame);
        bootValueText = (TextView) findViewById(R.id.boot_value_text);
        bootValueTitle = (TextView) findViewById(R.id.boot_value_text_title);
        bidCountText = (TextView) findViewById(R.id.round_value_text_title);
        hukumValueTitle = (TextView) findViewById(R.id.hukum_value_text_title);
        betAmountChip = (ImageView) findViewById(R.id.bet_amount_chip);
        messageText = (TextView) findViewById(R.id.point_value_text);

        tableBackground = (ImageView) findViewById(R.id.table_image);
        dealerIconTop = (ImageView) findViewById(R.id.top_user_dealer);
        bottomCornerIcon = (ImageView) findViewById(R.id.left_user_dealer);
        dealerIconRight = (ImageView) findViewById(R.id.right_user_dealer);
        bottomLeftCornerIcon = (ImageView) findViewById(R.id.bottom_user_dealer);

        // Dealer markers start INVISIBLE rather than GONE, so the seat frames keep their space
        // until a marker is shown.
        dealerIconTop.setVisibility(View.INVISIBLE);
        bottomCornerIcon.setVisibility(View.INVISIBLE);
        dealerIconRight.setVisibility(View.INVISIBLE);
        bottomLeftCornerIcon.setVisibility(View.INVISIBLE);

        sideIconB = (ImageView) findViewById(R.id.top_user_bids_img);
        leftUserBidsImg = (ImageView) findViewById(R.id.left_user_bids_img);
        rightUserBidsImg = (ImageView) findViewById(R.id.right_user_bids_img);
        bottomUserBidsImg = (ImageView) findViewById(R.id.bottom_user_bids_img);

        bootValueFrame.setVisibility(View.VISIBLE);
        backCard.setVisibility(View.GONE);
        playerImage2.setVisibility(View.INVISIBLE);
        dealCard.setVisibility(View.INVISIBLE);
        bottomCardView.setVisibility(View.INVISIBLE);
        bottomAnimCard.setVisibility(View.INVISIBLE);

        // Card ids are one-based, so myCardViews[0] is my_card_1 and myCardViews[12] is
        // my_card_13. All thirteen must exist in the layout, or the listener loop near the end of
        // this method meets a null entry.
        for (int i = 0; i < myCardViews.length; i++) {
            myCardViews[i] = (ImageView) findViewById(getResources().getIdentifier("my_card_" + (i + 1), "id", getPackageName()));
        }

        bottomUserTurnBgView = (ImageView) findViewById(R.id.bottom_user_turn_bg);
        bottomUserFrame = (RelativeLayout) findViewById(R.id.bottom_user_frame);
        avatarTop = (CircularImageView) findViewById(R.id.bottom_user_image);
        bottomUserImageRing = (CircularImageView) findViewById(R.id.bottom_user_image_ring);
        bottomPicLoader = (ProgressBar) findViewById(R.id.bottom_pic_loader);
        bottomUserName = (TextView) findViewById(R.id.bottom_user_name);
        bottomUserProgress = (SquareProgressView) findViewById(R.id.bottom_user_prgoress);
        bottomUserBootAmount = (ImageView) findViewById(R.id.bottom_user_boot_amount);
        avatarBadgeA = (ImageView) findViewById(R.id.bottom_user_hukum);
        bottomUserBids = (TextView) findViewById(R.id.bottom_user_bids);

        cornerCardTopLeft = (ImageView) findViewById(R.id.top_user_turn_bg);
        rootLayout = (RelativeLayout) findViewById(R.id.top_user_frame);
        avatarLeft = (CircularImageView) findViewById(R.id.top_user_image);
        opponentAvatarA = (CircularImageView) findViewById(R.id.top_user_image_ring);
        progressTop = (ProgressBar) findViewById(R.id.top_pic_loader);
        timerLeft = (TextView) findViewById(R.id.top_user_name);
        rightProgress = (SquareProgressView) findViewById(R.id.top_user_progress);
        topUserBootAmount = (ImageView) findViewById(R.id.top_user_boot_amount);
        avatarBadgeB = (ImageView) findViewById(R.id.top_user_hukum);

        cornerCardLeft = (ImageView) findViewById(R.id.left_user_turn_bg);
        leftUserFrame = (RelativeLayout) findViewById(R.id.left_user_frame);
        avatarBottom = (CircularImageView) findViewById(R.id.left_user_image);
        leftUserImageRing = (CircularImageView) findViewById(R.id.left_user_image_ring);
        leftPicLoader = (ProgressBar) findViewById(R.id.left_pic_loader);
        leftNameText = (TextView) findViewById(R.id.left_user_name);
        leftProgress = (SquareProgressView) findViewById(R.id.left_user_progress);
        leftUserBootAmount = (ImageView) findViewById(R.id.left_user_boot_amount);
        avatarBadgeC = (ImageView) findViewById(R.id.left_user_hukum);

        cornerCardTopRight = (ImageView) findViewById(R.id.right_user_turn_bg);
        rightUserFrame = (RelativeLayout) findViewById(R.id.right_user_frame);
        avatarRight = (CircularImageView) findViewById(R.id.right_user_image);
        opponentAvatarC = (CircularImageView) findViewById(R.id.right_user_image_ring);
        progressBottom = (ProgressBar) findViewById(R.id.right_pic_loader);
        rightNameText = (TextView) findViewById(R.id.right_user_name);
        myProgress = (SquareProgressView) findViewById(R.id.right_user_prgoress);

        rightProgress = (SquareProgressView) findViewById(R.id.top_user_progress);
        bottomUserProgress = (SquareProgressView) findViewById(R.id.bottom_user_prgoress);

        cornerImage = (ImageView) findViewById(R.id.ic_star);

        myProgress.setColor(getResources().getColor(R.color.user_progressbar));
        rightProgress.setColor(getResources().getColor(R.color.user_progressbar));
        leftProgress.setColor(getResources().getColor(R.color.user_progressbar));
        bottomUserProgress.setColor(getResources().getColor(R.color.user_progressbar));

        // Progress stroke is 3 dp on large screens and 2 dp otherwise. The same rule is applied to
        // each of the four seat indicators.
        if (isLargeScreen()) {
            rightProgress.setWidthInDp(3);
        } else {
            rightProgress.setWidthInDp(2);
        }

        if (isLargeScreen()) {
            myProgress.setWidthInDp(3);
        } else {
            myProgress.setWidthInDp(2);
        }

        if (isLargeScreen()) {
            leftProgress.setWidthInDp(3);
        } else {
            leftProgress.setWidthInDp(2);
        }

        if (isLargeScreen()) {
            bottomUserProgress.setWidthInDp(3);
        } else {
            bottomUserProgress.setWidthInDp(2);
        }

        leftScoreText = (TextView) findViewById(R.id.right_user_bids);
        bottomScoreText = (TextView) findViewById(R.id.left_user_bids);
        playerNameTop = (TextView) findViewById(R.id.top_user_bids);

        leftScoreText.setText("");
        bottomScoreText.setText("");
        playerNameTop.setText("");

        rightUserBootAmount = (ImageView) findViewById(R.id.right_user_boot_amount);
        avatarBadgeD = (ImageView) findViewById(R.id.right_user_hukum);
        bottomUserBids.setText("fgfg");
        bottomScoreText.setText("sdff");
        leftScoreText.setText("dff");
        playerNameTop.setText("dfsf");
        bottomUserFrame.setVisibility(View.VISIBLE);
        rootLayout.setVisibility(View.VISIBLE);
        leftUserFrame.setVisibility(View.VISIBLE);
        rightUserFrame.setVisibility(View.VISIBLE);
        // The maintenance notice starts GONE and takes no space until shown.
        bidHintText = (TextView) findViewById(R.id.maintenance_text);
        bidHintText.setVisibility(View.GONE);

        leftCardRow = (LinearLayout) findViewById(R.id.left_user_card_linear);
        bottomCardRow = (LinearLayout) findViewById(R.id.top_user_card_linear);
        rightCardRow = (LinearLayout) findViewById(R.id.right_user_card_linear);
        bidLayoutFrame = (FrameLayout) findViewById(R.id.chips_frame);
        bottomLeftIcon = (ImageView) findViewById(R.id.chips_icon_buy);
        avatarImage = (ImageView) findViewById(R.id.back_btn);
        chipText = (Button) findViewById(R.id.chip_text);
        scoreButton = (Button) findViewById(R.id.score_button);
        scoreButton.setEnabled(true);
        bidOptionsPanel = (LinearLayout) findViewById(R.id.top_menu_right);
        privateLabel = (TextView) findViewById(R.id.private_lable);
        bidButton = (Button) findViewById(R.id.skip);
        messageText2 = (TextView) findViewById(R.id.message_text);
        centerTextBottom = (TextView) findViewById(R.id.watch_mode_text);
        centerTextBottom.setVisibility(View.GONE);
        messageText2.setVisibility(View.GONE);
        myScoreLabel = (TextView) findViewById(R.id.txtBidSelectedTop);
        leftScoreLabel = (TextView) findViewById(R.id.txtBidSelectedBottom);
        seat2BidView = (TextView) findViewById(R.id.txtBidSelectedLeft);
        rightScoreLabel = (TextView) findViewById(R.id.txtBidSelectedRight);
        bidFrame = (FrameLayout) findViewById(R.id.bid_selection_popup);
        dialogFrame = (FrameLayout) findViewById(R.id.hukum_selection_popup);

        hukumButtonsLayout = (LinearLayout) findViewById(R.id.hukum_Buttons);
        headerText = (TextView) findViewById(R.id.txtSelectHukumTitle);
        hukumImage = (ImageView) findViewById(R.id.hukum_img);

        actionButton = (Button) findViewById(R.id.pass_btn);

        // layoutMode is compared case-insensitively. A value other than SIMPLE or AUCTION leaves
        // the pass button at whatever visibility the layout XML gives it.
        if (gameSettings.layoutMode.equalsIgnoreCase("SIMPLE")) {
            actionButton.setVisibility(View.GONE);

        } else if (gameSettings.layoutMode.equalsIgnoreCase("AUCTION")) {
            actionButton.setVisibility(View.VISIBLE);
        }

        // Pass button handler. It closes the bid pop-up and records this player's bid. If
        // currentPlayer is 1 and noOneBid is true, the bid is forced to 4 and highestBid is raised
        // to 4 when lower. In every other case the bid is 0, which raises highestBid only if it
        // was negative. noOneBid is a Boolean object, so it must be non-null when this branch
        // runs, or unboxing throws.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                audioPlayer.playButtonClick();
                bidFrame.setVisibility(View.GONE);
                onPopupDismissed();

                if (currentPlayer == 1) {// I am the dealer
                    if (noOneBid) {
                        new StringBuilder("HighBid : ").append(highestBid).append(",NoOneBid : ").append(noOneBid);
                        bidTotal = Integer.parseInt("4");
                        if (bidTotal > highestBid) {
                            new StringBuilder("TotalMyBid : ").append(bidTotal).append(",HighBid : ").append(highestBid);
                            highestBid = bidTotal;
                        }
                    } else {
                        new StringBuilder("HighBid : ").append(highestBid).append(",NoOneBid : ").append(noOneBid);
                        bidTotal = Integer.parseInt("0");
                        if (bidTotal > highestBid) {
                            new StringBuilder("TotalMyBid : ").append(bidTotal).append(",HighBid : ").append(highestBid);
                            highestBid = bidTotal;
                        }
                    }
                } else {
                    new StringBuilder("I AM NOT DEALER... dealer = ").append(currentPlayer);
                    new StringBuilder("HighBid : ").append(highestBid).append(",NoOneBid : ").append(noOneBid);
                    bidTotal = Integer.parseInt("0");
                    if (bidTotal > highestBid) {
                        new StringBuilder("TotalMyBid : ").append(bidTotal).append(",HighBid : ").append(highestBid);
                        highestBid = bidTotal;
                    }
                }
                setBidText(String.valueOf(bidTotal));
                // uiHandler is static and shared by every instance of this activity. It is created
                // lazily here on the thread handling the click, which is the UI thread, so posted
                // runnables run on the main looper.
                if (uiHandler == null) {
                    uiHandler = new Handler();
                }

                // After 1.5 s, bidding moves to the next turn while fewer than four turns have
                // been counted. Once four have passed, it goes to trump selection instead.
                // bidTurnCount is read when the runnable runs, not when it is posted.
                uiHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (bidTurnCount < 4) {
                            runBidding(2);
                        } else {
                            chooseTrump();
                        }
                    }
                }, 1500);

            }
        });
        // Both modes use the same 23 button ids and split them into a visible and a hidden set.
        // SIMPLE shows btnBid0..btnBid13 (14) and hides Bid5..Bid13 (9). AUCTION shows Bid5..Bid13
        // and hides btnBid0..btnBid13. Any other layoutMode leaves both sizes at 0, so no bid
        // button is looked up, shown or wired.
        if (gameSettings.layoutMode.equalsIgnoreCase("SIMPLE")) {
            bidSize = 14;
            extraBidSize = 9;
            new StringBuilder("bid_size : ").append(bidSize).append(",extra_bid_size : ").append(extraBidSize);
        } else if (gameSettings.layoutMode.equalsIgnoreCase("AUCTION")) {
            bidSize = 9;
            extraBidSize = 14;
            new StringBuilder("bid_size : ").append(bidSize).append(",extra_bid_size : ").append(extraBidSize);
        }
        bidButtons = new Button[bidSize];
        extraBidButtons = new Button[extraBidSize];
        /** Visible bid buttons: btnBid0.. in SIMPLE mode, Bid5.. in AUCTION mode */
        for (int i = 0; i < bidButtons.length; i++) {

            if (gameSettings.layoutMode.equalsIgnoreCase("SIMPLE")) {

                bidButtons[i] = (Button) findViewById(getResources().getIdentifier("btnBid" + i,
                        "id", getPackageName()));
                new StringBuilder("btnBid bid_buttons[").append(i).append("] : ").append(bidButtons[i].getTag());
            } else if (gameSettings.layoutMode.equalsIgnoreCase("AUCTION")) {
                // AUCTION ids are offset by five, so index 0 maps to Bid5 and the last index, 8,
                // maps to Bid13.
                bidButtons[i] = (Button) findViewById(getResources().getIdentifier("Bid" + (i + 5),
                        "id", getPackageName()));
                new StringBuilder("Bid bid_buttons[").append(i).append("] : ").append(bidButtons[i].getTag());
            }
            bidButtons[i].setVisibility(View.VISIBLE);
            bidButtons[i].setOnClickListener(bidClickListener);
        }

        /** Hidden bid buttons of the other mode */
        for (int i = 0; i < extraBidButtons.length; i++) {

            if (gameSettings.layoutMode.equalsIgnoreCase("SIMPLE")) {
                extraBidButtons[i] = (Button) findViewById(getResources().getIdentifier("Bid" + (i + 5),
                        "id", getPackageName()));
                new StringBuilder("Bid extra_bid_buttons[").append(i).append("] : ").append(extraBidButtons[i].getTag());
            } else if (gameSettings.layoutMode.equalsIgnoreCase("AUCTION")) {
                extraBidButtons[i] = (Button) findViewById(getResources().getIdentifier("btnBid" + i,
                        "id", getPackageName()));
                new StringBuilder("btnBid extra_bid_buttons[").append(i).append("] : ").append(extraBidButtons[i].getTag());
            }
            // The other mode's buttons are only hidden and get no click listener, so showing them
            // later would also need a listener.
            extraBidButtons[i].setVisibility(View.GONE);
        }

        /**hukum button ..*/
        hukumImageButtons = new Button[4];

        // Four trump buttons, hukum_img_0..hukum_img_3. Their parent must be a LinearLayout for
        // this cast to hold. Each is made square at scaleHeight(110). Every button except the last
        // gets a scaled 30 right margin, so the gaps fall only between buttons.
        for (int i = 0; i < hukumImageButtons.length; i++) {
            hukumImageButtons[i] = (Button) findViewById(getResources().getIdentifier("hukum_img_" + i,
                    "id", getPackageName()));
            LinearLayout.LayoutParams hukumButtonWrapAd = (LinearLayout.LayoutParams) hukumImageButtons[i]
                    .getLayoutParams();
            hukumButtonWrapAd.width = hukumButtonWrapAd.height = gameSettings
                    .scaleHeight(110);
            if (i != 3)
                hukumButtonWrapAd.rightMargin = gameSettings
                        .scaleHeight(30);

            // Trump pick handler. The button's tag names the suit and must be set in the layout,
            // since toString() is called on it. The same tag draws the badge on avatarBadgeA and
            // is stored upper-cased in trumpSuit, so later comparisons must use upper case.
            hukumImageButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(clickAnimation);
                    audioPlayer.playButtonClick();
                    Button clickedButton = (Button) view;
                    dialogFrame.setVisibility(View.GONE);
                    onPopupDismissed();
                    setHukumImage(avatarBadgeA, clickedButton.getTag().toString(), 1);
                    trumpSuit = clickedButton.getTag().toString().toUpperCase();

                    if (uiHandler == null) {
                        uiHandler = new Handler();
                    }

                }
            });
        }
        // Ten chip images are created hidden and added on top of tableLayout, so tableLayout must
        // be resolved before this loop. They are built from the application context rather than
        // the activity.
        for (int i = 0; i < chipImages.length; i++) {

            chipImages[i] = new ImageView(getApplicationContext());
            chipImages[i].setImageResource(R.drawable.ic_chips);
            tableLayout.addView(chipImages[i]);
            chipImages[i].setVisibility(View.GONE);
        }

/**
 * Animation
 */

        slideInAnimation = AnimationUtils
                .loadAnimation(getApplicationContext(), R.anim.slide_in_right);

        slideInLeftAnim = AnimationUtils
                .loadAnimation(getApplicationContext(), R.anim.slide_in_left);
        profileScaleAnim = AnimationUtils
                .loadAnimation(getApplicationContext(), R.anim.profile_scale);

/**
 * Scaled text sizes
 */

        timerLeft.setTextSize(0, gameSettings.scaleHeight(23.0F));
        leftNameText.setTextSize(0, gameSettings.scaleHeight(23.0F));
        rightNameText.setTextSize(0, gameSettings.scaleHeight(23.0F));
        bottomUserName.setTextSize(0, gameSettings.scaleHeight(23.0F));

        leftScoreText.setTextSize(0, gameSettings.scaleHeight(25.0F));
        bottomUserBids.setTextSize(0, gameSettings.scaleHeight(28.0F));
        playerNameTop.setTextSize(0, gameSettings.scaleHeight(25.0F));
        bottomScoreText.setTextSize(0, gameSettings.scaleHeight(25.0F));
        chipText.setTextSize(0, gameSettings.scaleWidth(30.0F));
        messageText2.setTextSize(0, gameSettings.scaleHeight(30.0F));
        centerTextBottom.setTextSize(0, gameSettings.scaleHeight(30.0F));
        bootValueText.setTextSize(0, gameSettings.scaleHeight(30.0F));
        bootValueTitle.setTextSize(0, gameSettings.scaleHeight(20.0F));
        bidCountText.setTextSize(0, gameSettings.scaleHeight(20.0F));
        hukumValueTitle.setTextSize(0, gameSettings.scaleHeight(20.0F));

        messageText.setTextSize(0, gameSettings.scaleHeight(40.0F));
        privateLabel.setTextSize(0, gameSettings.scaleHeight(22.0F));

        bidHintText.setTextSize(0, gameSettings.scaleHeight(25.0F));
        bidButton.setTextSize(0, gameSettings.scaleHeight(35.0F));
        myScoreLabel.setTextSize(0, gameSettings.scaleWidth(30.0F));

        seat2BidView.setTextSize(0, gameSettings.scaleWidth(30.0F));
        rightScoreLabel.setTextSize(0, gameSettings.scaleWidth(30.0F));
        leftScoreLabel.setTextSize(0, gameSettings.scaleWidth(30.0F));
        headerText.setTextSize(0, gameSettings.scaleHeight(40.0F));
        headerText.setTypeface(FontLoader.font, Typeface.BOLD);


        // Bid pop-up title is scaled by width, padded at the top and tilted 3 degrees clockwise.
        final TextView TitleTextDialog = (TextView) findViewById(R.id.txtSelectBidTitle);
        TitleTextDialog.setTextSize(0, gameSettings.scaleWidth(40.0F));
        TitleTextDialog.setTypeface(FontLoader.font, Typeface.BOLD);
        TitleTextDialog.setPadding(0, gameSettings.scaleWidth(16), 0, 0);
        TitleTextDialog.setRotation(3);

/**
 * Set the font in TextViews.....
 */

        timerLeft.setTypeface(FontLoader.font, Typeface.BOLD);
        leftNameText.setTypeface(FontLoader.font, Typeface.BOLD);
        rightNameText.setTypeface(FontLoader.font, Typeface.BOLD);
        bottomUserName.setTypeface(FontLoader.font, Typeface.BOLD);

        leftScoreText.setTypeface(FontLoader.font, Typeface.BOLD);
        bottomUserBids.setTypeface(FontLoader.font, Typeface.BOLD);

        bottomScoreText.setTypeface(FontLoader.font, Typeface.BOLD);

        playerNameTop.setTypeface(FontLoader.font, Typeface.BOLD);

        chipText.setTypeface(FontLoader.font, Typeface.BOLD);

        privateLabel.setTypeface(FontLoader.font);
        messageText2.setTypeface(FontLoader.font);
        centerTextBottom.setTypeface(FontLoader.font);
        bootValueText.setTypeface(FontLoader.font, Typeface.BOLD);
        bootValueTitle.setTypeface(FontLoader.font, Typeface.BOLD);
        bidCountText.setTypeface(FontLoader.font, Typeface.BOLD);
        hukumValueTitle.setTypeface(FontLoader.font, Typeface.BOLD);

        messageText.setTypeface(FontLoader.font, Typeface.BOLD);

        bidHintText.setTypeface(FontLoader.font);
        bidButton.setTypeface(FontLoader.font);
        myScoreLabel.setTypeface(FontLoader.font);
        seat2BidView.setTypeface(FontLoader.font);
        rightScoreLabel.setTypeface(FontLoader.font);
        leftScoreLabel.setTypeface(FontLoader.font);

        /** call game layout setting*/
        layoutViews();
        timerLeft.setText("CallBreak");
        rightNameText.setText("CrazyTwo");
        leftNameText.setText("Pop Bubble");

        // Boot amounts, trump badges, bid labels and the playing frame start hidden. INVISIBLE
        // keeps each seat's layout stable when these views reappear, while GONE removes the
        // playing frame from layout entirely.
        bottomUserBootAmount.setVisibility(View.INVISIBLE);
        topUserBootAmount.setVisibility(View.INVISIBLE);
        leftUserBootAmount.setVisibility(View.INVISIBLE);
        rightUserBootAmount.setVisibility(View.INVISIBLE);
        avatarBadgeA.setVisibility(View.INVISIBLE);
        avatarBadgeB.setVisibility(View.INVISIBLE);
        avatarBadgeC.setVisibility(View.INVISIBLE);
        avatarBadgeD.setVisibility(View.INVISIBLE);
        boardLayout.setVisibility(View.GONE);
        myScoreLabel.setVisibility(View.INVISIBLE);
        leftScoreLabel.setVisibility(View.INVISIBLE);
        seat2BidView.setVisibility(View.INVISIBLE);
        rightScoreLabel.setVisibility(View.INVISIBLE);

        // These views are handled by this activity's own onClick, which tells them apart by the
        // clicked view.
        avatarImage.setOnClickListener(this);
        chipText.setOnClickListener(this);
        scoreButton.setOnClickListener(this);
        avatarTop.setOnClickListener(this);
        bidButton.setOnClickListener(this);
        myScoreLabel.setOnClickListener(this);
        seat2BidView.setOnClickListener(this);
        leftScoreLabel.setOnClickListener(this);
        rightScoreLabel.setOnClickListener(this);

        // Each hand card gets the shared click and touch listeners, so both fields must be
        // non-null here for the cards to respond.
        for (int i = 0; i < myCardViews.length; i++) {
            myCardViews[i].setOnClickListener(cardClickListener);
            myCardViews[i].setOnTouchListener(cardTouchListener);

        }

        // Set the chip balance..
        chipText.setText("" + PreferenceManager.formatChipAmount(PreferenceManager.getChips()));


        // Both pop-ups start hidden and controls are enabled last, once every view and listener
        // above is in place.
        bidFrame.setVisibility(View.GONE);
        dialogFrame.setVisibility(View.GONE);
        setControlsEnabled(true);

    }

}
