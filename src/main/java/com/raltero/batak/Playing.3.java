package com.raltero.batak;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundManager;
import com.utils.SquareProgressView;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Playing extends Activity implements View.OnClickListener {
    SoundManager audioPlayer;

    TextView bottomUserBids, bottomScoreText, messageText, playerNameTop;
    ImageView cornerCardTopRight, cornerCardLeft, cornerCardTopLeft;

    ImageView backCard, dealCard, avatarImage;

    private TextView pointsText;

    /**
     * Target position of the animated card
     */
    ImageView cardTargetView;

    ImageView bidCardView;

    /**
     * Dealer icons
     */
    ImageView bottomCornerIcon, dealerIconTop, dealerIconRight, bottomLeftCornerIcon;

    private ImageView cornerImage;

    ImageView[] myCardViews = new ImageView[13];

    private ImageView[] cardViewsE = new ImageView[13];
    private ImageView[] bottomCardImages = new ImageView[13];
    private ImageView[] cardViewsG = new ImageView[13];

    LinearLayout handLayout;
    Button actionButton;

    int leftPlayerId, nameIndexRight, nameIndexTop;

    int cardsPlayed = 0;

    ArrayList<String> myCards = new ArrayList<String>();
    private ArrayList<String> allDealtCards = new ArrayList<String>();

    private ArrayList<String> leftHand = new ArrayList<String>(), topHand = new ArrayList<String>(), rightHand = new ArrayList<String>();

    // Played cards
    private ArrayList<String> playedCards = new ArrayList<String>();
    private ArrayList<String> bottomCards = new ArrayList<String>();

    // Suit flags, indexed S, F, L, K
    boolean roundFlags[] = new boolean[4];
    boolean bidDone2[] = new boolean[4];
    boolean diamondsFlags[] = new boolean[4];
    boolean clubsFlags[] = new boolean[4];

    boolean canThrowTrump = false;
    boolean gameStarted = false;

    String currentSuit;

    private int trickCount;
    int roundNumber;
    private int dealtCount;
    public static Handler uiHandler;

    int bootValue;

    GameConfig gameSettings;

    int screenHeight, screenWidth, bidIndex;

    private long lastTapTime;

    private boolean isBidPending, isCardAnimating;

    /**
     * User selected card index
     */
    int selectedCardIndex;

    boolean isCardSelected;

    AnimationDrawable bgAnimation;

    private TextView myScoreLabel, leftScoreLabel, rightScoreLabel, seat2BidView;

    boolean bidComplete;

    int passCount, lossStreak, bidTotal, leftBid, topBid, rightBid;

    int highestBid;
    Random random;
    Timer autoPlayTimer, dealTimer;
    int bottomTricks, leftCurrentBid, topCurrentBid, rightCurrentBid;

    private int bidTurnCount;

    ArrayList<HashMap<String, BigDecimal>> roundResults;
    private TextView bottomUserName;

    private SquareProgressView rightProgress, myProgress, bottomUserProgress, leftProgress;

    private long clearStartTime;

    /**
     * Scores one player's round from their bid (totalBid) and tricks taken (currentBid). Other
     * layout modes fall through and score zero.
     */
    private BigDecimal computeRoundScore(BigDecimal totalBid, BigDecimal currentBid) {
        // Two significant digits are enough for the over-trick difference because both values are
        // trick counts.
        MathContext mathContext2 = new MathContext(2);
        new StringBuilder("totalBid : ").append(totalBid);
        new StringBuilder("currentBid : ").append(currentBid);
        BigDecimal toReturn = BigDecimal.ZERO;

        if (gameSettings.layoutMode.equalsIgnoreCase("SIMPLE")) {
            // valueOf(int) has scale 0, so equals() matches the other scale-0 values built the
            // same way.
            if (totalBid.equals(BigDecimal.valueOf(0))) {
                new StringBuilder("totalBid is ZERO : ").append(totalBid);
                // A zero bid that takes zero tricks scores 10; a zero bid that takes any trick
                // scores -50.
                if (totalBid.equals(currentBid)) {
                    new StringBuilder("currentBid is ZERO : ").append(currentBid);
                    toReturn = BigDecimal.valueOf(10);
                } else {
                    new StringBuilder("currentBid is non ZERO : ")
                            .append(currentBid);
                    toReturn = BigDecimal.valueOf(50).negate();
                }
            } else if (currentBid.compareTo(totalBid) == 1) {
                BigDecimal totalScore = currentBid.subtract(totalBid,
                        mathContext2);
                // One or two extra tricks add to the bid score: bid 4 with 6 tricks gives 40 + 2 =
                // 42. Three or more extra tricks cost the whole bid, so bid 4 with 7 tricks gives
                // -40.
                if (totalScore.intValue() <= 2) {
                    toReturn = totalBid.multiply(BigDecimal.valueOf(10))
                            .add(totalScore);
                } else {
                    toReturn = totalBid.multiply(BigDecimal.valueOf(10))
                            .negate();
                }

            } else if (currentBid.compareTo(totalBid) == 0) {
                toReturn = currentBid.multiply(BigDecimal.valueOf(10));

            } else {
                // Taking fewer tricks than bid scores minus ten times the bid: bid 5 with 3 tricks
                // gives -50.
                toReturn = totalBid.multiply(BigDecimal.valueOf(10)).negate();
            }

        } else if (gameSettings.layoutMode.equalsIgnoreCase("AUCTION")) {
            // In AUCTION mode a zero bid that takes tricks scores the trick count. A zero bid with
            // zero tricks scores minus the current highestBid.
            if (totalBid.equals(BigDecimal.valueOf(0))) {
                new StringBuilder("totalBid is ZERO : ").append(totalBid);
                if (!totalBid.equals(currentBid)) {
                    new StringBuilder("currentBid is non ZERO : ")
                            .append(currentBid);
                    return currentBid;
                }
                new StringBuilder("currentBid is ZERO : ").append(currentBid);
                totalBid = BigDecimal.valueOf(highestBid);
            } else if (currentBid.compareTo(totalBid) == 1
                    || currentBid.compareTo(totalBid) == 0) {
                return currentBid;
            }
            return totalBid.negate();
        }
        new StringBuilder("toReturn : ").append(toReturn);
        return toReturn;
    }

    /**
     * Shows the dealer icon for seat 1 to 4 and hides the others. Any other value resets the
     * icons' drawables but leaves their visibility unchanged.
     */
    private void showDealer(final int i) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bottomCornerIcon.setBackgroundResource(R.drawable.ic_dealer);
                dealerIconTop.setBackgroundResource(R.drawable.ic_dealer);
                dealerIconRight.setBackgroundResource(R.drawable.ic_dealer);
                bottomLeftCornerIcon.setBackgroundResource(R.drawable.ic_dealer);
                if (i == 2) {
                    bottomCornerIcon.setVisibility(View.VISIBLE);
                    bottomCornerIcon.bringToFront();
                    dealerIconTop.setVisibility(View.INVISIBLE);
                    dealerIconRight.setVisibility(View.INVISIBLE);
                } else if (i == 3) {
                    bottomCornerIcon.setVisibility(View.INVISIBLE);
                    dealerIconTop.setVisibility(View.VISIBLE);
                    dealerIconTop.bringToFront();
                    dealerIconRight.setVisibility(View.INVISIBLE);
                } else if (i == 4) {
                    bottomCornerIcon.setVisibility(View.INVISIBLE);
                    dealerIconTop.setVisibility(View.INVISIBLE);
                    dealerIconRight.setVisibility(View.VISIBLE);
                    dealerIconRight.bringToFront();
                } else if (i == 1) {
                    bottomCornerIcon.setVisibility(View.INVISIBLE);
                    dealerIconTop.setVisibility(View.INVISIBLE);
                    dealerIconRight.setVisibility(View.INVISIBLE);
                    bottomLeftCornerIcon.setVisibility(View.VISIBLE);
                    bottomLeftCornerIcon.bringToFront();
                    // Seat 1 returns early so the shared tail below does not hide its icon. Seats
                    // 2 to 4 reach the tail, which hides the bottom-left icon.
                    return;
                } else {
                    return;
                }
                bottomLeftCornerIcon.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Calls markSuitSeen for the player when no card in the hand contains the suit string. An
     * empty hand always triggers it.
     */
    private void addIfMissing(int playerIndex, ArrayList<String> playerHand, String suit) {
        boolean isSuitFound = false;
        for (int i = 0; i < playerHand.size(); i++) {
            if (playerHand.get(i).contains(suit)) {
                isSuitFound = true;
            }
        }
        if (!isSuitFound) {
            markSuitSeen(playerIndex, suit);
        }
    }

    private void clearViewImages(ViewGroup viewGroup) {
        // Stops clearing once 8 seconds have passed since clearStartTime, which bounds how long
        // the recursive walk can run.
        if (SystemClock.elapsedRealtime() - this.clearStartTime > 8000) {
            return;
        }
        if (viewGroup == null) {
            return;
        }
        // Walks children in reverse and recurses into nested groups. Each leaf is wrapped in its
        // own try, so one failing view does not stop the rest from being cleared.
        for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                clearViewImages((ViewGroup) view);
            } else {
                if (view != null) {
                    try {
                        if (view instanceof ImageView) {
                            try {
                                ((ImageView) view).setImageResource(0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        view.setBackgroundResource(0);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Pulses the given view between 100% and 110% around its centre, endlessly and reversing. The
     * four corner and bid views are hidden and their animations stopped first. If the target is
     * one of them, this order means it ends up visible and animating.
     */
    private void highlightView(ImageView view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f,
                1, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        cornerCardTopRight.setVisibility(View.INVISIBLE);
        bidCardView.setVisibility(View.INVISIBLE);
        cornerCardLeft.setVisibility(View.INVISIBLE);
        cornerCardTopLeft.setVisibility(View.INVISIBLE);
        if (cornerCardTopRight.getAnimation() != null) {
            cornerCardTopRight.getAnimation().cancel();
            cornerCardTopRight.getAnimation().reset();
            cornerCardTopRight.clearAnimation();
        }
        if (cornerCardLeft.getAnimation() != null) {
            cornerCardLeft.getAnimation().cancel();
            cornerCardLeft.getAnimation().reset();
            cornerCardLeft.clearAnimation();
        }
        if (cornerCardTopLeft.getAnimation() != null) {
            cornerCardTopLeft.getAnimation().cancel();
            cornerCardTopLeft.getAnimation().reset();
            cornerCardTopLeft.clearAnimation();
        }
        if (bidCardView.getAnimation() != null) {
            bidCardView.getAnimation().cancel();
            bidCardView.getAnimation().reset();
            bidCardView.clearAnimation();
        }
        view.startAnimation(scaleAnimation);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Shrinks the text from three times its size to normal in half a second. Without fill-after it
     * does not hold any scale once finished.
     */
    private static void pulseText(TextView txtView) {
        ScaleAnimation scaleanimation = new ScaleAnimation(3F, 1F, 3F, 1F, 1, 0.5F, 1, 0.5F);
        scaleanimation.setFillAfter(false);
        scaleanimation.setDuration(500);
        txtView.startAnimation(scaleanimation);
    }

    // First tap selects a card, a second tap on the same card plays it
    static void onCardClicked(Playing playing, View view) {
        try {
            // Taps within 100 ms of the previous tap are ignored. The time is recorded even when
            // the tap then does nothing.
            if (SystemClock.elapsedRealtime() - playing.lastTapTime < 100) {
                return;
            }
            playing.lastTapTime = SystemClock.elapsedRealtime();
            for (int i = 0; i < playing.myCardViews.length; i++) {
                if (view == playing.myCardViews[i] && !playing.isBidPending) {
                    new StringBuilder(">>>>>>>  isroundend = ").append(playing.isBidPending);
                    if (playing.gameStarted) {
                        new StringBuilder(">>>>>>>  IsMyTurns = ").append(playing.gameStarted);
                        if (playing.myCardViews[i].isEnabled()) {
                            // A tap on a different card only selects it and clears isCardSelected.
                            // A second tap on the selected card plays it, unless isCardSelected
                            // has been set meanwhile.
                            if (playing.selectedCardIndex == i) {
                                if (!playing.isCardSelected) {
                                    playing.audioPlayer.playCardSound();
                                    playing.isCardAnimating = true;
                                    playing.isBidPending = false;
                                    // gameStarted is cleared before the card is played so further
                                    // taps are ignored until it is set again.
                                    playing.gameStarted = false;
                                    playing.playMyCard(i);
                                    playing.throwMyCard(i);
                                }
                            } else {
                                playing.isCardSelected = false;
                                playing.selectedCardIndex = i;
                                playing.selectMyCard(i);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves a card face from its own view onto cardTargetView while shrinking it from 3x to normal
     * size. The offsets are taken from the views' positions before the animation starts.
     */
    static void animateCardToTarget(Playing playing, final ImageView view, final String card, final int seat) {
        view.setVisibility(View.VISIBLE);
        view.setBackgroundResource(playing.getCardResource(card));
        view.bringToFront();
        float deltaX = playing.getViewX(playing.cardTargetView) - playing.getViewX(view);
        float deltaY = playing.getViewY(playing.cardTargetView) - playing.getViewY(view);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(3.0F, 1.0F, 3.0F, 1.0F, 1, 0.5F, 1, 0.5F);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
        translateAnimation.setDuration(1000);
        // With no fill-after, the view returns to its layout position when the animation ends, and
        // the listener then drops the animation.
        translateAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
            }
        });
        view.startAnimation(animationSet);
    }

    // after round finish reset all data
    private void resetRound(boolean keepRoundNumber) {
        passCount = 0;
        bidTurnCount = 0;
        leftCurrentBid = 0;
        topCurrentBid = 0;
        rightCurrentBid = 0;
        bottomTricks = 0;
        if (allDealtCards.size() > 0) {
            allDealtCards.clear();
        }
        gameStarted = false;
        bidComplete = false;
        bidTurnCount = 0;
        isBidPending = false;
        if (myCards != null) {
            myCards.clear();
        }
        if (leftHand != null) {
            leftHand.clear();
        }
        if (topHand != null) {
            topHand.clear();
        }
        if (rightHand != null) {
            rightHand.clear();
        }
        // bottomCards gets a new list rather than being cleared, so any reference to the old list
        // keeps its contents.
        bottomCards = new ArrayList<String>();
        bottomCornerIcon.setVisibility(View.INVISIBLE);
        dealerIconTop.setVisibility(View.INVISIBLE);
        dealerIconRight.setVisibility(View.INVISIBLE);
        bottomLeftCornerIcon.setVisibility(View.INVISIBLE);
        this.trickCount = 0;
        if (!(keepRoundNumber)) {
            this.roundNumber = 0;
        }
        // A cancelled Timer cannot be scheduled again, so the field is nulled and a new one must
        // be created.
        if (dealTimer != null) {
            dealTimer.cancel();
            dealTimer = null;
        }
        if (cornerImage.getAnimation() != null) {
            try {
                cornerImage.getAnimation().cancel();
                cornerImage.getAnimation().reset();
                cornerImage.clearAnimation();
            } catch (Exception ignored) {

            }
        }
        cornerImage.setVisibility(View.INVISIBLE);
        if (cornerCardTopRight.getAnimation() != null) {
            cornerCardTopRight.clearAnimation();
        }
        if (cornerCardLeft.getAnimation() != null) {
            cornerCardLeft.clearAnimation();
        }
        if (cornerCardTopLeft.getAnimation() != null) {
            cornerCardTopLeft.clearAnimation();
        }
        if (bidCardView.getAnimation() != null) {
            bidCardView.clearAnimation();
        }
        cornerImage.setVisibility(View.INVISIBLE);
        rightProgress.setVisibility(View.GONE);
        myProgress.setVisibility(View.GONE);
        bottomUserProgress.setVisibility(View.GONE);
        leftProgress.setVisibility(View.GONE);
        cornerCardLeft.setVisibility(View.INVISIBLE);
        cornerCardTopRight.setVisibility(View.INVISIBLE);
        cornerCardTopLeft.setVisibility(View.INVISIBLE);
        bidCardView.setVisibility(View.INVISIBLE);
        bottomUserBids.setText("");
        bottomScoreText.setText("");
        messageText.setText("");
        playerNameTop.setText("");
        leftScoreLabel.setVisibility(View.INVISIBLE);
        myScoreLabel.setVisibility(View.INVISIBLE);
        seat2BidView.setVisibility(View.INVISIBLE);
        rightScoreLabel.setVisibility(View.INVISIBLE);
        currentSuit = "N";
        if (autoPlayTimer != null) {
            autoPlayTimer.cancel();
            autoPlayTimer = null;
        }
        // Assumes all three arrays are filled with views. A null slot would throw here.
        for (int i = 0; i < bottomCardImages.length; i++) {
            bottomCardImages[i].setVisibility(View.GONE);
            cardViewsE[i].setVisibility(View.GONE);
            cardViewsG[i].setVisibility(View.GONE);
        }
    }

    /**
     * With roundEnd set, scores all four players and appends them to roundResults. Otherwise
     * nothing is appended and the result screen shows only earlier rounds. Either way it opens
     * WinnerSolo and runs afterRoundEnd 2 seconds later.
     */
    private void endRound(boolean roundEnd, boolean isFromSyncButton) {
        JSONArray jSONArray;
        JSONObject jSONObject;
        new StringBuilder(">>>>>>>>>round no  = ").append(roundNumber);
        BigDecimal myScore, leftS, topS, rightS;
        if (roundEnd) {
            isBidPending = true;
            cornerCardTopRight.setVisibility(View.INVISIBLE);
            bidCardView.setVisibility(View.INVISIBLE);
            cornerCardLeft.setVisibility(View.INVISIBLE);
            cornerCardTopLeft.setVisibility(View.INVISIBLE);
            new StringBuilder(">>>>> my bid    = ").append(bidTotal).append(" current bid = ").append(bottomTricks);
            new StringBuilder(">>>>> left bid  = ").append(leftBid).append(" current bid = ").append(leftCurrentBid);
            new StringBuilder(">>>>> top bid   = ").append(topBid).append(" current bid = ").append(topCurrentBid);
            new StringBuilder(">>>>> right bid = ").append(rightBid).append(" current bid = ").append(rightCurrentBid);
            myScore = computeRoundScore(BigDecimal.valueOf(bidTotal), BigDecimal.valueOf(bottomTricks));
            leftS = computeRoundScore(BigDecimal.valueOf(leftBid), BigDecimal.valueOf(leftCurrentBid));
            topS = computeRoundScore(BigDecimal.valueOf(topBid), BigDecimal.valueOf(topCurrentBid));
            rightS = computeRoundScore(BigDecimal.valueOf(rightBid), BigDecimal.valueOf(rightCurrentBid));

            if (gameSettings.layoutMode.equalsIgnoreCase("SIMPLE")) {
                if (bidTotal == 0 && bottomTricks == 0) {
                    PreferenceManager.setNilBidCount(PreferenceManager.getNilBidCount() + 1);
                } else if (bidTotal == 13 && bottomTricks == 13) {
                    PreferenceManager.setFullBidCount(PreferenceManager.getFullBidCount() + 1);
                }
            }
            // Keys user1 to user4 are read back below as g1 to g4, in seat order bottom, left,
            // top, right.
            HashMap<String, BigDecimal> scoreboard = new HashMap<>();
            scoreboard.put("user1", myScore);
            scoreboard.put("user2", leftS);
            scoreboard.put("user3", topS);
            scoreboard.put("user4", rightS);
            roundResults.add(scoreboard);
        } else {
            myScore = BigDecimal.ZERO;
            leftS = (BigDecimal.ZERO);
            rightS = (BigDecimal.ZERO);
            topS = (BigDecimal.ZERO);
        }
        new StringBuilder(">>>>   my score = ").append(myScore)
                .append(" leftscore = ").append(leftS)
                .append(" topscore = ").append(topS)
                .append(" rightscore = ").append(rightS);
        // Seat info for the result screen: s1 is the bottom user, and s2 to s4 take names from
        // GameConfig.botNames by index.
        JSONObject jSONObjectUser = new JSONObject();
        try {
            JSONObject infoBottom = new JSONObject();
            infoBottom.put("pp", R.drawable.user_default);
            infoBottom.put("un", bottomUserName.getText().toString());
            infoBottom.put("chips", 1);
            jSONObjectUser.put("s1", infoBottom);
            JSONObject infoRight = new JSONObject();
            infoRight.put("pp", leftPlayerId);
            infoRight.put("un", GameConfig.botNames[leftPlayerId]);
            infoRight.put("chips", 1);
            jSONObjectUser.put("s2", infoRight);

            JSONObject infoTop = new JSONObject();
            infoTop.put("pp", nameIndexTop);
            infoTop.put("un", GameConfig.botNames[nameIndexTop]);
            infoTop.put("chips", 1);
            jSONObjectUser.put("s3", infoTop);

            JSONObject infoLeft = new JSONObject();
            infoLeft.put("pp", nameIndexRight);
            infoLeft.put("un", GameConfig.botNames[nameIndexRight]);
            infoLeft.put("chips", 1);
            jSONObjectUser.put("s4", infoLeft);
        } catch (JSONException jSONException) {
        }
        JSONArray jSONArray2 = new JSONArray();
        new StringBuilder("_JSONDATA_G : result size : ").append(roundResults.size());
        double[] scores = new double[4];
        for (int roundIndex = 0; roundIndex < roundResults.size(); roundIndex++) {
            try {
                HashMap<String, BigDecimal> roundScores = this.roundResults.get(roundIndex);
                jSONObject = new JSONObject();
                int player = 0;
                // roundScores holds four keys, and the pre-increment makes player run from 1 to 4.
                while (player < roundScores.size()) {
                    JSONObject scoreboard2 = new JSONObject();
                    scoreboard2.put("rtotal", roundScores.get("user" + ++player));
                    BigDecimal totalScore = BigDecimal.ZERO;
                    BigDecimal totalScore2 = BigDecimal.ZERO;
                    // total is the running sum up to this round: round scores 10 and -30 give
                    // totals 10 and -20.
                    for (int totalRound = 0; totalRound <= roundIndex; totalRound++) {
                        totalScore2 = totalScore2.add(this.roundResults.get(totalRound).get("user" + player));
                        totalScore = totalScore2;
                    }
                    scoreboard2.put("total", totalScore);
                    // Only when roundNumber is 5 are the final totals kept in scores. Each later
                    // round overwrites the earlier ones, so the last round's running totals
                    // remain.
                    if (roundNumber == 5) {
                        scoreboard2.put("wc", bootValue);
                        scores[player - 1] = totalScore2.doubleValue();
                    }
                    jSONObject.put("g" + player, scoreboard2);
                }
                jSONArray2.put(jSONObject);
            } catch (JSONException e5) {
                e5.printStackTrace();
            }
        }
        new StringBuilder("_JSONDATA_G : ").append(jSONArray2.toString());
        JSONObject jSONObjectData = new JSONObject();
        Intent intent2 = new Intent(this, WinnerSolo.class);
        intent2.putExtra("isFromButton", isFromSyncButton);
        try {
            JSONObject payload = new JSONObject();
            payload.put("user", jSONObjectUser);
            payload.put("result", jSONArray2);
            if (roundEnd && roundNumber >= 5) {
                jSONArray = new JSONArray();
                double[] myGameJSON = new double[4];
                for (int abc = 0; abc < 4; abc++) {
                    myGameJSON[abc] = scores[abc];
                }
                // After the ascending sort sortScore[3] is the top total. Every seat equal to it
                // counts as a winner, so ties give several winners.
                Arrays.sort(scores);
                double[] sortScore = new double[4];
                for (int abc = 0; abc < 4; abc++) {
                    sortScore[abc] = scores[abc];
                }
                ArrayList<Integer> winnerList = new ArrayList<Integer>();
                int abc = 0;
                for (int count = 0; count < 4; count++) {
                    if (myGameJSON[count] == sortScore[3]) {
                        abc = count + 1;
                        winnerList.add(abc);
                    }
                }
                new StringBuilder(">>>>victory").append(winnerList.toString());
                for (int winnerIndex = 0; winnerIndex < winnerList.size(); winnerIndex++) {
                    if (winnerList.get(winnerIndex) == 1) {
                        int seat = winnerList.get(winnerIndex);
                        int winnerCount = winnerList.size();
                        if (seat == 1) {
                            PreferenceManager.setGamesWon(1 + PreferenceManager.getGamesWon());
                            if (gameSettings.layoutMode.equalsIgnoreCase("SIMPLE")) {
                                PreferenceManager.setSimpleWins(1 + PreferenceManager.getSimpleWins());
                            } else if (gameSettings.layoutMode.equalsIgnoreCase("AUCTION")) {
                                PreferenceManager.setAuctionWins(PreferenceManager.getAuctionWins() + 1);
                            }
                            int biggestWin = (int) PreferenceManager.getBiggestWin();
                            // The pot of four boots is split by integer division among the
                            // winners: boot 100 with two winners credits 200.
                            int boot = ((bootValue * 4) / winnerCount);
                            if (boot > biggestWin) {
                                PreferenceManager.setBiggestWin((long) boot);
                            }
                            PreferenceManager.setChips((long) ((int) PreferenceManager.getChips() + boot));
                            int newBalance = (int) PreferenceManager.getChips();
                            if (newBalance > (int) PreferenceManager.getMaxChips()) {
                                PreferenceManager.setMaxChips((long) newBalance);
                            }
                            notifyDashBoard();
                            lossStreak = 0;
                        } else {
                            lossStreak++;
                        }
                    }
                    String winnerKey = "g" + winnerList.get(winnerIndex);
                    new StringBuilder(">>>> winner = ").append(abc).append("  winnerS= ").append(winnerKey);
                    jSONArray.put(winnerList.get(winnerIndex));
                }
                new StringBuilder(">>>>winnerArray").append(jSONArray.toString());
                payload.put("win", jSONArray);
                payload.put("game", "new");
                if (isBidPending) {
                    intent2.putExtra("time2", 8000);
                    intent2.putExtra("time3", 8000);
                }
            } else {
                payload.put("game", "rematch");
            }
            payload.put("time", 8000);
            jSONObjectData.put("data", payload);
        } catch (JSONException e6) {
        }

        if (roundEnd) {
            intent2.putExtra("ShowAds", gameSettings.isFirstLaunch);
        }
        intent2.putExtra("IsFromWiFi", false);
        intent2.putExtra("boot", String.valueOf(bootValue * 4));
        intent2.putExtra("points", pointsText.getText().toString());
        intent2.putExtra("data", String.valueOf(jSONObjectData));
        intent2.putExtra("IsRoundEnd", isBidPending);
        new StringBuilder("_JSONDATA_G : ").append(jSONObjectData.toString());

        // overridePendingTransition has to follow startActivity for the transition to apply to
        // this launch.
        startActivity(intent2);
        uiHandler.postDelayed(new Runnable() {
            public void run() {
                afterRoundEnd(Playing.this);
            }
        }, 2000);

        overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
    }

    /**
     * For players 2, 3 and 4, ORs three of the four flag arrays for the suit, leaving out a
     * different array per player. Any other player returns false.
     */
    private boolean hasHeldCard(int player, String suit) {
        boolean result = false;
        if (player == 2) {
            boolean diamonds = getSuitFlag(diamondsFlags, suit);
            boolean clubs = getSuitFlag(clubsFlags, suit);
            boolean round = getSuitFlag(roundFlags, suit);
            result = diamonds || clubs || round;
        } else if (player == 4) {
            boolean diamonds = getSuitFlag(diamondsFlags, suit);
            boolean bid = getSuitFlag(bidDone2, suit);
            boolean round = getSuitFlag(roundFlags, suit);
            result = diamonds || bid || round;
        } else if (player == 3) {
            boolean bid = getSuitFlag(bidDone2, suit);
            boolean clubs = getSuitFlag(clubsFlags, suit);
            boolean round = getSuitFlag(roundFlags, suit);
            result = bid || clubs || round;
        }
        return result;
    }

    /**
     * Cards are "suit-rank" strings. Both parts are matched by substring, not equality, and a
     * played card without "-" would throw.
     */
    private boolean hasCardOfSuit(String suit, String count) {
        boolean leftTrump = false;
        for (int uttar = 0; uttar < playedCards.size(); uttar++) {
            if (playedCards.get(uttar).split("-")[0].contains(suit)
                    && playedCards.get(uttar).split("-")[1].contains(count)) {
                leftTrump = true;
                new StringBuilder(".>>>>>>>>>>>>>  uttarcard has this card color = ").append(suit).append(" cardNo = ")
                        .append(count);
                return leftTrump;
            }
        }
        return leftTrump;
    }

    /**
     * Index order is S, F, L, K. Any other suit string returns false, and the array needs at least
     * four entries.
     */
    private static boolean getSuitFlag(boolean[] flags, String suit) {
        boolean flag = false;
        if (suit.equals("S")) {
            flag = flags[0];
        } else if (suit.equals("F")) {
            flag = flags[1];
        } else if (suit.equals("L")) {
            flag = flags[2];
        } else if (suit.equals("K")) {
            flag = flags[3];
        }
        return flag;
    }

    static void callNextTurn(Playing playing) {
        playing.nextTurn(false);
    }

    /**
     * Drops the reference without cancelling the timer, and always returns null.
     */
    static Timer clearDealTimer(Playing playing) {
        playing.dealTimer = null;
        return null;
    }
}
