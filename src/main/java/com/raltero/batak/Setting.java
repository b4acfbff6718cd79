/*
 * Settings screen for the game. It loads stored flags from PreferenceManager into checkboxes,
 * saves them back as the user toggles them, and sizes every view from the GameConfig design
 * dimensions in onCreate. Taps on the row layouts and on their labels all go through one onClick,
 * which debounces them, plays a click sound and then opens help, a feedback email, the store or a
 * restore dialog. The Play Games checkbox connects or signs out the shared client held by
 * DashBoard. onCreate also binds the billing service and starts IabHelper setup, which queries
 * inventory once ready; onDestroy strips view images and unbinds the service.
 */
package com.raltero.batak;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.billing.util.IabHelper;
import com.billing.util.IabResult;
import com.billing.util.Inventory;
import com.google.android.gms.games.Games;
import com.utils.FontLoader;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundManager;

import java.util.ArrayList;

import org.json.JSONObject;

public class Setting extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	SoundManager soundPlayer;
	/**
	 * Shared GameConfig instance. Its designWidth and designHeight feed every size computed here,
	 * and it also logs this screen's click events.
	 */
	private GameConfig scaler = GameConfig.getInstance();
	/**
	 * Checkboxes bound to PreferenceManager flags. onCheckedChanged tells them apart by identity,
	 * so these fields must hold the exact instances found in onCreate.
	 */
	private CheckBox soundCheck, vibrateCheck, pushCheck;
	IInAppBillingService billingService;
	ServiceConnection billingServiceConnection;
	/**
	 * SKU ids asked of the billing service. onServiceConnected lowercases each one before sending
	 * it, and returned productIds are compared case-insensitively.
	 */
	String[] skuList = {"batakremoveads"};
	IabHelper billingHelper;
	/**
	 * Holds an empty bundle until getSkuDetails returns, then holds the service's reply.
	 */
	Bundle skuDetailsBundle = new Bundle();
	public CheckBox googleSignInCheckBox;
	public TextView signInText;
	public TextView googleSignInStatusText;
	/**
	 * Called by IabHelper when queryInventoryAsync finishes. A failed result raises an error
	 * dialog and returns; a null result is not treated as a failure.
	 */
	IabHelper.QueryInventoryFinishedListener inventoryListener
			= new IabHelper.QueryInventoryFinishedListener() {

		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inv) {

			if (result != null && result.isFailure()) {
				showErrorDialog("Failed to query inventory: " + result);
				return;
			} else {
				if (inv == null) {
					new StringBuilder(">>>>>>??????????==INVENTORY::::is null ::").append(inv);
				} else {
					new StringBuilder(">>>>>>??????????==INVENTORY: is not null:::").append(inv);
				}
			}
		}
	};
	boolean removeAdPurchased = false;
	/**
	 * Time of the last accepted click, in elapsedRealtime milliseconds. Starting at 0 lets the
	 * first click through, since time since boot is already past one second.
	 */
	private long lastClickTime = 0;

	/**
	 * A single fade from full to half opacity, reused for every tapped view.
	 */
	private AlphaAnimation clickAnimation = new AlphaAnimation(1, 0.5f);

	/**
	 * Set by onDestroy just before releaseViews; the 8-second cutoff in releaseViews is measured
	 * from this value.
	 */
	private long releaseStartTime = 0;

	/**
	 * Scales a size on a 720-unit design axis by scaler.designWidth in integer math. With
	 * designWidth 1080, scaleHeight(84) gives 1080*84/720 = 126. Multiplying first keeps the
	 * fraction from being truncated away.
	 */
	private int scaleHeight(int size) {
		return (scaler.designWidth * size / 720);
	}

	// Clears the images and backgrounds of the view tree; gives up 8 seconds after the release started.
	private void releaseViews(final ViewGroup v) {
		// Checked on every recursive call, so a deep tree stops part-way once 8000 ms have passed.
		// While releaseStartTime is still 0 the check compares against boot time and returns at
		// once.
		if(SystemClock.elapsedRealtime()-releaseStartTime>8000)
			return;
		if(v == null)
			return;
		int childCount = v.getChildCount();
		// Children are visited from last to first, and each nested group is fully walked by
		// recursion before the walk moves to its earlier siblings.
		for( int i = childCount-1; i >= 0; i-- ) {
			View child = v.getChildAt(i);
			if(child instanceof ViewGroup) {
				releaseViews((ViewGroup)child);
			} else {
				if(child != null) {
					try {
						// Only ImageView content is cleared; other widgets lose just their
						// background. Each clear has its own try, so one failing view doesn't end
						// the walk.
						if(child instanceof ImageView) {
							try {
								((ImageView)child).setImageResource(0); // release image

							} catch(Exception e) {
								e.printStackTrace();
							}
						}
						child.setBackgroundResource(0); // release background

					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	/**
	 * Builds a custom alert from R.layout.alert, sizes it from the design dimensions, and shows it
	 * with a single visible Ok button.
	 */
	private void showAlertDialog(String message,String title) {
		new FontLoader(getApplicationContext());
		final Dialog dialog = new Dialog(Setting.this, R.style.Theme_Transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert);
		// Not cancelable, so the back key and outside taps are ignored; Ok is the only way to
		// close it.
		dialog.setCancelable(false);
		dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		FrameLayout mainFrame = (FrameLayout)dialog.findViewById(R.id.main_frame);
		LinearLayout mainLinear = (LinearLayout)dialog.findViewById(R.id.main_linear);
		TextView titelText = (TextView)dialog.findViewById(R.id.title);
		TextView messageText = (TextView)dialog.findViewById(R.id.message);
		Button btnYes = (Button)dialog.findViewById(R.id.button1);
		Button btnBuyChips = (Button)dialog.findViewById(R.id.button2);
		titelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleWidth(40.0f));
		messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleWidth(30.0f));
		btnYes.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleWidth(30.0f));
		btnBuyChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleWidth(30.0f));

		titelText.setTypeface(FontLoader.font);
		messageText.setTypeface(FontLoader.font);
		btnYes.setTypeface(FontLoader.font);
		btnBuyChips.setTypeface(FontLoader.font);

		titelText.setText(title + "");
		messageText.setText(message + "");
		btnYes.setText("Ok");
		btnBuyChips.setText("Buy Chips");

		// The dialog frame is 900/1280 of designHeight wide and 520/720 of designWidth high; for
		// example, designHeight 1920 gives a width of 1350 px.
		int layoutWidth = (scaler.designHeight * 900/1280);
		int layoutHeigth = (scaler.designWidth* 520 / 720);
		FrameLayout fl = (FrameLayout)dialog.findViewById(R.id.sub_frm);
		FrameLayout.LayoutParams buttonLLP = (FrameLayout.LayoutParams)fl.getLayoutParams();
		buttonLLP.height = scaler.scaleWidth(360);
		buttonLLP.setMargins(scaler.scaleHeight(20), 0, scaler.scaleHeight(20), scaler.scaleWidth(40));
		FrameLayout.LayoutParams buttonLP2 = new FrameLayout.LayoutParams(layoutWidth, layoutHeigth, Gravity.CENTER);
		mainFrame.setLayoutParams(buttonLP2);
		FrameLayout.LayoutParams buttonLLP2 = (FrameLayout.LayoutParams)mainLinear.getLayoutParams();
		buttonLLP2.topMargin=scaler.scaleWidth(20);
		mainLinear.setLayoutParams(buttonLLP2);
		LinearLayout.LayoutParams buttonLLP3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int dividerHeight=(scaler.designWidth * 20 /720);
		buttonLLP3.topMargin = dividerHeight;
		buttonLLP3.bottomMargin = dividerHeight;
		messageText.setLayoutParams(buttonLLP3);
		// Buttons are 177/1280 of designHeight wide, with height kept at the 177:77 ratio. With
		// designHeight 1280 that is 177 by 77, a top margin of 77/5 = 15 and a Buy Chips left
		// margin of 177/10 = 17.
		layoutWidth=(scaler.designHeight * 177/1280);
		layoutHeigth=(layoutWidth* 77/177);
		LinearLayout.LayoutParams buttonLLP4 = new LinearLayout.LayoutParams(layoutWidth, layoutHeigth);
		int margin =layoutHeigth/5;
		buttonLLP4.topMargin=margin;
		btnYes.setLayoutParams(buttonLLP4);
		LinearLayout.LayoutParams buttonLLP1 = new LinearLayout.LayoutParams(layoutWidth, layoutHeigth);
		buttonLLP1.topMargin=margin;
		margin =layoutWidth/10;
		buttonLLP1.leftMargin=margin;
		btnBuyChips.setLayoutParams(buttonLLP1);
		LinearLayout ll = (LinearLayout)dialog.findViewById(R.id.buttonsLinear);
		LinearLayout.LayoutParams buttonLp5 = (LinearLayout.LayoutParams)ll.getLayoutParams();
		buttonLp5.topMargin=scaler.scaleWidth(30);
		// Buy Chips is hidden, so the listener set on it below only runs if this visibility is
		// changed.
		btnBuyChips.setVisibility(View.GONE);
		btnYes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				soundPlayer.playButtonClick();
				dialog.dismiss();
			}
		});
		btnBuyChips.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				soundPlayer.playButtonClick();
				Intent in=new Intent(getApplicationContext(),Store.class);
				startActivity(in);
				overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
			}
		});
		// Skipped while the activity is finishing, since its window is going away.
		if(!isFinishing()) {
			dialog.show();
		}
	}
	/**
	 * Scales along a 1280-unit design axis by scaler.designHeight; with designHeight 1920,
	 * scaleWidth(40) gives 60.
	 */
	private int scaleWidth(int width) {
		return (scaler.designHeight * width) / 1280;
	}
	/**
	 * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED. Returns
	 * false when the service or the array is null, or when none is connected.
	 */
	public final boolean isNetworkConnected() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMgr != null) {
			// ARE WE CONNECTED TO THE NET
			NetworkInfo[] netInfo = conMgr.getAllNetworkInfo();
			if (netInfo != null) {
				for (int i = 0; i < netInfo.length; i++) {
					if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * Plain platform AlertDialog used for billing errors; the text gets an "Error: " prefix and
	 * the dialog is not shown while the activity is finishing.
	 */
	final void showErrorDialog(String msg) {
		String message = "Error: " + msg;
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.dismiss();
			}
		});
		if(!isFinishing())
			bld.create().show();

	}
	/**
	 * Same exit as the close button, with the slide-out transition.
	 */
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.none,R.anim.to_lefttoright);
	}
	/**
	 * Shared listener for the sound, vibrate and push checkboxes: each toggle plays a click and
	 * saves the new state. onCreate attaches it only after the stored values are applied, so setup
	 * neither plays sounds nor rewrites preferences.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(buttonView==vibrateCheck){
			soundPlayer.playButtonClick();
			PreferenceManager.setVibrate(isChecked);
		}
		else if(buttonView==soundCheck){
			soundPlayer.playButtonClick();
			PreferenceManager.setSound(isChecked);
		}
		else if(buttonView==pushCheck){
			soundPlayer.playButtonClick();
			PreferenceManager.setPushNoti(isChecked);
		}
	}
	@Override
	public void onClick(View v) {

		// Ignore clicks that come within a second of the previous one.
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
			return;
		}
		// Only accepted clicks move this mark, so taps inside the window don't extend it. For
		// example, after a click accepted at 5000 ms, a tap at 5600 is dropped and one at 6000
		// goes through.
		lastClickTime = SystemClock.elapsedRealtime();
		// Each row layout and its label map to the same case, so tapping either one does the same
		// thing.
		switch(v.getId())
		{
		case R.id.close:
			v.startAnimation(clickAnimation);
			soundPlayer.playButtonClick();
			finish();
			overridePendingTransition(R.anim.none,R.anim.to_lefttoright);
			break;
		case R.id.help_text:
		case R.id.how_to_frm:
			v.startAnimation(clickAnimation);
			scaler.logSelectContent("SETTING_SCREEN", "ONCLICK", "HOW_TO_PLAY");
			soundPlayer.playButtonClick();
			// Help opens with DATA set to false and this screen finishes, so going back from help
			// doesn't return here.
			Intent in1=new Intent(getApplicationContext(),Help.class);
			in1.putExtra("DATA", false);
			startActivity(in1);
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
			finish();
			break;
		case R.id.feedback_text:
		case R.id.feedback_frm:
			v.startAnimation(clickAnimation);
			scaler.logSelectContent("SETTING_SCREEN", "ONCLICK", "FEEDBACK");
			soundPlayer.playButtonClick();
			// Opens a chooser for a mailto intent whose subject includes scaler.avatarData.
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO,   Uri.fromParts("mailto","support@mail.example", null));
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Batak Feedback(Android V"+scaler.avatarData+" )");
			startActivity(Intent.createChooser(emailIntent, "Send email..."));
			break;

		case R.id.removead_text:
		case R.id.removeads_frm:
		{
			scaler.logSelectContent("SETTING_SCREEN", "ONCLICK", "removead");
			v.startAnimation(clickAnimation);
			soundPlayer.playButtonClick();
			// The store opens on top without finishing this screen, so back returns to settings.
			Intent in=new Intent(getApplicationContext(),Store.class);
			startActivity(in);
			overridePendingTransition(R.anim.activity_transition_in,R.anim.activity_transition_out);
		}
		break;
		case R.id.restore_text:
		case R.id.restore_frm:
		{
			v.startAnimation(clickAnimation);
			scaler.logSelectContent("SETTING_SCREEN", "ONCLICK", "RESTORE");
			soundPlayer.playButtonClick();
			// Restore checks only connectivity and PreferenceManager.isRestored(); it doesn't
			// consult billingHelper or the inventory query.
			if(isNetworkConnected()){
				new StringBuilder(">>>>> removeAdPurchased = ").append(removeAdPurchased).append(" GetremoveAdPurchased = ").append(PreferenceManager.isRemoveAdPurchased());
				if(PreferenceManager.isRestored()){
					// The stored flags are set before the dialog appears and the quest state is
					// changed after it. The dialog doesn't block, so all five calls run before the
					// user taps Ok.
					PreferenceManager.markRestoreBtnClicked();
					PreferenceManager.markRemoveAdPurchased();
					PreferenceManager.markRemoveAdPackPurchased();
					showAlertDialog("Remove ADS Successfully","Restore");
					PreferenceManager.setQuestRemoveAds();
					PreferenceManager.clearQuestRemoveAdsLife();
				}

				else showAlertDialog("You have not purchased any Pack","Restore");
			} else showAlertDialog("Please check your Internet Connection.","No Internet");
		}
		break;

		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first, because every findViewById below depends on this layout.
		setContentView(R.layout.settings);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The sound manager is obtained before any listener that plays a click can fire, including
		// the Play Games listener that setChecked may trigger.
		soundPlayer = SoundManager.getInstance(getApplicationContext());
		// Logging failures are caught so they can't stop the screen from being built.
		try {
			scaler.logSelectContent("SETTING_SCREEN", "ONCREATE", "");
		}
		catch (Exception e){
			e.printStackTrace();
		}
		new FontLoader(getApplicationContext());
		TextView title=(TextView)findViewById(R.id.title);
		ImageView backButton = (ImageView)findViewById(R.id.close);
		LinearLayout soundLayout = (LinearLayout)findViewById(R.id.sound_frm);
		LinearLayout vibrateLayout = (LinearLayout)findViewById(R.id.vibrate_frm);

		LinearLayout pushLayout = (LinearLayout)findViewById(R.id.push_frm);
		LinearLayout removeAdsLayout = (LinearLayout)findViewById(R.id.removeads_frm);
		LinearLayout restoreLayout = (LinearLayout)findViewById(R.id.restore_frm);
		LinearLayout gamePlayLayout = (LinearLayout)findViewById(R.id.how_to_frm);
		LinearLayout feedbackLayout = (LinearLayout)findViewById(R.id.feedback_frm);

		TextView vibrateText = (TextView)findViewById(R.id.vibrate_text);
		vibrateCheck = (CheckBox)findViewById(R.id.vibrate_check);
		TextView soundText = (TextView)findViewById(R.id.sound_text);
		signInText = (TextView)findViewById(R.id.tv_sing_text);
		googleSignInStatusText = (TextView)findViewById(R.id.ggl_sing_text1);
		soundCheck = (CheckBox)findViewById(R.id.sound_check);
		googleSignInCheckBox = (CheckBox)findViewById(R.id.checkBox1_ggl_sing);
		TextView pushText = (TextView)findViewById(R.id.push_text);
		pushCheck = (CheckBox)findViewById(R.id.push_check);
		TextView gameplayText = (TextView)findViewById(R.id.help_text);
		TextView feedbackText = (TextView)findViewById(R.id.feedback_text);
		TextView restoreText = (TextView)findViewById(R.id.restore_text);
		TextView removeadText = (TextView)findViewById(R.id.removead_text);


		googleSignInCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				soundPlayer.playButtonClick();
			}
		});
		// Checking saves the signed-in flag and connects DashBoard's client, but only when there
		// is a network, PreferenceManager.isFirstTime() is false, and the client exists and isn't
		// already connected. Unchecking signs out of Games and disconnects only if the client is
		// connected.
		googleSignInCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked) {
					findViewById(R.id.iv_ggl_sing_Icon).setBackgroundResource(R.drawable.icndisconnect);
					googleSignInStatusText.setText("DisConnect");
					googleSignInCheckBox.setBackgroundResource(R.drawable.btn_red);
					PreferenceManager.setPlayGamesSigned(isChecked);
					if (isNetworkConnected()) {
						if(!PreferenceManager.isFirstTime()){
							if (DashBoard.googleApiClient != null) {
								if (!DashBoard.googleApiClient.isConnected()) {
									DashBoard.googleApiClient.connect();
								}
							}
						}
					}
				} else {
					findViewById(R.id.iv_ggl_sing_Icon).setBackgroundResource(R.drawable.icnconnect);
					PreferenceManager.setPlayGamesSigned(isChecked);
					googleSignInCheckBox.setBackgroundResource(R.drawable.btn_green);
					googleSignInStatusText.setText("Connect");
					if (isNetworkConnected()) {
						if (DashBoard.googleApiClient != null) {
							if (DashBoard.googleApiClient.isConnected()) {
								Games.signOut(DashBoard.googleApiClient);
								DashBoard.googleApiClient.disconnect();
							}
						}
					}

				}
			}
		});
		// This listener is attached before setChecked, so setChecked runs it whenever the stored
		// value differs from the box's current state. In that case it saves the flag again and may
		// connect.
		googleSignInCheckBox.setChecked(PreferenceManager.isPlayGamesSigned());
		// Visuals are set again here because setChecked fires no callback when the state doesn't
		// change.
		if(PreferenceManager.isPlayGamesSigned()) {
			findViewById(R.id.iv_ggl_sing_Icon).setBackgroundResource(R.drawable.icndisconnect);
			googleSignInCheckBox.setBackgroundResource(R.drawable.btn_red);
			googleSignInStatusText.setText("DisConnect");
		} else {
			findViewById(R.id.iv_ggl_sing_Icon).setBackgroundResource(R.drawable.icnconnect);
			googleSignInCheckBox.setBackgroundResource(R.drawable.btn_green);
			googleSignInStatusText.setText("Connect");
		}
		backButton.setOnClickListener(this);
		gameplayText.setOnClickListener(this);
		feedbackText.setOnClickListener(this);
		removeadText.setOnClickListener(this);
		restoreText.setOnClickListener(this);


		removeAdsLayout.setOnClickListener(this);
		restoreLayout.setOnClickListener(this);
		gamePlayLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		// Stored values are applied before the listeners below are attached.
		soundCheck.setChecked(PreferenceManager.isSound());
		vibrateCheck.setChecked(PreferenceManager.isVibrate());
		pushCheck.setChecked(PreferenceManager.isPushNotiEnabled());
		vibrateCheck.setOnCheckedChangeListener(this);
		soundCheck.setOnCheckedChangeListener(this);
		pushCheck.setOnCheckedChangeListener(this);

		// Layout params fetched here are changed in place and take effect at the first layout
		// pass. That is why several of the objects below are never passed back through
		// setLayoutParams.
		FrameLayout.LayoutParams buttonLLP = (FrameLayout.LayoutParams)backButton.getLayoutParams();
		buttonLLP.width = scaleHeight(84);
		buttonLLP.height = scaleHeight(84);
		buttonLLP.rightMargin=scaleHeight(22);
		buttonLLP.topMargin=scaleHeight(22);
		backButton.setLayoutParams(buttonLLP);

		FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams)title.getLayoutParams();
		titleParams.height = scaleHeight(130);
		title.setLayoutParams(titleParams);

		// One params object is shared by all seven labels, so a later edit to it changes every one
		// of them.
		LinearLayout.LayoutParams linearP1 = (LinearLayout.LayoutParams)soundText.getLayoutParams();
		soundText.setLayoutParams(linearP1);
		vibrateText.setLayoutParams(linearP1);
		pushText.setLayoutParams(linearP1);
		removeadText.setLayoutParams(linearP1);
		restoreText.setLayoutParams(linearP1);
		gameplayText.setLayoutParams(linearP1);
		feedbackText.setLayoutParams(linearP1);


		// linearP2, linearP32 and linearP3 are the same object returned by
		// soundLayout.getLayoutParams(). As a result, all seven row layouts end up sharing
		// WRAP_CONTENT size and left and right margins of scaleWidth(40) each.
		LinearLayout.LayoutParams linearP2 = (LinearLayout.LayoutParams)soundLayout.getLayoutParams();
		linearP2.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		linearP2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		linearP2.leftMargin=scaleWidth(40);
		soundLayout.setLayoutParams(linearP2);
		removeAdsLayout.setLayoutParams(linearP2);
		feedbackLayout.setLayoutParams(linearP2);

		LinearLayout.LayoutParams linearP32 = (LinearLayout.LayoutParams)soundLayout.getLayoutParams();
		linearP32.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		linearP32.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		linearP32.leftMargin=scaleWidth(40);
		linearP32.rightMargin=scaleWidth(40);
		vibrateLayout.setLayoutParams(linearP32);
		restoreLayout.setLayoutParams(linearP32);

		LinearLayout.LayoutParams linearP3 = (LinearLayout.LayoutParams)soundLayout.getLayoutParams();
		linearP3.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		linearP3.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		linearP3.rightMargin=scaleWidth(40);
		pushLayout.setLayoutParams(linearP3);
		gamePlayLayout.setLayoutParams(linearP3);

		LinearLayout.LayoutParams buttonLLP9 = (LinearLayout.LayoutParams)signInText.getLayoutParams();
		buttonLLP9.bottomMargin = scaleHeight(10);
		LinearLayout.LayoutParams buttonLLP11 = (LinearLayout.LayoutParams)findViewById(R.id.layout_ggl_sing).getLayoutParams();
		buttonLLP11.bottomMargin = scaleHeight(10);

		FrameLayout.LayoutParams buttonL10 = (FrameLayout.LayoutParams)googleSignInStatusText.getLayoutParams();
		buttonL10.leftMargin = scaleWidth(80);

		FrameLayout.LayoutParams buttonL11 = (FrameLayout.LayoutParams)findViewById(R.id.checkBox1_ggl_sing).getLayoutParams();
		buttonL11.width = scaleWidth(300);
		buttonL11.height = scaleHeight(70);

		// The three checkboxes likewise share this one params object.
		LinearLayout.LayoutParams linearP4 = (LinearLayout.LayoutParams)soundCheck.getLayoutParams();
		linearP4.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		linearP4.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		soundCheck.setLayoutParams(linearP4);
		vibrateCheck.setLayoutParams(linearP4);
		pushCheck.setLayoutParams(linearP4);
		LinearLayout.LayoutParams buttonL11_ = (LinearLayout.LayoutParams)findViewById(R.id.da_setting_image1).getLayoutParams();
		buttonL11_.width=scaleHeight(81);
		buttonL11_.height=scaleHeight(81);
		LinearLayout.LayoutParams buttonL12_ = (LinearLayout.LayoutParams)findViewById(R.id.da_setting_image4).getLayoutParams();
		buttonL12_.width=scaleHeight(81);
		buttonL12_.height=scaleHeight(81);
		LinearLayout.LayoutParams buttonL133_ = (LinearLayout.LayoutParams)findViewById(R.id.da_setting_image44).getLayoutParams();
		buttonL133_.width=scaleHeight(81);
		buttonL133_.height=scaleHeight(81);

		LinearLayout.LayoutParams buttonL13_ = (LinearLayout.LayoutParams)findViewById(R.id.da_setting_image111).getLayoutParams();
		buttonL13_.width=scaleHeight(81);
		buttonL13_.height=scaleHeight(81);


		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleWidth(45.0f));
		vibrateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleWidth(30.0f));
		soundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleWidth(30.0f));
		signInText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleWidth(30.0f));
		googleSignInStatusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleWidth(30.0f));
		pushText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleWidth(30.0f));
		gameplayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleWidth(30.0f));
		feedbackText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleWidth(30.0f));
		removeadText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleWidth(30.0f));
		restoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleWidth(30.0f));

		title.setTypeface(FontLoader.font, Typeface.BOLD);
		vibrateText.setTypeface(FontLoader.font, Typeface.BOLD);
		soundText.setTypeface(FontLoader.font, Typeface.BOLD);
		signInText.setTypeface(FontLoader.font, Typeface.BOLD);
		googleSignInStatusText.setTypeface(FontLoader.font, Typeface.BOLD);
		pushText.setTypeface(FontLoader.font, Typeface.BOLD);

		gameplayText.setTypeface(FontLoader.font, Typeface.BOLD);
		feedbackText.setTypeface(FontLoader.font, Typeface.BOLD);
		removeadText.setTypeface(FontLoader.font, Typeface.BOLD);
		restoreText.setTypeface(FontLoader.font, Typeface.BOLD);


		// Billing setup is wrapped in a try, so a failure to bind or to create IabHelper is only
		// logged and the settings stay usable.
		try {
			billingServiceConnection = new ServiceConnection() {

				@Override
				public void onServiceConnected(ComponentName name, IBinder service) {
					// Runs on the main thread once bindService connects. It turns the binder into
					// the billing interface and asks for details of every SKU in skuList.
					billingService = IInAppBillingService.Stub.asInterface(service);

					ArrayList<String> skuListArray = new ArrayList<String>() ;
					for(int i =0;i<skuList.length;i++){
						skuListArray.add(skuList[i].toLowerCase());
					}

					Bundle querySkus = new Bundle() ;
					querySkus.putStringArrayList("ITEM_ID_LIST", skuListArray);
					runOnUiThread(new Runnable(){
						@Override
						public void run() {
							try {
								// Uses API version 3 with the "inapp" type. RESPONSE_CODE 0 means
								// success, and DETAILS_LIST then holds one JSON string per
								// product.
								skuDetailsBundle = billingService.getSkuDetails(3, getPackageName(), "inapp", querySkus);
								if(skuDetailsBundle.getInt("RESPONSE_CODE") == 0) {
									ArrayList<String> response = skuDetailsBundle.getStringArrayList("DETAILS_LIST");
									for (int i = 0; i < response.size(); ++i) {
										JSONObject details = new JSONObject(response.get(i).toString());
										details.getString("price");
										String sku = details.getString("productId");
										for(int j=0;j<skuList.length;j++){
											if(sku.equalsIgnoreCase(skuList[j])){
												break;
											}
										}
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					});

				}

				@Override
				public void onServiceDisconnected(ComponentName name) {
					// Cleared when the service process goes away, so billingService stays null
					// until the next onServiceConnected.
					billingService=null;
				}
			} ;

			Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
			// The explicit package is needed because newer Android versions reject binding a
			// service through an implicit intent.
			serviceIntent.setPackage("com.android.vending");
			bindService(serviceIntent, billingServiceConnection, Context.BIND_AUTO_CREATE);

			String base64EncodedPublicKey = getResources().getString(R.string.inapp_key);
			billingHelper = new IabHelper(this, base64EncodedPublicKey);
			billingHelper.init();
			// Setup is asynchronous; inventory is queried only from this callback, and only after
			// a successful result.
			billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				@Override
				public void onIabSetupFinished(IabResult result) {
					// Setup failed: report it and stop.
					if (!result.isSuccess()) {
						showErrorDialog("Problem setting up in-app billing: " + result);
						return;
					}
					try {
						billingHelper.queryInventoryAsync(inventoryListener);
					}
					catch (Exception ex) {
						showErrorDialog("Problem setting up In-App Billing");
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		try {
			// Set first so that releaseViews measures its 8-second limit from the start of this
			// teardown.
			releaseStartTime = SystemClock.elapsedRealtime();
			new StringBuilder("_RELEASING_MEMORY : start ").append(releaseStartTime);
			// Walks the tree under R.id.frame1. Any exception is caught, so the unbind below still
			// runs.
			final FrameLayout layout = (FrameLayout)findViewById(R.id.frame1);
			releaseViews(layout);
			new StringBuilder("_RELEASING_MEMORY : time taken ").append(SystemClock.elapsedRealtime()-releaseStartTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Unbinds only when onCreate got far enough to create the connection object.
		if(billingServiceConnection!=null)
			unbindService(billingServiceConnection);
	}
}
