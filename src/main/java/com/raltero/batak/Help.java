/*
 * Runs a full-screen, five-page swipeable help tutorial, sizing its views from the design
 * dimensions held by GameConfig. onCreate inflates the layout, scales each view's layout params,
 * then wires the pager adapter and page listener. Page changes go through updateDots, which
 * highlights the current dot and shows the pulsing play button only on the last page. The prev and
 * next arrows step the pager and are hidden at the ends. The close button, the back key and the
 * play button all finish with the same exit transition; play also posts message 1034 to
 * DashBoard.uiHandler when that handler is set.
 */
package com.raltero.batak;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.FontLoader;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundManager;

public class Help extends Activity implements View.OnClickListener {

	ImageView prevButton, nextButton;
	ViewPager viewPager;
	FrameLayout backgroundFrame;
	/**
	 * One dot per page, with the index matching the pager position; updateDots relies on this
	 * length equalling the page count of 5.
	 */
	ImageView[] dotViews = new ImageView[5];
	SoundManager soundPlayer;
	Button playButton;
	ImageView closeButton;
	Animation fadeAnimation;
	ScaleAnimation pulseAnimation;
	TextView titleView;
	/**
	 * Indexed by pager position in instantiateItem, so it needs at least getCount() entries.
	 */
	int[] helpImages = { R.drawable.help_01, R.drawable.help_02, R.drawable.help_03,
			R.drawable.help_04, R.drawable.help_05 };
	FontLoader fontHelper;

	GameConfig screenSize = GameConfig.getInstance();

	private long lastTime = 0;

	/**
	 * Maps a value from a 720-wide reference to designWidth by multiplying before dividing, with
	 * integer truncation; e.g. designWidth 1080 and factor 84 give 1080*84/720 = 126.
	 */
	private int scaleWidth(int factor) {
		return (screenSize.designWidth * factor) / 720;
	}

	/**
	 * Same as scaleWidth against a 1280-high reference; e.g. designHeight 1920 and factor 40 give
	 * 60.
	 */
	private int scaleHeight(int factor) {
		return (screenSize.designHeight * factor) / 1280;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.help);

		soundPlayer = SoundManager.getInstance(getApplicationContext());

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		fontHelper = new FontLoader(getApplicationContext());

		titleView = (TextView) this.findViewById(R.id.activity_help_ctitle);
		// Raw pixel units, so the text size follows scaleHeight instead of the user's font
		// scaling.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight(40));
		titleView.setTypeface(FontLoader.font);

		closeButton = (ImageView) this.findViewById(R.id.activity_help_closebtn);

		viewPager = (ViewPager) findViewById(R.id.activity_help_pager);
		backgroundFrame = (FrameLayout) findViewById(R.id.help_bk);
		dotViews[0] = (ImageView) findViewById(R.id.help_dot_1);
		dotViews[1] = (ImageView) findViewById(R.id.help_dot_2);
		dotViews[2] = (ImageView) findViewById(R.id.help_dot_3);
		dotViews[3] = (ImageView) findViewById(R.id.help_dot_4);
		dotViews[4] = (ImageView) findViewById(R.id.help_dot_5);
		prevButton = (ImageView) findViewById(R.id.imgPrvious);
		nextButton = (ImageView) findViewById(R.id.imgNext);

		fadeAnimation = new AlphaAnimation(1.0f, 0.5f);
		// Grows from 80% to full size around the view's centre, reversing forever; only the play
		// button runs it.
		pulseAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		pulseAnimation.setDuration(1000);
		pulseAnimation.setRepeatMode(Animation.REVERSE);
		pulseAnimation.setRepeatCount(Animation.INFINITE);
		pulseAnimation.setFillAfter(true);

