package com.raltero.batak;
import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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

/**
 * Activity for the card table; every view field below must be bound before layoutViews() runs, or
 * the first access to it throws a NullPointerException.
 */
public class Playing extends Activity implements View.OnClickListener {
    private LinearLayout bidOptionsPanel;
    ImageView bottomLeftIcon;
    ImageView leftCard;
    ImageView leftSlotLower;
    ImageView eastIcon;
    ImageView bottomCardBottom;
    ImageView leftSlotUpper;
    ImageView leftCardLeft;
    ImageView bottomRightCard;
    ImageView bottomCard;
    ImageView trickCard4;
    ImageView cornerCard1;
    ImageView bidCardView;
    ImageView cornerCard2;
    ImageView cornerCard3;
    RelativeLayout bottomUserFrame;
    ImageView dealerIconTop2;
    ImageView dealerIconTop;
    ImageView bottomCornerIcon;
    ImageView bottomLeftCornerIcon;
    private ImageView upImgb;
    private ImageView ulftImg2;
    private ImageView playerName4;
    private ImageView bottomAmmountImage;
    private ImageView avatarImage;
    Button scoreButton;
    Button chipText;
    private FrameLayout bidLayoutFrame2;
    LinearLayout bottomBar;
    ImageView leftUserBootAmount;
    ImageView rightUserBootAmount;
    private ImageView bottomUserIcon;
    private ImageView cardIcon;
    private ImageView leftUserIcon;
    private ImageView rightUserIcon;
    LinearLayout bootValueFrame;
    LinearLayout roundValueFrame;
    LinearLayout hukumValueFrame;
    TextView privateLabel;
    private TextView bidHintText;
    TextView bootValueText;
    private TextView bidCountText;
    ImageView betAmountChip;
    private TextView messageText;
    ImageView avatarImage2;
    private ImageView tableBackground;
    private LinearLayout infoPanel;
    TextView messageText2;
    CircularImageView leftUserImageRing;
    CircularImageView leftPlayerImage;
    CircularImageView botPlayerImage;
    CircularImageView topPlayerImage;
    private CircularImageView rightPlayerImage;
    private CircularImageView rightUserImageRing;
    private CircularImageView botPlayerImage2;
    private CircularImageView topPlayerImage2;
    private ProgressBar timerBot;
    private ProgressBar timer2;
    private ProgressBar timer3;
    private ProgressBar timer4;
    private TextView bottomUserName;
    private TextView timerLeft;
    private TextView leftNameText;
    private TextView rightNameText;
    TextView playerName2;
    TextView playerAmmount1;
    TextView playerName1;
    TextView playerAmmount2;
    ImageView bottomUserBootAmount;
    ImageView cardBadgeB;
    LinearLayout bottomRightCardContainer;
    private float cardHeight;
    private float cardHeight3;
    private TextView messageTopLayer;
    private LinearLayout bottomCardRow;
    private LinearLayout leftCardRow;
    private LinearLayout rightCardRow;
    private LinearLayout hukumButtonsLayout;
    FrameLayout bidFrame;
    private FrameLayout dialogFrame;
    private TextView headerText;
    private Button[] bidButtons;
    private TextView myScoreLabel;
    private TextView leftScoreLabel;
    private TextView seat2BidView;
    private TextView rightScoreText;
    private ImageView cornerImage;
    private float cardHeight2;
    private float cardWidth;
    LinearLayout handLayout;
    private RelativeLayout.LayoutParams paramsC;
    private RelativeLayout.LayoutParams paramsB;
    private RelativeLayout.LayoutParams paramsA;
    private RelativeLayout.LayoutParams paramsD;
    private RelativeLayout.LayoutParams paramsG;
    private RelativeLayout.LayoutParams paramsF;
    private RelativeLayout.LayoutParams paramsE;
    private RelativeLayout.LayoutParams paramsH;
    private FrameLayout.LayoutParams frameParamsA;
    private FrameLayout.LayoutParams frameParamsB;
    private FrameLayout.LayoutParams frameParamsC;
    private FrameLayout.LayoutParams frameParamsD;
    Button bidButton;
    ImageView backCard;
    ImageView dealCard;
    ImageView playerImage1;
    ImageView bottomCard1;
    RelativeLayout rightUserFrame;
    RelativeLayout rootLayout;
    RelativeLayout leftUserFrame;
    Button actionButton;
    /*
     * card views in bottom player's hand
     */
    ImageView[] myCardViews = new ImageView[13];
    /**
     * Trick card views for each seat, three per seat; layoutViews() creates them, not the layout
     * XML.
     */
    ImageView[] trickCardsBottom = new ImageView[3];
    private ImageView[] trickCardsRight = new ImageView[3];
    private ImageView[] trickCardsLeft = new ImageView[3];
    private ImageView[] trickCardsTop = new ImageView[3];
    /**
     * Each of these 13-entry arrays is filled by layoutViews(), which creates one new ImageView
     * per slot.
     */
    private ImageView[] cardViewsE = new ImageView[13];
    private ImageView[] bottomCardImages = new ImageView[13];
    private ImageView[] cardViewsG = new ImageView[13];
    /**
     * Left margin in pixels for each of the 13 hand cards in myCardViews, filled by layoutViews().
     */
    private int[] cardOffsets = new int[13];
    boolean[] diamondsFlags = new boolean[4];
    /**
     * Must be assigned before layoutViews(); every size there goes through its scale helpers or
     * designWidth and designHeight.
     */
    GameConfig gameSettings;
    /**
     * Scratch size shared by several frames; after layoutViews() it holds the last value written,
     * 140 scaled.
     */
    int sizeHeight;
    int sizeWidth;

