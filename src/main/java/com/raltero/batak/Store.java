/*
 * A chip store screen that sells coin packs and a remove-ads pack through in-app billing, and can
 * restore a past remove-ads purchase. onCreate sizes the views and builds uiHandler. It then binds
 * the billing service to fetch localized prices and starts IabHelper setup. Setup queries the
 * inventory so that any chip product still owned gets consumed. A tap on a pack runs the purchase
 * flow. The result comes back through onActivityResult, then the purchase listener, then the
 * consume listener, which credits currentPrice chips. The consume listener then posts message 6 to
 * uiHandler to show a success dialog. Index 4 of settings.productIds is the remove-ads product,
 * and slot 5 is the Restore button.
 */
package com.raltero.batak;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentCallbacks2;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.billing.util.IabHelper;
import com.billing.util.IabResult;
import com.billing.util.Inventory;
import com.billing.util.Purchase;
import com.utils.FontLoader;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundManager;

import java.util.ArrayList;

import org.json.JSONObject;

public class Store extends Activity implements OnClickListener {
	final String packageTag = "TrivialDrive";
	/**
	 * Passed to startIntentSenderForResult and also stored in helper.requestCode, so that
	 * billingHelper.handleActivityResult can recognise the reply to this purchase.
	 */
	final int purchaseRequestCode = 10001;
	ImageView removeAdIcon1;
	ImageView removeAdIcon2;
	ImageView removeAdIcon3;
	TextView titleText1;
	TextView titleText2;
	TextView titleText3;
	TextView titleText4;
	TextView titleText5;
	TextView titleText6;

	ImageView chipsIcon1;
	ImageView chipsIcon2;
	ImageView chipsIcon3;
	ImageView chipsIcon4;
	ImageView chipsIcon5;
	ImageView chipsIcon6;

	FrameLayout mainFrame;
	ImageView closeButton;
	TextView titleView;
	ImageView bgImage1;
	ImageView bgImage2;
	ImageView bgImage3;
	ImageView bgImage4;
	ImageView bgImage5;
	ImageView bgImage6;
	ImageView lineView;

	TextView priceText1;
	TextView priceText2;
	TextView priceText3;
	TextView priceText4;
	TextView priceText5;
	TextView priceText6;

	LinearLayout chipsLinear;
	TextView chipsText;
	ImageView chipsIconView;
	LinearLayout packContainer;
	LinearLayout packLine1;
	LinearLayout packLine2;
	ImageView offerWallIcon;

	/**
	 * One frame per pack slot, found in onCreate by the names frm_1 to frm_6. A tap on a frame is
	 * handled the same as a tap on the buy button at the same index.
	 */
	FrameLayout[] packFrames;
	ServiceConnection serviceConnection;
	IabHelper billingHelper;
	IInAppBillingService billingService;

	GameConfig settings = GameConfig.getInstance();

	/**
	 * Number of chips credited when the next consume succeeds. onClick sets it before launching a
	 * purchase, and the inventory listener sets it before consuming an owned product. The value
	 * 100 only applies if neither of those ran first.
	 */
	long currentPrice = 100;

	int[] stepValues = { 72, 65, 56, 44, 30, 16, 0 };

	String[] packKeys;

	/**
	 * Button ids in the same index order as settings.productIds and settings.chipPacks. Index 5 is
	 * labelled Restore and runs the restore path instead of a purchase.
	 */
	int[] buyButtonIds = new int[] { R.id.txt_btn_buy1, R.id.txt_btn_buy2, R.id.txt_btn_buy3,
			R.id.txt_btn_buy4, R.id.txt_btn_buy5, R.id.txt_btn_buy6 };

	TextView[] buyButtons = new TextView[buyButtonIds.length];

	/**
	 * Success dialog that the message-6 handler builds once and then reuses. showMessageDialog
	 * uses its own local dialog with the same name, not this field.
	 */
	Dialog alertDialog;

	Animation heartbeatAnimation;

	/**
	 * Wraps the message in a plain system alert with a single OK button that only dismisses it.
	 * The billing listeners use this for every failure.
	 */
	final void showErrorDialog(String message) {
		String string = "Error: " + message;
		AlertDialog.Builder altBx = new AlertDialog.Builder(Store.this);
		altBx.setMessage(string);
		altBx.setNeutralButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// Showing a dialog on an activity that is already finishing can fail, so in that case the
		// error is dropped silently.
		if (!isFinishing())
			altBx.create().show();
	}

	/**
	 * Receives the outcome of the purchase flow started in onClick. On failure it returns before
	 * touching purchase, which is null when onClick reports a launch error.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (result.isFailure()) {
				showErrorDialog("There is some problem purchasing this pack");
				return;
			}
			for (int i = 0; i < settings.productIds.length; i++) {
				String prodId = settings.productIds[i];

				// The SKU is compared without case, matching how onServiceConnected lowercases the
				// product ids when it asks for prices.
				if (purchase.sku.equalsIgnoreCase(prodId)) {
					// Every product except index 4 is consumed, so it can be bought again, and the
					// chips are credited in the consume listener. The remove-ads product is never
					// consumed; its flags are stored in preferences instead.
					if (!prodId.equals(settings.productIds[4])) {
						billingHelper.consumeAsync(purchase,
								mConsumeFinishedListener);
					} else {
						PreferenceManager.markRemoveAdPurchased();
						PreferenceManager.markRemoveAdPackPurchased();
						// what 6 with arg1 1 makes uiHandler show the "Ads removed successfully"
						// dialog.
						uiHandler.obtainMessage(6, 1, 0).sendToTarget();
					}
				}
			}
		}
	};

	/**
	 * Static, so code outside this activity can post to it; onResume also copies it into
	 * settings.handler. It is created in onCreate and set to null in onDestroy, so posts only
	 * reach it while a Store instance is alive.
	 */
	public static Handler uiHandler;
	boolean removeAdPurchased = false;
	/**
	 * Runs once after billing setup succeeds. It finds owned products and consumes them, so chips
	 * are credited for a purchase that was never consumed.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			// A null result is let through, and only an explicit failure shows an error.
			if (result != null && result.isFailure()) {
				showErrorDialog("Failed to query inventory: " + result);
				return;
			}

			try {
				for (int i = 0; i < settings.productIds.length; i++) {
					String prodId = settings.productIds[i];

					// Products are checked in productIds order. At the first owned one the loop
					// stops: a chip pack is consumed, while an owned remove-ads product (index 4)
					// is just skipped. For example, if index 2 is owned, currentPrice becomes
					// chipPacks[2], the pack is consumed, and the consume listener credits that
					// amount.
					if (inventory.hasPurchase(prodId)) {
						if (!prodId.equals(settings.productIds[4])) {
							Purchase it = inventory.purchaseMap
									.get(prodId);
							currentPrice = settings.chipPacks[i];
							billingHelper.consumeAsync(it,
									mConsumeFinishedListener);
						}
						// Only one owned product is handled per query, whichever one comes first.
						break;
					}
				}
			} catch (Exception _ex) {
			}
		}
	};
	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		// Credits currentPrice to the stored chip count only when consumption succeeds. It then
		// posts what 6 with arg1 2, which shows the default "Chips added" text. A failed consume
		// credits nothing.
		@Override
		public void onConsumeFinished(IabResult result) {
			if (!result.isSuccess()) {
				showErrorDialog("Error while consuming: " + result);
			} else {
				PreferenceManager.setChips(PreferenceManager.getChips() + currentPrice);
				uiHandler.obtainMessage(6, 2, 0).sendToTarget();
			}
		}
	};

	/**
	 * Replaced by the getSkuDetails reply once the billing service connects.
	 */
	Bundle skuDetailsBundle = new Bundle();