		playButton = (Button) this.findViewById(R.id.letsplay);
		playButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight(30));
		playButton.setTypeface(FontLoader.font, Typeface.BOLD);

		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				soundPlayer.playButtonClick();
				v.startAnimation(fadeAnimation);
				finish();
				// overridePendingTransition must follow finish directly to replace the default
				// exit animation.
				overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
			}
		});

		if (PreferenceManager.isFirstTime() == true) {
			PreferenceManager.setFirstTime(false);
		}

		// onPageSelected does not fire for the initial page, so page 0's dot state is set by hand;
		// this call also hides the play button.
		updateDots(0);

		HelpPagerAdapter adapter = new HelpPagerAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int pos) {
				updateDots(pos);
				if (pos == 0) {
					prevButton.setVisibility(View.GONE);
				} else {
					prevButton.setVisibility(View.VISIBLE);
				}
				// 4 is the last index of the five pages.
				if (4 == pos) {
					nextButton.setVisibility(View.GONE);
				} else {
					nextButton.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
				// While dragging from page 3 toward page 4 (offset above 0), the play button is
				// hidden with its pulse cleared; once position reaches 4 it is shown and pulsing
				// again.
				if (position == 3 && offset > 0) {
					if (playButton.getVisibility() == View.VISIBLE) {
						playButton.setVisibility(View.GONE);
					}
					if (playButton.getAnimation() != null) {
						playButton.setAnimation(null);
					}

				} else if (position == 4) {
					playButton.setVisibility(View.VISIBLE);
					playButton.startAnimation(pulseAnimation);
				}

			}
		});

		// Title View
		LinearLayout.LayoutParams lltParams = (LinearLayout.LayoutParams) findViewById(
				R.id.activity_help_ctitle).getLayoutParams();
		lltParams.height = scaleWidth(124);

		// Close Button
		FrameLayout.LayoutParams leftClickButtonParams = (FrameLayout.LayoutParams) findViewById(
				R.id.activity_help_closebtn).getLayoutParams();
		// Both the height and the margins use the 720-wide reference; e.g. on a 1080-wide design
		// the button is 126 by 123 with 33 px margins.
		leftClickButtonParams.width = scaleWidth(84);
		leftClickButtonParams.height = scaleWidth(82);
		leftClickButtonParams.topMargin = scaleWidth(22);
		leftClickButtonParams.rightMargin = scaleWidth(22);

		// Play button
		FrameLayout.LayoutParams help1Param = (FrameLayout.LayoutParams) playButton.getLayoutParams();
		help1Param.bottomMargin = scaleWidth(100);
		help1Param.rightMargin = scaleHeight(170);
		// Equivalent to scaleHeight(90) and scaleHeight(220), written inline.
		help1Param.height = screenSize.designHeight * 90 / 1280;
		help1Param.width = screenSize.designHeight * 220 / 1280;
		playButton.setOnClickListener(this);

		// Frame 1
		FrameLayout.LayoutParams helpParam = (FrameLayout.LayoutParams) findViewById(R.id.help_frm1)
				.getLayoutParams();
		helpParam.height = scaleWidth(560);
		// Chained assignment gives the right, left and bottom margins the same value.
		helpParam.rightMargin = helpParam.leftMargin = helpParam.bottomMargin = scaleWidth(20);

		// Frame 2 - Linear Layout
		helpParam = (FrameLayout.LayoutParams) findViewById(R.id.help_lin1).getLayoutParams();
		helpParam.topMargin = scaleWidth(10);

		// Frame 3
		findViewById(R.id.help_frm2).getLayoutParams();

		// View Pager
		helpParam = (FrameLayout.LayoutParams) findViewById(R.id.activity_help_pager)
				.getLayoutParams();
		helpParam.height = scaleWidth(550);
		helpParam.width = scaleHeight(1100);

		// Second linear layout
		lltParams = (LinearLayout.LayoutParams) findViewById(R.id.help_lin2).getLayoutParams();
		// A negative top margin pulls the dot row up by 30 reference units so it overlaps the
		// bottom of the pager.
		lltParams.topMargin = -scaleWidth(30);

		// Dots imageview
		lltParams = (LinearLayout.LayoutParams) findViewById(R.id.help_dot_1).getLayoutParams();
		// Each dot is 23 height units square with a 10-unit gap on its right; the same values
		// repeat for all five dots.
		lltParams.height = scaleHeight(23);
		lltParams.width = scaleHeight(23);
		lltParams.rightMargin = scaleHeight(10);

		lltParams = (LinearLayout.LayoutParams) findViewById(R.id.help_dot_2).getLayoutParams();
		lltParams.height = scaleHeight(23);
		lltParams.width = scaleHeight(23);
		lltParams.rightMargin = scaleHeight(10);

		lltParams = (LinearLayout.LayoutParams) findViewById(R.id.help_dot_3).getLayoutParams();
		lltParams.height = scaleHeight(23);
		lltParams.width = scaleHeight(23);
		lltParams.rightMargin = scaleHeight(10);

		lltParams = (LinearLayout.LayoutParams) findViewById(R.id.help_dot_4).getLayoutParams();
		lltParams.height = scaleHeight(23);
		lltParams.width = scaleHeight(23);
		lltParams.rightMargin = scaleHeight(10);

		lltParams = (LinearLayout.LayoutParams) findViewById(R.id.help_dot_5).getLayoutParams();
		lltParams.height = scaleHeight(23);
		lltParams.width = scaleHeight(23);
		lltParams.rightMargin = scaleHeight(10);

		// Prev and Next button

		// Previous
		helpParam = (FrameLayout.LayoutParams) findViewById(R.id.imgPrvious).getLayoutParams();
		helpParam.width = scaleHeight(46);
		helpParam.height = scaleHeight(70);
		helpParam.leftMargin = scaleHeight(20);

		// Next
		helpParam = (FrameLayout.LayoutParams) findViewById(R.id.imgNext).getLayoutParams();
		helpParam.width = scaleHeight(46);
		helpParam.height = scaleHeight(70);
		helpParam.rightMargin = scaleHeight(20);

		// Raises the play button above its siblings in the frame so the pager does not draw over
		// it.
		playButton.bringToFront();
		// Increments a stored counter each time this screen is created.
		int counter = PreferenceManager.getFirstTimeWifi();
		counter++;
		PreferenceManager.setFirstTimeWifi(counter);

		prevButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Guards against stepping before the first page, so the click sound and fade play
				// only when the page really changes.
				if (viewPager.getCurrentItem() != 0) {
					soundPlayer.playButtonClick();
					v.startAnimation(fadeAnimation);
					viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
				}
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (viewPager.getCurrentItem() != 4) {
					soundPlayer.playButtonClick();
					v.startAnimation(fadeAnimation);
					viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
				}

			}
		});

		// Page 0 shows first and onPageSelected does not run for it, so the back arrow starts
		// hidden here.
		prevButton.setVisibility(View.GONE);

	}

	/**
	 * Resets the play button to hidden with no animation, then colours dot i blue and the others
	 * black; only when i is the last index does the button reappear pulsing, and an i outside 0..4
	 * leaves every dot black.
	 */
	private void updateDots(int i) {

		playButton.setVisibility(View.GONE);
		if (playButton.getAnimation() != null) {
			playButton.setAnimation(null);
		}

		for (int x = 0; x < dotViews.length; x++) {
			if (x == i) {
				dotViews[i].setBackgroundResource(R.drawable.help_dot_blue);
				if (i == dotViews.length - 1) {
					playButton.setVisibility(View.VISIBLE);
					playButton.startAnimation(pulseAnimation);
				}
			} else {
				dotViews[x].setBackgroundResource(R.drawable.help_dot_black);
			}
		}
	}

	/**
	 * Each page is a freshly inflated help2 layout showing one help image with its done button
	 * hidden; the page view itself serves as the key object.
	 */
	final class HelpPagerAdapter extends PagerAdapter {

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The key returned by instantiateItem is the page view, so a page matches only itself.
			return view == ((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(
					LAYOUT_INFLATER_SERVICE);
			View rootView = inflater.inflate(R.layout.help2, container, false);
			ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView);
			imageView.setImageResource(helpImages[position]);
			Button done = (Button) rootView.findViewById(R.id.finish_help);
			done.setVisibility(View.GONE);

			// The view is added to the container by the adapter itself, as PagerAdapter requires,
			// and removed again in destroyItem.
			container.addView(rootView);
			return rootView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return 5;
		}

		@Override
		public Parcelable saveState() {
			// No adapter state is saved, so pages are rebuilt from position alone.
			return null;
		}
	}

	@Override
	public void onBackPressed() {
		soundPlayer.playButtonClick();
		finish();
		overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
	}

	@Override
	public void onClick(View v) {
		if (v == playButton) {
			soundPlayer.playButtonClick();
			v.startAnimation(fadeAnimation);
			// Sent only when DashBoard.uiHandler exists; the activity finishes either way.
			Message msg = new Message();
			msg.what = 1034;
			if (DashBoard.uiHandler != null)
				DashBoard.uiHandler.sendMessage(msg);
			finish();
			overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Clearing these backgrounds drops the views' drawable references on destroy; any
			// exception is printed rather than thrown.
			backgroundFrame.setBackgroundResource(0);
			closeButton.setBackgroundResource(0);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		// Adds nothing beyond the superclass call.
		super.onResume();
	}
}