    /*
     * Scales and positions the table views for the current screen size.
     */
    private void layoutViews(){
        // Hand card size; cardHeight2 and cardWidth keep these values for later use. Widths go
        // through scaleHeight and heights through scaleWidth, matching the designHeight/1280 and
        // designWidth/720 ratios used below.
        int width1 = gameSettings.scaleHeight(140);
        int height1 = gameSettings.scaleWidth(154);

        cardHeight2=height1;
        cardWidth=width1;

        // These casts require each view's parent to be a FrameLayout; a different parent throws
        // ClassCastException. The params objects are edited in place and take effect when the view
        // is next laid out.
        FrameLayout.LayoutParams lpCap4 = (FrameLayout.LayoutParams)eastIcon.getLayoutParams();
        lpCap4.width = gameSettings.scaleHeight(90);
        lpCap4.height = gameSettings.scaleWidth(120);
        lpCap4.bottomMargin = gameSettings.scaleWidth(55);
        lpCap4.rightMargin = gameSettings.scaleHeight(75);
        FrameLayout.LayoutParams lpCap3 = (FrameLayout.LayoutParams)leftCardLeft.getLayoutParams();
        lpCap3.width = gameSettings.scaleHeight(112);
        lpCap3.height = gameSettings.scaleWidth(138);
        lpCap3.bottomMargin = gameSettings.scaleWidth(120);
        lpCap3.leftMargin = gameSettings.scaleHeight(95);

        FrameLayout.LayoutParams lpCap7 = (FrameLayout.LayoutParams)leftSlotLower.getLayoutParams();
        lpCap7.width = gameSettings.scaleHeight(90);
        lpCap7.height = gameSettings.scaleWidth(120);
        lpCap7.bottomMargin = gameSettings.scaleWidth(55);
        lpCap7.leftMargin = gameSettings.scaleHeight(65);

        FrameLayout.LayoutParams lpCap12 = (FrameLayout.LayoutParams)bottomRightCard.getLayoutParams();
        lpCap12.width = gameSettings.scaleHeight(112);
        lpCap12.height = gameSettings.scaleWidth(138);
        lpCap12.bottomMargin = gameSettings.scaleWidth(120);
        lpCap12.rightMargin = gameSettings.scaleHeight(95);

        FrameLayout.LayoutParams lpCap5 = (FrameLayout.LayoutParams)bottomCardBottom.getLayoutParams();
        lpCap5.width = gameSettings.scaleHeight(112);
        lpCap5.height = gameSettings.scaleWidth(107);
        lpCap5.topMargin = gameSettings.scaleWidth(25);

        FrameLayout.LayoutParams lpCap13 = (FrameLayout.LayoutParams)bottomCard.getLayoutParams();
        lpCap13.width = gameSettings.scaleHeight(112);
        lpCap13.height = gameSettings.scaleWidth(138);
        lpCap13.bottomMargin = gameSettings.scaleWidth(185);
        lpCap13.leftMargin = gameSettings.scaleHeight(175);

        FrameLayout.LayoutParams lpCap1 = (FrameLayout.LayoutParams)leftCard.getLayoutParams();
        lpCap1.width = gameSettings.scaleHeight(112);
        lpCap1.height = gameSettings.scaleWidth(107);
        lpCap1.bottomMargin = gameSettings.scaleWidth(135);

        FrameLayout.LayoutParams lpCap6 = (FrameLayout.LayoutParams)leftSlotUpper.getLayoutParams();
        lpCap6.width = gameSettings.scaleHeight(112);
        lpCap6.height = gameSettings.scaleWidth(138);
        lpCap6.topMargin= gameSettings.scaleWidth(20);
        lpCap6.leftMargin= gameSettings.scaleHeight(20);

        // horizontal offsets of the cards in the player's hand
        cardOffsets[0] = (int)(gameSettings.designHeight / 5.7);

        // Each card starts two thirds of a card width after the one before, so it overlaps a third
        // of the previous card. With designHeight 1280 and width1 140: card 0 at (int)224.56 =
        // 224, card 1 at (int)(224 + 93.33) = 317, card 12 at 1344.
        for(int i=1; i < cardOffsets.length; i++){
            cardOffsets[i] = (int)(cardOffsets[0] + i*(width1/1.5));
        }

        // myCardViews must hold 13 non-null views here; this loop does not create them.
        for(int i=0; i< myCardViews.length; i++){
            //card views
            FrameLayout.LayoutParams cvlp = new FrameLayout.LayoutParams(width1, height1);
            cvlp.leftMargin = cardOffsets[i];
            cvlp.gravity = Gravity.BOTTOM;
            // Negative margin pushes the hand below the frame's bottom edge; with designWidth 720
            // it is -10 px.
            cvlp.bottomMargin=(gameSettings.designWidth*-10)/720;
            myCardViews[i].setLayoutParams(cvlp);

        }

        // This one params object ends up on all four views below, so later edits to its size or
        // margins through any of them move all four.
        FrameLayout.LayoutParams lpCap = (FrameLayout.LayoutParams)dealCard.getLayoutParams();
        lpCap.width = gameSettings.scaleHeight(140);
        lpCap.height = gameSettings.scaleWidth(154);

        lpCap.topMargin= gameSettings.scaleWidth(40);
        bottomCard1.setLayoutParams(lpCap);
        dealCard.setLayoutParams(lpCap);
        playerImage1.setLayoutParams(lpCap);
        trickCard4.setLayoutParams(lpCap);

        FrameLayout.LayoutParams lpCap2 = (FrameLayout.LayoutParams)backCard.getLayoutParams();
        lpCap2.width = gameSettings.scaleHeight(140);
        lpCap2.height = gameSettings.scaleWidth(154);
        lpCap2.rightMargin = gameSettings.scaleHeight(12);
        lpCap2.topMargin=gameSettings.scaleWidth(40);


        //deal cards
        int dealCardWidth = (gameSettings.designHeight*90)/1280;
        // Keeps the 90:123 card shape; designHeight 1280 gives 90 x 123, and 1920 gives 135 x 184
        // after integer truncation.
        int dealCardHeight = (dealCardWidth*123)/90;
        LinearLayout.LayoutParams dealCardParams =
                new LinearLayout.LayoutParams(dealCardWidth, dealCardHeight);

        // Each call adds a fresh set of card views to the three rows, so calling this method again
        // adds duplicates.
        for(int i=0; i<bottomCardImages.length; i++){
            LinearLayout.LayoutParams lp = null;
            // The first card has no overlap; every later card is pulled left by half a card width.
            if(i==0){
                lp = new LinearLayout.LayoutParams(dealCardWidth, dealCardHeight);
            }
            else{
                // The same params instance is shared by the three views made in this pass.
                lp =  new LinearLayout.LayoutParams(dealCardWidth, dealCardHeight);
                lp.leftMargin = -(dealCardWidth/2);
            }
            bottomCardImages[i] = new ImageView(getApplicationContext());
            cardViewsE[i] = new ImageView(getApplicationContext());
            cardViewsG[i] = new ImageView(getApplicationContext());
            bottomCardImages[i].setLayoutParams(lp);
            cardViewsE[i].setLayoutParams(lp);
            cardViewsG[i].setLayoutParams(lp);

            bottomCardImages[i].setBackgroundResource(R.drawable.card_c_1);
            cardViewsE[i].setBackgroundResource(R.drawable.card_c_1);
            cardViewsG[i].setBackgroundResource(R.drawable.card_c_1);

            bottomCardRow.addView(bottomCardImages[i]);
            leftCardRow.addView(cardViewsE[i]);
            rightCardRow.addView(cardViewsG[i]);

            // GONE, not INVISIBLE, so hidden cards take no room in the row until shown.
            bottomCardImages[i].setVisibility(View.GONE);
            cardViewsE[i].setVisibility(View.GONE);
            cardViewsG[i].setVisibility(View.GONE);

        }

        //top cards row
        FrameLayout.LayoutParams cardsCeParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Margins scale as designWidth/720 vertically and designHeight/1280 horizontally;
        // designWidth 720 gives 20 px here.
        cardsCeParam.topMargin=(gameSettings.designWidth*20)/720;
        bottomCardRow.setLayoutParams(cardsCeParam);

        FrameLayout.LayoutParams ilp2 = (FrameLayout.LayoutParams)cornerImage.getLayoutParams();
        // Square image; designHeight 1280 gives 140 x 140.
        ilp2.height = ilp2.width = (gameSettings.designHeight*140)/1280;

        //Left user cards row
        FrameLayout.LayoutParams cardLayoutParams = new FrameLayout.LayoutParams(-2, -2, Gravity.LEFT | Gravity.TOP);
        cardLayoutParams.topMargin=(gameSettings.designWidth*225)/720;
        cardLayoutParams.leftMargin=(gameSettings.designHeight*20)/1280;
        leftCardRow.setLayoutParams(cardLayoutParams);

        //Right user cards row
        FrameLayout.LayoutParams navParam = new FrameLayout.LayoutParams(-2, -2, Gravity.RIGHT | Gravity.TOP);
        navParam.topMargin=(gameSettings.designWidth*225)/720;
        navParam.rightMargin=(gameSettings.designHeight*20)/1280;
        rightCardRow.setLayoutParams(navParam);

        // Integer division happens before the 1.3 and 1.5 factors. With designHeight 1280 and
        // width1 140: width (int)(1.3 * 129) = 167, height 140*61/129 = 66, then (int)(1.5 * 66) =
        // 99.
        int params1Width = (int)(1.3* ((gameSettings.designHeight*129)/1280));
        int params1Height = (int)(1.5*((width1*61)/129));
        // frameParamsA to frameParamsD are only stored in fields here and not attached to any view
        // in this method.
        frameParamsB = new FrameLayout.LayoutParams(params1Width,params1Height, Gravity.LEFT | Gravity.BOTTOM);
        frameParamsB.leftMargin=(gameSettings.designHeight*165)/1280;
        frameParamsB.bottomMargin=(gameSettings.designWidth*175)/720;

        // bottomUserFrame gets the 160 size; the fields are reassigned to 140 before the other
        // three frames read them, so this order matters.
        sizeWidth=gameSettings.scaleWidth(160);
        sizeHeight=gameSettings.scaleWidth(160);
        RelativeLayout.LayoutParams params1A = ( RelativeLayout.LayoutParams)bottomUserFrame.getLayoutParams();
        params1A.height = sizeHeight;
        params1A.width = sizeWidth;
        params1A.leftMargin=gameSettings.scaleWidth(150);
        params1A.bottomMargin=gameSettings.scaleWidth(180);

        sizeWidth=gameSettings.scaleWidth(140);
        sizeHeight=gameSettings.scaleWidth(140);
        // rootLayout and rightUserFrame use FrameLayout params while bottomUserFrame and
        // leftUserFrame use RelativeLayout params; each cast must match that view's parent type.
        FrameLayout.LayoutParams params1A2 = (FrameLayout.LayoutParams)rootLayout.getLayoutParams();
        params1A2.height = sizeHeight;
        params1A2.width = sizeWidth;
        params1A2.topMargin=gameSettings.scaleWidth(10);
        params1A2.leftMargin=gameSettings.scaleWidth(20);

        //Right user layout params, cards and circle image
        int params2Width = (int)(1.3* ((gameSettings.designHeight*129)/1280));
        int params2Height = (int)(1.5*((width1*61)/129));
        frameParamsC = new FrameLayout.LayoutParams(params2Width, params2Height,Gravity.RIGHT | Gravity.TOP);
        frameParamsC.rightMargin=(gameSettings.designHeight*575)/1280;
        frameParamsC.topMargin=(gameSettings.designWidth*125)/720;

        frameParamsA = new FrameLayout.LayoutParams(params1Width, params1Height,Gravity.LEFT | Gravity.TOP);
        frameParamsA.leftMargin= (gameSettings.designHeight*165)/1280;
        frameParamsA.topMargin=(gameSettings.designWidth*260)/720;

        RelativeLayout.LayoutParams lftUsr2 = ( RelativeLayout.LayoutParams)leftUserFrame.getLayoutParams();
        lftUsr2.height = sizeHeight;
        lftUsr2.width =sizeWidth;
        lftUsr2.leftMargin=gameSettings.scaleWidth(80);
        lftUsr2.topMargin=gameSettings.scaleWidth(170);

        FrameLayout.LayoutParams rgtUsr = ( FrameLayout.LayoutParams)rightUserFrame.getLayoutParams();
        rgtUsr.height = sizeHeight;
        rgtUsr.width = sizeWidth;
        rgtUsr.rightMargin=gameSettings.scaleWidth(80);
        rgtUsr.bottomMargin=gameSettings.scaleWidth(130);

        // Left and right padding 30, top 20 and bottom 10 for the two score labels; the bid labels
        // further down swap top and bottom.
        int pad1 = gameSettings.scaleWidth(30);

        int pad2 = gameSettings.scaleWidth(30);
        int pad3 = gameSettings.scaleWidth(20);
        int pad4 = gameSettings.scaleWidth(10);

        FrameLayout.LayoutParams npNamer=(  FrameLayout.LayoutParams)myScoreLabel.getLayoutParams();
        npNamer.leftMargin=gameSettings.scaleHeight(130);
        npNamer.topMargin=gameSettings.scaleWidth(150);
        myScoreLabel.setLayoutParams(npNamer);
        myScoreLabel.setPadding(pad1, pad3, pad2, pad4);

        FrameLayout.LayoutParams rlnpNamerf=(  FrameLayout.LayoutParams)rightScoreText.getLayoutParams();
        rlnpNamerf.topMargin=gameSettings.scaleWidth(300);
        rlnpNamerf.rightMargin=gameSettings.scaleHeight(160);
        rightScoreText.setLayoutParams(rlnpNamerf);
        rightScoreText.setPadding(pad1, pad3, pad2, pad4);

        int pa3 = gameSettings.scaleWidth(10);
        int pad5 = gameSettings.scaleWidth(20);

        FrameLayout.LayoutParams svpNamer2=(  FrameLayout.LayoutParams)seat2BidView.getLayoutParams();
        svpNamer2.leftMargin=gameSettings.scaleHeight(200);
        svpNamer2.topMargin=gameSettings.scaleWidth(160);
        seat2BidView.setLayoutParams(svpNamer2);
        seat2BidView.setPadding(pad1, pa3, pad2, pad5);

        FrameLayout.LayoutParams lftlbf=(  FrameLayout.LayoutParams)leftScoreLabel.getLayoutParams();
        lftlbf.bottomMargin=gameSettings.scaleWidth(320);
        lftlbf.leftMargin=gameSettings.scaleHeight(240);
        leftScoreLabel.setLayoutParams(lftlbf);
        leftScoreLabel.setPadding(pad1, pa3,pad2 , pad5);

        int cw = gameSettings.scaleWidth(180);
        int ch = gameSettings.scaleWidth(180);
        FrameLayout.LayoutParams cardCorner2Params1 = (FrameLayout.LayoutParams)cornerCard3.getLayoutParams();
        cardCorner2Params1.height = ch;
        cardCorner2Params1.width = cw;
        cardCorner2Params1.leftMargin=gameSettings.scaleWidth(61);
        cardCorner2Params1.topMargin=gameSettings.scaleWidth(148);

        FrameLayout.LayoutParams cardCorner2Params2 = (FrameLayout.LayoutParams)cornerCard2.getLayoutParams();
        cardCorner2Params2.height = ch;
        cardCorner2Params2.width = cw;
        cardCorner2Params2.leftMargin=gameSettings.scaleWidth(20);
        cardCorner2Params2.topMargin=gameSettings.scaleWidth(-10);

        FrameLayout.LayoutParams cardCorner2Params = (FrameLayout.LayoutParams)cornerCard1.getLayoutParams();
        cardCorner2Params.height = ch;
        cardCorner2Params.width = cw;
        cardCorner2Params.rightMargin=gameSettings.scaleWidth(61);
        cardCorner2Params.topMargin=gameSettings.scaleWidth(140);

        int dealerSize = gameSettings.scaleWidth(210);
        int widthOfChar = gameSettings.scaleWidth(210);
        FrameLayout.LayoutParams BananerParams = ( FrameLayout.LayoutParams)bidCardView.getLayoutParams();
        BananerParams.height = widthOfChar;
        BananerParams.width = dealerSize;
        BananerParams.leftMargin=gameSettings.scaleWidth(124);
        BananerParams.bottomMargin=gameSettings.scaleWidth(158);

        int paramsWidth = (int)(1.3* ((gameSettings.designHeight*129)/1280));
        int paramsHeight = (int)(1.5*((width1*61)/129));
        frameParamsD = new FrameLayout.LayoutParams(paramsWidth,paramsHeight, Gravity.RIGHT | Gravity.TOP);
        frameParamsD.rightMargin=(gameSettings.designHeight*155)/1280;
        frameParamsD.topMargin=(gameSettings.designWidth*275)/720;

        int vsss = (gameSettings.designHeight*15)/1280;
        timer3.setPadding(vsss,vsss,vsss,vsss);
        timer2.setPadding(vsss,vsss,vsss,vsss);
        timerBot.setPadding(vsss,vsss,vsss,vsss);
        timer4.setPadding(vsss,vsss,vsss,vsss);
        // These fields hold the image views' own params objects, so writing to them later changes
        // those views directly.
        paramsC = ( RelativeLayout.LayoutParams)botPlayerImage.getLayoutParams();
        paramsA = ( RelativeLayout.LayoutParams)leftUserImageRing.getLayoutParams();
        paramsB = ( RelativeLayout.LayoutParams)leftPlayerImage.getLayoutParams();
        paramsD = ( RelativeLayout.LayoutParams)topPlayerImage.getLayoutParams();

        int imgWidth = gameSettings.scaleWidth(120);
        int ihh1= gameSettings.scaleWidth(120);

        // Aliases, not copies; the writes below resize botPlayerImage, leftUserImageRing and
        // leftPlayerImage to 120.
        RelativeLayout.LayoutParams uparams2 = paramsC;
        RelativeLayout.LayoutParams uparams3 = paramsA;
        RelativeLayout.LayoutParams uparams4 = paramsB;

        uparams2.height = ihh1;
        uparams4.height = ihh1;
        uparams3.height = ihh1;

        uparams2.width = imgWidth;
        uparams4.width = imgWidth;
        uparams3.width = imgWidth;

        // topPlayerImage is 140 scaled, larger than the other three images at 120.
        paramsD.height = gameSettings.scaleWidth(140);
        paramsD.width = gameSettings.scaleWidth(140);

        paramsG = ( RelativeLayout.LayoutParams)botPlayerImage2.getLayoutParams();
        paramsE = ( RelativeLayout.LayoutParams)rightPlayerImage.getLayoutParams();
        paramsF = ( RelativeLayout.LayoutParams)rightUserImageRing.getLayoutParams();
        paramsH = ( RelativeLayout.LayoutParams)topPlayerImage2.getLayoutParams();


        int rimgWidth=gameSettings.scaleWidth(140);
        int rihh1=gameSettings.scaleWidth(140);

        // uparams2 now points at botPlayerImage2's params; the 140 sizes below apply to the second
        // set of images.
        uparams2 = paramsG;
        RelativeLayout.LayoutParams uparams5 =paramsE;
        RelativeLayout.LayoutParams uparams6 =paramsF;
        uparams2.height = rihh1;
        uparams6.height = rihh1;
        uparams5.height = rihh1;
        uparams2.width = rimgWidth;
        uparams6.width = rimgWidth;
        uparams5.width = rimgWidth;

        paramsH.height = gameSettings.scaleWidth(160);
        paramsH.width = gameSettings.scaleWidth(160);

        RelativeLayout.LayoutParams plp33 = ( RelativeLayout.LayoutParams)playerName2.getLayoutParams();
        plp33.height = gameSettings.scaleWidth(50);
        // Negative margins pull the name and amount labels 10 to 12 scaled px onto the
        // neighbouring image so they overlap.
        plp33.bottomMargin=-gameSettings.scaleWidth(10);

        RelativeLayout.LayoutParams ppp34 = ( RelativeLayout.LayoutParams)playerAmmount2.getLayoutParams();
        ppp34.height = gameSettings.scaleWidth(60);
        ppp34.topMargin= -gameSettings.scaleWidth(10);
        RelativeLayout.LayoutParams ppp12 = ( RelativeLayout.LayoutParams)playerName1.getLayoutParams();
        ppp12.height = gameSettings.scaleWidth(50);
        ppp12.bottomMargin=-gameSettings.scaleWidth(10);

        RelativeLayout.LayoutParams ppp33 = ( RelativeLayout.LayoutParams)playerAmmount1.getLayoutParams();
        ppp33.height = gameSettings.scaleWidth(50);
        ppp33.bottomMargin=-gameSettings.scaleWidth(10);

        RelativeLayout.LayoutParams vvvv = ( RelativeLayout.LayoutParams)upImgb.getLayoutParams();
        vvvv.height = gameSettings.scaleWidth(50);
        vvvv.bottomMargin= -gameSettings.scaleWidth(12);
        RelativeLayout.LayoutParams vvv = ( RelativeLayout.LayoutParams)bottomAmmountImage.getLayoutParams();
        vvv.height = gameSettings.scaleWidth(60);
        vvv.topMargin= -gameSettings.scaleWidth(12);

        RelativeLayout.LayoutParams kjkk = ( RelativeLayout.LayoutParams)ulftImg2.getLayoutParams();
        kjkk.height = gameSettings.scaleWidth(50);
        kjkk.bottomMargin= -gameSettings.scaleWidth(12);

        // vvv is reused; from here it edits playerName4's params, and bottomAmmountImage keeps the
        // values set above.
        vvv = ( RelativeLayout.LayoutParams)playerName4.getLayoutParams();
        vvv.height = gameSettings.scaleWidth(50);
        vvv.bottomMargin= -gameSettings.scaleWidth(12);


        // Trick card size keeps an 87:105 shape; designHeight 1280 gives 87 x 105.
        int dealerIconSize = (gameSettings.designHeight*87)/1280;
        int dealerIconH = (dealerIconSize*105)/87;
        FrameLayout.LayoutParams trickCardParams = new FrameLayout.LayoutParams(dealerIconSize, dealerIconH, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams dealL = ( RelativeLayout.LayoutParams)bottomLeftCornerIcon.getLayoutParams();
        RelativeLayout.LayoutParams dealL1 = ( RelativeLayout.LayoutParams)dealerIconTop2.getLayoutParams();
        RelativeLayout.LayoutParams dealL2 = ( RelativeLayout.LayoutParams)bottomCornerIcon.getLayoutParams();
        RelativeLayout.LayoutParams dealL3 = ( RelativeLayout.LayoutParams)dealerIconTop.getLayoutParams();
        // The four dealer icons are square; designHeight 1280 gives 39 px.
        int cddd1 = (gameSettings.designHeight*39)/1280;
        dealL.width = cddd1;
        dealL.height = cddd1;
        dealL3.width = cddd1;
        dealL3.height = cddd1;
        dealL2.width = cddd1;
        dealL2.height = cddd1;
        dealL1.width = cddd1;
        dealL1.height = cddd1;

        int ddd1 = (gameSettings.designWidth*70)/720;
        dealL.topMargin=ddd1;
        dealL2.topMargin=ddd1;
        dealL3.topMargin=ddd1;
        dealL1.topMargin=ddd1;

        // Negative margin lets the icons hang past the frame edge; designHeight 1280 gives -15 px.
        int ddds4ddd1 = (gameSettings.designHeight*-15)/1280;
        dealL.leftMargin=ddds4ddd1;
        dealL2.leftMargin=ddds4ddd1;
        dealL3.leftMargin=ddds4ddd1;
        // dealerIconTop2 takes the offset on its right side, mirroring the other three.
        dealL1.rightMargin=ddds4ddd1;
        // One params instance is shared by all twelve trick card views, so editing it through any
        // one of them moves every trick card.
        for(int k=0;k<trickCardsBottom.length;k++){
            trickCardsBottom[k] = new ImageView(getApplicationContext());
            trickCardsBottom[k].setLayoutParams(trickCardParams);
            bottomUserFrame.addView(trickCardsBottom[k]);
            // INVISIBLE keeps the views measured and placed, so showing one later does not shift
            // the rest of the frame.
            trickCardsBottom[k].setVisibility(View.INVISIBLE);

            trickCardsRight[k] = new ImageView(getApplicationContext());
            trickCardsRight[k].setLayoutParams(trickCardParams);
            leftUserFrame.addView(trickCardsRight[k]);
            trickCardsRight[k].setVisibility(View.INVISIBLE);

            trickCardsLeft[k] = new ImageView(getApplicationContext());
            trickCardsLeft[k].setLayoutParams(trickCardParams);
            rootLayout.addView(trickCardsLeft[k]);
            trickCardsLeft[k].setVisibility(View.INVISIBLE);

            trickCardsTop[k] = new ImageView(getApplicationContext());
            trickCardsTop[k].setLayoutParams(trickCardParams);
            rightUserFrame.addView(trickCardsTop[k]);
            trickCardsTop[k].setVisibility(View.INVISIBLE);
        }

        // Asks the four frames to redraw after the trick cards were added.
        rightUserFrame.invalidate();
        bottomUserFrame.invalidate();
        rootLayout.invalidate();
        leftUserFrame.invalidate();

        RelativeLayout.LayoutParams
                vsrss2 = ( RelativeLayout.LayoutParams)  rightNameText.getLayoutParams();
        vsrss2.topMargin=gameSettings.designWidth*5/720;

        RelativeLayout.LayoutParams
                paramrsms1 = ( RelativeLayout.LayoutParams)bottomUserName.getLayoutParams();
        paramrsms1.topMargin=gameSettings.designWidth*5/720;

        RelativeLayout.LayoutParams
                vsrsss34 = ( RelativeLayout.LayoutParams)leftNameText.getLayoutParams();
        vsrsss34.topMargin=gameSettings.designWidth*5/720;

        RelativeLayout.LayoutParams
                vsrss5 = ( RelativeLayout.LayoutParams)timerLeft.getLayoutParams();
        vsrss5.topMargin=gameSettings.designWidth*5/720;

        // With height1 154: (int)(154 / 1.7) = 90.
        cardHeight = (int)(height1/1.7);


        // Float arithmetic since cardHeight is a float; 90 * 130 / 178 is about 65.73.
        cardHeight3 = cardHeight*130/178;

        // One 30 px scaled size for the four boot-amount badges, each edited in its own params.
        int size = gameSettings.scaleWidth(30);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(size,size, Gravity.CENTER);

        RelativeLayout.LayoutParams  lp5 = (RelativeLayout.LayoutParams)rightUserBootAmount.getLayoutParams();
        lp5.width = size;
        lp5.height = size;

        RelativeLayout.LayoutParams  lp5s = (RelativeLayout.LayoutParams)cardBadgeB.getLayoutParams();
        lp5s.width = size;
        lp5s.height = size;


        RelativeLayout.LayoutParams  winnbadge = (RelativeLayout.LayoutParams)leftUserBootAmount.getLayoutParams();
        winnbadge.width = size;
        winnbadge.height = size;


        RelativeLayout.LayoutParams msss45 = (RelativeLayout.LayoutParams)bottomUserBootAmount.getLayoutParams();
        msss45.width = size;
        msss45.height = size;

        int misize = gameSettings.scaleWidth(40);


        // paramsBph is reused in turn for each of the four icons, all set to 40 scaled px square.
        RelativeLayout.LayoutParams
                paramsBph = ( RelativeLayout.LayoutParams)rightUserIcon.getLayoutParams();
        paramsBph.width = misize; paramsBph.height = misize;
        paramsBph = ( RelativeLayout.LayoutParams)cardIcon.getLayoutParams();
        paramsBph.width = misize; paramsBph.height = misize;
        paramsBph = ( RelativeLayout.LayoutParams)leftUserIcon.getLayoutParams();
        paramsBph.width = misize; paramsBph.height = misize;
        paramsBph = ( RelativeLayout.LayoutParams)bottomUserIcon.getLayoutParams();
        paramsBph.width = misize; paramsBph.height = misize;

        LinearLayout.LayoutParams msdd = (LinearLayout.LayoutParams)betAmountChip.getLayoutParams();
        msdd.width = gameSettings.scaleWidth(30); msdd.height = gameSettings.scaleWidth(30);

        LinearLayout.LayoutParams lpmid = (LinearLayout.LayoutParams)bidCountText.getLayoutParams();
        lpmid.topMargin=gameSettings.scaleWidth(8);


        int bpad = gameSettings.scaleWidth(10);
        LinearLayout.LayoutParams lpodalayt = (LinearLayout.LayoutParams)messageText.getLayoutParams();
        lpodalayt.topMargin=-gameSettings.scaleWidth(14);

        messageText.setPadding(bpad,bpad,bpad,bpad);

        LinearLayout.LayoutParams lpE2 = (LinearLayout.LayoutParams)avatarImage2.getLayoutParams();
        lpE2.width = lpE2.height = gameSettings.scaleWidth(40);

        FrameLayout.LayoutParams lpC = (FrameLayout.LayoutParams)tableBackground.getLayoutParams();

        // Both dimensions use scaleWidth, so the table keeps its 1100:530 shape on any screen.
        lpC.width = gameSettings.scaleWidth(1100);
        lpC.height = gameSettings.scaleWidth(530);
        lpC.topMargin=gameSettings.scaleWidth(20);

        int size2 = gameSettings.scaleWidth(100);
        LinearLayout.LayoutParams lp1 =
                new LinearLayout.LayoutParams( size2, size2);
        avatarImage.setLayoutParams(lp1);


        // Bid button is two and a half avatar widths wide and one avatar high; with size2 100 that
        // is 250 x 100.
        FrameLayout.LayoutParams lp12 =
                new FrameLayout.LayoutParams( (int)(size2*2.5), size2, Gravity.LEFT | Gravity.TOP);
        int tmgm = (gameSettings.designWidth*15)/720;
        lp12.topMargin=tmgm;
        lp12.leftMargin=tmgm;
        bidButton.setLayoutParams(lp12);

        FrameLayout.LayoutParams lp12sses = new FrameLayout.LayoutParams(size2, size2);
        lp12sses.leftMargin=size2/20;

        int sadjdid = (gameSettings.designHeight*30)/1280;
        int sadjds = (sadjdid*31)/30;
        FrameLayout.LayoutParams lp15 = new FrameLayout.LayoutParams(sadjdid,sadjds, Gravity.RIGHT | Gravity.TOP);
        lp15.rightMargin = -(sadjdid/4);
        lp15.topMargin = -(sadjds/4);

        int sadji = (gameSettings.designHeight*84)/1280;
        int sadjs = (sadji*83)/84;

        FrameLayout.LayoutParams lp16 = new FrameLayout.LayoutParams(sadji,sadjs);
        lp16.leftMargin = sadji/20;

        int massaig = (gameSettings.designHeight*30)/1280;
        int miheigh = (massaig*31)/30;
        FrameLayout.LayoutParams lp41 = new FrameLayout.LayoutParams(massaig, miheigh, Gravity.RIGHT | Gravity.TOP);
        lp41.rightMargin = -(massaig/4);
        lp41.topMargin = -(miheigh/4);


        // Keeps a 307:83 shape; designHeight 1280 gives 307 x 83, and chipText below uses the same
        // size centred in its frame.
        int g2333 = (gameSettings.designHeight*307)/1280;
        int gsss = (g2333*83)/307;
        LinearLayout.LayoutParams lpm2 = new LinearLayout.LayoutParams(g2333, gsss);
        bidLayoutFrame2.setLayoutParams(lpm2);

        FrameLayout.LayoutParams lp2sa = new FrameLayout.LayoutParams(g2333,gsss, Gravity.CENTER);
        lp2sa.bottomMargin=gameSettings.designWidth*4/720;
        chipText.setLayoutParams(lp2sa);

        int sdij = (gameSettings.designHeight*37)/1280;
        int sdoi = (sdij*34)/37;
        FrameLayout.LayoutParams lpheiu = new FrameLayout.LayoutParams(	 sdij, sdoi, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        lpheiu.leftMargin=(gameSettings.designHeight*22)/1280;

        bottomLeftIcon.setLayoutParams(lpheiu);

        int sjhdsh = (gameSettings.designHeight*88)/1280;
        int dfsd = (sjhdsh*89)/88;
        LinearLayout.LayoutParams lp78 = new LinearLayout.LayoutParams(sjhdsh,dfsd);
        lp78.leftMargin = sjhdsh/17;

        int scorebwidth = gameSettings.scaleWidth(100);
        LinearLayout.LayoutParams paraml_imge = (LinearLayout.LayoutParams)scoreButton.getLayoutParams();
        paraml_imge.width = scorebwidth;
        paraml_imge.height = scorebwidth;
        scoreButton.setLayoutParams(paraml_imge);

        FrameLayout.LayoutParams gdfgfd = (FrameLayout.LayoutParams)bidOptionsPanel.getLayoutParams();
        gdfgfd.topMargin=gameSettings.scaleWidth(14);
        gdfgfd.rightMargin=gameSettings.scaleHeight(10);


        FrameLayout.LayoutParams f78 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
        f78.bottomMargin=gameSettings.designWidth*155/720;
        bidHintText.setLayoutParams(f78);

        int cxhcdsj = gameSettings.scaleHeight(190);
        int chd = gameSettings.scaleWidth(90);
        int chdx = gameSettings.scaleWidth(4);
        LinearLayout.LayoutParams f55cd = (LinearLayout.LayoutParams)bootValueFrame.getLayoutParams();
        f55cd.width=cxhcdsj;
        f55cd.height=chd;
        f55cd.leftMargin=gameSettings.scaleHeight(40);
        bootValueFrame.setPadding(chdx,chdx,chdx,chdx);
        bootValueFrame.setLayoutParams(f55cd);

        cxhcdsj = gameSettings.scaleWidth(92);
        chd = gameSettings.scaleWidth(90);
        FrameLayout.LayoutParams f55cd2 = (FrameLayout.LayoutParams)roundValueFrame.getLayoutParams();
        f55cd2.width=cxhcdsj;
        f55cd2.height=chd;
        f55cd2.gravity=Gravity.RIGHT;
        f55cd2.rightMargin=gameSettings.scaleHeight(300);
        roundValueFrame.setPadding(chdx,chdx,chdx,chdx);
        roundValueFrame.setLayoutParams(f55cd2);


        cxhcdsj = gameSettings.scaleHeight(90);
        chd = gameSettings.scaleWidth(90);
        FrameLayout.LayoutParams f55cd3 = (FrameLayout.LayoutParams)hukumValueFrame.getLayoutParams();
        f55cd3.gravity=Gravity.RIGHT;
        f55cd3.width=cxhcdsj;
        f55cd3.height=chd;
        f55cd3.rightMargin=gameSettings.scaleHeight(200);
        hukumValueFrame.setPadding(chdx,chdx,chdx,chdx);

        hukumValueFrame.setLayoutParams(f55cd3);

        bootValueText.getLayoutParams();

        cxhcdsj = (gameSettings.designHeight*330)/1280;
        chd = (cxhcdsj*115)/330;
        infoPanel.getLayoutParams();
        infoPanel.setPadding(chdx,chdx,chdx,chdx);

        int fhd = (gameSettings.designWidth * 75)/720;

        // Both message views are half of designHeight wide; designWidth 720 gives a 75 px height.
        FrameLayout.LayoutParams ggg = new FrameLayout.LayoutParams(gameSettings.designHeight/2, fhd,Gravity.CENTER);
        ggg.bottomMargin=gameSettings.scaleWidth(150);
        messageText2.setLayoutParams(ggg);

        ggg = new FrameLayout.LayoutParams(gameSettings.designHeight/2, fhd,Gravity.CENTER);

        ggg.topMargin= (gameSettings.designWidth * 250)/720;
        messageTopLayer.setLayoutParams(ggg);

        ggg = new FrameLayout.LayoutParams(cxhcdsj, chd,Gravity.LEFT | Gravity.TOP);
        // Placed from the top left; designHeight 1280 and designWidth 720 give margins of 804 and
        // 195 px.
        ggg.leftMargin=(gameSettings.designHeight *804)/ 1280;
        ggg.topMargin=(gameSettings.designWidth *195)/720;
        privateLabel.setLayoutParams(ggg);

        int smsp = (gameSettings.designHeight * 75)/1280;
        int smsphdw = (smsp*76)/75;
        FrameLayout.LayoutParams dfgdefs=new FrameLayout.LayoutParams(smsp,smsphdw);

        int gdsgsd = gameSettings.scaleWidth(80);
        LinearLayout.LayoutParams  llf = new LinearLayout.LayoutParams(gdsgsd,gdsgsd);
        int ddd = (gameSettings.designHeight * 78)/1280;
        LinearLayout.LayoutParams  llf2 = new LinearLayout.LayoutParams(ddd ,ddd);
        llf2.rightMargin = (gameSettings.designHeight * 50)/1280;
        llf2.rightMargin = (gameSettings.designHeight * 40)/1280;

        int units = (gameSettings.designHeight * 365 )/1280;
        LinearLayout.LayoutParams  dfdfdsslld = new LinearLayout.LayoutParams(units ,FrameLayout.LayoutParams.WRAP_CONTENT);

        FrameLayout.LayoutParams  ddssd = (FrameLayout.LayoutParams)bidFrame.getLayoutParams();
        ddssd.width = gameSettings.scaleHeight(660);
        ddssd.height = gameSettings.scaleWidth(442);

        // findViewById returns null if the id is not in the current layout, which makes this line
        // throw; the parent must be a FrameLayout.
        FrameLayout.LayoutParams  ddscvssd = (FrameLayout.LayoutParams)findViewById(R.id.bidButtons).getLayoutParams();
        ddscvssd.topMargin = gameSettings.scaleWidth(40);

        LinearLayout.LayoutParams  ddssds34 = (LinearLayout.LayoutParams)findViewById(R.id.bids_button_linear1).getLayoutParams();
        ddssds34.bottomMargin=gameSettings.scaleWidth(20);

        findViewById(R.id.bids_button_linear2).getLayoutParams();

        // bidButtons must be assigned with non-null buttons whose parents are LinearLayouts.
        for(int k=0;k<bidButtons.length;k++){
            LinearLayout.LayoutParams  llfdddds2 = (LinearLayout.LayoutParams)bidButtons[k].getLayoutParams();
            llfdddds2.width = gameSettings.scaleHeight(78);
            llfdddds2.height = gameSettings.scaleWidth(68);

            // no right margin after the last button of each row
            if(gameSettings.layoutMode.equalsIgnoreCase("SIMPLE")){
                if(k!=6 && k!=13){
                    llfdddds2.rightMargin=(gameSettings.designHeight*10)/1280;
                }
            }else if(gameSettings.layoutMode.equalsIgnoreCase("AUCTION")){
                if(k!=3 && k!=8){
                    llfdddds2.rightMargin=(gameSettings.designHeight*10)/1280;
                }
            }

            // Size is in raw pixels from scaleHeight, so the text scales with the screen and
            // ignores the user's font scale setting.
            bidButtons[k].setTextSize(TypedValue.COMPLEX_UNIT_PX,(gameSettings.scaleHeight(36.0F)));
            bidButtons[k].setTypeface (FontLoader.font, Typeface.BOLD);

        }
        // Bid button
        LinearLayout.LayoutParams  ddssds3455 = (LinearLayout.LayoutParams) actionButton.getLayoutParams();
        // The action button below the bid grid; its width goes through scaleHeight and its height
        // through scaleWidth, like the other widths and heights.
        ddssds3455.width=gameSettings.scaleHeight(156);
        ddssds3455.height=gameSettings.scaleWidth(72);
        ddssds3455.topMargin=gameSettings.scaleWidth(30);


        FrameLayout.LayoutParams hukum_Layout_Params  = (FrameLayout.LayoutParams)hukumButtonsLayout.getLayoutParams();
        hukum_Layout_Params.width=gameSettings.scaleHeight(620);
        hukum_Layout_Params.height=gameSettings.scaleWidth(150);
        hukum_Layout_Params.topMargin= gameSettings.scaleWidth(40);

        FrameLayout.LayoutParams  dialog_params = (FrameLayout.LayoutParams)dialogFrame.getLayoutParams();
        dialog_params.width = gameSettings.scaleHeight(668);
        dialog_params.height = gameSettings.scaleWidth(294);

        FrameLayout.LayoutParams  headerLp = (FrameLayout.LayoutParams)headerText.getLayoutParams();
        headerLp.leftMargin = gameSettings.scaleHeight(14);
        headerText.setPadding(0, gameSettings.scaleWidth(16),0,0);

        FrameLayout.LayoutParams bottomBarParms = (FrameLayout.LayoutParams)  bottomBar.getLayoutParams();
        bottomBarParms.bottomMargin = gameSettings.scaleWidth(175);

        FrameLayout.LayoutParams bottomBarParms2 = (FrameLayout.LayoutParams)  bottomRightCardContainer.getLayoutParams();
        bottomBarParms2.bottomMargin = gameSettings.scaleWidth(175);

        FrameLayout.LayoutParams cardRow  = (FrameLayout.LayoutParams)  handLayout.getLayoutParams();
        cardRow.leftMargin =gameSettings.scaleWidth(20);


        // fill the bottom card rows with overlapping cards
        for(int k=0;k<cardViewsE.length;k++){
            cardViewsE[k] = new ImageView(this);
            cardViewsG[k] = new ImageView(this);
            bottomCardImages[k] = new ImageView(this);

            bottomBar.addView(cardViewsE[k]);
            bottomRightCardContainer.addView(cardViewsG[k]);

            handLayout.addView(bottomCardImages[k]);


            LinearLayout.LayoutParams lp25 =new LinearLayout.LayoutParams(
                    gameSettings.scaleHeight(80),
                    gameSettings.scaleWidth(90));

            // Every card after the first is pulled left by half its 80 scaled width, so each one
            // covers half of the card before it.
            if(k!=0)
                lp25.leftMargin = -gameSettings.scaleHeight(40);

            cardViewsE[k].setLayoutParams(lp25);
            cardViewsG[k].setLayoutParams(lp25);
            bottomCardImages[k].setLayoutParams(lp25);
        }

    }
}