	/**
	 * Returns true if any network the ConnectivityManager reports is in the CONNECTED state. It
	 * returns false when the manager or its list is null.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo[] allInfo = connectivityManager.getAllNetworkInfo();
			if (allInfo != null) {
				for (NetworkInfo networkInfo : allInfo) {
					if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// IabHelper gets the result first, so a reply carrying purchaseRequestCode reaches
		// mPurchaseFinishedListener. Results it does not claim go to the default handling.
		if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// The billing helper is disposed on back, unlike the close button, which only finishes.
		Store.this.finish();
		billingHelper.dispose();
		settings.logSelectContent("BUYCHIPS", "backPressed", "backpressed");
		overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
	}

	@Override
	public void onClick(View v) {

		// Slot 5 (button or frame) is Restore. It needs a network connection, then relies on
		// PreferenceManager.isRestored to decide whether remove-ads may be granted. When it may,
		// it sets the same remove-ads flags a purchase sets, plus the quest flags.
		if (v == buyButtons[5] || v == packFrames[5]) {
			settings.logSelectContent("SETTING_SCREEN", "ONCLICK", "RESTORE");
			soundManager.playButtonClick();
			if (isNetworkAvailable()) {
				if (PreferenceManager.isRestored()) {

					PreferenceManager.markRestoreBtnClicked();
					PreferenceManager.markRemoveAdPurchased();
					PreferenceManager.markRemoveAdPackPurchased();

					showMessageDialog("Remove ADS Successfully", "Restore");
					PreferenceManager.setQuestRemoveAds();

					PreferenceManager.clearQuestRemoveAdsLife();
				} else
					showMessageDialog("You have not purchased any Pack",
							"Restore");

			} else
				showMessageDialog("Please check your Internet Connection.",
						"No Internet");
		} else {
			// Only slots 0 to 4 are purchasable, because the loop stops one short of the Restore
			// slot. Views that match no slot, such as the offer wall icon, do nothing here.
			for (int i = 0; i < buyButtons.length - 1; i++) {
				if (v == buyButtons[i] || v == packFrames[i]) {
					soundManager.playButtonClick();
					String skuId = settings.productIds[i];
					// currentPrice is set before the network check, so it holds this pack's chip
					// count when the consume listener later credits it.
					currentPrice = settings.chipPacks[i];
					if (isNetworkAvailable()) {
						// Slot 4 is the remove-ads pack; once owned, the user is sent to Restore
						// instead of buying it again.
						if (i == 4
								&& PreferenceManager.isRemoveAdPackPurchased()) {
							showMessageDialog(
									"You have Already purchase this package\nPlease restore game",
									"Message");
							return;
						}

						settings.logSelectContent("BUYCHIPS", "PRICECLICK",
								"" + settings.chipPacks[i]);

						try {
							if (billingHelper != null) {
								// Launches the purchase flow for an in-app item
								IabHelper helper = billingHelper;
								IabHelper.OnIabPurchaseFinishedListener listener = mPurchaseFinishedListener;
								// These helper checks throw if the helper was disposed, was not
								// set up, or is already running an async operation. The outer
								// catch swallows that, and no purchase starts.
								helper.checkNotDisposed();
								helper.checkSetupDone("launchPurchaseFlow");
								helper.flagStartAsync("launchPurchaseFlow");
								IabResult result = null;
								// Both sides are literals and differ, so the in-app branch below
								// is the one that runs.
								if ("inapp".equals("subs") && !helper.subscriptionsSupported) {
									result = new IabResult(-1009, "Subscriptions are not available.");
									helper.flagEndAsync();
								} else {
									try {
										// Asks the billing service for a buy intent using API
										// version 3, item type inapp and an empty developer
										// payload. A response code of 0 means a purchase screen
										// can be launched.
										Bundle buyIntentBundle = helper.service.getBuyIntent(3,
												helper.context.getPackageName(), skuId, "inapp", "");
										int response = helper.getResponseCodeFromBundle(buyIntentBundle);
										if (response != 0) {
											helper.logError("Unable to buy item, Error response: "
													+ IabHelper.getResponseDesc(response));
											helper.flagEndAsync();
											result = new IabResult(response, "Unable to buy item");
										} else {
											PendingIntent pendingIntent = (PendingIntent) buyIntentBundle
													.getParcelable("BUY_INTENT");
											// The helper keeps the request code, listener and item
											// type so that handleActivityResult can match the
											// returning result to this flow.
											helper.requestCode = purchaseRequestCode;
											helper.purchaseListener = listener;
											helper.purchasingItemType = "inapp";
											// Starts the store's purchase UI; its answer arrives
											// in onActivityResult under purchaseRequestCode.
											startIntentSenderForResult(pendingIntent.getIntentSender(),
													purchaseRequestCode, new Intent(), 0, 0, 0);
										}
									} catch (IntentSender.SendIntentException _ex) {
										helper.logError("SendIntentException while launching purchase flow for sku "
												+ skuId);
										_ex.printStackTrace();
										// Every failure path ends the async flag first, so the
										// helper can start another operation later. It then builds
										// a result that is handed to the listener.
										helper.flagEndAsync();
										result = new IabResult(-1004, "Failed to send intent.");
									} catch (RemoteException _ex) {
										helper.logError("RemoteException while launching purchase flow for sku "
												+ skuId);
										_ex.printStackTrace();
										helper.flagEndAsync();
										result = new IabResult(-1001, "Remote exception while starting purchase flow");
									}
								}
								// A launch failure reaches the listener with a null purchase, and
								// the listener shows the error dialog.
								if (result != null && listener != null) {
									listener.onIabPurchaseFinished(result, null);
								}
							}
						} catch (Exception _ex) {
							_ex.printStackTrace();
						}
					} else
						showMessageDialog(
								"Please check your Internet Connection.",
								"No Internet");

				}
			}
		}
	}

	SoundManager soundManager;
	FontLoader fontLoader;

	/**
	 * Order matters here. Views are found and sized first, and uiHandler is created before billing
	 * setup, because the billing callbacks post to uiHandler. After that, the service bind (for
	 * prices) and IabHelper setup (for inventory) start independently.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.store);
		removeAdPurchased = PreferenceManager.isRemoveAdPurchased();

		settings.logSelectContent("BUYCHIPS", "ONCREATE", "SCREEN START");

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		try {
			// onTrimMemory was added at API 14, so it is only called on newer devices.
			if (android.os.Build.VERSION.SDK_INT >= 14) {
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
			}

		} catch (Exception _ex) {
			_ex.printStackTrace();
		}

		fontLoader = new FontLoader(this);
		soundManager = SoundManager.getInstance(getApplicationContext());

		mainFrame = (FrameLayout) findViewById(R.id.main_frame);

		titleView = (TextView) findViewById(R.id.title);
		closeButton = (ImageView) findViewById(R.id.close);
		lineView = (ImageView) findViewById(R.id.line);
		chipsText = (TextView) findViewById(R.id.chips_text);
		chipsLinear = (LinearLayout) findViewById(R.id.my_chips_linear);
		packContainer = (LinearLayout) findViewById(R.id.chip_pack_container);
		packLine1 = (LinearLayout) findViewById(R.id.pack_line_1);
		packLine2 = (LinearLayout) findViewById(R.id.pack_line_2);
		chipsIconView = (ImageView) findViewById(R.id.chips_icon);
		offerWallIcon = (ImageView) findViewById(R.id.offerWall);

		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				settings.scaleWidth(45.0F));
		chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				settings.scaleWidth(35.0F));
		titleView.setTypeface(FontLoader.font);
		chipsText.setTypeface(FontLoader.font);

		chipsText.setText("" + settings.formatNumber(PreferenceManager.getChips()));

		bgImage1 = (ImageView) findViewById(R.id.imgbg);
		titleText1 = (TextView) findViewById(R.id.txt_title1);
		priceText1 = (TextView) findViewById(R.id.txt_title10);
		chipsIcon1 = (ImageView) findViewById(R.id.imgchips1);
		removeAdIcon1 = (ImageView) findViewById(R.id.imgRemovead1);

		bgImage2 = (ImageView) findViewById(R.id.imgbg2);
		titleText2 = (TextView) findViewById(R.id.txt_title2);
		priceText2 = (TextView) findViewById(R.id.txt_title20);
		chipsIcon2 = (ImageView) findViewById(R.id.imgchips2);
		removeAdIcon2 = (ImageView) findViewById(R.id.imgRemovead2);

		bgImage3 = (ImageView) findViewById(R.id.imgbg3);
		titleText3 = (TextView) findViewById(R.id.txt_title3);
		priceText3 = (TextView) findViewById(R.id.txt_title30);
		chipsIcon3 = (ImageView) findViewById(R.id.imgchips3);

		bgImage4 = (ImageView) findViewById(R.id.imgbg4);
		titleText4 = (TextView) findViewById(R.id.txt_title4);
		priceText4 = (TextView) findViewById(R.id.txt_title40);
		chipsIcon4 = (ImageView) findViewById(R.id.imgchips4);

		bgImage5 = (ImageView) findViewById(R.id.imgbg5);
		titleText5 = (TextView) findViewById(R.id.txt_title5);
		priceText5 = (TextView) findViewById(R.id.txt_title50);
		chipsIcon5 = (ImageView) findViewById(R.id.imgchips5);
		removeAdIcon3 = (ImageView) findViewById(R.id.imgRemovead3);

		bgImage6 = (ImageView) findViewById(R.id.imgbg6);
		titleText6 = (TextView) findViewById(R.id.txt_title6);
		priceText6 = (TextView) findViewById(R.id.txt_title60);
		chipsIcon6 = (ImageView) findViewById(R.id.imgchips6);

		// Frames are looked up by name through getIdentifier. Each one is scaled to 250 design
		// units wide; frames 1 and 4 also get 100-unit side margins. For example, with
		// designHeight 1920 the width is 250 * 1920 / 1280 = 375 px.
		packFrames = new FrameLayout[6];
		for (int i = 0; i < packFrames.length; i++) {
			String packId = "frm_" + (i + 1);
			int packFrameId = getResources().getIdentifier(packId, "id",
					getPackageName());
			packFrames[i] = (FrameLayout) findViewById(packFrameId);
			LinearLayout.LayoutParams frmLayoutParams = (LinearLayout.LayoutParams) packFrames[i]
					.getLayoutParams();
			frmLayoutParams.width = scaleWidth(250);
			if (i == 1 || i == 4) {
				frmLayoutParams.leftMargin = frmLayoutParams.rightMargin = scaleWidth(100);
			}
			packFrames[i].setOnClickListener(this);
		}

		layoutViews();

		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				soundManager.playButtonClick();
				Store.this.finish();
				overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
			}
		});

		// Handles two message types. 2009 closes the store, and 6 shows a purchase dialog. It
		// always returns false.
		uiHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {

				// If the activity is already finishing, a repeated 2009 neither finishes again nor
				// disposes the billing helper.
				if (msg.what == 2009) {

					if (isFinishing()) {
						return false;
					}
					Store.this.finish();
					overridePendingTransition(R.anim.none, R.anim.to_lefttoright);

					billingHelper.dispose();
				}
				if (msg.what == 6) {
					String message = "";
					// arg1 picks the text. 1 is the ads-removed message; 2 leaves the message
					// empty, so the default chips-added text is used. Any other value is ignored.
					if (msg.arg1 == 1) {
						message = "Ads removed successfully";
					} else if (msg.arg1 == 2) {
						message = "";
					} else
						return false;

					boolean show = false;
					try {
						// An existing dialog is shown again only if the activity is still alive
						// and the dialog is not already on screen. isDestroyed only exists from
						// API 17, so older devices check isFinishing alone. Any exception cancels
						// the display.
						if (alertDialog != null) {
							if (android.os.Build.VERSION.SDK_INT >= 17) {
								if (isFinishing() || isDestroyed()) {
									show = false;
								} else {

									if (alertDialog.isShowing())
										show = false;
									else
										show = true;
								}
							} else {
								if (isFinishing())
									show = false;
								else {
									if (alertDialog.isShowing())
										show = false;
									else
										show = true;
								}

							}
						} else {
							// First use: the dialog is built with no title bar, cannot be
							// cancelled, and gets the pause animation. From then on the field
							// holds it.
							show = true;
							alertDialog = new Dialog(Store.this,
									R.style.Theme_Transparent);
							alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							alertDialog.setContentView(R.layout.alert);
							alertDialog.setCancelable(false);
							alertDialog
							.getWindow()
							.getAttributes().windowAnimations = R.style.PauseDialogAnimation;
						}

					} catch (Exception _ex) {
						_ex.printStackTrace();
						show = false;}

					if (show) {

						final FrameLayout alertMainFrame = (FrameLayout) alertDialog
								.findViewById(R.id.main_frame);

						final LinearLayout linear = (LinearLayout) alertDialog
								.findViewById(R.id.main_linear);
						TextView title = (TextView) alertDialog
								.findViewById(R.id.title);
						TextView messageTextView = (TextView) alertDialog
								.findViewById(R.id.message);
						Button ok = (Button) alertDialog
								.findViewById(R.id.button1);

						LinearLayout buttonsLinear = (LinearLayout) alertDialog
								.findViewById(R.id.buttonsLinear);

						title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								settings.scaleWidth(40.0F));
						messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								settings.scaleWidth(30.0F));
						ok.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								settings.scaleWidth(30.0F));

						title.setTypeface(FontLoader.font, Typeface.BOLD);
						messageTextView.setTypeface(FontLoader.font);
						ok.setTypeface(FontLoader.font);

						FrameLayout rlFrame = (FrameLayout) alertDialog
								.findViewById(R.id.sub_frm);
						FrameLayout.LayoutParams llibtn = (LayoutParams) rlFrame
								.getLayoutParams();
						llibtn.height = settings.scaleHeight(360);
						llibtn.setMargins(settings.scaleWidth(20), 0,
								settings.scaleWidth(20),
								settings.scaleHeight(40));

						// The title is overwritten below, so it always ends as "Purchase Success".
						// The message text falls back to the chips-added wording unless a message
						// was given.
						title.setText("Message");
						ok.setText("Ok");
						messageTextView
						.setText("Purchase success.\nChips added in your account.");
						if (!message.equals(""))
							messageTextView.setText(message + "");
						title.setText("Purchase Success");

						int dialogWidth, dialogHeight;
						// Dialog size comes from the design dimensions. With designHeight 1280 and
						// designWidth 720 it is 900 by 520 px.
						dialogWidth = (settings.designHeight * 900) / 1280;
						dialogHeight = (settings.designWidth * 520) / 720;

						FrameLayout.LayoutParams dialogLayoutParams = null;
						dialogLayoutParams = new FrameLayout.LayoutParams(
								dialogWidth, dialogHeight, Gravity.CENTER);

						alertMainFrame.setLayoutParams(dialogLayoutParams);

						FrameLayout.LayoutParams mainLayoutParams = null;
						mainLayoutParams = (LayoutParams) linear
								.getLayoutParams();
						mainLayoutParams.topMargin = settings.scaleHeight(20);
						linear.setLayoutParams(mainLayoutParams);

						int responseTextWidth = (LayoutParams.WRAP_CONTENT);
						int responseTextHeight = LayoutParams.WRAP_CONTENT;
						LinearLayout.LayoutParams responseTextLayoutParams = new LinearLayout.LayoutParams(
								responseTextWidth, responseTextHeight);
						int margin = (settings.designWidth * 15) / 720;
						responseTextLayoutParams.topMargin = margin;
						responseTextLayoutParams.bottomMargin = margin;
						messageTextView.setLayoutParams(responseTextLayoutParams);

						int okButtonWidth, okButtonHeight;
						// The Ok button keeps a 177 by 77 ratio; its height is 77 when the width
						// is 177. It gets a top margin of a fifth of its height (15 px in that
						// case).
						okButtonWidth = (settings.designHeight * 177) / 1280;
						okButtonHeight = (okButtonWidth * 77) / 177;
						LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
								okButtonWidth, okButtonHeight);
						int sp = okButtonHeight / 5;
						buttonLayoutParams.topMargin = sp;

						ok.setLayoutParams(buttonLayoutParams);
						ok.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {

								soundManager.playButtonClick();

								if (alertDialog != null
										&& alertDialog.isShowing()) {
									PreferenceManager
									.dismissDialogSafely(alertDialog);
								}
							}
						});
						LinearLayout.LayoutParams buttonlayout = (LinearLayout.LayoutParams) buttonsLinear
								.getLayoutParams();
						buttonlayout.topMargin = settings.scaleHeight(30);

						// The dialog is shown only if it is not already visible, so repeated posts
						// do not stack.
						if (alertDialog != null && !alertDialog.isShowing()) {
							PreferenceManager.showDialogSafely(alertDialog);
						}
					}
				}

				return false;
			}
		});

		try {

			// When the billing service connects, prices are fetched for all product ids, and the
			// buy buttons are relabelled with the store's localized price strings.
			serviceConnection = new ServiceConnection() {
				@Override
				public void onServiceDisconnected(ComponentName name) {
					billingService = null;
				}

				@Override
				public void onServiceConnected(ComponentName name,
						IBinder service) {

					billingService = IInAppBillingService.Stub
							.asInterface(service);
					// Ids are lowercased here, and matching below ignores case, so mixed-case
					// entries in productIds still line up.
					ArrayList<String> skuList = new ArrayList<String>();
					for (int i = 0; i < settings.productIds.length; i++) {
						skuList.add(settings.productIds[i].toLowerCase());
					}
					Bundle querySkus = new Bundle();
					querySkus.putStringArrayList("ITEM_ID_LIST",
							skuList);

					// The replies update buyButtons, and views must be changed on the UI thread,
					// so the query runs inside runOnUiThread.
					Store.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								skuDetailsBundle = billingService
										.getSkuDetails(3,
												getPackageName(),
												"inapp",
												querySkus);

								int response = skuDetailsBundle
										.getInt("RESPONSE_CODE");

								// RESPONSE_CODE 0 means DETAILS_LIST holds one JSON string per
								// SKU, each with productId and price. Any other code leaves the
								// default labels in place.
								if (response == 0) {
									ArrayList<String> responseList = skuDetailsBundle
											.getStringArrayList("DETAILS_LIST");

									for (int i = 0; i < responseList.size(); i++) {
										JSONObject object = new JSONObject(
												responseList.get(i));

										String price = object
												.getString("price");
										String skuId = object
												.getString("productId");

										for (int j = 0; j < settings.productIds.length; j++) {
											// Each price is cached in settings.priceLabels at the
											// product's index. A button is relabelled only if that
											// index has one; the check guards products beyond the
											// sixth.
											if (skuId.equalsIgnoreCase(settings.productIds[j])) {
												settings.priceLabels[j] = price;
												if (j < buyButtons.length)
													buyButtons[j].setText(""
															+ settings.priceLabels[j]);
												break;
											}
										}

									}

								}
							} catch (Exception _ex) {
								_ex.printStackTrace();
							}

						}
					});
				}
			};

			// The intent is given an explicit package because binding to a service needs an
			// explicit target on newer Android versions.
			Intent serviceIntent = new Intent(
					"com.android.vending.billing.InAppBillingService.BIND");
			serviceIntent.setPackage("com.android.vending");
			bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

			String base64EncodedPublicKey = getResources().getString(
					R.string.inapp_key);
			// The helper verifies purchases against the public key stored in resources. Logging is
			// switched on, so the helper writes its own log output.
			billingHelper = new IabHelper(this, base64EncodedPublicKey);
			billingHelper.enableLogging();

			billingHelper
			.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				@Override
				public void onIabSetupFinished(IabResult result) {
					// If setup fails, no inventory query runs and no owned products are consumed.
					if (!result.isSuccess()) {

						showErrorDialog("Problem setting up in-app billing: "
								+ result);

						return;
					}

					try {
						// queryInventoryAsync can throw if another async operation is in progress.
						// That is reported as a setup problem.
						billingHelper
						.queryInventoryAsync(mGotInventoryListener);
					} catch (Exception _ex) {
						showErrorDialog("Problem setting up In-App Billing");
					}
				}
			});

		} catch (Exception _ex) {
			_ex.printStackTrace();
		}
	}

	/**
	 * Builds a new dialog on every call, with the given title and message and an Ok button that
	 * just dismisses it. The layout's second button is sized and wired but set to GONE, so only Ok
	 * is shown.
	 */
	private void showMessageDialog(String message, String title) {
		final Dialog alertDialog = new Dialog(Store.this,
				R.style.Theme_Transparent);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(R.layout.alert);
		alertDialog.setCancelable(false);
		alertDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		final FrameLayout alertMainFrame = (FrameLayout) alertDialog
				.findViewById(R.id.main_frame);

		final LinearLayout linear = (LinearLayout) alertDialog
				.findViewById(R.id.main_linear);
		TextView titleV = (TextView) alertDialog.findViewById(R.id.title);
		TextView messageTextView = (TextView) alertDialog
				.findViewById(R.id.message);
		Button ok = (Button) alertDialog.findViewById(R.id.button1);
		Button noAdsbutton = (Button) alertDialog.findViewById(R.id.button2);

		titleV.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.scaleWidth(40.0F));
		messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				settings.scaleWidth(30.0F));
		ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.scaleWidth(30.0F));
		noAdsbutton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				settings.scaleWidth(30.0F));

		titleV.setTypeface(FontLoader.font);
		messageTextView.setTypeface(FontLoader.font);
		ok.setTypeface(FontLoader.font);
		noAdsbutton.setTypeface(FontLoader.font);

		titleV.setText(title + "");
		ok.setText("Ok");
		noAdsbutton.setText("Buy Chips");
		messageTextView.setText(message + "");

		int dialogWidth, dialogHeight;
		dialogWidth = (settings.designHeight * 900) / 1280;
		dialogHeight = (settings.designWidth * 520) / 720;

		FrameLayout.LayoutParams dialogLayoutParams = null;
		dialogLayoutParams = new FrameLayout.LayoutParams(dialogWidth,
				dialogHeight, Gravity.CENTER);

		alertMainFrame.setLayoutParams(dialogLayoutParams);

		FrameLayout.LayoutParams mainLayoutParams = null;
		mainLayoutParams = (LayoutParams) linear.getLayoutParams();
		mainLayoutParams.topMargin = settings.scaleHeight(20);
		linear.setLayoutParams(mainLayoutParams);

		FrameLayout rlFrame = (FrameLayout) alertDialog
				.findViewById(R.id.sub_frm);
		FrameLayout.LayoutParams llibtn = (LayoutParams) rlFrame
				.getLayoutParams();
		llibtn.height = settings.scaleHeight(360);
		llibtn.setMargins(settings.scaleWidth(20), 0,
				settings.scaleWidth(20), settings.scaleHeight(40));

		int responseTextWidth = LayoutParams.WRAP_CONTENT;
		int responseTextHeight = LayoutParams.WRAP_CONTENT;
		LinearLayout.LayoutParams responseTextLayoutParams = new LinearLayout.LayoutParams(
				responseTextWidth, responseTextHeight);
		// The message margin here is 20 design units, versus 15 in the uiHandler dialog. With
		// designWidth 720 that is 20 px.
		int margin = (settings.designWidth * 20) / 720;
		responseTextLayoutParams.topMargin = margin;
		responseTextLayoutParams.bottomMargin = margin;
		messageTextView.setLayoutParams(responseTextLayoutParams);

		int okButtonWidth, okButtonHeight;
		okButtonWidth = (settings.designHeight * 177) / 1280;
		okButtonHeight = (okButtonWidth * 77) / 177;
		LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
				okButtonWidth, okButtonHeight);
		int sp = okButtonHeight / 5;
		buttonLayoutParams.topMargin = sp;

		ok.setLayoutParams(buttonLayoutParams);

		buttonLayoutParams = new LinearLayout.LayoutParams(okButtonWidth,
				okButtonHeight);
		buttonLayoutParams.topMargin = sp;
		buttonLayoutParams.leftMargin = okButtonWidth / 10;

		noAdsbutton.setLayoutParams(buttonLayoutParams);

		LinearLayout buttonsLinear = (LinearLayout) alertDialog
				.findViewById(R.id.buttonsLinear);
		LinearLayout.LayoutParams buttonlayout = (LinearLayout.LayoutParams) buttonsLinear
				.getLayoutParams();
		buttonlayout.topMargin = settings.scaleHeight(30);

		noAdsbutton.setVisibility(View.GONE);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				soundManager.playButtonClick();
				alertDialog.dismiss();

			}
		});

		// If made visible, this button would dismiss the dialog and open another Store on top of
		// the current one.
		noAdsbutton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				soundManager.playButtonClick();
				Intent iStore = new Intent(getApplicationContext(), com.raltero.batak.Store.class);
				startActivity(iStore);
				Store.this.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
			}
		});

		// Skipped when the activity is finishing, like showErrorDialog.
		if (!isFinishing())
			alertDialog.show();
	}

	/**
	 * Sizes every view from either the screen pixels or the design dimensions, then fills in the
	 * labels. The buy buttons are found and wired here, so this must run before the price query or
	 * any click can use buyButtons.
	 */
	private void layoutViews() {
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		int screenHeight = getResources().getDisplayMetrics().heightPixels;

		int width;
		int height;

		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) closeButton
				.getLayoutParams();
		// The close button is a square 84 design units on a side, with a 22-unit margin from the
		// top-right corner.
		width = height = scaleHeight(84);
		layoutParams.width = width;
		layoutParams.height = height;

		layoutParams.rightMargin = scaleHeight(22);
		layoutParams.topMargin = scaleHeight(22);

		findViewById(R.id.listfrm).getLayoutParams();

		FrameLayout.LayoutParams titleLayoutParams = (FrameLayout.LayoutParams) titleView
				.getLayoutParams();
		titleLayoutParams.height = scaleHeight(124);

		titleView.setLayoutParams(titleLayoutParams);

		// The chips icon is square, 30/1280 of the screen width. On a 1920 px wide screen that is
		// 45 px, with a 22 px right margin.
		width = (screenWidth * 30) / 1280;
		height = (width * 30) / (30);

		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
				width, height);
		layoutParams2.rightMargin = width / 2;
		chipsIconView.setLayoutParams(layoutParams2);

		FrameLayout.LayoutParams chipsLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_HORIZONTAL
				| Gravity.TOP);

		// The chip-count row is centered horizontally at the top, pushed down by 10/720 of the
		// screen height.
		int m = (10 * screenHeight) / 720;
		chipsLayoutParams.topMargin = m;
		chipsLinear.setLayoutParams(chipsLayoutParams);

		FrameLayout.LayoutParams listLayoutParams = (FrameLayout.LayoutParams) packContainer
				.getLayoutParams();
		listLayoutParams.height = scaleHeight(580);
		listLayoutParams.leftMargin = scaleWidth(20);
		listLayoutParams.bottomMargin = scaleHeight(10);
		listLayoutParams.rightMargin = scaleWidth(20);

		LinearLayout.LayoutParams pckLyt1 = (LinearLayout.LayoutParams) packLine1
				.getLayoutParams();
		pckLyt1.topMargin = scaleWidth(-10);
		pckLyt1.bottomMargin = scaleHeight(10);
		LinearLayout.LayoutParams pckLyt2 = (LinearLayout.LayoutParams) packLine2
				.getLayoutParams();
		pckLyt2.topMargin = scaleWidth(-10);
		pckLyt2.bottomMargin = scaleHeight(10);

		FrameLayout.LayoutParams lineViewLayoutParams = (FrameLayout.LayoutParams) lineView
				.getLayoutParams();

		lineViewLayoutParams.width = scaleWidth(980);
		lineViewLayoutParams.height = scaleHeight(30);

		// Until onServiceConnected replaces them, slots 0 to 4 show the cached
		// settings.priceLabels. Slot 5 is fixed to Restore.
		for (int i = 0; i < buyButtons.length; i++) {
			buyButtons[i] = (TextView) findViewById(buyButtonIds[i]);
			LinearLayout.LayoutParams buyButtonLayoutParams = (LinearLayout.LayoutParams) buyButtons[i]
					.getLayoutParams();

			buyButtonLayoutParams.width = scaleWidth(165);
			buyButtonLayoutParams.height = scaleHeight(60);

			if (i == 5) {
				buyButtons[i].setText("Restore");
			} else
				buyButtons[i].setText("" + settings.priceLabels[i]);
			buyButtons[i].setOnClickListener(this);
			buyButtons[i].setTypeface(FontLoader.font, Typeface.BOLD);
			buyButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
					settings.scaleWidth(25.0F));
		}

		FrameLayout.LayoutParams layoutParams2Lp1;
		layoutParams2Lp1 = (FrameLayout.LayoutParams) offerWallIcon
				.getLayoutParams();
		// The offer wall icon keeps a 171 by 129 ratio and is placed left of the chips row by the
		// chips icon's width. On a 1280 px screen it is 171 by 129 px.
		width = (screenWidth * 171) / 1280;
		height = (width * 129) / (171);

		layoutParams2Lp1.width = width;
		layoutParams2Lp1.height = height;

		layoutParams2Lp1.gravity = Gravity.LEFT | Gravity.TOP;
		int topMargin = (30 * screenHeight) / 720;
		layoutParams2Lp1.topMargin = topMargin;
		layoutParams2Lp1.leftMargin = layoutParams2.width;
		offerWallIcon.setOnClickListener(this);

		FrameLayout.LayoutParams bgLayoutParams = (FrameLayout.LayoutParams) bgImage1
				.getLayoutParams();
		bgLayoutParams.width = scaleWidth(230);
		bgLayoutParams.height = scaleHeight(222);

		LinearLayout.LayoutParams titleTextLp = (LinearLayout.LayoutParams) titleText1
				.getLayoutParams();
		titleTextLp.topMargin = scaleHeight(30);

		LinearLayout.LayoutParams priceLp = (LinearLayout.LayoutParams) priceText1
				.getLayoutParams();
		// The negative top margin, -40/720 of the screen height, pulls the price text up toward
		// the title. It is -40 px on a 720 px high screen.
		priceLp.topMargin = (-40 * screenHeight) / 720;

		LinearLayout.LayoutParams chipIconLp = (LinearLayout.LayoutParams) chipsIcon1
				.getLayoutParams();
		chipIconLp.width = scaleWidth(150);
		chipIconLp.height = scaleHeight(70);

		chipIconLp.topMargin = scaleHeight(20);
		chipIconLp.bottomMargin = scaleHeight(10);

		FrameLayout.LayoutParams adLp = (FrameLayout.LayoutParams) removeAdIcon1
				.getLayoutParams();
		// The first remove-ads badge keeps a 198 by 62 ratio from the screen width. For example,
		// on a 1280 px screen it is 198 by 62 px.
		width = (screenWidth * 198) / 1280;
		height = (width * 62) / (198);

		adLp.width = width;
		adLp.height = height;
		adLp.topMargin = (20 * screenHeight) / 720;

		FrameLayout.LayoutParams bgLayoutParams1 = (FrameLayout.LayoutParams) bgImage2
				.getLayoutParams();
		bgLayoutParams1.width = scaleWidth(230);
		bgLayoutParams1.height = scaleHeight(222);

		LinearLayout.LayoutParams titleTextLp1 = (LinearLayout.LayoutParams) titleText2
				.getLayoutParams();
		titleTextLp1.topMargin = topMargin;

		LinearLayout.LayoutParams priceLp1 = (LinearLayout.LayoutParams) priceText2
				.getLayoutParams();
		priceLp1.topMargin = (-40 * screenHeight) / 720;

		LinearLayout.LayoutParams chipIconLp1 = (LinearLayout.LayoutParams) chipsIcon2
				.getLayoutParams();
		chipIconLp1.width = scaleWidth(150);
		chipIconLp1.height = scaleWidth(70);

		chipIconLp1.topMargin = scaleHeight(20);
		chipIconLp1.bottomMargin = scaleHeight(10);

		FrameLayout.LayoutParams adLp1 = (FrameLayout.LayoutParams) removeAdIcon2
				.getLayoutParams();
		adLp1.width = scaleWidth(198);
		adLp1.height = scaleHeight(62);

		FrameLayout.LayoutParams bgLayoutParams2 = (FrameLayout.LayoutParams) bgImage3
				.getLayoutParams();
		bgLayoutParams2.width = scaleWidth(230);
		bgLayoutParams2.height = scaleHeight(222);

		LinearLayout.LayoutParams titleTextLp2 = (LinearLayout.LayoutParams) titleText3
				.getLayoutParams();
		titleTextLp2.topMargin = topMargin;

		LinearLayout.LayoutParams priceLp2 = (LinearLayout.LayoutParams) priceText3
				.getLayoutParams();
		priceLp2.topMargin = (-40 * screenHeight) / 720;

		LinearLayout.LayoutParams chipIconLp2 = (LinearLayout.LayoutParams) chipsIcon3
				.getLayoutParams();
		chipIconLp2.width = scaleWidth(150);
		chipIconLp2.height = scaleHeight(70);

		chipIconLp2.topMargin = scaleHeight(20);
		chipIconLp2.bottomMargin = scaleHeight(10);

		FrameLayout.LayoutParams bgLayoutParams3 = (FrameLayout.LayoutParams) bgImage4
				.getLayoutParams();
		bgLayoutParams3.width = scaleWidth(230);
		bgLayoutParams3.height = scaleHeight(222);

		LinearLayout.LayoutParams titleTextLp3 = (LinearLayout.LayoutParams) titleText4
				.getLayoutParams();
		titleTextLp3.topMargin = topMargin;

		LinearLayout.LayoutParams priceLp3 = (LinearLayout.LayoutParams) priceText4
				.getLayoutParams();
		priceLp3.topMargin = (-40 * screenHeight) / 720;

		LinearLayout.LayoutParams chipIconLp3 = (LinearLayout.LayoutParams) chipsIcon4
				.getLayoutParams();
		chipIconLp3.width = scaleWidth(150);
		chipIconLp3.height = scaleHeight(70);

		chipIconLp3.topMargin = scaleHeight(20);
		chipIconLp3.bottomMargin = scaleHeight(10);

		FrameLayout.LayoutParams bgLayoutParams4 = (FrameLayout.LayoutParams) bgImage5
				.getLayoutParams();
		bgLayoutParams4.width = scaleWidth(230);
		bgLayoutParams4.height = scaleHeight(222);

		LinearLayout.LayoutParams titleTextLp4 = (LinearLayout.LayoutParams) titleText5
				.getLayoutParams();
		titleTextLp4.topMargin = topMargin;

		LinearLayout.LayoutParams priceLp4 = (LinearLayout.LayoutParams) priceText5
				.getLayoutParams();
		priceLp4.topMargin = (-40 * screenHeight) / 720;

		FrameLayout.LayoutParams chipIconLp4 = (FrameLayout.LayoutParams) chipsIcon5
				.getLayoutParams();
		chipIconLp4.width = scaleWidth(110);
		chipIconLp4.height = scaleHeight(100);

		chipIconLp4.topMargin = scaleHeight(62);
		chipIconLp4.bottomMargin = scaleHeight(10);

		FrameLayout.LayoutParams adLp4 = (FrameLayout.LayoutParams) removeAdIcon3
				.getLayoutParams();
		adLp4.width = scaleWidth(198);
		adLp4.height = scaleHeight(62);
		adLp4.topMargin = (25 * screenHeight) / 720;

		FrameLayout.LayoutParams bgLayoutParams5 = (FrameLayout.LayoutParams) bgImage6
				.getLayoutParams();
		bgLayoutParams5.width = scaleWidth(230);
		bgLayoutParams5.height = scaleHeight(222);

		LinearLayout.LayoutParams titleTextLp5 = (LinearLayout.LayoutParams) titleText6
				.getLayoutParams();
		titleTextLp5.topMargin = topMargin;

		LinearLayout.LayoutParams priceLp5 = (LinearLayout.LayoutParams) priceText6
				.getLayoutParams();
		priceLp5.topMargin = (-40 * screenHeight) / 720;

		LinearLayout.LayoutParams chipIconLp5 = (LinearLayout.LayoutParams) chipsIcon6
				.getLayoutParams();
		chipIconLp5.width = scaleWidth(110);
		chipIconLp5.height = scaleHeight(100);

		chipIconLp5.topMargin = scaleHeight(14);
		chipIconLp5.bottomMargin = scaleHeight(10);

		// Slots 0 to 3 show their chip count in both the title and the price text. Slot 5 gets
		// neither text here, and slot 4's price text is emptied and hidden.
		priceText1.setText("" + settings.numberFormat.format(settings.chipPacks[0]));
		priceText2.setText("" + settings.numberFormat.format(settings.chipPacks[1]));
		priceText3.setText("" + settings.numberFormat.format(settings.chipPacks[2]));
		priceText4.setText("" + settings.numberFormat.format(settings.chipPacks[3]));
		priceText5.setText("");

		titleText1.setText(settings.numberFormat.format(settings.chipPacks[0])
				+ "");
		titleText2.setText(settings.numberFormat.format(settings.chipPacks[1])
				+ "");
		titleText3.setText(settings.numberFormat.format(settings.chipPacks[2])
				+ "");
		titleText4.setText(settings.numberFormat.format(settings.chipPacks[3])
				+ "");
		priceText5.setVisibility(View.GONE);

		titleText1.setTypeface(FontLoader.font, Typeface.BOLD);
		titleText2.setTypeface(FontLoader.font, Typeface.BOLD);
		titleText3.setTypeface(FontLoader.font, Typeface.BOLD);
		titleText4.setTypeface(FontLoader.font, Typeface.BOLD);
		titleText5.setTypeface(FontLoader.font, Typeface.BOLD);
		titleText6.setTypeface(FontLoader.font, Typeface.BOLD);

		priceText1.setTypeface(FontLoader.font, Typeface.BOLD);
		priceText2.setTypeface(FontLoader.font, Typeface.BOLD);
		priceText3.setTypeface(FontLoader.font, Typeface.BOLD);
		priceText4.setTypeface(FontLoader.font, Typeface.BOLD);
		priceText5.setTypeface(FontLoader.font, Typeface.BOLD);
		priceText6.setTypeface(FontLoader.font, Typeface.BOLD);

		priceText1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				settings.scaleWidth(35.0F));
		priceText2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				settings.scaleWidth(35.0F));
		priceText3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				settings.scaleWidth(35.0F));
		priceText4.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				settings.scaleWidth(35.0F));
		priceText5.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				settings.scaleWidth(35.0F));
		priceText6.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				settings.scaleWidth(35.0F));

		// The heartbeat animation runs on the offer wall icon for as long as the screen is shown.
		heartbeatAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.heartbeat);
		offerWallIcon.startAnimation(heartbeatAnimation);

		packKeys = new String[5];
		packKeys[0] = "0";
		packKeys[1] = "1";
		packKeys[2] = "2";
		packKeys[3] = "3";
		packKeys[4] = "4";
	}

	/**
	 * Scales a vertical design size by settings.designWidth over 720, with the integer division
	 * rounding down. For example, 62 with designWidth 1080 gives 93.
	 */
	private int scaleHeight(int in) {
		return (in * settings.designWidth) / 720;
	}

	/**
	 * Scales a horizontal design size by settings.designHeight over 1280, rounding down. For
	 * example, 165 with designHeight 1920 gives 247.
	 */
	private int scaleWidth(int in) {
		return (in * settings.designHeight) / 1280;
	}

	/**
	 * Releases what onCreate acquired. uiHandler is cleared, the service is unbound, the helper is
	 * dropped, and backgrounds are cleared so their drawables can be freed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		try {

			uiHandler = null;

			// billingService is non-null only while connected; onServiceDisconnected clears it,
			// and then no unbind is attempted.
			if (billingService != null)
				unbindService(serviceConnection);
			billingHelper = null;

			try {

				findViewById(R.id.main_frame).setBackgroundResource(0);
				closeButton.setImageResource(0);
				lineView.setBackgroundResource(0);
				chipsIconView.setBackgroundResource(0);

			} catch (Exception _ex) {
			}

		} catch (Exception _ex) {
			_ex.printStackTrace();
		}

		// After cleanup, a garbage collection is requested and the complete trim level is
		// signalled (API 14 and up).
		System.gc();
		try {
			if (android.os.Build.VERSION.SDK_INT >= 14) {
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
			}

		} catch (Exception _ex) {
			_ex.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	/**
	 * Runs on every return to the screen. It re-publishes the handler and refreshes the chip
	 * count, which may have changed by a purchase or elsewhere.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// Other code holding settings.handler can then post messages 6 or 2009 to this screen.
		settings.handler = uiHandler;

		chipsText.setText("" + PreferenceManager.formatChipCount("" + PreferenceManager.getChips()));

	}

	/**
	 * Signals the UI-hidden trim level and requests a garbage collection every time the screen
	 * leaves view.
	 */
	@Override
	public void onStop() {
		super.onStop();

		try {
			if (android.os.Build.VERSION.SDK_INT >= 14) {
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
			}
		} catch (Exception _ex) {
			_ex.printStackTrace();
		}
		System.gc();

	}
}
