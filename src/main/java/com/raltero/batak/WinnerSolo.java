/*
 * Shows the score screen after a round of a four-seat game. Result JSON arrives either in the
 * "data" intent extra, read in onCreate, or later as message 6005 on the static handler. Both
 * paths store it in resultData, reset pageCount and set roundNumber to the length of data.result.
 * That data then drives populatePlayers, the scoreboard pager and, at round 5, the winner rings
 * and crowns taken from data.win. The buttons report the player's choice to Playing.uiHandler as
 * message codes and close the screen. Sizes come from the shared GameConfig object, which also
 * receives the purchaseInProgress and outOfChips flags from here.
 */
package com.raltero.batak;

import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltero.batak.fragments.ScoreboardFragment;
import com.utils.CircularImageView;
import com.utils.FontLoader;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WinnerSolo extends FragmentActivity implements View.OnClickListener {
	private ViewPager pager;
	private TextView scoreHead;
	PagerAdapter pagerAdapter;
	/**
	 * Number of pages the adapter reports; every assignment in this class sets it to 1, so the
	 * pager holds one page.
	 */
	int pageCount = 1;
	private ImageView backgroundImage;
	private CircularImageView userPics[];
	private CircularImageView[] userImageRings;
	private ProgressBar userPicLoaders[];
	private ImageView[] userTags;
	private TextView userNames[];
	private android.widget.Button nextButton;
	private Button closeButton;
	private TextView titleRound;
	private boolean showAds = true;
	private boolean isRoundEnd = false;
	/**
	 * Expected to hold data.result (its length is the round number), data.user.s1 to s4 and
	 * data.win; read by populatePlayers and by each ScoreboardFragment the adapter builds, and set
	 * to null in onDestroy.
	 */
	JSONObject resultData;
	private Button leaveButton;
	/**
	 * From the isFromButton extra; when true, the end of onCreate shows only the close button.
	 */
	boolean isFromButton = false;
	/**
	 * Indexed by seat 0 to 3; setupWinnerViews fills this array and winnerCrowns, and
	 * showWinnerMarks makes the winners' entries visible.
	 */
	ImageView[] winnerRings = new ImageView[4];
	ImageView[] winnerCrowns = new ImageView[4];
	SoundManager soundManager;
	/**
	 * This is static so other screens can post to it. It is created only while null and is set
	 * back to null on message 2009 and when a button closes the screen.
	 */
	public static android.os.Handler handler;
	boolean adFree = false;
	/**
	 * Length of data.result; 5 is treated as the final round, where Next restarts or leaves
	 * instead of moving on and winners are marked.
	 */
	int roundNumber = 0;
	/**
	 * When true, onCreate skips populatePlayers and no winner marks or Next/Leave buttons are
	 * shown; players fill in only when message 6005 arrives, and Leave sends nothing to the game
	 * screen.
	 */
	private boolean isFromWiFi = false;

	private GameConfig scaler = GameConfig.getInstance();

    /**
     * Time of the last accepted click on the elapsedRealtime clock.
     */
    private long lastClickTime = 0;

    private AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.5f);

	/**
	 * Finds the rings and crowns by building the names winnerRing1..4 and winnerCrown1..4 at run
	 * time, so each array index equals the seat number. Each name must exist in the layout:
	 * getIdentifier returns 0 for an unknown name, and the lookup then yields no view. Rings get
	 * 76 and crowns 80 design units, and the ring's -4 left margin shifts it slightly left.
	 */
	private void setupWinnerViews() {
		new FontLoader(getApplicationContext());

		for (int i = 0; i < winnerRings.length; i++) {
			int id = getResources()
					.getIdentifier("winnerRing" + (i + 1), "id", getPackageName());
			winnerRings[i] = (ImageView) findViewById(id);

			id = getResources().getIdentifier("winnerCrown" + (i + 1), "id",
					getPackageName());
			winnerCrowns[i] = (ImageView) findViewById(id);

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) winnerRings[i]
					.getLayoutParams();
			int size = (scaler.scaleHeight(76));
			params.height = params.width = size;
			params.leftMargin = scaler.scaleHeight(-4);

			params = (RelativeLayout.LayoutParams) winnerCrowns[i]
					.getLayoutParams();
			size = (scaler.scaleHeight(80));
			params.height = params.width = size;
		}
	}

	/**
	 * Caches every view the other methods use and sizes it from the scaler; this must run before
	 * populatePlayers and showWinnerMarks, which write to these arrays and buttons.
	 */
	private void bindViews() {
		pager = (ViewPager) findViewById(R.id.pager);
		titleRound = (TextView) findViewById(R.id.title_round);

		LinearLayout footer = (LinearLayout) findViewById(R.id.bottomLinear);
		closeButton = (Button) findViewById(R.id.close_button);
		closeButton.setOnClickListener(this);
		nextButton = (Button) findViewById(R.id.next_button);
		nextButton.setOnClickListener(this);
		backgroundImage = (ImageView) findViewById(R.id.background_image);
		scoreHead = (TextView) findViewById(R.id.score_head);
		leaveButton = (Button) findViewById(R.id.button_leave);
		leaveButton.setOnClickListener(this);
		nextButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scaler.scaleWidth(26f));
		nextButton.setTypeface(FontLoader.font);
		leaveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scaler.scaleWidth(26f));
		leaveButton.setTypeface(FontLoader.font);

		RelativeLayout[] frames = new RelativeLayout[4];

		frames[0] = (RelativeLayout) findViewById(R.id.user1_frame);
		frames[1] = (RelativeLayout) findViewById(R.id.user2_frame);
		frames[2] = (RelativeLayout) findViewById(R.id.user3_frame);
		frames[3] = (RelativeLayout) findViewById(R.id.user4_frame);

		userPics = new CircularImageView[4];
		userPics[0] = (CircularImageView) findViewById(R.id.user1_pic);
		userPics[1] = (CircularImageView) findViewById(R.id.user2_pic);
		userPics[2] = (CircularImageView) findViewById(R.id.user3_pic);
		userPics[3] = (CircularImageView) findViewById(R.id.user4_pic);

		userImageRings = new CircularImageView[4];
		userImageRings[0] = (CircularImageView) findViewById(R.id.user1_image_ring);
		userImageRings[1] = (CircularImageView) findViewById(R.id.user2_image_ring);
		userImageRings[2] = (CircularImageView) findViewById(R.id.user3_image_ring);
		userImageRings[3] = (CircularImageView) findViewById(R.id.user4_image_ring);

		userPicLoaders = new ProgressBar[4];
		userPicLoaders[0] = (ProgressBar) findViewById(R.id.user1_pic_loader);
		userPicLoaders[1] = (ProgressBar) findViewById(R.id.user2_pic_loader);
		userPicLoaders[2] = (ProgressBar) findViewById(R.id.user3_pic_loader);
		userPicLoaders[3] = (ProgressBar) findViewById(R.id.user4_pic_loader);

		userTags = new ImageView[4];
		userTags[0] = (ImageView) findViewById(R.id.user1_tag);
		userTags[1] = (ImageView) findViewById(R.id.user2_tag);
		userTags[2] = (ImageView) findViewById(R.id.user3_tag);
		userTags[3] = (ImageView) findViewById(R.id.user4_tag);

		userNames = new TextView[4];
		userNames[0] = (TextView) findViewById(R.id.user1_name);
		userNames[1] = (TextView) findViewById(R.id.user2_name);
		userNames[2] = (TextView) findViewById(R.id.user3_name);
		userNames[3] = (TextView) findViewById(R.id.user4_name);

		LinearLayout scoreboardTable = (LinearLayout) findViewById(R.id.scoreboard_table);

		GameConfig scaler = GameConfig.getInstance();
		new FontLoader(this.getApplicationContext());

		RelativeLayout.LayoutParams closeButtonParams = (RelativeLayout.LayoutParams) closeButton
				.getLayoutParams();
		closeButtonParams.width = closeButtonParams.height = (scaler.scaleWidth(80));
		closeButtonParams.rightMargin = closeButtonParams.topMargin = (scaler.scaleWidth(26));

		LinearLayout.LayoutParams nextButtonParams = (LinearLayout.LayoutParams) nextButton
				.getLayoutParams();
		int width = scaler.scaleHeight(172);
		nextButtonParams.height = (scaler.scaleHeight(66));
		nextButtonParams.width = width;

		RelativeLayout.LayoutParams scoreHeadParams = (RelativeLayout.LayoutParams) scoreHead
				.getLayoutParams();
		int scoreHeadHeight = scaler.scaleWidth(128);
		scoreHeadParams.height = (scoreHeadHeight);

		LinearLayout.LayoutParams leaveButtonLayoutParams = (LinearLayout.LayoutParams) leaveButton
				.getLayoutParams();
		width = scaler.scaleHeight(172);
		leaveButtonLayoutParams.height = (scaler.scaleHeight(66));
		leaveButtonLayoutParams.width = width;
		leaveButtonLayoutParams.rightMargin = (scaler.designHeight * 30 / 1280);

		// Each size is a share of a 1280 design height with integer division. At designHeight 1280
		// the frame is 110, the picture 64 and the tag 65 px; at 1920 they are 165, 96 and 97,
		// since 96*65/64 = 97.5 is cut to 97.
		int userFrameSize = (scaler.designHeight * 110 / 1280);
		int userPicSize = (scaler.designHeight * 64 / 1280);
		int userTagHeight = (userPicSize * 65 / 64);

		LinearLayout.LayoutParams upperLayoutParams = (LinearLayout.LayoutParams) findViewById(
				R.id.row1).getLayoutParams();
		upperLayoutParams.height = (scaler.scaleWidth(140));
		upperLayoutParams.topMargin = (scaler.scaleWidth(20));
		upperLayoutParams.leftMargin = (scaler.scaleHeight(30));
		upperLayoutParams.rightMargin = (scaler.scaleHeight(30));

		LinearLayout.LayoutParams pagerLayoutParams = (LinearLayout.LayoutParams) pager
				.getLayoutParams();
		pagerLayoutParams.height = (scaler.scaleWidth(300));
		pagerLayoutParams.leftMargin = (scaler.scaleHeight(30));
		pagerLayoutParams.rightMargin = (scaler.scaleHeight(30));

		// Same 30/1280 share as the leave margin, used as padding so the spinner sits inside the
		// frame: 30 px at 1280, 45 px at 1920.
		int picMargins = (scaler.designHeight * 30 / 1280);

		for (int i = 0; i < 4; i++) {
			RelativeLayout.LayoutParams userFrameParams = (RelativeLayout.LayoutParams) frames[i]
					.getLayoutParams();
			userFrameParams.width = userFrameSize;
			userFrameParams.height = userFrameSize;

			RelativeLayout.LayoutParams userNameLayoutParams = (RelativeLayout.LayoutParams) userNames[i]
					.getLayoutParams();
			userNameLayoutParams.topMargin = (scaler.scaleWidth(7));

			userPicLoaders[i].setPadding(picMargins, picMargins, picMargins,
					picMargins);

			RelativeLayout.LayoutParams userTagParams = (RelativeLayout.LayoutParams) userTags[i]
					.getLayoutParams();
			userTagParams.height = userTagHeight;
			userTagParams.width = userPicSize;

			userNames[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
					scaler.scaleWidth(20f));
			userNames[i].setTypeface(FontLoader.font);
			userNames[i].setVisibility(View.VISIBLE);
		}

		RelativeLayout.LayoutParams scoreboardTableParams = (RelativeLayout.LayoutParams) scoreboardTable
				.getLayoutParams();
		scoreboardTableParams.leftMargin = (scaler.scaleHeight(40));
		scoreboardTableParams.topMargin = (scaler.scaleWidth(20));
		scoreboardTableParams.bottomMargin = (scaler.scaleWidth(20));

		footer.getLayoutParams();

		for (int j = 0; j < userNames.length; j++) {
			userNames[j].setTextSize(TypedValue.COMPLEX_UNIT_PX,
					scaler.scaleWidth(20f));
			userNames[j].setTypeface(FontLoader.font);
		}
		titleRound.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scaler.scaleHeight(50f));
		titleRound.setTypeface(FontLoader.font);
		scoreHead.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scaler.scaleHeight(45f));
		scoreHead.setTypeface(FontLoader.font, Typeface.BOLD);

	}

	/**
	 * Back is ignored, so the screen closes only through its buttons or message 2009.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onClick(View view) {
		// A click at 10,000 ms followed by one at 11,500 ms is dropped (1,500 < 2,000), while one
		// at 12,100 ms is taken; the stamp moves only on accepted clicks, so fast repeated taps
		// cannot push the window forward.
		if ((SystemClock.elapsedRealtime() - lastClickTime) < 2000) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();
        // Each of the three buttons closes the screen, so the next one builds its own handler.
        handler = null;

        view.startAnimation(fadeAnimation);
        if (view == closeButton) {
			soundManager.playButtonClick();
			finish();
			overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
		}
		if (view == nextButton) {
			view.startAnimation(fadeAnimation);
			soundManager.playButtonClick();
			// Round 5 ends the game: chips and the table's minBet, both cut to int, decide between
			// a restart (3001) and a return to the dashboard (2020) with outOfChips set. For
			// example, 500 chips against a 500 minimum restarts, while 499 does not; the screen
			// closes even when no uiHandler is there to receive the message.
			if (roundNumber == 5) {
				int chips = (int) PreferenceManager.getChips();
				int table_boot_value = (int) scaler.minBet;
				new StringBuilder(">>>>>  user chips = ").append(chips).append(" table bootvalue = ").append(table_boot_value);
				if (chips >= table_boot_value) {
					Message message;
					if (Playing.uiHandler != null) {
						message = new Message();
						// restart the game
						message.what = 3001;
						Playing.uiHandler.sendMessage(message);
					}
				} else {
					scaler.outOfChips = true;
					Message message;
					if (Playing.uiHandler != null) {
						message = new Message();
						// go back to the dashboard
						message.what = 2020;
						Playing.uiHandler.sendMessage(message);
					}
				}
				
				finish();
				overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
			}
			else {
				// Any earlier round sends 1017 so the game screen goes on, then closes with the
				// forward transition.
				if (Playing.uiHandler != null) {
					// go to the next round
					Playing.uiHandler.sendEmptyMessage(1017);
				}
				finish();
				overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_out);
		}
		}
		if (view == leaveButton) {
			view.startAnimation(fadeAnimation);
			soundManager.playButtonClick();
			new StringBuilder(">>>>>>> Exit button clicked.....").append(isFromWiFi);
			 // A WiFi game gets no 2020 from here; only the screen closes.
			 if (!isFromWiFi && Playing.uiHandler != null) {
			 Message message = new Message();
			 message.what = 2020;
			 Playing.uiHandler.sendMessage(message);
			 }
			finish();
			overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.winner_solo);
		scaler.logSelectContent("SCORE_SCREEN", "ONCREATE", "");

		// Set here, before any button can be pressed, because onClick plays the click sound
		// through it for all three buttons.
		soundManager = SoundManager.getInstance(getApplicationContext());

		// First we need a Handler to receive messages

		if (handler == null) {
			// The callback captures this activity, so finish and populatePlayers inside it act on
			// the instance that built the handler.
			handler = new android.os.Handler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {

					// close the screen
					if (msg.what == 2009) {
						// Queued messages are removed before the static field is cleared and the
						// screen closes, so no pending 6005 runs afterwards.
						if (WinnerSolo.handler != null) {
							WinnerSolo.handler.removeCallbacksAndMessages(null);
						}
						WinnerSolo.handler = null;
						finish();
						overridePendingTransition(R.anim.none,
								R.anim.to_lefttoright);
					// new result data to show
					} else if (msg.what == 6005) {
						// The result arrives as msg.obj, parsed from its string form; if parsing
						// fails, the old resultData stays and populatePlayers still runs with it.
						try {
							JSONObject json = new JSONObject(
									msg.obj.toString());
							new StringBuilder("HANDLER...SCORE...DATA_CHECK : json data ").append(json);
							pageCount = 1;
							resultData = json;
							roundNumber = resultData.getJSONObject("data")
									.getJSONArray("result").length();
							new StringBuilder("HANDLER...SCORE...roundno = ").append(roundNumber);
						} catch (Exception e) {
							e.printStackTrace();
						}
						populatePlayers();
					}
					// Returning false lets Handler.handleMessage run too, and the plain Handler
					// built here does nothing there.
					return false;
				}
			});
		}
		// Views are bound before the extras are read, since populatePlayers and showWinnerMarks
		// below write to them.
		setupWinnerViews();
		bindViews();
		if ((getIntent().getExtras() != null)) {

			getIntent().getExtras().containsKey("time2");

			if (getIntent().getExtras().containsKey("ShowAds")) {
				showAds = getIntent().getExtras().getBoolean("ShowAds");
			}

			if (getIntent().getExtras().containsKey("IsRoundEnd")) {
				isRoundEnd = getIntent().getExtras().getBoolean("IsRoundEnd");
			}
			new StringBuilder(">>>>>>>>>>>>>>>>   IsRoundEnd = ").append(isRoundEnd);

			// A parse failure leaves resultData null and roundNumber 0, so populatePlayers changes
			// no seat and showWinnerMarks treats the screen as a mid-game round.
			if (getIntent().getExtras().containsKey("data")) {
				String data = getIntent().getExtras().getString("data");

				try {
					JSONObject json = new JSONObject(data);
					new StringBuilder("_DATA_CHECK : json data ").append(json);
					pageCount = 1;
					resultData = json;
					roundNumber = resultData.getJSONObject("data")
							.getJSONArray("result").length();
					new StringBuilder(">>>>>>>    roundno = ").append(roundNumber);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (getIntent().getExtras().containsKey("IsFromWiFi")) {
				isFromWiFi = getIntent().getExtras().getBoolean("IsFromWiFi");
			}
		}
		// The adapter is built after resultData is parsed; each page gets whatever resultData
		// holds when the page is created.
		pagerAdapter = new SoloPagerAdapter(getFragmentManager());

		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
			}
		});

		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				titleRound.setText(getResources().getString(R.string.round_title));
			}
		});

		// WiFi results arrive later through message 6005, whose branch calls populatePlayers
		// itself.
		if (!isFromWiFi) {
			populatePlayers();
		}
		showWinnerMarks();

		// This read has no null check on getExtras(), so the screen expects to be started with
		// extras.
		if (getIntent().getExtras().containsKey("isFromButton")) {
			isFromButton = getIntent().getExtras().getBoolean("isFromButton");
		}

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 2);
		titleRound.setLayoutParams(layoutParams);

		titleRound.setText(getResources().getString(R.string.round_title));

		// adFree needs both preference flags; with either flag unset, ads depend on showAds and
		// isRoundEnd alone.
		if (PreferenceManager.isRemoveAdPurchased() && PreferenceManager.isRestoreBtnClicked())
			adFree = true;

		if (showAds && isRoundEnd && !adFree) {
			DashBoard.showInterstitialAd();
		}

		// This runs after showWinnerMarks, so for a screen opened from a button it overrides the
		// buttons that method made visible.
		if (isFromButton) {
			nextButton.setVisibility(View.GONE);
			leaveButton.setVisibility(View.GONE);
			closeButton.setVisibility(View.VISIBLE);
		} else {
			if (!isFromWiFi) {
				nextButton.setVisibility(View.VISIBLE);
				leaveButton.setVisibility(View.VISIBLE);
			}
			closeButton.setVisibility(View.GONE);
		}
	}

	private long releaseStartTime = 0;

	/**
	 * Walks the tree from the last child back, recursing into groups and setting image and
	 * background resources to 0 on leaf views so their drawables are dropped. The 8-second cap is
	 * measured from releaseStartTime, which onDestroy sets before the first call. Once that time
	 * has passed, every further call returns at once and the rest of the tree is left as it is.
	 */
	private void releaseViews(ViewGroup root) {
		// stop releasing once 8 seconds have passed since the start
		if (SystemClock.elapsedRealtime() - releaseStartTime > 8000) {
			return;
		}
		if (root == null)
			return;
		for (int i = root.getChildCount() - 1; i >= 0; i--) {
			final View child = root.getChildAt(i);
			if (child instanceof ViewGroup) {
				releaseViews((ViewGroup) child);
			} else {
				if (child == null)
					continue;
				try {
					if (child instanceof ImageView) {
						try {
							((ImageView) child).setImageResource(0);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					child.setBackgroundResource(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		resultData = new JSONObject();
		resultData = null;
		try {
			releaseStartTime = SystemClock.elapsedRealtime();
			new StringBuilder("_RELEASING_MEMORY : start ").append(releaseStartTime);
			releaseViews(((RelativeLayout) findViewById(R.id.main_layout)));
			long endTime = SystemClock.elapsedRealtime();
			new StringBuilder("_RELEASING_MEMORY : time taken ").append(endTime - releaseStartTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each page is a new ScoreboardFragment built from its position and the current resultData;
	 * the count is pageCount.
	 */
	final class SoloPagerAdapter extends android.support.v13.app.FragmentPagerAdapter {

		public SoloPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return ScoreboardFragment.newInstance(position, resultData,
					getApplicationContext());
		}

		@Override
		public int getCount() {
			return pageCount;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();

		// This screen sets purchaseInProgress when it starts and clears it when it stops.
		scaler.purchaseInProgress = true;
	}

	@Override
	public void onStop() {
		super.onStop();

		scaler.purchaseInProgress = false;
	}

	/**
	 * Seat 0 is the local player from preferences: a stored picture path is decoded and scaled to
	 * 256 by 256, and an empty path shows avatar9. Seats 1 to 3 show the "un" name shortened by
	 * getShortName and use "pp" as an index into GameConfig.avatarResIds, so pp 3 shows
	 * avatarResIds[3].
	 */
	final void populatePlayers() {
		try {
			JSONObject s1, s2, s3, s4, all[];
			// All four seat objects are read before the loop, so a missing key or a null
			// resultData throws before any name changes, and the catch leaves every seat as it
			// was.
			s1 = resultData.getJSONObject("data").getJSONObject("user")
					.getJSONObject("s1");
			s2 = resultData.getJSONObject("data").getJSONObject("user")
					.getJSONObject("s2");
			s3 = resultData.getJSONObject("data").getJSONObject("user")
					.getJSONObject("s3");
			s4 = resultData.getJSONObject("data").getJSONObject("user")
					.getJSONObject("s4");
			all = new JSONObject[] { s1, s2, s3, s4 };

			new StringBuilder(">>>>    all = ").append(Arrays.toString(all));

			for (int i = 0; i < 4; i++) {
				if (i == 0) {
					userNames[i].setText(PreferenceManager.getUserName());
					if (PreferenceManager.getUserPicture().equals("")) {
						userPics[i].setImageResource(R.drawable.avatar9);
					} else {
						Bitmap bmp1 = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
						// A missing or unreadable picture shows the default avatar.
						if (bmp1 == null)
							bmp1 = BitmapFactory.decodeResource(getResources(), R.drawable.avatar9);
						// here, you decide the height and width.
						Bitmap src = Bitmap.createScaledBitmap(bmp1, 256, 256, false);
						userPics[i].setImageBitmap(src);
					}
				} else {
					userNames[i].setText(PreferenceManager.getShortName(all[i]
							.getString("un")));
					userPics[i]
							.setImageResource(GameConfig.avatarResIds[all[i]
							                                          .getInt("pp")]);
				}
			}
		}

		catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Runs only for a non-WiFi final round that has both the time2 and data extras. data.win lists
	 * the winning seats, so ["g1","g3"] becomes indexes 0 and 2 and shows the first and third ring
	 * and crown. The catch covers JSON errors only, so each entry must be one of g1 to g4.
	 */
	private void showWinnerMarks() {
		ArrayList<Integer> winnerArray = new ArrayList<Integer>();
		JSONArray winEntries = null;
		if (!isFromWiFi) {
			int k = 0;
			new StringBuilder("_Round number::: ").append(roundNumber);
			if (roundNumber == 5) {
				if (getIntent().getExtras().containsKey("time2")
						&& getIntent().getExtras().containsKey("data")) {

					String data = getIntent().getExtras().getString(
							"data");
					try {
						JSONObject json = new JSONObject(data);
						winEntries = json.getJSONObject("data")
								.getJSONArray("win");

						// winners come as "g1".."g4"; turn them into 0-based seat indexes
						for (int i = 0; i < winEntries.length(); i++)
							winnerArray.add(Integer
									.parseInt(winEntries.get(i).toString()
											.replace("g", "")) - 1);

						for (k = 0; k < winnerArray.size(); k++) {
							winnerRings[winnerArray.get(k)].setVisibility(View.VISIBLE);
							winnerCrowns[winnerArray.get(k)]
									.setVisibility(View.VISIBLE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else {
				// Rounds before 5 show Next and Leave and hide Close; onCreate may change this
				// afterwards when isFromButton is set.
				closeButton.setVisibility(View.GONE);
				nextButton.setVisibility(View.VISIBLE);
				leaveButton.setVisibility(View.VISIBLE);
			}
		}
	}
}
