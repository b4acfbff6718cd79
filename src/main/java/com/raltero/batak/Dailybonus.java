/*
 * Runs the daily chip bonus screen, a seven-day row of rewards, and pays out today's reward when
 * the collect button is tapped. onCreate finds and sizes the views, works out the streak position
 * from the stored collect day and count, picks the reward, and marks the row through updateDays.
 * onClick plays particle effects and a sound, adds the reward to the stored chip total, and
 * advances the stored count, wrapping to zero after the seventh day. It also records today as the
 * collect day, runs a timer that counts m_shownChips up, notifies the dashboard, and closes the
 * screen 1.8 s later. The gameConfig singleton's retryCount and the values in PreferenceManager
 * are the state shared with the rest of the game.
 */
package com.raltero.batak;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.plattysoft.leonids.ParticleSystem;
import com.plattysoft.leonids.modifiers.AlphaModifier;
import com.plattysoft.leonids.modifiers.ScaleModifier;
import com.utils.FontLoader;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundManager;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class Dailybonus extends Activity implements View.OnClickListener
{
	LinearLayout mainCenter;
	/**
	 * The seven-slot view arrays below are indexed by day, 0 for the first day through 6 for the
	 * seventh, and are filled in onCreate from the numbered layout ids 1 to 7.
	 */
	LinearLayout[] rewardLayouts = new LinearLayout[7];
	FrameLayout[] innerFrames = new FrameLayout[7];
	ImageView[] mainImages = new ImageView[7];
	TextView[] chipTexts = new TextView[7];
	ImageView[] chipImages = new ImageView[7];
	ImageView[] chipForegrounds = new ImageView[7];
	TextView[] dayTexts = new TextView[7];
	TextView titleText;
	Button collectButton;
	private long m_amount;
	private Animation rewardAnimation;
	private Animation shakeAnimation;

	/**
	 * Reward per day index; the same strings label the day tiles and are parsed into m_amount, so
	 * each must be a plain integer.
	 */
	String[] chipRewards = { "250", "500", "1000", "2000", "3000", "4000",
			"5000" };
	/**
	 * onCreate sets m_dayCount and m_dbCount to the same day index, 0 to 6: m_dayCount picks
	 * today's tile and reward, and m_dbCount bounds the loops over days already reached.
	 */
	int m_dayCount;
	int m_dbCount;
	GameConfig gameConfig = GameConfig.getInstance();
	private Handler handler;
	SoundManager soundManager;
	FontLoader fontLoader;
	/**
	 * Replaced on every collect and cancelled in onDestroy so that no tick outlives the screen.
	 */
	Timer timer = new Timer();
	/**
	 * Volatile because the timer thread writes it while the posted UI-thread runnable reads it.
	 */
	volatile long m_shownChips;

	/**
	 * Converts design sizes into screen sizes through gameConfig for the panel, tiles, chip
	 * images, labels, title and button; it reads dayTexts and collectButton, so onCreate must find
	 * those views before calling it.
	 */
	private void convertRectValue()
	{
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this
				.findViewById(R.id.linearMAin).getLayoutParams();
		params.height = this.gameConfig.scaleWidth(560);
		params.setMargins(this.gameConfig.scaleHeight(20),
				this.gameConfig.scaleWidth(20), this.gameConfig.scaleHeight(20),
				this.gameConfig.scaleWidth(20));
		this.findViewById(R.id.lnMaincenter).getLayoutParams();
		LinearLayout.LayoutParams centerParams = (LinearLayout.LayoutParams) this
				.findViewById(R.id.lnMaincenter2).getLayoutParams();
		centerParams.topMargin = this.gameConfig.scaleWidth(30);
		this.findViewById(R.id.frmInner1).getLayoutParams();
		this.findViewById(R.id.frmInner2).getLayoutParams();
		this.findViewById(R.id.frmInner3).getLayoutParams();
		this.findViewById(R.id.frmInner4).getLayoutParams();
		this.findViewById(R.id.frmInner5).getLayoutParams();
		this.findViewById(R.id.frmInner6).getLayoutParams();
		this.findViewById(R.id.frmInner7).getLayoutParams();

		this.findViewById(R.id.lnfrmreward1).getLayoutParams();
		this.findViewById(R.id.lnfrmreward2).getLayoutParams();
		this.findViewById(R.id.lnfrmreward3).getLayoutParams();
		this.findViewById(R.id.lnfrmreward4).getLayoutParams();
		this.findViewById(R.id.lnfrmreward5).getLayoutParams();
		this.findViewById(R.id.lnfrmreward6).getLayoutParams();
		this.findViewById(R.id.lnfrmreward7).getLayoutParams();

		params = (FrameLayout.LayoutParams) this.findViewById(
				R.id.ivmiddlemain1).getLayoutParams();
		params.width = params.height = this.gameConfig.scaleWidth(182);

		params = (FrameLayout.LayoutParams) this.findViewById(
				R.id.ivmiddlemain2).getLayoutParams();
		params.width = params.height = this.gameConfig.scaleWidth(182);

		params = (FrameLayout.LayoutParams) this.findViewById(
				R.id.ivmiddlemain3).getLayoutParams();
		params.width = params.height = this.gameConfig.scaleWidth(182);

		params = (FrameLayout.LayoutParams) this.findViewById(
				R.id.ivmiddlemain4).getLayoutParams();
		params.width = params.height = this.gameConfig.scaleWidth(182);

		params = (FrameLayout.LayoutParams) this.findViewById(
				R.id.ivmiddlemain5).getLayoutParams();
		params.width = params.height = this.gameConfig.scaleWidth(182);

		params = (FrameLayout.LayoutParams) this.findViewById(
				R.id.ivmiddlemain6).getLayoutParams();
		params.width = params.height = this.gameConfig.scaleWidth(182);

		params = (FrameLayout.LayoutParams) this.findViewById(
				R.id.ivmiddlemain7).getLayoutParams();
		params.width = params.height = this.gameConfig.scaleWidth(182);

		// Every day label gets the same 156 by 50 box as the chip labels.
		for (int index = 0; index < this.dayTexts.length; index++) {
			params = (FrameLayout.LayoutParams) this.dayTexts[index].getLayoutParams();
			params.height = this.gameConfig.scaleWidth(50);
			params.width = this.gameConfig.scaleHeight(156);
		}

		params = (FrameLayout.LayoutParams) this.findViewById(
				R.id.ivmiddlechip1).getLayoutParams();
		params.width = params.height = this.gameConfig.scaleWidth(122);

		params = (FrameLayout.LayoutParams) this.findViewById(
				R.id.ivmiddlechip2).getLayoutParams();
		params.width = params.height = this.gameConfig.scaleWidth(122);

		params = (FrameLayout.LayoutParams) this.findViewById(
				R.id.ivmiddlechip3).getLayoutParams();
		params.width = params.height = this.gameConfig.scaleWidth(122);

		params = (FrameLayout.LayoutParams) this.findViewById(
				R.id.ivmiddlechip4).getLayoutParams();
		params.width = params.height = this.gameConfig.scaleWidth(122);

		params = (FrameLayout.LayoutParams) this.findViewById(
				R.id.ivmiddlechip5).getLayoutParams();
		params.width = params.height = this.gameConfig.scaleWidth(122);

		params = (FrameLayout.LayoutParams) this.findViewById(
				R.id.ivmiddlechip6).getLayoutParams();
		params.width = params.height = this.gameConfig.scaleWidth(122);

		params = (FrameLayout.LayoutParams) this.findViewById(
				R.id.ivmiddlechip7).getLayoutParams();
		params.width = params.height = this.gameConfig.scaleWidth(122);

		params = (FrameLayout.LayoutParams) this.findViewById(
				R.id.ivmiddlechip_fg1).getLayoutParams();
		params.width = params.height = this.gameConfig.scaleWidth(122);

		params = (FrameLayout.LayoutParams) this.findViewById(
				R.id.ivmiddlechip_fg2).getLayoutParams();
		params.width = params.height = this.gameConfig.scaleWidth(122);

		params = (FrameLayout.LayoutParams) this.findViewById(
				R.id.ivmiddlechip_fg3).getLayoutParams();
		params.width = params.height = this.gameConfig.scaleWidth(122);

		params = (FrameLayout.LayoutParams) this.findViewById(
				R.id.ivmiddlechip_fg4).getLayoutParams();
		params.width = params.height = this.gameConfig.scaleWidth(122);

		params = (FrameLayout.LayoutParams) this.findViewById(
				R.id.ivmiddlechip_fg5).getLayoutParams();
		params.width = params.height = this.gameConfig.scaleWidth(122);

		params = (FrameLayout.LayoutParams) this.findViewById(
				R.id.ivmiddlechip_fg6).getLayoutParams();
		params.width = params.height = this.gameConfig.scaleWidth(122);

		params = (FrameLayout.LayoutParams) this.findViewById(
				R.id.ivmiddlechip_fg7).getLayoutParams();
		params.width = params.height = this.gameConfig.scaleWidth(122);

		params = (FrameLayout.LayoutParams) this
				.findViewById(R.id.tvinnerchip1).getLayoutParams();
		params.width = this.gameConfig.scaleHeight(156);
		params.height = this.gameConfig.scaleWidth(50);

		params = (FrameLayout.LayoutParams) this
				.findViewById(R.id.tvinnerchip2).getLayoutParams();
		params.width = this.gameConfig.scaleHeight(156);
		params.height = this.gameConfig.scaleWidth(50);

		params = (FrameLayout.LayoutParams) this
				.findViewById(R.id.tvinnerchip3).getLayoutParams();
		params.width = this.gameConfig.scaleHeight(156);
		params.height = this.gameConfig.scaleWidth(50);

		params = (FrameLayout.LayoutParams) this
				.findViewById(R.id.tvinnerchip4).getLayoutParams();
		params.width = this.gameConfig.scaleHeight(156);
		params.height = this.gameConfig.scaleWidth(50);

		params = (FrameLayout.LayoutParams) this
				.findViewById(R.id.tvinnerchip5).getLayoutParams();
		params.width = this.gameConfig.scaleHeight(156);
		params.height = this.gameConfig.scaleWidth(50);

		params = (FrameLayout.LayoutParams) this
				.findViewById(R.id.tvinnerchip6).getLayoutParams();
		params.width = this.gameConfig.scaleHeight(156);
		params.height = this.gameConfig.scaleWidth(50);

		params = (FrameLayout.LayoutParams) this
				.findViewById(R.id.tvinnerchip7).getLayoutParams();
		params.width = this.gameConfig.scaleHeight(156);
		params.height = this.gameConfig.scaleWidth(50);

		params = (FrameLayout.LayoutParams) this.findViewById(R.id.tvTittle)
				.getLayoutParams();
		params.height = this.gameConfig.scaleWidth(124);

		LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) this
				.findViewById(R.id.btncollect).getLayoutParams();
		buttonParams.height = this.gameConfig.scaleWidth(80);
		buttonParams.topMargin = this.gameConfig.scaleWidth(40);
		// Only horizontal padding is scaled; vertical padding is zero so the scaled 80 height sets
		// the button's size.
		this.collectButton.setPadding(this.gameConfig.scaleHeight(30), 0,
				this.gameConfig.scaleHeight(30), 0);
	}

	/**
	 * Only indices 0 to m_dbCount are touched: earlier days are dimmed to 60% alpha and marked
	 * Collected, today's overlay and label are shown, and the next tile is labelled Tomorrow;
	 * tiles after that keep their layout defaults.
	 */
	private void updateDays() {
		this.collectButton.setText("Collect " + this.chipRewards[this.m_dayCount] + " Chips");
		for (int i = 0; i <= this.m_dbCount; ++i) {
			if (i == this.m_dayCount) {
				this.chipForegrounds[i].setVisibility(View.VISIBLE);
				this.dayTexts[i].setVisibility(View.VISIBLE);
				this.dayTexts[i].setText("Today");
				// On the last day, index 6, there is no next tile, so Tomorrow goes on the first
				// tile, because the count wraps to 0 after this collection.
				if (this.m_dbCount != 6) {
					this.dayTexts[i + 1].setText("Tomorrow");
					this.dayTexts[i + 1].setVisibility(View.VISIBLE);
				} else {
					this.dayTexts[0].setText("Tomorrow");
					this.dayTexts[0].setVisibility(View.VISIBLE);
				}
				// Every branch picks mainImages[i], so today's tile gets the same background as
				// the collected ones.
				ImageView dayImage = i == 0 ? this.mainImages[i]
						: i == 6 ? this.mainImages[i] : this.mainImages[i];
				dayImage.setBackgroundResource(R.drawable.dailyrewardbk);
			} else {
				this.mainImages[i]
						.setBackgroundResource(R.drawable.dailyrewardbk);
				this.dayTexts[i].setText("Collected");
				this.rewardLayouts[i].setAlpha(0.60f);
			}
		}

	}

	/**
	 * Emits a single burst of four dust particles from today's chip image.
	 */
	private void showDustEffect() {
		// Each dust particle lives 1250 ms, starts at a random rotation, fades from opaque to clear
		// and grows from half to one and a half times its size over that time.
		ParticleSystem dust = new ParticleSystem(this,
				4, R.drawable.dust, 1250L);
		// A negative vertical speed moves particles up on screen, so the dust drifts upward with a
		// small random sideways spread.
		dust.setSpeedByComponentsRange(-0.025f, 0.025f, -0.06f, -0.08f).setAcceleration(0.00001f, 30).setInitialRotationRange(0, 360).addModifier(
				new AlphaModifier(255, 0, 0L, 1250L)).addModifier(new ScaleModifier(0.5f, 1.5f, 0L, 1250L)).oneShot(
				this.chipImages[this.m_dayCount], 4);
	}

	@Override
	public void onClick(View v) {
		if (v == this.collectButton) {
			// One collection a visit: the button takes no more taps while the screen closes.
			this.collectButton.setEnabled(false);
			this.gameConfig.logSelectContent("DailyBonus", "onclick",
					"DailyBonus Collect Click");
			// Hiding today's overlay uncovers the chip that the effects start from.
			if (this.chipForegrounds[this.m_dayCount].getVisibility() == View.VISIBLE) {
				this.chipForegrounds[this.m_dayCount].setVisibility(View.INVISIBLE);
			}
			this.showDustEffect();
			// The coin bursts start 150 ms after the tap, just after the dust begins; this Handler
			// is created on the UI thread, so its runnable already runs there.
			new Handler().postDelayed(new Runnable() {
				@Override
				public final void run() {
					Dailybonus.this.runOnUiThread(new Runnable() {
						@Override
						public final void run() {
							// One burst of ten coins is emitted per day reached, all from today's
							// chip; for example, on day index 2 the loop runs three times and
							// throws 30 coins.
							for (int i = 0; i <= Dailybonus.this.m_dbCount; i++) {
								ParticleSystem coins = new ParticleSystem(
										Dailybonus.this,
												10,
												R.drawable.coin_icon, 1250L).setSpeedByComponentsRange(
										-0.2f, 0.2f, -0.2f, 0.04f)
												.setAcceleration(0.00006f, 90).setInitialRotationRange(0, 360);
								// Coins spin at 180 degrees per second, grow from nothing to three
								// quarters size over the first 750 ms, and fade over their last
								// 250 ms.
								coins.setRotationSpeed(180f);
								LinearInterpolator interpolator = new LinearInterpolator();
								coins.setFadeOut(250L, interpolator);
								ScaleModifier scale = new ScaleModifier(0.0f, 0.75f,
										0L, 750L);
								coins.addModifier(scale)
										.oneShot(Dailybonus.this.chipImages[Dailybonus.this.m_dayCount], 10);
							}
						}
					});
				}
			}, 150);
			this.soundManager.playMagicCollect();
			// The next day index is taken from gameConfig.retryCount, not m_dbCount; past 6 it
			// wraps to 0, so a seventh-day collection starts the week again.
			this.gameConfig.retryCount++;
			if (this.gameConfig.retryCount > 6) {
				this.gameConfig.retryCount = 0;
			}
			// The count is written here and again a few lines below with the same value.
			PreferenceManager.setDbCount(this.gameConfig.retryCount);
			// chipsBefore and chips are both the stored total before the reward is added;
			// chipsBefore seeds the counter and caps it at chipsBefore plus amount.
			long chipsBefore = PreferenceManager.getChips();
			// Integer division: a 1000 reward steps 250 per tick, 5000 to 6000 in four ticks; a
			// 250 reward steps 62, so the fifth tick reaches the cap through Math.min instead of
			// stopping at 248.
			long step = this.m_amount / 4L;
			long chips = PreferenceManager.getChips();
			long amount = this.m_amount;
			PreferenceManager.setChips(chips + amount);
			PreferenceManager.setDbCount(this.gameConfig.retryCount);
			// onCreate compares this stored day of year with the next visit's day to decide
			// whether the streak continues.
			PreferenceManager.setDbCollectDay(this.gameConfig.dayOfYear);
			DashBoard.syncSavedGames();
			PreferenceManager.markDbCollected();
			PreferenceManager.setDbDate(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
			PreferenceManager.clearPendingChips();
			// The counter starts from the old total so the display can climb to the new one.
			this.m_shownChips = chipsBefore;
			boolean hasTimer = this.timer != null;
			new StringBuilder("MSG Show Message Timer => 2 ").append(this.m_shownChips);
			// Any earlier timer is cancelled before a new one is made, since a cancelled Timer
			// cannot schedule new tasks.
			if (hasTimer) {
				this.timer.cancel();
			}
			this.timer = new Timer();
			try {
				// counts the shown chip total up by a quarter of the reward per tick
				this.timer.scheduleAtFixedRate(new TimerTask() {
					@Override
					public final void run() {
						Dailybonus.this.runOnUiThread(new Runnable() {
							@Override
							public final void run() {
								boolean aboveStart = Dailybonus.this.m_shownChips > Dailybonus.this.gameConfig.sessionStartTime;
								
							}
						});
						// This runs on the timer thread every 100 ms after a 300 ms delay, until
						// onDestroy cancels the timer; the count stops at the new total.
						Dailybonus.this.m_shownChips = Math.min(Dailybonus.this.m_shownChips + step, chipsBefore + amount);
					}
				}, 300, 100);
			} catch (Exception e) {
				// If scheduling fails, the new timer is cancelled so that its thread does not stay
				// alive.
				e.printStackTrace();
				if (this.timer != null) {
					this.timer.cancel();
				}
			}

			this.handler.postDelayed(new Runnable() {
				@Override
				public final void run() {
				}
			}, 1500);

			// Closes the screen 1.8 s after the tap, leaving time for the particles and the
			// counter; the current screen leaves with the to_lefttoright animation.
			this.handler.postDelayed(new Runnable() {
				@Override
				public final void run() {
					Dailybonus.this.finish();
					Dailybonus.this.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
				}
			}, 1800);
			// Sent at tap time, before the screen closes, and only if the dashboard has set its
			// handler; msg.obj carries m_amount boxed as a Long.
			if(DashBoard.uiHandler != null) {
				  Message msg = new Message();
			      msg.what = 1032;
			      msg.obj = (Object) m_amount;
			      
			      DashBoard.uiHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * Builds the screen and works out today's position in the seven-day streak before anything is
	 * shown.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dailybonus);
		// Keeps the display awake while this screen is in the foreground.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.fontLoader = new FontLoader(this);
		this.rewardAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(),
				R.anim.freechipanim22);
		this.shakeAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(),
				R.anim.shake_anim);
		this.soundManager = SoundManager.getInstance(this.getApplicationContext());
		this.mainCenter = (LinearLayout) findViewById(R.id.lnMaincenter);

		this.rewardLayouts[0] = (LinearLayout) this.findViewById(R.id.lnfrmreward1);
		this.rewardLayouts[1] = (LinearLayout) this.findViewById(R.id.lnfrmreward2);
		this.rewardLayouts[2] = (LinearLayout) this.findViewById(R.id.lnfrmreward3);
		this.rewardLayouts[3] = (LinearLayout) this.findViewById(R.id.lnfrmreward4);
		this.rewardLayouts[4] = (LinearLayout) this.findViewById(R.id.lnfrmreward5);
		this.rewardLayouts[5] = (LinearLayout) this.findViewById(R.id.lnfrmreward6);
		this.rewardLayouts[6] = (LinearLayout) this.findViewById(R.id.lnfrmreward7);

		for (int index = 0; index < this.dayTexts.length; index++) {
			// Looks up todaytxt1 to todaytxt7 by name; each must exist in the layout, because the
			// labels are used later without a null check.
			this.dayTexts[index] = (TextView) this.findViewById(this
					.getResources().getIdentifier("todaytxt" + (index + 1), "id",
							this.getPackageName()));
		}

		this.innerFrames[0] = (FrameLayout) this.findViewById(R.id.frmInner1);
		this.innerFrames[1] = (FrameLayout) this.findViewById(R.id.frmInner2);
		this.innerFrames[2] = (FrameLayout) this.findViewById(R.id.frmInner3);
		this.innerFrames[3] = (FrameLayout) this.findViewById(R.id.frmInner4);
		this.innerFrames[4] = (FrameLayout) this.findViewById(R.id.frmInner5);
		this.innerFrames[5] = (FrameLayout) this.findViewById(R.id.frmInner6);
		this.innerFrames[6] = (FrameLayout) this.findViewById(R.id.frmInner7);

		this.chipTexts[0] = (TextView) this.findViewById(R.id.tvinnerchip1);
		this.chipTexts[1] = (TextView) this.findViewById(R.id.tvinnerchip2);
		this.chipTexts[2] = (TextView) this.findViewById(R.id.tvinnerchip3);
		this.chipTexts[3] = (TextView) this.findViewById(R.id.tvinnerchip4);
		this.chipTexts[4] = (TextView) this.findViewById(R.id.tvinnerchip5);
		this.chipTexts[5] = (TextView) this.findViewById(R.id.tvinnerchip6);
		this.chipTexts[6] = (TextView) this.findViewById(R.id.tvinnerchip7);

		this.chipImages[0] = (ImageView) this.findViewById(R.id.ivmiddlechip1);
		this.chipImages[1] = (ImageView) this.findViewById(R.id.ivmiddlechip2);
		this.chipImages[2] = (ImageView) this.findViewById(R.id.ivmiddlechip3);
		this.chipImages[3] = (ImageView) this.findViewById(R.id.ivmiddlechip4);

		this.chipImages[4] = (ImageView) this.findViewById(R.id.ivmiddlechip5);
		this.chipImages[5] = (ImageView) this.findViewById(R.id.ivmiddlechip6);
		this.chipImages[6] = (ImageView) this.findViewById(R.id.ivmiddlechip7);

		this.chipForegrounds[0] = (ImageView) this.findViewById(R.id.ivmiddlechip_fg1);
		this.chipForegrounds[1] = (ImageView) this.findViewById(R.id.ivmiddlechip_fg2);
		this.chipForegrounds[2] = (ImageView) this.findViewById(R.id.ivmiddlechip_fg3);
		this.chipForegrounds[3] = (ImageView) this.findViewById(R.id.ivmiddlechip_fg4);
		this.chipForegrounds[4] = (ImageView) this.findViewById(R.id.ivmiddlechip_fg5);
		this.chipForegrounds[5] = (ImageView) this.findViewById(R.id.ivmiddlechip_fg6);
		this.chipForegrounds[6] = (ImageView) this.findViewById(R.id.ivmiddlechip_fg7);

		this.mainImages[0] = (ImageView) this.findViewById(R.id.ivmiddlemain1);

		this.mainImages[1] = (ImageView) this.findViewById(R.id.ivmiddlemain2);

		this.mainImages[2] = (ImageView) this.findViewById(R.id.ivmiddlemain3);

		this.mainImages[3] = (ImageView) this.findViewById(R.id.ivmiddlemain4);

		this.mainImages[4] = (ImageView) this.findViewById(R.id.ivmiddlemain5);

		this.mainImages[5] = (ImageView) this.findViewById(R.id.ivmiddlemain6);

		this.mainImages[6] = (ImageView) this.findViewById(R.id.ivmiddlemain7);

		this.titleText = (TextView) findViewById(R.id.tvTittle);
		// Size unit 0 means pixels, so the scaled value is used as is rather than being treated as
		// sp.
		this.titleText.setTextSize(0, this.gameConfig.scaleHeight(45));
		this.titleText.setTypeface(FontLoader.font);
		for (int index = 0; index < this.chipRewards.length; index++) {
			this.chipTexts[index].setTextSize(0, this.gameConfig.scaleHeight(20));
			this.chipTexts[index].setTypeface(FontLoader.font);
			this.chipTexts[index].setText(this.chipRewards[index] + " Chips");
		}

		for (int index = 0; index < this.dayTexts.length; index++) {
			this.dayTexts[index].setTextSize(0, this.gameConfig.scaleHeight(18));
			this.dayTexts[index].setTypeface(FontLoader.font, Typeface.BOLD_ITALIC);
		}

		this.collectButton = (Button) findViewById(R.id.btncollect);
		this.collectButton.setTextSize(0, this.gameConfig.scaleHeight(25));
		this.collectButton.setTypeface(FontLoader.font);
		this.collectButton.setOnClickListener(this);
		// Runs after collectButton and dayTexts are assigned, because convertRectValue uses both.
		this.convertRectValue();
		// The callback returns false, so messages fall through to the default handling; the
		// handler is only used for the delayed runnables in onClick.
		this.handler = new Handler(new Handler.Callback() {
			@Override
			public final boolean handleMessage(Message msg) {
				return false;
			}
		});
		// the streak restarts unless the last collection was yesterday (also across a year change)
		int lastCollectDay = PreferenceManager.getDbCollectDay();
		// Only a gap of exactly one day keeps the count: last day 120 and today 121 keeps it,
		// today 123 resets it to 0, and today 1 after 365 or 366 counts as the year rolling over.
		// A stored day of 0 skips the check.
		if ((lastCollectDay != 0) && (((this.gameConfig.dayOfYear - lastCollectDay) != 1)
				&& (((this.gameConfig.dayOfYear != 1) || (lastCollectDay != 365))
						&& ((this.gameConfig.dayOfYear != 1) || (lastCollectDay != 366))))) {
			this.gameConfig.retryCount = 0;
			PreferenceManager.setDbCount(this.gameConfig.retryCount);
		}

		// The stored count must be 0 to 7 here, because it indexes chipRewards and the day arrays.
		this.m_dbCount = PreferenceManager.getDbCount();

		// A stored 7 is shown as the last day, index 6, and retryCount is set to match so the next
		// collect wraps to 0.
		if (this.m_dbCount == 7) {
			this.m_dbCount = 6;
			this.gameConfig.retryCount = this.m_dbCount;
		}
		this.m_dayCount = this.m_dbCount;
		// The reward comes from today's entry; for example, day index 3 parses 2000.
		this.m_amount = Long.valueOf(this.chipRewards[this.m_dayCount]).longValue();
		this.updateDays();
	}

	/**
	 * Removes background drawables from the tiles and button and stops the counter timer.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Seven is the size of every day array.
		for (int index = 0; index < 7; index++) {
			this.chipImages[index].setBackgroundResource(0);
			this.chipForegrounds[index].setBackgroundResource(0);
			this.mainImages[index]
					.setBackgroundResource(0);
			this.chipTexts[index].setBackgroundResource(0);
		}

		this.collectButton.setBackgroundResource(0);
		if (this.timer != null) {
			this.timer.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Stores the current chip total in gameConfig.sessionStartTime; the counter's UI-thread
		// runnable compares m_shownChips against this value.
		this.gameConfig.sessionStartTime = PreferenceManager
				.getChips();
	}

}
