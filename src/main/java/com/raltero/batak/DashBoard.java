/*
 * Runs the game's main menu screen. onCreate measures the display into the shared GameConfig and
 * binds in-app billing. It sizes every view against a 1280 by 720 design grid and builds a Play
 * Games client with Drive app-folder scope. It also does the once-per-day bookkeeping: quest
 * counters, notification alarms, the daily-bonus screen and the rate prompt. The chip balance and
 * table stakes live in PreferenceManager; setupTable derives the offered stakes from the balance,
 * and startPlaying or PlayOnTable use them. Cloud saves go through one Play Games snapshot:
 * syncSavedGames uploads buildUserJson's JSON, and loadDataFromGooglePlay keeps whichever side
 * reports more games played. The statics googleApiClient, userData, appContext and uiHandler are
 * assigned in onCreate and read by the static methods and helper classes.
 */
package com.raltero.batak;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.billing.util.IabHelper;
import com.billing.util.IabResult;
import com.billing.util.Inventory;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;
import com.google.example.games.basegameutils.BaseGameUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.utils.BezierPathViewA;
import com.utils.BezierPathViewB;
import com.utils.BezierPathViewC;
import com.utils.BezierPathViewD;
import com.utils.BezierPathViewE;
import com.utils.CircularImageView;
import com.utils.DailyBonusStore;
import com.utils.FontLoader;
import com.utils.GameConfig;
import com.utils.LoadingDialog;
import com.utils.NotifyUser;
import com.utils.OnClearFromRecentService;
import com.utils.ParamKeys;
import com.utils.PreferenceManager;
import com.utils.SoundManager;
import com.utils.UserDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class DashBoard extends Activity implements View.OnClickListener,GoogleApiClient.ConnectionCallbacks,
	 GoogleApiClient.OnConnectionFailedListener
{
	/**
	 * onDestroy resets and cancels each of these rotations when it is non-null.
	 */
	RotateAnimation spinAnimationA,spinAnimationB,spinAnimationC;
	/**
	 * Static so that the static buildUserJson can read the local user row without an instance. It
	 * stays null until the first onCreate, and while it is null buildUserJson returns an empty
	 * string.
	 */
	public static UserDatabase userData;
	/**
	 * Scratch map that buildUserJson and loadDataFromGooglePlay replace on each call with the
	 * database row for the current uid.
	 */
	static HashMap<String, String>userDataMap=new HashMap<String, String>();
	/**
	 * Built in onCreate. It is static because syncSavedGames, its background task and
	 * resolveSnapshot all run without an activity reference and call into it directly.
	 */
	public static GoogleApiClient googleApiClient;
	FontLoader resourceHelper;
	SoundManager soundManager;
	/**
	 * Countdown value for the free-chips timer. startClockTimer loads it from freeChipsCooldown
	 * just before it schedules the 1000 ms countdown task.
	 */
	int pendingCount=0;
	/**
	 * Picked in onCreate from freeChipsCooldowns by gameSettings.pendingCount; for example,
	 * pendingCount 2 gives 480.
	 */
	int freeChipsCooldown=0;
	/**
	 * A default Handler that exists as soon as the class loads. onCreate replaces it with one
	 * backed by DashBoardMessageCallback, onResume publishes it as gameSettings.handler, and
	 * onDestroy sets it to null.
	 */
	public static Handler uiHandler=new Handler();
	/**
	 * Request code that onConnectionFailed passes to BaseGameUtils for the sign-in resolution.
	 * onActivityResult matches it to clear the login flags.
	 */
	private static int signInRequestCode = 6005;
	/**
	 * clockTimer drives the free-chips countdown and is replaced on each startClockTimer call.
	 * backgroundTimer is only cancelled in onDestroy.
	 */
	Timer clockTimer,backgroundTimer;
	long startTime =0L;
	/**
	 * Process-wide singleton shared with other screens. It carries the design dimensions, today's
	 * date fields, layoutMode, minBet and the handler.
	 */
	GameConfig gameSettings=GameConfig.getInstance();
	boolean dailyBonusPending,adPending;
	String lastMessage="";
	/**
	 * Persists one map per collected daily bonus. onCreate reads its history into
	 * dailyBonusHistory before hasCollectedToday runs.
	 */
	DailyBonusStore dailyBonusStore;
	ArrayList<HashMap<String, String>> dailyBonusHistory=new ArrayList<HashMap<String, String>>();
    /**
     * Returns true in two cases. The first is when today's date falls before the stored install
     * date: an earlier year, or the same year with an earlier day-of-year. The second is when a
     * history entry matches today on all four fields. It depends on onCreate having filled the
     * gameSettings date fields and the install day and year first.
     */
    private boolean hasCollectedToday()
    {
    	boolean r=false;
    	// A clock set back before the install date counts as already collected, so the daily bonus
    	// does not open.
    	if(gameSettings.year<PreferenceManager.getInstallYear())
    	{
    		return true;
    	}
    	if(gameSettings.year==PreferenceManager.getInstallYear())
    	{
    		if(gameSettings.dayOfYear<PreferenceManager.getInstallDay())
        	{
        		return true;
        	}
    	}
    	// An empty history leaves r false, so the bonus is still owed today.
    	if(dailyBonusHistory.size()>0)
    	{
    		for(int i=0;i<dailyBonusHistory.size();i++)
    		{
    			// Each stored field must parse as an integer, because Integer.valueOf throws on a
    			// missing or non-numeric value and nothing here catches it.
    			int d=Integer.valueOf(dailyBonusHistory.get(i).get(gameSettings.dateKey));
          		int m=Integer.valueOf(dailyBonusHistory.get(i).get(gameSettings.monthKey));
          		int y=Integer.valueOf(dailyBonusHistory.get(i).get(gameSettings.yearKey));
          		int dy=Integer.valueOf(dailyBonusHistory.get(i).get(gameSettings.dayKey));
				// All four fields must match. For example, an entry with the same day of month but
				// the previous month differs in month, so the loop moves on. The first full match
				// breaks out with true.
				if(gameSettings.dayOfMonth==d&&gameSettings.month==m&&gameSettings.year==y&&gameSettings.dayOfYear==dy)
				{
                    r=true;
					break;
				}
				else
				{
                    r=false;
				}
    		}
    	}
    	return r;
    }
	/**
	 * Computed once in onCreate from hasCollectedToday. It is then combined with the stored bonus
	 * date to decide whether to open the daily bonus screen.
	 */
	private boolean alreadyCollectedToday=false;	
	/**
	 * Static so that showInterstitialAd can reach it from anywhere. onCreate creates it and starts
	 * loading it with DashBoardInterstitialListener attached.
	 */
	public static InterstitialAd interstitialAd;
	/**
	 * onActivityResult matches this code with RESULT_OK to grant the once-per-day 500-chip share
	 * reward.
	 */
	final int shareRequestCode=1010;
	/**
	 * Created and started in onCreate with the inapp_key string resource, and disposed in
	 * onDestroy.
	 */
	IabHelper billingHelper;
	/**
	 * Records today as collected by saving the four date fields through dailyBonusStore on a
	 * background thread. It relies on onCreate having created dailyBonusStore and set the date
	 * fields, and any exception is only printed.
	 */
	final class DailyBonusTask extends AsyncTask<Void, Void, Void>{
		@Override
		protected Void doInBackground(Void... params) 
		{
			try
			{
				HashMap<String, String>history=new HashMap<String, String>();
	        	history.put(gameSettings.dateKey, gameSettings.dayOfMonth+"");
	        	history.put(gameSettings.monthKey, gameSettings.month+"");
	        	history.put(gameSettings.yearKey, gameSettings.year+"");
	        	history.put(gameSettings.dayKey, gameSettings.dayOfYear+"");
	        	dailyBonusStore.save(history);
			}
			catch(Exception x)
			{
				x.printStackTrace();
			}
			return null;
		}
		
	}
	/**
	 * Set by setupTable when the balance cannot support any stake and 500 is stored as a
	 * placeholder. While it is true, startPlaying shows the out-of-chips dialog instead of
	 * starting a game.
	 */
	private boolean tableValueReset;
	/**
	 * Fades a tapped view from full to half opacity. The click handlers share this one instance.
	 */
	private AlphaAnimation clickAnimation=new AlphaAnimation(1.0F, 0.5F);

	/**
	 * Only state 1 forwards the pending chip count from PreferenceManager; any other state sends
	 * 0. Dailybonus reads the count from the PendingChips extra.
	 */
	private void openDailyBonus(int state)
	{
		int cnt=0;
		if(state==1)
		{
			// The count is turned into text and then parsed back with Integer.parseInt, so a value
			// beyond the int range would throw here.
			String pendingChips=PreferenceManager.getPendingChips()+"";
			if(pendingChips.length()>0)
			{
				cnt=Integer.parseInt(pendingChips);
			}
			else
			{
				cnt=0;
			}
		}
		Intent i=new Intent(this,Dailybonus.class);
		i.putExtra("PendingChips", cnt);
		startActivity(i);
	}
    /**
     * Resolves to the simple name of InterstitialAdListener. Every Log call in this class uses it
     * as the tag.
     */
    public static final String logTag = InterstitialAdListener.class.getSimpleName();

	/**
	 * Sized in bindViews to 1000 by 100 design units, centred 135 units from the top.
	 */
	ImageView greedyAdImage;
	long recycleStartTime=0;
	/**
	 * Walks a view tree from the last child to the first. It recurses into each ViewGroup, and on
	 * leaf views it clears the ImageView content and the background resource. ViewGroups
	 * themselves keep their backgrounds.
	 */
	private void recycleViews(ViewGroup view)
	{
		// The walk runs only within 8000 ms of recycleStartTime on the elapsedRealtime clock;
		// after that the method returns at once.
		if(SystemClock.elapsedRealtime()-recycleStartTime>8000)
		{
			return;
		}
		if(view==null)
		{
			return;
		}
		for (int index = view.getChildCount(); --index >= 0;) 
		{
	        View child = view.getChildAt(index);
	        if (child instanceof ViewGroup)
	        {
	            recycleViews((ViewGroup) child);
	        }
	        else if(child!=null)
	        {
	        	// child is a simple view
	            try 
	            {
	            	// The image clear and the background clear each have their own try, so a
	            	// failure on the image still lets the background be cleared.
	            	if(child instanceof ImageView )
            		{
            			try
            			{
            				((ImageView) child).setImageResource(0);
	            			((ImageView) child).setImageBitmap(null);
						}
						catch (Exception e) 
						{
							e.printStackTrace();
						}
            		}
            		child.setBackgroundResource(0);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
	        }
		}
	}
	/**
	 * iconWidth, iconTopOffset, tableWidth and tableTopOffset are computed in bindViews from the
	 * design dimensions. For example, on a 1920 by 1080 landscape screen tableWidth is
	 * 550*1920/1280 = 825.
	 */
	private int iconWidth;
	private int iconTopOffset;
	private int tableWidth;
	private int tableTopOffset;
	/**
	 * One dialog instance reused by showAlertDialog and dismissed in onDestroy if it is showing.
	 */
	private Dialog alertDialog;

	/**
	 * Builds the shared alert dialog on the first call. Later calls return without effect when the
	 * activity is finishing or destroyed, or the dialog is already up, so a second message while
	 * one is showing is dropped. Sizes come from the design grid. On 1920 by 1080 the frame is
	 * 900*1920/1280 = 1350 wide and 520*1080/720 = 780 high, and the button is 265 by 265*77/177 =
	 * 115.
	 */
	void showAlertDialog(String title,final String msg,String btnText) 
	{
		boolean showAlert=true;
		try
		{
			if (alertDialog == null) 
			{
				alertDialog= new Dialog(DashBoard.this,R.style.Theme_Transparent);
	    		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    		alertDialog.setContentView(R.layout.alert);
	    		alertDialog.setCancelable(false);
	    		alertDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			}
			else
			{
				// Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices
				// check just finishing and showing.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
				{
					showAlert= !DashBoard.this.isFinishing() && !DashBoard.this.isDestroyed()&&!alertDialog.isShowing();
				}
				else
				{
					showAlert= !DashBoard.this.isFinishing() && !alertDialog.isShowing();
				}
			}
		}
		catch(Exception c)
		{
			showAlert=false;
			c.printStackTrace();
		}
		if(!showAlert)
		{
			return;
		}
		// The view lookups and sizing run on every call, not only on the first build, so the
		// design dimensions in gameSettings must already be set.
		FrameLayout mainFrame=(FrameLayout) alertDialog.findViewById(R.id.main_frame);
		LinearLayout mainLiner=(LinearLayout)alertDialog.findViewById(R.id.main_linear);
		TextView tvTitle=(TextView)alertDialog.findViewById(R.id.title);
		TextView tvMessage=(TextView)alertDialog.findViewById(R.id.message);
		Button button=(Button)alertDialog.findViewById(R.id.button1);
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(40.0F));
		tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(30.0F));
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(30.0F));
		tvTitle.setTypeface(FontLoader.font);
		tvMessage.setTypeface(FontLoader.font);
		button.setTypeface(FontLoader.font);
		tvTitle.setText(title+"");
		tvMessage.setText(msg+"");
		button.setText(btnText+"");
		FrameLayout.LayoutParams params;
		LinearLayout.LayoutParams llp;
		int frmWidht=(900*gameSettings.designHeight)/1280;
		int frmHeight=(520*gameSettings.designWidth)/720;
		FrameLayout subfrm=(FrameLayout)alertDialog.findViewById(R.id.sub_frm);
		FrameLayout.LayoutParams pp=(FrameLayout.LayoutParams) subfrm.getLayoutParams();
		pp.height=gameSettings.scaleWidth(360);
		pp.setMargins(gameSettings.scaleHeight(20),0,gameSettings.scaleHeight(20), gameSettings.scaleWidth(40));
		params=new FrameLayout.LayoutParams(frmWidht, frmHeight, Gravity.CENTER);
		mainFrame.setLayoutParams(params);
		params=(FrameLayout.LayoutParams)mainLiner.getLayoutParams();
		params.topMargin=gameSettings.scaleWidth(20);
		mainLiner.setLayoutParams(params);
		int btnWidth=(177*gameSettings.designHeight)/1280;
		int btnHeight=(btnWidth*77)/177;
	  	llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		llp.topMargin=(gameSettings.designWidth*20)/720;
		llp.bottomMargin=(gameSettings.designWidth*20)/720;
		tvMessage.setLayoutParams(llp);
	  	llp = new LinearLayout.LayoutParams(btnWidth, btnHeight);
	  	llp.topMargin=btnHeight/5;
	  	button.setLayoutParams(llp);
	  	llp = (LinearLayout.LayoutParams)alertDialog.findViewById(R.id.buttonsLinear).getLayoutParams();
	  	llp.topMargin=gameSettings.scaleWidth(30);
		button.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {
                soundManager.playButtonClick();
				PreferenceManager.dismissDialogSafely(alertDialog);
				msg.equals("Your daily bonus is shared on Facebook successfully !");
            }
        });
		// showDialogSafely is the shared PreferenceManager helper. The matching
		// dismissDialogSafely is used by the button and by onDestroy.
		PreferenceManager.showDialogSafely(alertDialog);
	}
	/**
	 * Builds a fresh dialog on every call, unlike the shared alert dialog, so two calls can stack
	 * two dialogs. The title t chooses how the buttons behave, so t must not be null. The extra
	 * "not" button is always hidden.
	 */
	void showInfoDialog(boolean canCancel,final String msg,final String t)
	{
		final Dialog infoDialog= new Dialog(DashBoard.this,R.style.Theme_Transparent);
		infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		infoDialog.setContentView(R.layout.alert);
		infoDialog.setCancelable(false);
		infoDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		FrameLayout mainFrame=(FrameLayout) infoDialog.findViewById(R.id.main_frame);
		LinearLayout mainLiner=(LinearLayout)infoDialog.findViewById(R.id.main_linear);
		TextView tvTitle=(TextView)infoDialog.findViewById(R.id.title);
		TextView tvMessage=(TextView)infoDialog.findViewById(R.id.message);
		Button ok=(Button)infoDialog.findViewById(R.id.button1);
		Button cancel=(Button)infoDialog.findViewById(R.id.button2);
		Button not=(Button)infoDialog.findViewById(R.id.button11);
		ImageView close=(ImageView)infoDialog.findViewById(R.id.close);
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(40.0F));
		tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(30.0F));
		ok.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(30.0F));
		cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(30.0F));
		not.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(30.0F));
		tvTitle.setTypeface(FontLoader.font);
		tvMessage.setTypeface(FontLoader.font);
		ok.setTypeface(FontLoader.font);
		cancel.setTypeface(FontLoader.font);
		not.setTypeface(FontLoader.font);
		// The third button is always hidden here, even though it gets text size and layout below.
		not.setVisibility(View.GONE);
		tvTitle.setText("" + t);
		tvMessage.setText("" + msg);
		ok.setText("Ok");
		// This label only shows when canCancel is false, and in that case the cancel button is
		// hidden anyway. With canCancel true it is replaced by "Not Now", or by "Feedback" for the
		// rate prompt.
		cancel.setText("Buy Chips");
		FrameLayout.LayoutParams params;
		LinearLayout.LayoutParams llp;
		int frmWidht=(900*gameSettings.designHeight)/1280;
		int frmHeight=(520*gameSettings.designWidth)/720;
		FrameLayout subfrm=(FrameLayout)infoDialog.findViewById(R.id.sub_frm);
		FrameLayout.LayoutParams pp=(FrameLayout.LayoutParams) subfrm.getLayoutParams();
		pp.height=gameSettings.scaleWidth(360);
		pp.setMargins(gameSettings.scaleHeight(20),0,gameSettings.scaleHeight(20), gameSettings.scaleWidth(40));
		params=new FrameLayout.LayoutParams(frmWidht, frmHeight, Gravity.CENTER);
		mainFrame.setLayoutParams(params);
		params=(FrameLayout.LayoutParams)mainLiner.getLayoutParams();
		params.topMargin=gameSettings.scaleWidth(20);
		mainLiner.setLayoutParams(params);
		// The close icon is 120 by 92 design units. A negative right margin makes it overhang the
		// frame edge: on a 1920-wide design axis, -(1920*24)/1280 = -36 px.
		int closeWidths=(gameSettings.designHeight*120)/1280;
		int closeHeight=(closeWidths*92)/120;
		FrameLayout.LayoutParams flp=new FrameLayout.LayoutParams(closeWidths,closeHeight, Gravity.TOP|Gravity.RIGHT);
	    flp.rightMargin = -(gameSettings.designHeight*24)/1280;
	    flp.topMargin = (gameSettings.designWidth*12)/720;
		close.setLayoutParams(flp);
		int btnWidth=(177*gameSettings.designHeight)/1280;
		int btnHeight=(btnWidth*77)/177;
	  	llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		llp.leftMargin=(gameSettings.designWidth*30)/720;
		llp.rightMargin=(gameSettings.designWidth*30)/720;
		llp.topMargin=(gameSettings.designWidth*20)/720;
		llp.bottomMargin=(gameSettings.designWidth*20)/720;
		tvMessage.setLayoutParams(llp);
	  	llp = new LinearLayout.LayoutParams(btnWidth, btnHeight);
	  	llp.topMargin=btnHeight/5;
	  	ok.setLayoutParams(llp);
	  	
	  	llp = new LinearLayout.LayoutParams(btnWidth, btnHeight);
	  	llp.topMargin = btnHeight / 5;
	  	llp.leftMargin = btnWidth / 10;
	  	cancel.setLayoutParams(llp);
	  	
	  	llp = new LinearLayout.LayoutParams(btnWidth, btnHeight);
	  	llp.topMargin = btnHeight / 5;
	  	llp.leftMargin = btnWidth / 10;
	  	not.setLayoutParams(llp);
	  	llp = (LinearLayout.LayoutParams)infoDialog.findViewById(R.id.buttonsLinear).getLayoutParams();
	  	llp.topMargin=gameSettings.scaleWidth(30);
		// canCancel decides both the second button and the close icon. When it is false the close
		// icon keeps its layout visibility.
		if(canCancel)
		{
			cancel.setVisibility(View.VISIBLE);
			cancel.setText("Not Now");
			close.setVisibility(View.VISIBLE);
		}
		else
		{
			cancel.setVisibility(View.GONE);
		}
		// The rate prompt relabels the buttons Rate and Feedback and shrinks their text to 26
		// units so the longer words fit.
		if(t.equals("Rate our App"))
		{
			cancel.setText("Feedback");
			ok.setText("Rate");
			not.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(26.0F));
			cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(26.0F));
			ok.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(26.0F));
		}
		ok.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {
            	soundManager.playButtonClick();
            	v.startAnimation(clickAnimation);
            	infoDialog.dismiss();
            	// Only the "Rate our App" title does extra work on OK. "Reward" and "No Internet"
            	// just dismiss.
            	if(t.equals("Reward"))
            	{
            	}
            	else if(t.equals("No Internet"))
				{
				}
				else if(t.equals("Rate our App"))
				{
					// Marks the app as rated before opening the store, so the every-fifth-launch
					// prompt in onCreate stops. When offline, a nested "No Internet" info dialog
					// is shown instead and the rated flag stays unset.
					if(isNetworkAvailable())
					{
						PreferenceManager.markRated();
						openPlayStoreRating();
					}
					else
					{
						showInfoDialog(false, "Please check your Internet Connection.", "No Internet");
					}
				}
            }
        });
		cancel.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {
            	v.startAnimation(clickAnimation);
				infoDialog.dismiss();
				soundManager.playButtonClick();
				// The Feedback button opens an email chooser. The subject embeds
				// gameSettings.avatarData, which onCreate sets to the app's versionName.
				if(t.equals("Rate our App"))
				{
					Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto","feedback@mail.example", null));
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Batak Feedback(Android V"+gameSettings.avatarData+" )");
					startActivity(Intent.createChooser(emailIntent, "Send email..."));
				}
            }
        });
		close.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {
            	infoDialog.dismiss();
            	soundManager.playButtonClick();
            	v.startAnimation(clickAnimation);
            }
        });
		// A dialog shown on a finishing activity would fail, so the show is skipped in that state.
		if(!isFinishing())
		{
			infoDialog.show();
		}
	}
	/**
	 * The request codes are checked with separate if statements, not else-if, so each block tests
	 * its own code independently. Code 5 is a counted share, signInRequestCode is the Play Games
	 * sign-in resolution, shareRequestCode is the rewarded share, and 9009 is a saved-game pick.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if(requestCode==5)
		{
			if(resultCode==RESULT_OK)
			{
				PreferenceManager.setQuestShare(PreferenceManager.getQuestShare()+1);
				showAlertDialog("Success!", "Share Successfully...", "Ok");
			}
		}
		// Either sign-in outcome clears the flags that block onConnectionFailed and reconnects if
		// the client is not connected and a network is up.
		if (requestCode == signInRequestCode) 
		{
			signInRetry = false;
			loginInProgress = false;
			if (resultCode != RESULT_OK) 
			{
				if (!googleApiClient.isConnected() && isNetworkAvailable())
				{
					googleApiClient.connect();
				}
			} 
			else 
			{
				if (!googleApiClient.isConnected() && isNetworkAvailable())
				{
					googleApiClient.connect();
				}
			}
		}
		// The 500-chip reward is keyed only on day of month. For example, stored 14 with today 15
		// adds 500 chips and stores 15, while a second share on the 15th only shows the plain
		// success text. The share quest counter goes up either way.
		if (requestCode == shareRequestCode && resultCode == RESULT_OK) 
		{
			String sMsg="Share Successfully...";
			if(PreferenceManager.getWhatsAppShareChipsCollectedDate()!=gameSettings.dayOfMonth)
			{
				sMsg="500 Chips Added";
				PreferenceManager.setWhatsAppShareChipsCollectedDate(gameSettings.dayOfMonth);
				PreferenceManager.setChips(PreferenceManager.getChips()+500);
			}
			showAlertDialog("Success!", sMsg, "Ok");
			PreferenceManager.setQuestShare(PreferenceManager.getQuestShare()+1);
		}
		// A saved-game result that carries a snapshot leads to loadUserDataIfNeeded. With no data
		// or no snapshot in the bundle, the local state is uploaded instead. The snapshot's own
		// contents are not read here.
		if(requestCode==9009)
		{
			if(resultCode==RESULT_OK)
			{
				boolean hasData=false;
				if(data!=null)
				{
					Bundle extras = data.getExtras();
					Snapshot snapshot = Games.Snapshots.getSnapshotFromBundle(extras);
					if (snapshot != null) 
					{
						hasData=true;
						loadUserDataIfNeeded();
					}
				}
				if(!hasData)
				{
					syncSavedGames();
				}
			}
		}
    }
	private ImageView shareImage;
	/**
	 * The order of steps matters. The display metrics must be in gameSettings before bindViews
	 * sizes anything. bindViews must run before setupTable and the version text touch the views.
	 * The date fields must be set before hasCollectedToday and the daily checks read them.
	 */
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);
		// Stored on the shared GameConfig so that logSelectContent calls from any screen reach the
		// same analytics instance.
		gameSettings.analytics = FirebaseAnalytics.getInstance(this);
		// The interstitial starts loading immediately so that showInterstitialAd can find it
		// loaded later.
		interstitialAd = new InterstitialAd(this, "FACEBOOK_PLACEMENT_ID");
        interstitialAd.setAdListener(new DashBoardInterstitialListener());
        interstitialAd.loadAd();
		// Stays true until loadUserDataIfNeeded takes the first-time path. While it is true,
		// onConnected loads cloud data and onStart leaves connecting to other code.
		pendingUserDataLoad=true;
		tableValueReset=false;
		userData=new UserDatabase(getApplicationContext());
		appContext=DashBoard.this;
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		// The first assignment is always overwritten below. The result is that designWidth holds
		// the short side and designHeight the long side in either orientation, matching the 720
		// and 1280 divisors used throughout. For example, 1080 by 1920 portrait and 1920 by 1080
		// landscape both give designWidth 1080 and designHeight 1920.
		gameSettings.designWidth=outMetrics.heightPixels;
		gameSettings.designHeight=outMetrics.widthPixels;
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			gameSettings.designWidth=outMetrics.widthPixels;
			gameSettings.designHeight=outMetrics.heightPixels;
		}	
		else
		{
			gameSettings.designWidth=outMetrics.heightPixels;
			gameSettings.designHeight=outMetrics.widthPixels;
		}
		// Keeps the screen on while this activity is in front.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		resourceHelper = new FontLoader(getApplicationContext());
		gameSettings.typeface=FontLoader.font;
		soundManager = SoundManager.getInstance(getApplicationContext());
		try
		{
	        // Binds the Play Store billing service. onDestroy unbinds only when billingService is
	        // non-null, so it depends on the connection having delivered the service.
	        billingConnection = new DashBoardBillingConnection(this);
			Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
			serviceIntent.setPackage("com.android.vending");
			bindService(serviceIntent, billingConnection, Context.BIND_AUTO_CREATE);
	        String base64EncodedPublicKey = getResources().getString(R.string.inapp_key);
			// Create the helper, passing it our context and the public key to verify signatures with
			billingHelper = new IabHelper(this, base64EncodedPublicKey);
			// Turns on IabHelper's debug logging for the whole billing session.
			billingHelper.enableDebugLogging();
			billingHelper.startSetup(new DashBoardBillingSetupListener(this));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}	
		// Must come after the metrics are stored, because bindViews sizes every view from
		// gameSettings.designWidth and designHeight and also fills the avatar and chip text.
		bindViews();
		// Replaces the default static handler. Message 1031, sent by anything holding
		// gameSettings.handler, refreshes chips and profile. It must exist before the DB
		// extra below posts to it.
		uiHandler=new Handler(new DashBoardMessageCallback(this));
		fadeInAnimation=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_in);
		try 
		{
			// avatarData gets the versionName and later feeds the feedback email subject. A lookup
			// failure only prints the error and leaves the text as it was.
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			String version = pInfo.versionName;
			gameSettings.avatarData=version;
			versionText.setText(""+version);
		}
		catch (Exception e) 
		{
            e.printStackTrace();	
		}
		// All five effect views start from the same point (300,1000). They are built with the
		// application context and are given the long design side first, then the short one.
		pointY=new Point(300,1000);
		pointZ=new Point(300,1000);
		pointA=new Point(300,1000);
		pointB=new Point(300,1000);
		pointC=new Point(300,1000);
		int height = gameSettings.designHeight;
		int width = gameSettings.designWidth;
		chipRainView=new BezierPathViewA(getApplicationContext(), pointY,height,width);
		coinBurstView=new BezierPathViewB(getApplicationContext(), pointZ,height,width);
		sparkleView=new BezierPathViewC(getApplicationContext(), pointA,height,width);
		confettiView=new BezierPathViewD(getApplicationContext(), pointB,height,width);
		fireworksView=new BezierPathViewE(getApplicationContext(), pointC,height,width);
		Intent intent=getIntent();
		Bundle b=intent.getExtras();
		if(b!=null)
		{
			if(b.containsKey("DB"))
			{
				Message m=new Message();
				m.what=1031;
				m.obj=b.get("DB");
				uiHandler.sendMessage(m);
			}
		}
		// Requests Games plus the Drive app-folder scope that snapshots need, and places Play
		// Games popups at the top of the screen.
		googleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.setGravityForPopups(Gravity.TOP)
				.addApi(Games.API).addScope(Games.SCOPE_GAMES)
				.addApi(Drive.API).addScope(Drive.SCOPE_APPFOLDER)
				.build();
		try 
		{
			// Connects automatically only for a player who has signed in before, is online and is
			// past the first launch. On a first launch the client waits until a later connect or
			// onStart.
			if(PreferenceManager.isPlayGamesSigned()&&isNetworkAvailable()&&!PreferenceManager.isFirstTime())
			{
				googleApiClient.connect();
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		// Computes the stakes offered for the current balance right away, so the entry-chip labels
		// are correct before any click.
		setupTable();
		// The first launch opens Help on top of the dashboard.
		if(PreferenceManager.isFirstTime())
		{
			startActivity(new Intent(getApplicationContext(),Help.class));
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
		}
		
		dailyBonusStore=new DailyBonusStore(getApplicationContext());
		// The history must be loaded before hasCollectedToday runs further down.
		dailyBonusHistory=dailyBonusStore.getHistory();
		gameSettings.retryCount=PreferenceManager.getDbCount();
		Calendar c = Calendar.getInstance();
		gameSettings.dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH counts from 0, so 1 is added to give months 1 to 12. History entries and
		// the day checks compare against this value.
		gameSettings.month = c.get(Calendar.MONTH)+1;
		gameSettings.year = c.get(Calendar.YEAR);
		gameSettings.dayOfYear = c.get(Calendar.DAY_OF_YEAR);
		
		// An install day of 0 means none has been recorded, because DAY_OF_YEAR starts at 1. The
		// first run records today as the install date.
		if(PreferenceManager.getInstallDay()==0)
		{
			PreferenceManager.setInstallDay(gameSettings.dayOfYear);
			PreferenceManager.setInstallYear(gameSettings.year);
		}
		
		alreadyCollectedToday=hasCollectedToday();
		
		// A stored bonus date of 0 means this is the first launch. Recording today and marking the
		// bonus collected means neither branch of the daily-bonus choice below opens the bonus
		// screen on the first run.
		if(PreferenceManager.getDbDate()==0)
		{
			PreferenceManager.setDbDate(gameSettings.dayOfMonth);
			PreferenceManager.markDbCollected();
			scheduleNotifications();
		}

		// On the first launch of a new day of month, the playing-bonus count is cleared and each
		// lifetime quest counter is copied into its Today field. The per-quest collected flags are
		// reset and the two daily alarms are scheduled again.
		if(gameSettings.dayOfMonth!=PreferenceManager.getDate())
		{
			PreferenceManager.setDate(gameSettings.dayOfMonth);
			PreferenceManager.clearPlayingBonusCollectCount();
			
			PreferenceManager.setQuestWonToday(PreferenceManager.getQuestWonGame());
			PreferenceManager.setQuestSimpleWonToday(PreferenceManager.getQuestSimpleWonGame());
			PreferenceManager.setQuestAuctionWonToday(PreferenceManager.getQuestAuctionWonGame());
			PreferenceManager.setQuestBidZeroToday(PreferenceManager.getQuestBidZeroGame());
			PreferenceManager.setQuestBid13Today(PreferenceManager.getQuestBid13Game());
			PreferenceManager.setQuestOfferwallToday(PreferenceManager.getQuestOfferwall());
			PreferenceManager.setQuestWatchVideoToday(PreferenceManager.getQuestWatchVideo());
			PreferenceManager.setQuestShareToday(PreferenceManager.getQuestShare());
			
			PreferenceManager.clearQuestWonCollectedToday();
			PreferenceManager.clearQuestSimpleCollectedToday();
			PreferenceManager.clearQuestAuctionCollectedToday();
			PreferenceManager.clearQuestBidZeroCollectedToday();
			PreferenceManager.clearQuestBid13CollectedToday();
			PreferenceManager.clearQuestOfferCollectedToday();
			PreferenceManager.clearQuestVideoCollectedToday();
			PreferenceManager.clearQuestShareCollectedToday();	
			
			scheduleNotifications();
		}
		// The bonus screen opens fresh (state 0) when the stored bonus date differs from today and
		// the history has no entry for today. If the bonus is not yet marked collected, it reopens
		// with the pending chips (state 1). Otherwise the hourly bonus flag is cleared. For
		// example, a stored date of 14 with today 15 and no entry for today opens state 0.
		if(gameSettings.dayOfMonth!=PreferenceManager.getDbDate()&&!alreadyCollectedToday)
		{
            openDailyBonus(0);
		}
		else if(!PreferenceManager.isDbCollected())
		{
			openDailyBonus(1);
		}
		else if(PreferenceManager.isHourlyBonusShown())
		{
			PreferenceManager.clearHourlyBonusShown();
		}
		try 
		{
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			String version = pInfo.versionName;
			gameSettings.appVersion=version;
			versionText.setText(version);
		}
		catch (NameNotFoundException e) 
		{
			e.printStackTrace();
		}
		// The launch count is incremented and stored on every launch, and the rate prompt appears
		// on each fifth launch (5, 10, 15 and so on) until markRated is called.
		rateShown=PreferenceManager.isRated();
		long cc= PreferenceManager.getGameLaunchCount();
    	cc++;
    	int launchCount=(int)cc;
    	PreferenceManager.setGameLaunchCount((long)launchCount);
    	if(launchCount%5==0)
    	{
    		if(!rateShown)
    		{
    			showInfoDialog(true, "Love Batak? \n Please take a moment to rate it in the Play Store", "Rate our App");
    		}
    	}
		// gameSettings.pendingCount must be 0 to 3, the index range of freeChipsCooldowns.
		freeChipsCooldown=freeChipsCooldowns[gameSettings.pendingCount];
		// Relaxes the main thread's StrictMode policy to permit all operations, so disk and
		// network work on this thread is not reported.
		if(Build.VERSION.SDK_INT>9)
		{
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy); 
		}
		// Ads are turned off when this is not the first launch according to GameConfig, or when
		// the remove-ads purchase is recorded.
		int nR=PreferenceManager.isRestoreBtnClicked()&&PreferenceManager.isRemoveAdPurchased()?1:0;
		if(!gameSettings.isFirstLaunch||nR==1||PreferenceManager.isRemoveAdPurchased())
		{
			adsEnabled=false;
		}
		else
		{
			adsEnabled=true;
		}
		// Sets up the shared ImageLoader once with a weak-reference memory cache, so cached
		// bitmaps can be reclaimed under memory pressure.
		imageLoaderOptions = new DisplayImageOptions.Builder()
	        .build();
		ImageLoaderConfiguration.Builder configBuilder;
		ImageLoaderConfiguration imageLoaderConfiguration;
		configBuilder= new ImageLoaderConfiguration.Builder(this.getApplicationContext());
		configBuilder.defaultDisplayImageOptions(imageLoaderOptions);	
		imageLoaderConfiguration = configBuilder.memoryCache(new WeakMemoryCache()).build();
		ImageLoader.getInstance().init(imageLoaderConfiguration);
		// Starts OnClearFromRecentService with the base context.
		startService(new Intent(getBaseContext(), OnClearFromRecentService.class));
	}
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		// Moves lastClickTime 500 ms into the future, so onClick ignores taps until 500 + 1200 =
		// 1700 ms after this resume.
		if(gameSettings.clickDelayPending)
		{
			gameSettings.clickDelayPending=false;
			lastClickTime=SystemClock.elapsedRealtime()+500;
		}
		// Other screens post back to the dashboard through gameSettings.handler, so it is pointed
		// at this instance's handler on each resume.
		gameSettings.handler=uiHandler;
		if(resumePending)
		{
			resumePending=false;
			SystemClock.elapsedRealtime();
		}
		// Detaches any of the five effect views still attached, so the dashboard comes back
		// without leftover overlays.
		if(mainFrame.indexOfChild(chipRainView)>=0)
		{
			mainFrame.removeView(chipRainView);
		}
		if(mainFrame.indexOfChild(coinBurstView)>=0)
		{
			mainFrame.removeView(coinBurstView);
		}
		if(mainFrame.indexOfChild(sparkleView)>=0)
		{
			mainFrame.removeView(sparkleView);
		}
		if(mainFrame.indexOfChild(confettiView)>=0)
		{
			mainFrame.removeView(confettiView);
		}
		if(mainFrame.indexOfChild(fireworksView)>=0)
		{
			mainFrame.removeView(fireworksView);
		}
		// The share reward needs at least 7 recorded share clicks. After that, 500 chips are
		// granted at most once per day-of-month value, the same way as the result-based share
		// reward.
		if(shareClicked)
		{
			shareClicked=false;
			if(gameSettings.shareClickCount>=7)
			{
				try
				{
					String sMsg="Share Successfully...";
					if(PreferenceManager.getShareChipsCollectedDate()!=gameSettings.dayOfMonth)
					{
						sMsg="500 Chips Added";
						PreferenceManager.setShareChipsCollectedDate(gameSettings.dayOfMonth);
						PreferenceManager.setChips(PreferenceManager.getChips()+500);
					}
					showAlertDialog("Success!", sMsg, "Ok");
					PreferenceManager.setQuestShare(PreferenceManager.getQuestShare()+1);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		// Reloads the chip text, avatar, stakes and cover image, picking up anything other screens
		// changed while this one was hidden.
		refreshProfile();
	}
	/**
	 * Blocks on await, so it must run off the main thread. STATUS_OK and
	 * STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE return the opened snapshot. A conflict is resolved in
	 * favour of the copy with more games played and the result is checked again. Any other status,
	 * or any exception, returns null.
	 */
	static Snapshot resolveSnapshot(Snapshots.OpenSnapshotResult snapshotOpenResult,int rcc)
	{
		// rcc only feeds the log line; it does not limit how many conflicts are resolved in a row.
		int rc=rcc+1;
		Log.i(logTag,"processSnapshotOpenResult >>> retryCount "+rc);
        int status = snapshotOpenResult.getStatus().getStatusCode();
        Log.i(logTag,"Save Result status: " + status);
        if (status == GamesStatusCodes.STATUS_OK)
        {
        	return snapshotOpenResult.getSnapshot();
        }
        else if (status == GamesStatusCodes.STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE)
        {
        	return snapshotOpenResult.getSnapshot();
        }
        else if (status == GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT)
        {
        	try
            {
    			Snapshot snapshot = snapshotOpenResult.getSnapshot();
    			Snapshot conflictSnapShot = snapshotOpenResult.getConflictingSnapshot();
    			// Keep the copy with the higher played count
    			byte[]savedData=snapshot.getSnapshotContents().readFully();
    	        String savedDatas = new String(savedData);
    	        byte[]conflictData=conflictSnapShot.getSnapshotContents().readFully();
    	        String conflictDta = new String(conflictData);
    	        JSONObject userObj = new JSONObject(savedDatas);
    	        JSONObject userObjconflict = new JSONObject(conflictDta);
    			Snapshot temp;
    			// The comparison is strict, so a tie keeps the conflicting copy. For example, 40
    			// against 38 keeps the opened snapshot, while 40 against 40 keeps the conflicting
    			// one. A missing PLAYED_KEY makes getInt throw, and the method returns null.
    			if (userObj.getInt(ParamKeys.PLAYED_KEY) > userObjconflict.getInt(ParamKeys.PLAYED_KEY)) 
    			{
    				temp = snapshot;
    			}
    			else
    			{
    				temp = conflictSnapShot;
    			}
    			// Resolve the conflict
    			Snapshots.OpenSnapshotResult resultResolve = Games.Snapshots.resolveConflict(googleApiClient, snapshotOpenResult.getConflictId(), temp).await();
    			// resolveConflict can report yet another conflict, so its result goes back through
    			// the same status checks.
    			return resolveSnapshot(resultResolve,rc);
    		}
    		catch (IOException e) 
    		{
    			e.printStackTrace();
    		}
    		catch (JSONException e) 
    		{
    			e.printStackTrace();
    		}
    		catch (Exception e) 
    		{
    			e.printStackTrace();
    		}
        }
        return null;//error
	}
	
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        if (animator != null) {
        	// Cancel the animator, then end it
        	animator.cancel();
        	animator.end();
		}
		// videoImage comes from bindViews, so this line assumes onCreate got past bindViews.
		if(videoImage.getAnimation()!=null)
		{
			videoImage.clearAnimation();
		}
		
		if(spinAnimationA!=null)
		{
			spinAnimationA.reset();
			spinAnimationA.cancel();
		}
		if(spinAnimationB!=null)
		{
			spinAnimationB.reset();
			spinAnimationB.cancel();
		}
		if(spinAnimationC!=null)
		{
			spinAnimationC.reset();
			spinAnimationC.cancel();
		}
		
		try
		{
			// The helper is disposed first. The service is unbound only if the connection
			// delivered it, because billingService is non-null only after the bind succeeded.
			if (billingHelper != null) 
			{
				billingHelper.dispose();
			}
			if (billingService != null) 
			{
				unbindService(billingConnection);
			}
			billingHelper = null;
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		if (backgroundTimer != null) {
				backgroundTimer.cancel();
				backgroundTimer = new Timer();
		}
		try 
		{
			if (dailyTimer != null) {
					dailyTimer.cancel();
					dailyTimer = new Timer();
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		try
		{
			// Open dialogs are dismissed before the window goes away, so the framework does not
			// report a leaked window.
			if(exitDialog !=null&& exitDialog.isShowing())
			{
				PreferenceManager.dismissDialogSafely(exitDialog);
			}
		}
		catch (Exception p) 
		{
			p.printStackTrace();
		}
		try
		{
			if(outOfChipsDialog!=null&& outOfChipsDialog.isShowing())
			{
				PreferenceManager.dismissDialogSafely(outOfChipsDialog);
			}
		}	
		catch (Exception p) 
		{
			p.printStackTrace();
		}
		try
		{
			if(alertDialog!=null&& alertDialog.isShowing())
			{
				PreferenceManager.dismissDialogSafely(alertDialog);
			}
		}
		catch (Exception p) 
		{
			p.printStackTrace();
		}
		try {
			// The sound pool and player are static in SoundManager, so releasing them affects
			// every holder of that class, not just this screen.
			SoundManager.soundPool.release();
            if (SoundManager.lastTenSecondsPlayer != null) {
				SoundManager.lastTenSecondsPlayer.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Clears the launched flag that the exit path also clears, so other code can tell the
		// dashboard is gone.
		PreferenceManager.setAppLaunched(false);
		if (dailyTimer != null) {
				dailyTimer.cancel();
				dailyTimer = null;
		}
		try 
		{
			// Clears images and backgrounds on the main_frame tree through recycleViews, which
			// does work only inside its 8000 ms window.
			ViewGroup view=(FrameLayout) findViewById(R.id.main_frame);
			recycleViews(view);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		// From here on, anything that posts through DashBoard.uiHandler, including
		// hideProgressDelayed and showProgress, gets null.
		uiHandler=null;
  }
	CircularImageView profileImage;
	ImageView videoImage;
	TextView profileName;
	TextView chipText,addedChips;
	private TextView versionText;
	private FrameLayout profileFrame,mainFrame;
	FrameLayout chipsButton;
	private ImageView btnHelp;
	private ImageView btnSettings;
	private ImageView btnPlayAuction,btnPlay;
	
	private FrameLayout frmMorePlayNow,frmAuctionPlayNow;
	private TextView tvEntryChipMorePlayNow,tvEntryChipAuctionPlayNow;
	
	private ImageView removeAdsImage;
	private ImageView rateUsImage;
	
	ImageView htmlBackground;
	ProgressBar htmlProgress;
	FrameLayout htmlButtonLayout;  
	private ProgressBar picLoader; 
	Animation fadeInAnimation;
	Animation specialAnimation;
	Animation shakeAnimation;
	Dialog buyChipsDialog;
	Dialog chipsDialog;
	Point pointY,pointZ,pointA,pointB,pointC;
	BezierPathViewA chipRainView;
	BezierPathViewB coinBurstView;
	BezierPathViewC sparkleView;
	BezierPathViewD confettiView;
	BezierPathViewE fireworksView;
	/**
	 * Ten hidden coin ImageViews, created with their drawable in bindViews.
	 */
	ImageView[] coinImages=new ImageView[10];
	ObjectAnimator animator;
	DisplayImageOptions imageLoaderOptions;
	/**
	 * Cleared in onResume when it is set.
	 */
	boolean resumePending=false;
	/**
	 * Checked and cleared in onResume, where it can grant the share reward.
	 */
	private boolean shareClicked=false;
	/**
	 * onClick appends the store link for this package to this text when sharing.
	 */
	String shareMessage="Join me on world's first classic Batak Offline Game";
	/**
	 * Cooldown values indexed by gameSettings.pendingCount in onCreate. They double at each step:
	 * 120, 240, 480, 960.
	 */
	int[] freeChipsCooldowns={120, 240, 480, 960};
	/**
	 * The ascending ladder of stakes that setupTable walks. It keeps each stake whose value times
	 * bootMultiplier still fits in the balance and stops at the first that does not.
	 */
	private long[] bootValues={500L, 1000L, 1500L, 2000L, 3000L, 4000L, 5000L, 6000L, 7000L, 10000L, 12000L, 14500L, 15000L,
			20000L, 25000L, 30000L, 40000L, 50000L, 60000L, 70000L, 75000L, 80000L, 100000L, 125000L, 150000L,
			200000L, 250000L, 300000L, 350000L, 400000L, 500000L, 600000L, 700000L, 800000L, 900000L};
	/**
	 * A stake is offered only when the balance covers three times its value. For example, 6000
	 * needs 18000 chips.
	 */
	private long bootMultiplier=3L;
	byte[] imageBytes;
    private Dialog outOfChipsDialog;
	/**
	 * Shares the single-instance pattern of showAlertDialog: it is built once and skipped while it
	 * is showing or the activity is going away. The buttons are 207 by 97 design units, so on a
	 * 1920 design side the width is 310 and the height 310*97/207 = 145.
	 */
	final void showOutOfChipsDialog()
	{
		boolean showAlert=true;
		try
		{
			if (outOfChipsDialog == null) 
			{
				outOfChipsDialog= new Dialog(DashBoard.this,R.style.Theme_Transparent);
				outOfChipsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				outOfChipsDialog.setContentView(R.layout.alert);
				outOfChipsDialog.setCancelable(false);
				outOfChipsDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			}
			else
			{
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
				{
					showAlert= !DashBoard.this.isFinishing() && !DashBoard.this.isDestroyed()&&!outOfChipsDialog.isShowing();
				}
				else
				{
					showAlert= !DashBoard.this.isFinishing() && !outOfChipsDialog.isShowing();
				}
			}	
		}
		catch(Exception c)
		{
			showAlert=false;
			c.printStackTrace();
		}
		if(!showAlert)
		{
			return;
		}
		FrameLayout mainFrame=(FrameLayout) outOfChipsDialog.findViewById(R.id.main_frame);
		LinearLayout mainLiner=(LinearLayout)outOfChipsDialog.findViewById(R.id.main_linear);
		TextView tvTitle=(TextView)outOfChipsDialog.findViewById(R.id.title);
		ImageView closeBtn=(ImageView)outOfChipsDialog.findViewById(R.id.close);
		TextView tvMessage=(TextView)outOfChipsDialog.findViewById(R.id.message);
		Button button=(Button)outOfChipsDialog.findViewById(R.id.button1);
		Button cancel=(Button)outOfChipsDialog.findViewById(R.id.button2);
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(40.0F));
		tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(30.0F));
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(30.0F));
		cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(30.0F));
		tvTitle.setTypeface(FontLoader.font);
		tvMessage.setTypeface(FontLoader.font);
		button.setTypeface(FontLoader.font);
		cancel.setTypeface(FontLoader.font);
		tvTitle.setText("Out of Chips");
		tvMessage.setText("You don't have enough chips! Buy more chips to play!");
		button.setText("Buy Chips");
		cancel.setText("Free Chips");
		cancel.setVisibility(View.VISIBLE);
		FrameLayout.LayoutParams params;
		LinearLayout.LayoutParams llp;
		int frmWidht=900*gameSettings.designHeight/1280;
		int frmHeight=520*gameSettings.designWidth/720;
		FrameLayout subfrm=(FrameLayout)outOfChipsDialog.findViewById(R.id.sub_frm);
		FrameLayout.LayoutParams pp=(FrameLayout.LayoutParams) subfrm.getLayoutParams();
		pp.height=gameSettings.scaleWidth(360);
		pp.setMargins(gameSettings.scaleHeight(20),0,gameSettings.scaleHeight(20), gameSettings.scaleWidth(40));
		params=new FrameLayout.LayoutParams(frmWidht, frmHeight, Gravity.CENTER);
		mainFrame.setLayoutParams(params);
		params=(FrameLayout.LayoutParams)mainLiner.getLayoutParams();
		params.topMargin=gameSettings.scaleWidth(20);
		mainLiner.setLayoutParams(params);
		int btnWidth=207*gameSettings.designHeight/1280;
		int btnHeight=(btnWidth*97)/207;
		int closeWidths=(gameSettings.designHeight*120)/1280;
		int closeHeight=(closeWidths*92)/120;
		FrameLayout.LayoutParams flp=new FrameLayout.LayoutParams(closeWidths,closeHeight, Gravity.TOP|Gravity.RIGHT);
	    flp.rightMargin = -(gameSettings.designHeight*24)/1280;
	    flp.topMargin = (gameSettings.designWidth*12)/720;
		closeBtn.setLayoutParams(flp);
	  	llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		llp.topMargin=(gameSettings.designWidth*20)/720;
		llp.bottomMargin=(gameSettings.designWidth*20)/720;
		tvMessage.setLayoutParams(llp);
	  	llp = new LinearLayout.LayoutParams(btnWidth, btnHeight);
	  	llp.topMargin=btnHeight/5;
	  	button.setLayoutParams(llp);
	  	llp = new LinearLayout.LayoutParams(btnWidth, btnHeight);
	  	llp.topMargin = btnHeight / 5;
	    llp.leftMargin = btnWidth / 10;
	  	cancel.setLayoutParams(llp);
	  	llp = (LinearLayout.LayoutParams)outOfChipsDialog.findViewById(R.id.buttonsLinear).getLayoutParams();
	  	llp.topMargin=gameSettings.scaleWidth(30);
		closeBtn.setVisibility(View.VISIBLE);
		// The Free Chips button only plays the click sound and leaves the dialog open.
		cancel.setOnClickListener(new View.OnClickListener() 
		{
	            public void onClick(View v) 
	            {
					soundManager.playButtonClick();	
	            }
		});
		// Buy Chips dismisses the dialog before opening the store, so it is not still showing when
		// the player returns.
		button.setOnClickListener(new View.OnClickListener()
		{
            public void onClick(View v) 
            {
            	try
				{
            		PreferenceManager.dismissDialogSafely(outOfChipsDialog);	
				}
				catch (Exception v1) 
				{
					v1.printStackTrace();
				}
            	soundManager.playButtonClick();
            	Intent i=new Intent(getApplicationContext(),Store.class);
            	startActivity(i);
            	DashBoard.this.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            }
        });
		
		closeBtn.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {
            	try
				{
            		PreferenceManager.dismissDialogSafely(outOfChipsDialog);	
				}
				catch (Exception v1) 
				{
					v1.printStackTrace();
				}
            }
        });
		
		PreferenceManager.showDialogSafely(outOfChipsDialog);
	}
    /**
     * Maps a value on the 1280 design axis onto the long side of the screen. For example, 176 on a
     * 1920 side gives 176*1920/1280 = 264.
     */
    private int scaleWidth(int i)
	{
		return (gameSettings.designHeight*i)/1280;
	}
    /**
     * Height of 64 design units on the 720 axis; for example, 64*1080/720 = 96 on a 1080 short
     * side.
     */
    final int buttonHeight()
    {
    	return (gameSettings.designWidth*64)/720;
    }
	/**
	 * Replaces the user's picture with a JPEG at quality 90 named temp_photo.jpg under external
	 * storage. It returns "success", or null on failure. The path is stored in preferences before
	 * the write and cleared again if the write fails.
	 */
	private static String saveTempPhoto(Bitmap bitmap) 
	{
		deleteTempPhoto();
		PreferenceManager.setUserPicture("");
		File extDir = Environment.getExternalStorageDirectory();
	    File f = new File(extDir.getAbsoluteFile(),""+ "");
	    // The mkdir result is not checked; the write below fails on its own if the directory is
	    // missing.
	    boolean suc = f.mkdir();
	    File imageFile = new File(f.getAbsoluteFile(),"temp_photo.jpg");
	    PreferenceManager.setUserPicture(imageFile.getPath());
	    String res=null;
	    try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile))
	    {
	    	bitmap.compress(CompressFormat.JPEG, 90,fileOutputStream);
	    	fileOutputStream.flush();
	    	fileOutputStream.close();
	    	res ="success";
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			deleteTempPhoto();
			PreferenceManager.setUserPicture("");
		}
	    return res;
	}
 	/**
 	 * Performs a blocking HTTP fetch and decodes the body. It returns null on any exception, or
 	 * when BitmapFactory cannot decode the stream. The connection is disconnected in finally, even
 	 * after a successful decode.
 	 */
 	public static Bitmap downloadBitmap(String url) 
    {
        try 
        {
            HttpURLConnection conn = (HttpURLConnection) new URL(url)
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            try (InputStream inputStream = conn.getInputStream())
            {
                return BitmapFactory.decodeStream(inputStream);
            }
            finally
            {
                conn.disconnect();
            }

        } 
        catch (IOException e) 
        {
            e.printStackTrace();
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        return null;
    }
	
 	/**
 	 * Does nothing unless the ad has finished loading and has not been invalidated. Nothing here
 	 * starts a new load after it is shown.
 	 */
 	public static void showInterstitialAd()
 	{
 		if (interstitialAd != null && interstitialAd.isAdLoaded()) 
        {
			if (interstitialAd.isAdInvalidated()) 
			{
				return;
			}
			interstitialAd.show();
        }
 	}
 	
	/**
	 * Cover bitmap attached to each uploaded snapshot. refreshProfile keeps it in step with the
	 * user picture, and the upload falls back to user_default through appContext when it is null.
	 */
	private static Bitmap coverImage;
	/**
	 * Returns early without a connected client, and also when buildUserJson gives an empty string
	 * (userData null or a JSON failure). Otherwise a background task opens the shared slot,
	 * creating it if needed, and resolves any conflict. It writes the local JSON, sets the cover
	 * and description, and commits. Whatever copy wins the conflict, its contents are then
	 * replaced with the local JSON.
	 */
	public static void syncSavedGames()
	{
		if(googleApiClient==null||!googleApiClient.isConnected())
		{
			Log.w(logTag,"KKKKKKKK>>> savedGamesUpdate  >>> Return At Strating Point ");	
			return;
		}
		final String json=buildUserJson();
		if(json.equals(""))
		{
			return;
		}
		// Must equal getSnapshotName, because the slot is named in both places.
		final String sharedSlot="Batak-0";
		final byte[] data=buildUserJson().getBytes();
		/**
		 * AsyncTask to save the snapshot
		 */
	      new AsyncTask() {
	    	  @Override
	          protected void onPreExecute() 
	    	  {
	          }
	    	  @Override
	    	  protected Object doInBackground(Object[] params)
	    	  {
	    		  // Runs inside doInBackground because every snapshot call here blocks on await.
	    		  return uploadSnapshot();
	    	  }
	    	  private Boolean uploadSnapshot()
	    	  {
	    		  Snapshot snapshot;
		          try
		          {
		        	  // The client can disconnect between scheduling and running, so connection is
		        	  // checked again on the worker thread.
		        	  if(googleApiClient==null||!googleApiClient.isConnected())
		        	  {
		        		  if(googleApiClient==null)
		        		  {
		        			  Log.e(logTag,"KKKKKKKK>>> GoogleClient Null...");	
		        		  }
		        		  return true;
		        	  }
		        	  // Open the saved game using its name.
		        	  Snapshots.OpenSnapshotResult result = Games.Snapshots.open(
		        			  googleApiClient, sharedSlot, true).await();
		        	  Log.w(logTag,"KKKKKKKK>>> DATA UPLOAD >>> " +json);	
		        	  Log.w(logTag,"KKKKKKKK>>> SNAP SHOT RESULT  >>> " +  
	                          result.getStatus().getStatusMessage()+" : "+result.getStatus().getStatusCode());
		        	  try 
		        	  {	
		        		  // A conflict is resolved by played count first; any other status uses
		        		  // the snapshot from the open result directly.
		        		  if (result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT)
			        	  {
				        	  snapshot = resolveSnapshot(result, 0);
			        	  }
			        	  else
			        	  {
							  snapshot = result.getSnapshot();
						  }
		        		  // When resolution returns null, the snapshot carried by the open result
		        		  // is used instead. If that is null too, nothing is written.
		        		  if( snapshot==null)
		        		  {
			        		  snapshot = result.getSnapshot();
		        		  }
		        		  if( snapshot==null)
		        		  {
		        			  return true;
		        		  }
		        	  }
		        	  catch (Exception e) 
		        	  {
		        		  e.printStackTrace();
		        		  return true;
		        	  }
		        	  // A failed write is only logged; the commit below still runs and saves the
		        	  // metadata.
		        	  try
		        	  {
		        		  snapshot.getSnapshotContents().writeBytes(data);
		        	  }
		        	  catch (Exception e) 
		        	  {
			        	  e.printStackTrace();
						  Log.w(logTag,"KKKKKKKKKKKK EXCEPTION >>>>>>>>>>");	
			          }
	        		  if(coverImage==null)
	        		  {
	        			  coverImage= BitmapFactory.decodeResource(appContext.getResources(),R.drawable.user_default);
	        		  }
		        	  SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder().setCoverImage(coverImage)
		        			  .setDescription(PreferenceManager.getUserName()+" : "+PreferenceManager.getId()).build();
		        	  // Commit the operation
				      Snapshots.CommitSnapshotResult snapshotResult = Games.Snapshots
				    			.commitAndClose(googleApiClient, snapshot, metadataChange).await();
					  // Only a failed commit returns false, and onPostExecute does not act on the
					  // value.
					  if (!snapshotResult.getStatus().isSuccess())
					  {
						  Log.w(logTag,"KKKKKKKK>>> Failed to commit Snapshot.");
						  return false;
					  }
					  Log.w(logTag,"KKKKKKKK>>> Success commit Snapshot.");	
				  } 
			      catch (Exception s) 
			      {
		        	  s.printStackTrace();
		          }
			    return true;
	    	  }
		      @Override
	          protected void onPostExecute(Object result) 
		      {
		    	  boolean moreTries=(Boolean) result;  
	          }
	      }.execute();
	}
	/**
	 * The slot name shared by the upload and, through this method, by other callers.
	 */
	static String getSnapshotName()
	{
		return "Batak-0";
	}

	/**
	 * Updates the visible chip count, the avatar and the stakes, then rebuilds coverImage. A saved
	 * picture path that cannot be read falls back to the bundled user_default image.
	 */
	final void refreshProfile()
	{
		chipText.setText(""+PreferenceManager.formatChipAmount(PreferenceManager.getChips()));
		refreshProfileImage();
		setupTable();
		try 
		{	
			if(PreferenceManager.getUserPicture().length()>0)
			{
				Drawable picture=Drawable.createFromPath(PreferenceManager.getUserPicture());
				if(picture!=null)
				{
					// The cast assumes createFromPath produced a bitmap drawable; anything else
					// throws and lands in the catch, which uses the default image.
					coverImage=((BitmapDrawable)picture).getBitmap();
				}
				else
				{
					coverImage=BitmapFactory.decodeResource(getResources(),R.drawable.user_default);
				}
			}
			else
			{
				coverImage=BitmapFactory.decodeResource(getResources(),R.drawable.user_default);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			coverImage=BitmapFactory.decodeResource(getResources(),R.drawable.user_default);	
		}
	}
	/**
	 * An empty picture path shows the built-in avatar9. Otherwise the file is decoded, scaled to
	 * 256 by 256 without filtering, stored through gameSettings.saveAvatar and shown. If the file
	 * cannot be decoded, the scaling throws, the catch prints it and the current image stays.
	 */
	final void refreshProfileImage()
	{
		profileName.setText(PreferenceManager.getUserName());
		try
		{
			if(PreferenceManager.getUserPicture().equals(""))
			{
				profileImage.setImageResource(R.drawable.avatar9);
			}
			else
			{
				Bitmap bitmap = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
				bitmap=Bitmap.createScaledBitmap(bitmap, 256, 256, false);
				gameSettings.saveAvatar(bitmap);
				profileImage.setImageBitmap(bitmap);
			}
		}
		catch (Exception s) 
		{
			s.printStackTrace();
		}
	}
	/**
	 * Builds the upload payload from PreferenceManager values: name, chips, games played, the
	 * three win counts, biggest win and highest chip level. It returns an empty string when
	 * userData is null or a put fails, and syncSavedGames treats that as "nothing to upload".
	 */
	private static String buildUserJson()
    {
        JSONObject obj = new JSONObject();
        String dataToSave = "";
        userDataMap=new HashMap<String, String>();
        if(userData!=null)
        {
        	userDataMap=userData.getUser(PreferenceManager.getUid());
        	try 
        	{
        		userDataMap=userData.getUser(PreferenceManager.getUid());
        		obj.put(ParamKeys.USERNAME_KEY, PreferenceManager.getUserName());
                obj.put(ParamKeys.CHIPS_KEY,PreferenceManager.getChips());
                obj.put(ParamKeys.PLAYED_KEY,PreferenceManager.getGamePlayCount());
                obj.put(ParamKeys.WON_KEY,PreferenceManager.getGameWonCount());
                obj.put(ParamKeys.SIMPLE_WON_KEY,PreferenceManager.getSimpleGameWonCount());
                obj.put(ParamKeys.AUCTION_WON_KEY,PreferenceManager.getAuctionGameWonCount());
                obj.put(ParamKeys.BIG_WIN_KEY,PreferenceManager.getBiggestWin());
                obj.put(ParamKeys.HIGHEST_CHIP_KEY,PreferenceManager.getHighestChipLevel());
                dataToSave = new String(String.valueOf(obj));
			} 
        	catch (JSONException j) 
        	{
				j.printStackTrace();
			}	
        }
        return dataToSave;
    }
	/**
	 * On the first launch the first-time flag is cleared at once, and the method returns if the
	 * client exists but is not connected. Otherwise it clears pendingUserDataLoad, shows a
	 * progress dialog and starts DashBoardSnapshotLoadTask. Every later launch goes straight to
	 * uploading local data.
	 */
	final void loadUserDataIfNeeded()
	{
		if(PreferenceManager.isFirstTime())
		{
			PreferenceManager.setFirstTime(Boolean.FALSE);
			if(googleApiClient!=null&&!googleApiClient.isConnected())
			{
					return;
			}
			pendingUserDataLoad=false;
			showProgress("Load User Data...");
			new DashBoardSnapshotLoadTask(this).execute();
		} 
		else 
		{
			syncSavedGames();
		} 
	}
	/**
	 * Copies each key present in the cloud JSON into PreferenceManager, and for the counts also
	 * into the local database row for the uid. It then saves the picture as the local avatar,
	 * refreshes the screen and uploads the merged state. It touches views, so it must run on the
	 * UI thread.
	 */
	void updateDataFromGooglePlay(String data, Bitmap picture)
	{
		try
		{
			JSONObject userObj = new JSONObject(data);
			if(userObj.has(ParamKeys.USERNAME_KEY))
			{
				PreferenceManager.setUserName(userObj.getString(ParamKeys.USERNAME_KEY));
			}
			if(userObj.has(ParamKeys.CHIPS_KEY))
			{
				PreferenceManager.setChips(userObj.getLong(ParamKeys.CHIPS_KEY));
			}
			if(userObj.has(ParamKeys.BIG_WIN_KEY))
			{
				// The (int) cast keeps only the low 32 bits, so a biggest win beyond the int range
				// would be stored truncated.
				userData.updateBigWin(PreferenceManager.getUid(), (int) userObj.getLong(ParamKeys.BIG_WIN_KEY));
				PreferenceManager.setBiggestWin((long) (int) userObj.getLong(ParamKeys.BIG_WIN_KEY));
			}
			if(userObj.has(ParamKeys.WON_KEY))
			{
				userData.setUserWin(PreferenceManager.getUid(), userObj.getLong(ParamKeys.WON_KEY));
				PreferenceManager.setGameWonCount(userObj.getLong(ParamKeys.WON_KEY));
			}
			if(userObj.has(ParamKeys.SIMPLE_WON_KEY))
			{
				userData.setSimpleWin(PreferenceManager.getUid(), userObj.getLong(ParamKeys.SIMPLE_WON_KEY));
				PreferenceManager.setSimpleGameWonCount(userObj.getLong(ParamKeys.SIMPLE_WON_KEY));
			}
			if(userObj.has(ParamKeys.AUCTION_WON_KEY))
			{
				userData.setAuctionWin(PreferenceManager.getUid(), userObj.getLong(ParamKeys.AUCTION_WON_KEY));
				PreferenceManager.setAuctionGameWonCount(userObj.getLong(ParamKeys.AUCTION_WON_KEY));
			}
			if(userObj.has(ParamKeys.PLAYED_KEY))
			{
				userData.setPlayed(PreferenceManager.getUid(), userObj.getLong(ParamKeys.PLAYED_KEY));
				PreferenceManager.setGamePlayCount(userObj.getLong(ParamKeys.PLAYED_KEY));
			}
			// A missing cloud picture is replaced by the bundled default, loaded through the
			// static appContext.
			Bitmap photo = picture == null
					? BitmapFactory.decodeResource(appContext.getResources(), R.drawable.user_default)
					: picture;
			PreferenceManager.setGamePlayCount((long) (int) userObj.getLong(ParamKeys.PLAYED_KEY));
			saveTempPhoto(photo);
			refreshProfile();
			syncSavedGames();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Compares the cloud played count with the local database row. A higher cloud count is applied
	 * on the UI thread through DashBoardApplyCloudData; otherwise the local state is uploaded.
	 * Every path that parses successfully hides the progress dialog one second later.
	 */
	void loadDataFromGooglePlay(final String data, final Bitmap picture)
	{
		try
		{
			JSONObject userObj = new JSONObject(data);
			if(userObj.has(ParamKeys.PLAYED_KEY))
			{
				userDataMap=new HashMap<String, String>();
				userDataMap=userData.getUser(PreferenceManager.getUid());
				// A missing local count reads as 0, so any cloud count above 0 wins. For example,
				// cloud 52 against local 47 applies the cloud copy, while 47 against 47 uploads
				// the local one.
				long localPlayed = userDataMap.get(ParamKeys.PLAYED_KEY) == null ? 0L
						: Integer.valueOf(userDataMap.get(ParamKeys.PLAYED_KEY)).intValue();
				if(userObj.getLong(ParamKeys.PLAYED_KEY) > localPlayed)
				{
					runOnUiThread(new DashBoardApplyCloudData(this, data, picture));
					hideProgressDelayed();
					return;
				}
				syncSavedGames();
				hideProgressDelayed();
				return;
			}
			syncSavedGames();
			hideProgressDelayed();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Waits 1000 ms so a progress dialog shown just before has time to appear. It depends on
	 * uiHandler being non-null.
	 */
	final void hideProgressDelayed()
	{
		uiHandler.postDelayed(new Runnable() {
			public void run() {
				if (progressHelper != null) 
				{
					progressHelper.dismissDialog();
				}
			}
		}, 1000);
	}
	/**
	 * Clears the stored picture path and removes temp_photo.jpg if it exists. It always returns
	 * null.
	 */
	private static String deleteTempPhoto() 
	{
		PreferenceManager.setUserPicture("");
		File extDir = Environment.getExternalStorageDirectory();
	    File f = new File(extDir.getAbsoluteFile(), ""+"");
	     boolean suc = f.mkdir();
	    File imageFile = new File(f.getAbsoluteFile(), "temp_photo.jpg");
	    	if (imageFile.exists()) 
		    {
		    	imageFile.delete();
		    }
		return null;
	}
	/**
	 * Cleared in onCreate when ads are off for this user.
	 */
	private boolean adsEnabled=true;
	/**
	 * Returns true as soon as any network reports CONNECTED. It returns false when the
	 * connectivity service or its network list is unavailable.
	 */
	public final boolean isNetworkAvailable() 
	{
	    ConnectivityManager cm =
	        (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (cm != null)
	    {
	    	NetworkInfo[] allNetworkInfo = cm.getAllNetworkInfo();
	    	if (allNetworkInfo != null)
	    	{
	    		for (int i = 0; i < allNetworkInfo.length; i++)
	    		{
	    			if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED)
	    			{
	    				return true;
	    			}
	    		}
	    	}
	    }
	    return false;
	}
    AlarmManager alarmManager;
	/**
	 * Registers two daily NotifyUser alarms, one at 13:00 and one at 21:00 local time. The request
	 * codes 13 and 21 keep their PendingIntents apart.
	 */
	private void scheduleNotifications() 
	{
		scheduleMorningNotification();
		scheduleEveningNotification();
	}
    private void scheduleMorningNotification()
    {
        alarmManager=(AlarmManager)getSystemService(ALARM_SERVICE);
        Calendar alarmStartTime = Calendar.getInstance();
        // Only the hour and minute are replaced on today's date, so a start time that has already
        // passed today is passed on as it is.
        alarmStartTime.setTimeInMillis(System.currentTimeMillis());
        alarmStartTime.set(Calendar.HOUR_OF_DAY, 13);
        alarmStartTime.set(Calendar.MINUTE, 0);
         
        Intent alarmIntent=new Intent(this, NotifyUser.class);
        PendingIntent pendingIntent=PendingIntent.getBroadcast(this, 13, alarmIntent,PendingIntent.FLAG_UPDATE_CURRENT); 
          
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists. A non-null result
        // leads to cancelling before the alarm is registered again.
        boolean alarmUp = (PendingIntent.getBroadcast(this,13, alarmIntent,  
                        PendingIntent.FLAG_NO_CREATE) != null);
         
        if (alarmUp)  
        {
            alarmManager.cancel(pendingIntent);
        }
        PendingIntent alarmIntents = PendingIntent.getBroadcast(this,13, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);  
        // The repeat interval is 24*60*60*1000 = 86,400,000 ms, that is, one day.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,alarmStartTime.getTimeInMillis(), (24*(60*60*1000)), alarmIntents);
    }
    private void scheduleEveningNotification()
    {
        alarmManager=(AlarmManager)getSystemService(ALARM_SERVICE);
        Calendar alarmStartTime = Calendar.getInstance();
        alarmStartTime.setTimeInMillis(System.currentTimeMillis());
        alarmStartTime.set(Calendar.HOUR_OF_DAY, 21);
        alarmStartTime.set(Calendar.MINUTE, 0);
         
        Intent alarmIntent=new Intent(this, NotifyUser.class);
        PendingIntent pendingIntent=PendingIntent.getBroadcast(this, 21, alarmIntent,PendingIntent.FLAG_UPDATE_CURRENT); 
          
        boolean alarmUp = (PendingIntent.getBroadcast(this,21, alarmIntent,  
                        PendingIntent.FLAG_NO_CREATE) != null);
         
        if (alarmUp)  
        {
            alarmManager.cancel(pendingIntent);
        }
        PendingIntent alarmIntents = PendingIntent.getBroadcast(this,21, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);  
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,alarmStartTime.getTimeInMillis(), (24*(60*60*1000)), alarmIntents);
    }
    /**
     * Cancels the NotifyUser alarm registered under request code 0.
     */
    private void cancelNotification()
    {
    	PendingIntent pendingIntent=PendingIntent.getBroadcast(this, 0, new Intent(this, NotifyUser.class), PendingIntent.FLAG_CANCEL_CURRENT);
    	((AlarmManager)getSystemService(ALARM_SERVICE)).cancel(pendingIntent);
    }

	/**
	 * Looks up the dashboard views, sizes them from the design grid, wires clicks to onClick and
	 * fills in the avatar and chip text. It must run after setContentView and after onCreate has
	 * stored the display metrics.
	 */
	private void bindViews()
	{
		htmlButtonLayout= (FrameLayout)findViewById(R.id.htmlButtonLayout);
		htmlBackground=(ImageView)findViewById(R.id.imgHtmlBackground);
		htmlProgress=(ProgressBar)findViewById(R.id.htmlProgress);
		shareImage=(ImageView)findViewById(R.id.Shareimg);
		removeAdsImage=(ImageView)findViewById(R.id.removeAdsImg);
		removeAdsImage.setOnClickListener(this);
		rateUsImage=(ImageView)findViewById(R.id.rateUsImg);
		mainFrame=(FrameLayout)findViewById(R.id.main_framee);
		profileFrame=(FrameLayout)findViewById(R.id.profile_frame);
		profileName=(TextView)findViewById(R.id.profile_name);
		profileName.setSelected(true);
		profileImage=(CircularImageView)findViewById(R.id.profile_image);
		picLoader=(ProgressBar)findViewById(R.id.pic_loader);
		
		profileImage.setVisibility(View.VISIBLE);
		
		chipsButton=(FrameLayout)findViewById(R.id.chips_btn);
		chipText=(TextView)findViewById(R.id.chip_text);
		addedChips=(TextView)findViewById(R.id.added_chips);
		addedChips.setVisibility(View.GONE);
		
		btnHelp = (ImageView)findViewById(R.id.help_btn);
		btnSettings = (ImageView)findViewById(R.id.setting_btn);
		btnPlayAuction= (ImageView)findViewById(R.id.playAuction);
		btnPlay= (ImageView)findViewById(R.id.play_normal);
		
		frmMorePlayNow=(FrameLayout)findViewById(R.id.frmPlayNowEntryPoint_simple);
		frmAuctionPlayNow=(FrameLayout)findViewById(R.id.frmPlayNowEntryPoint_auction);
		tvEntryChipMorePlayNow=(TextView)findViewById(R.id.tvEntryChipPlayNow_simple);
		tvEntryChipAuctionPlayNow=(TextView)findViewById(R.id.tvEntryChipPlayNow_auction);
		
		videoImage=(ImageView)findViewById(R.id.video_img);
		videoImage.setOnClickListener(this);
		versionText=(TextView)findViewById(R.id.version);
		versionText.setText(gameSettings.appVersion);
		// Each coin gets its own ImageView, created hidden with the coin drawable.
		for(int i = 0; i < coinImages.length; i++)
		{
			coinImages[i] = new ImageView(getApplicationContext());
			coinImages[i].setImageResource(R.drawable.coin_icon);
			coinImages[i].setVisibility(View.GONE);
		}
		profileName.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(30.0F));
		chipText.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(32.0F));
		addedChips.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(32.0F));
		versionText.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(25.0F));
		tvEntryChipMorePlayNow.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(30.0F));
		tvEntryChipAuctionPlayNow.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(30.0F));
		profileName.setTypeface(FontLoader.font);
		addedChips.setTypeface(FontLoader.font);
		chipText.setTypeface(FontLoader.font);
		versionText.setTypeface(FontLoader.font);
		tvEntryChipMorePlayNow.setTypeface(FontLoader.font);
		tvEntryChipAuctionPlayNow.setTypeface(FontLoader.font);
		greedyAdImage=(ImageView)findViewById(R.id.ads_unit_greedy);
		// The ad banner area is sized from both design axes, so it keeps its 1000 by 100
		// proportion on any screen.
		FrameLayout.LayoutParams flp1=(FrameLayout.LayoutParams)greedyAdImage.getLayoutParams();
		flp1.width=gameSettings.designHeight*1000/1280;
		flp1.height=gameSettings.designWidth*100/720;
		flp1.gravity=Gravity.CENTER_HORIZONTAL|Gravity.TOP;
		flp1.topMargin = (gameSettings.designWidth*135)/720;
		greedyAdImage.setLayoutParams(flp1);
		
		int smallEyeWidth=(150*gameSettings.designHeight)/1280;
		int smallEyeHeight=(smallEyeWidth*150)/224;
		FrameLayout.LayoutParams flp9=new FrameLayout.LayoutParams(smallEyeWidth, smallEyeHeight, Gravity.TOP);
		flp9.rightMargin = (-gameSettings.designHeight*20)/1280;
		LinearLayout.LayoutParams llp1=(LinearLayout.LayoutParams)profileFrame.getLayoutParams();
		// The integer factors are applied before scaling: 360*7/10 = 252, 200*7/10 = 140 and
		// 186*7/10 = 130.
		llp1.width=gameSettings.scaleWidth(360*7/10);
		llp1.height=gameSettings.scaleWidth(200*7/10);
		FrameLayout.LayoutParams flp=(FrameLayout.LayoutParams)profileImage.getLayoutParams();
		flp.width=gameSettings.scaleWidth(186*7/10);
		flp.height=gameSettings.scaleWidth(186*7/10);
		flp.leftMargin=gameSettings.scaleWidth(10); 
		FrameLayout.LayoutParams flpsp=(FrameLayout.LayoutParams)picLoader.getLayoutParams();
		flpsp.width=gameSettings.scaleWidth(50);
		flpsp.height=gameSettings.scaleWidth(50);
		picLoader.setLayoutParams(flpsp);
		FrameLayout.LayoutParams flp2=(FrameLayout.LayoutParams)profileName.getLayoutParams();
		flp2.width=gameSettings.scaleHeight(140);
		flp2.leftMargin=gameSettings.scaleWidth(150);
		flp2.topMargin=gameSettings.scaleWidth(30);
		FrameLayout.LayoutParams flp4=(FrameLayout.LayoutParams)chipText.getLayoutParams();
		flp4.gravity=Gravity.CENTER;
		chipText.setPadding(0,gameSettings.scaleHeight(40), 0, 0);
		int addedChipsWidth=(291*gameSettings.designHeight)/1280;
		FrameLayout.LayoutParams flp5=(FrameLayout.LayoutParams)addedChips.getLayoutParams();
		flp5.leftMargin=(380*gameSettings.designHeight)/1280;
		flp5.topMargin=(291*gameSettings.designHeight)/1280;
		flp5.width=addedChipsWidth;
		FrameLayout.LayoutParams flp7=(FrameLayout.LayoutParams)addedChips.getLayoutParams();
		flp7.topMargin=(int)gameSettings.scaleHeight(150.0F);
		int w=gameSettings.scaleWidth(-2);
		int h=gameSettings.scaleWidth(-2);
		LinearLayout.LayoutParams llp2=(LinearLayout.LayoutParams)btnHelp.getLayoutParams();
		llp2.width=w;
		llp2.height=h;
		LinearLayout.LayoutParams llp3=(LinearLayout.LayoutParams)btnSettings.getLayoutParams();
		llp3.width=w;
		llp3.height=h;
		FrameLayout.LayoutParams flpShare=new FrameLayout.LayoutParams(w, h);
		FrameLayout.LayoutParams flpws=new FrameLayout.LayoutParams(w, h);
		flpws.leftMargin = w/10;
		
		int closeWidth=(gameSettings.designHeight*30)/1280;
		int closeHeight=(closeWidth*31)/30;
		FrameLayout.LayoutParams flpClose=
		new FrameLayout.LayoutParams(closeWidth, closeHeight, Gravity.TOP|Gravity.RIGHT);
		flpClose.rightMargin=-(closeWidth/4);
		flpClose.topMargin=-(closeHeight/4);
		
		int wwpb=(205*gameSettings.designHeight)/1280;
		int hhpb=(wwpb*119)/205;
		LinearLayout.LayoutParams llpcurXpbar=new LinearLayout.LayoutParams(wwpb, hhpb);
		llpcurXpbar.rightMargin=(15*gameSettings.designHeight)/1280;
		
		// One LayoutParams object is shared by both play buttons and the html background, so a
		// later change to it moves all three.
		FrameLayout.LayoutParams flp_playAuction=(FrameLayout.LayoutParams) btnPlay.getLayoutParams();
		flp_playAuction.width=gameSettings.scaleWidth(300);
		flp_playAuction.height=gameSettings.scaleWidth(300);
		flp_playAuction.leftMargin=gameSettings.scaleWidth(10);
		flp_playAuction.rightMargin=gameSettings.scaleWidth(10);
		btnPlayAuction.setLayoutParams(flp_playAuction);
		btnPlay.setLayoutParams(flp_playAuction);
		htmlBackground.setLayoutParams(flp_playAuction);
		
		LinearLayout.LayoutParams lp_simple=(LinearLayout.LayoutParams)frmMorePlayNow.getLayoutParams();
		lp_simple.width=gameSettings.scaleHeight(200);
		lp_simple.height=gameSettings.scaleWidth(76);
		
		LinearLayout.LayoutParams lp_auction=(LinearLayout.LayoutParams)frmAuctionPlayNow.getLayoutParams();
		lp_auction.width=gameSettings.scaleHeight(200);
		lp_auction.height=gameSettings.scaleWidth(76);
		
		FrameLayout.LayoutParams flp_simpletext=(FrameLayout.LayoutParams) tvEntryChipMorePlayNow.getLayoutParams();
		flp_simpletext.leftMargin=gameSettings.scaleWidth(60);
		flp_simpletext.topMargin=gameSettings.scaleWidth(5);
		
		FrameLayout.LayoutParams flp_auctiontext=(FrameLayout.LayoutParams) tvEntryChipAuctionPlayNow.getLayoutParams();
		flp_auctiontext.leftMargin=gameSettings.scaleWidth(60);
		flp_auctiontext.topMargin=gameSettings.scaleWidth(5);
		
		// On a 1920 by 1080 landscape screen these come to 225, 967, 825 and 60 px.
		iconWidth=(150*gameSettings.designHeight)/1280;
		iconTopOffset=(645*gameSettings.designWidth)/720;
		tableWidth=(550*gameSettings.designHeight)/1280;
		tableTopOffset=(40*gameSettings.designWidth)/720;
		
		int dbMarginSize=(32*gameSettings.designHeight)/1280;
		int dbCurheight=(dbMarginSize*33)/32;
		LinearLayout.LayoutParams llpdb=new LinearLayout.LayoutParams(dbMarginSize, dbCurheight);
		llpdb.leftMargin=llpdb.rightMargin=dbMarginSize/3;
		int xp=(166*gameSettings.designHeight)/1280;
		int xp2=(64*xp)/166;
		LinearLayout.LayoutParams llp_xpbar=new LinearLayout.LayoutParams(xp, xp2,1);
		int coinWidth=(155*gameSettings.designHeight)/1280;
		int coinHeight=(43*coinWidth)/145;
		LinearLayout.LayoutParams llpCBar=new LinearLayout.LayoutParams(coinWidth,coinHeight);
		int ss=(64*gameSettings.designHeight)/1280;
		LinearLayout.LayoutParams putsxp=new LinearLayout.LayoutParams(ss, ss);
		putsxp.leftMargin=ss/6;
		int boxWidth=(gameSettings.designWidth*125)/720;
		FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				boxWidth, Gravity.TOP);
		params.topMargin = (125 * (gameSettings.designWidth)) / 720;
		// Sets the margins that pad the bottom-left button row from the screen edges.
		FrameLayout.LayoutParams params1=(FrameLayout.LayoutParams) findViewById(R.id.left_bottom_linear).getLayoutParams();
			
		params1.bottomMargin=gameSettings.scaleWidth(15);
		params1.leftMargin=gameSettings.scaleHeight(30);

		FrameLayout.LayoutParams flp17=(FrameLayout.LayoutParams) findViewById(R.id.right_bottom_linear).getLayoutParams();
		flp17.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		flp17.rightMargin=gameSettings.scaleHeight(60);
		LinearLayout.LayoutParams lpShare=(LinearLayout.LayoutParams)findViewById(R.id.Shareimg).getLayoutParams();
		lpShare.width=LayoutParams.WRAP_CONTENT;
		lpShare.height=LayoutParams.WRAP_CONTENT;
		FrameLayout.LayoutParams lpRemoveAds=(FrameLayout.LayoutParams)findViewById(R.id.removeAdsImg).getLayoutParams();
		lpRemoveAds.gravity=Gravity.RIGHT | Gravity.TOP;
		lpRemoveAds.width=LayoutParams.WRAP_CONTENT;
		lpRemoveAds.height=LayoutParams.WRAP_CONTENT;
		FrameLayout.LayoutParams lpRateUs=(FrameLayout.LayoutParams)findViewById(R.id.rateUsImg).getLayoutParams();
		lpRateUs.gravity=Gravity.LEFT | Gravity.TOP;
		lpRateUs.width=LayoutParams.WRAP_CONTENT;
		lpRateUs.height=LayoutParams.WRAP_CONTENT;
		LinearLayout.LayoutParams lpVideoAds=(LinearLayout.LayoutParams)findViewById(R.id.video_img).getLayoutParams();
		lpVideoAds.width=LayoutParams.WRAP_CONTENT;
		lpVideoAds.height=LayoutParams.WRAP_CONTENT;
		
		// Every one of these views routes to onClick, which tells them apart by identity.
		profileFrame.setOnClickListener(this);
		profileImage.setOnClickListener(this);
		profileName.setOnClickListener(this);
		chipsButton.setOnClickListener(this);
		btnHelp.setOnClickListener(this);
		btnSettings.setOnClickListener(this);
		btnPlayAuction.setOnClickListener(this);
		btnPlay.setOnClickListener(this);
		htmlBackground.setOnClickListener(this);
		
		htmlButtonLayout.setOnClickListener(this);
		frmMorePlayNow.setOnClickListener(this);
		frmAuctionPlayNow.setOnClickListener(this);
		tvEntryChipMorePlayNow.setOnClickListener(this);
		tvEntryChipAuctionPlayNow.setOnClickListener(this);
		shareImage.setOnClickListener(this);
		rateUsImage.setOnClickListener(this);
		// Shows the stored avatar and the chip balance before setupTable fills the stake labels.
		refreshProfileImage();
		chipText.setText(""+PreferenceManager.formatChipAmount(PreferenceManager.getChips()));
		specialAnimation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.special_anim);
		shakeAnimation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_anim);
	}
	
	Bundle skuDetailsResult = new Bundle();
	/**
	 * The products checked against the restored inventory. Owning any one of the three, including
	 * the chip packs, marks the remove-ads pack as purchased.
	 */
	String[] productIds = {"batakpack4", "batakpack3", "batakremoveads"};
	/**
	 * A failed query shows an error dialog. Otherwise the first owned product in the list marks
	 * the purchase restored and sets the remove-ads flag, then stops. An exception, for example
	 * from a null inventory, is swallowed.
	 */
	IabHelper.QueryInventoryFinishedListener mInventoryListener= new IabHelper.QueryInventoryFinishedListener()
    {
		@Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory)
        {
	        if (result != null && result.isFailure())
	        {
	        	showErrorDialog("Failed to query inventory: " + result);
	        	return;
	        }
	        try
	        {
		        for(String prodd : productIds)
				{
					if(inventory.hasPurchase(prodd) )
					{		
						PreferenceManager.markRestored();
						PreferenceManager.markRemoveAdPackPurchased();
						return;
					}
				}
	        }
		    catch (Exception e)
		    {
			}
        }
    };
	// The stakes setupTable offers for each table type; PlayOnTable lists them.
	static long[] availableBootValueforSimple,availableBootValueforAuction;
	/**
	 * Builds the stake lists for both table types and keeps each saved stake only while the
	 * balance still covers three times it. For example, 20000 chips gives 500 up to 6000, because
	 * 7000*3 = 21000 exceeds the balance. Both passes write tableValueReset, so the auction pass
	 * decides its final value.
	 */
	void setupTable() 
	{
		ArrayList<Long> smallbootValue = new ArrayList<Long>();
		long tempBootvalue = 0;

		// From 500 through 2500 chips, and below 500, the only offered stake is the lowest one,
		// 500.
		if (PreferenceManager.getChips() > 2500) {
			for (int i = 0; i < bootValues.length; i++) {
				if (bootValues[i] * bootMultiplier <= PreferenceManager.getChips()) {
					smallbootValue.add(bootValues[i]);
				} else {
					break;
				}
			}
		} else if (PreferenceManager.getChips() >= 500 && PreferenceManager.getChips() <= 2500) {
			smallbootValue.add(bootValues[0]);
		} else if (PreferenceManager.getChips() < 500) {
			smallbootValue.add(bootValues[0]);
		}
		// At most the ten highest affordable stakes are kept, dropped from the cheap end. For
		// example, 100000 chips qualifies 16 stakes up to 30000; removing the first six leaves
		// 5000 through 30000.
		while (smallbootValue.size() > 10)
		{
			smallbootValue.remove(0);
		}
		availableBootValueforSimple = new long[smallbootValue.size()];
		for (int i = 0; i < smallbootValue.size(); i++)
		{
			availableBootValueforSimple[i] = smallbootValue.get(i);
		}

		// The saved stake is kept only when it is non-zero and three times it fits. Otherwise a
		// balance of at least 500 falls back to the lowest offered stake. For example, 1200 chips
		// with a saved 500 fails the 1500 check but still gets 500.
		if (PreferenceManager.getTableValueSimple() * 3 <= PreferenceManager.getChips() && PreferenceManager.getTableValueSimple() != 0) {
			tempBootvalue = PreferenceManager.getTableValueSimple();
		} else if (PreferenceManager.getChips() >= 500) {
			tempBootvalue = availableBootValueforSimple[0];
		} else {
			tempBootvalue = 0;
		}

		if (tempBootvalue > 0) {
			PreferenceManager.setTableValueSimple(tempBootvalue);
			tableValueReset=false;
		} else {
			// Below 500 chips with no affordable saved stake, 500 is stored as a placeholder and
			// tableValueReset blocks startPlaying.
			PreferenceManager.setTableValueSimple(500);
			tableValueReset=true;
		}
		tvEntryChipMorePlayNow.setText(""+PreferenceManager.formatChipAmount(PreferenceManager.getTableValueSimple()));

		ArrayList<Long> auctionbootValue = new ArrayList<Long>();
		tempBootvalue = 0;

		if (PreferenceManager.getChips() > 2500) {
			for (int i = 0; i < bootValues.length; i++) {
				if (bootValues[i] * bootMultiplier <= PreferenceManager.getChips()) {
					auctionbootValue.add(bootValues[i]);
				} else {
					break;
				}
			}
		} else if (PreferenceManager.getChips() >= 500 && PreferenceManager.getChips() <= 2500) {
			auctionbootValue.add(bootValues[0]);
		} else if (PreferenceManager.getChips() < 500) {
			auctionbootValue.add(bootValues[0]);
		}

		while (auctionbootValue.size() > 10) 
		{
			auctionbootValue.remove(0);
		}
		availableBootValueforAuction = new long[auctionbootValue.size()];
		for (int i = 0; i < auctionbootValue.size(); i++) {
			availableBootValueforAuction[i] = auctionbootValue.get(i);
		}

		// The auction stake follows the same rule as the simple stake.
		if (PreferenceManager.getTableValueAuction() * 3 <= PreferenceManager.getChips() && PreferenceManager.getTableValueAuction() != 0) {
			tempBootvalue = PreferenceManager.getTableValueAuction();
		} else if (PreferenceManager.getChips() >= 500) {
			tempBootvalue = availableBootValueforAuction[0];
		} else {
			tempBootvalue = 0;
		}

		if (tempBootvalue > 0) {
			PreferenceManager.setTableValueAuction(tempBootvalue);
			tableValueReset=false;
		} else {
			PreferenceManager.setTableValueAuction(500);
			tableValueReset=true;
		}
		tvEntryChipAuctionPlayNow.setText(""+PreferenceManager.formatChipAmount(PreferenceManager.getTableValueAuction()));
	}
	
	
    /**
     * Opens the store listing through the market scheme. If no app handles it, startActivity
     * throws and the web listing opens instead.
     */
    private void openPlayStoreRating() 
    {
	    final String appName = "com.offlinecardgame.batak";
	    try 
	    {
	        Uri uri = Uri.parse("market://details?id=" + appName);
	        startActivity(new Intent(Intent.ACTION_VIEW, uri));
	    } 
	    catch (Exception anfe)
	    {
	        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
	    }
    }
    /**
     * The stake is read by layoutMode, compared without regard to case. Any other mode gives 0
     * chips and the out-of-chips dialog. minBet must be set before Playing starts.
     */
    final void startPlaying()
    {
    	long chips=0;
    	if(gameSettings.layoutMode.equalsIgnoreCase("SIMPLE"))
		{	
    		chips=PreferenceManager.getTableValueSimple();
		}
    	else if(gameSettings.layoutMode.equalsIgnoreCase("AUCTION"))
		{
    		chips=PreferenceManager.getTableValueAuction();
		}
    	// Needs a positive stake and no placeholder from setupTable. With 400 chips, for example,
    	// setupTable sets the reset flag and this falls through to the out-of-chips dialog.
    	if(chips>0&&tableValueReset!=true)
    	{
    		if(gameSettings.layoutMode.equalsIgnoreCase("SIMPLE"))
    		{	
    			if(adPending)
    			{
    				adPending=false;
    			}
    		}
        	else if(gameSettings.layoutMode.equalsIgnoreCase("AUCTION"))
    		{
        		if(adPending)
        		{
        			adPending=false;
        		}
    		}
            // The chosen stake goes through the shared GameConfig, because Playing is started with
            // no extras.
            gameSettings.minBet=chips;
            Intent i=new Intent(getApplicationContext(),Playing.class);
            startActivity(i);
            DashBoard.this.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);       
    	}
    	else
    	{
    		showOutOfChipsDialog();
    	}
    }
   
    private long lastClickTime=0;
    /**
     * Ignores taps that come within 1200 ms of the last accepted one, then plays the click sound
     * and dispatches on the identity of the tapped view. Profile, chips and settings return right
     * after starting their screen.
     */
    public void onClick(View p1) 
    {
    	long elapsedRealtime = SystemClock.elapsedRealtime();
		long minClickInterval=1200;
		if (elapsedRealtime - lastClickTime < minClickInterval)
		{ 
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();
		soundManager.playButtonClick();
		if(p1 == profileFrame || p1 == profileImage || p1==profileName)
		{
			profileFrame.startAnimation(clickAnimation);
			gameSettings.logSelectContent("DASHBOARD", "ONCLICK", "PROFILEIMAGE");
			Intent profileIntent=new Intent(getApplicationContext(),Profile.class);
			profileIntent.putExtra("MyProfile", true);
			profileIntent.putExtra("FromWhere", false);
			startActivity(profileIntent);
			DashBoard.this.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
			return;
		}
		else if(p1==shareImage)
		{
			// Sends plain text straight to ACTION_SEND without startActivityForResult, so
			// onActivityResult never sees a result for this share.
			Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage+" https://play.google.com/store/apps/details?id="+getPackageName());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
		}
		else if(p1==removeAdsImage)
		{
			removeAdsImage.startAnimation(clickAnimation);
			gameSettings.logSelectContent("DASHBOARD", "ONCLICK", "HELP-HOTSPOT");
			Intent i=new Intent(getApplicationContext(),Store.class);
			startActivity(i);
		    DashBoard.this.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
		}
		else if (p1 == chipsButton)
		{
			chipsButton.startAnimation(clickAnimation);
			gameSettings.logSelectContent("DASHBOARD", "ONCLICK", "CHIPSTORE");
			Intent storeIntent=new Intent(getApplicationContext(),Store.class);
			startActivity(storeIntent);
			DashBoard.this.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
			return;

		}
		else if (p1 == btnSettings){
			btnSettings.startAnimation(clickAnimation);
			gameSettings.logSelectContent("DASHBOARD", "ONCLICK", "SETTING");
			startActivity(new Intent(getApplicationContext(),Setting.class));
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
			return;
		}
		else if (p1 == rateUsImage)
		{
			rateUsImage.startAnimation(clickAnimation);
			if(isNetworkAvailable())
			{
				openPlayStoreRating();
			}
			else
			{
				Toast.makeText(getApplicationContext(), "No network is available. Please check your network connections..", Toast.LENGTH_SHORT).show();
			}
		}
		else if( p1 == btnPlay )
		{
			gameSettings.logSelectContent("DASHBOARD", "ONCLICK", "PLAY SIMPLE");
			btnPlay.startAnimation(clickAnimation);
			gameSettings.layoutMode="SIMPLE";
			adPending=false;
			startPlaying();
			return;
		}
		else if ( p1 == btnPlayAuction)
		{
			gameSettings.logSelectContent("DASHBOARD", "ONCLICK", "PLAY AUCTION");
			btnPlayAuction.startAnimation(clickAnimation);
			gameSettings.layoutMode="AUCTION";
			adPending=false;
			startPlaying();
        }
		else if(p1==frmMorePlayNow||p1==tvEntryChipMorePlayNow)
		{	
			gameSettings.logSelectContent("DASHBOARD", "ONCLICK", "PLAY SIMPLE TABLE");
			frmMorePlayNow.startAnimation(clickAnimation);
			gameSettings.layoutMode="SIMPLE";
			startActivity(new Intent(getApplicationContext(),PlayOnTable.class));
			DashBoard.this.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
		}
		else if(p1==frmAuctionPlayNow||p1==tvEntryChipAuctionPlayNow)
		{
			gameSettings.logSelectContent("DASHBOARD", "ONCLICK", "PLAY AUCTION TABLE");
			frmAuctionPlayNow.startAnimation(clickAnimation);
			gameSettings.layoutMode="AUCTION";
			startActivity(new Intent(getApplicationContext(),PlayOnTable.class));
			DashBoard.this.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
		}
		else if(p1==btnHelp)
		{
    		btnHelp.startAnimation(clickAnimation);
    		startActivity(new Intent(getApplicationContext(),Help.class));
    		DashBoard.this.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
		}
		else if(p1==videoImage)
		{
			// The free-chips reward runs only when online; offline, an info dialog explains why.
			gameSettings.logSelectContent("DASHBOARD", "ONCLICK", "VideoADs");
			videoImage.startAnimation(clickAnimation);
			if(!isNetworkAvailable())
			{
				showInfoDialog(false, "Please check your Internet Connection.", "No Internet");
			}
			else
			{
				runOnUiThread(new DashBoardFreeChipsReward(this));
			}
		}
	}
	private Dialog exitDialog=null;
	/**
	 * Reuses one exit dialog, built once and skipped while it is showing. Yes clears the launched
	 * flag, finishes the activity and then kills the process. No only dismisses.
	 */
	private void showExitDialog()
	{
		boolean showAlert=true;
		try
		{
			if (exitDialog == null) 
			{
				exitDialog = new Dialog(DashBoard.this,R.style.Theme_Transparent);
				exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				exitDialog.setContentView(R.layout.alert);
				exitDialog.setCancelable(false);
				exitDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			}
			else
			{
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
				{
					showAlert= !DashBoard.this.isFinishing() && !DashBoard.this.isDestroyed()&&!exitDialog.isShowing();
				}
				else
				{
					showAlert= !DashBoard.this.isFinishing() && !exitDialog.isShowing();
				}
			}	
		}
		catch(Exception c)
		{
			showAlert=false;
			c.printStackTrace();
		}
		if(!showAlert)
		{
			return;
		}
		FrameLayout mainFrame=(FrameLayout) exitDialog.findViewById(R.id.main_frame);
		LinearLayout mainLiner=(LinearLayout)exitDialog.findViewById(R.id.main_linear);
		TextView tvTitle=(TextView)exitDialog.findViewById(R.id.title);
		TextView tvMessage=(TextView)exitDialog.findViewById(R.id.message);
		Button button=(Button)exitDialog.findViewById(R.id.button1);
		Button cancel=(Button)exitDialog.findViewById(R.id.button2);
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(40.0F));
		tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(30.0F));
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(30.0F));
		cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(30.0F));
		tvTitle.setTypeface(FontLoader.font);
		tvMessage.setTypeface(FontLoader.font);
		button.setTypeface(FontLoader.font);
		cancel.setTypeface(FontLoader.font);
		tvTitle.setText("Confirm Exit");
		cancel.setVisibility(View.VISIBLE);
		tvMessage.setText("Are you sure you want to quit this great game?");
		button.setText("Yes");
		cancel.setText("No");
		FrameLayout.LayoutParams params;
		LinearLayout.LayoutParams llp;
		int frmWidht=900*gameSettings.designHeight/1280;
		int frmHeight=520*gameSettings.designWidth/720;
		FrameLayout subfrm=(FrameLayout)exitDialog.findViewById(R.id.sub_frm);
		FrameLayout.LayoutParams pp=(FrameLayout.LayoutParams) subfrm.getLayoutParams();
		pp.height=gameSettings.scaleWidth(360);
		pp.setMargins(gameSettings.scaleHeight(20),0,gameSettings.scaleHeight(20), gameSettings.scaleWidth(40));
		params=new FrameLayout.LayoutParams(frmWidht, frmHeight, Gravity.CENTER);
		mainFrame.setLayoutParams(params);
		params=(FrameLayout.LayoutParams)mainLiner.getLayoutParams();
		params.topMargin=gameSettings.scaleWidth(20);
		mainLiner.setLayoutParams(params);
		int btnWidth=177*gameSettings.designHeight/1280;
		int btnHeight=(btnWidth*77)/177;
	  	llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		llp.topMargin=(gameSettings.designWidth*20)/720;
		llp.bottomMargin=(gameSettings.designWidth*20)/720;
		tvMessage.setLayoutParams(llp);
	  	llp = new LinearLayout.LayoutParams(btnWidth, btnHeight);
	  	llp.topMargin=btnHeight/5;
	  	button.setLayoutParams(llp);
	  	llp = new LinearLayout.LayoutParams(btnWidth, btnHeight);
	  	llp.topMargin = btnHeight / 5;
	    llp.leftMargin = btnWidth / 10;
	  	cancel.setLayoutParams(llp);
	  	llp = (LinearLayout.LayoutParams)exitDialog.findViewById(R.id.buttonsLinear).getLayoutParams();
	  	llp.topMargin=gameSettings.scaleWidth(30);
		button.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {
            	v.startAnimation(clickAnimation);
            	soundManager.playButtonClick();
            	PreferenceManager.dismissDialogSafely(exitDialog);
            	PreferenceManager.setAppLaunched(false);
            	finish();
        		DashBoard.this.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
        		// The process is killed right after finish(), so nothing that comes after those
        		// two calls runs.
        		android.os.Process.killProcess(android.os.Process.myPid());
        	    System.exit(0);
            }
        });
		cancel.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {
            	v.startAnimation(clickAnimation);
				soundManager.playButtonClick();
				PreferenceManager.dismissDialogSafely(exitDialog);
            }
        });
		PreferenceManager.showDialogSafely(exitDialog);
	}
	
	private Timer dailyTimer=null;
	/**
	 * Back opens the exit dialog, or closes it if it is already showing, and never falls through
	 * to the default back behaviour.
	 */
	public void onBackPressed() 
	{		
		if(exitDialog==null)
		{
			showExitDialog();
			return;
		}
		else
		{
			if(exitDialog.isShowing())
			{
				try
				{
					PreferenceManager.dismissDialogSafely(exitDialog);
				}
				catch (Exception z) 
				{
					z.printStackTrace();
				}	
			}
			else
			{
				showExitDialog();
			}
			return;
		}	
	}
	/**
	 * Marks the player as signed in, so later launches auto-connect in onCreate. The cloud load
	 * runs only while pendingUserDataLoad is still set.
	 */
	public void onConnected(Bundle bundle) 
	{
		PreferenceManager.setPlayGamesSigned(true);
		if(pendingUserDataLoad)
		{
			loadUserDataIfNeeded();
		}
	}
    private boolean signInRetry=false;
    private boolean loginInProgress=false;
    private boolean firstConnectFailure = true;
    /**
     * Sign-in resolution is tried only on the first failure, or after a sign-in result has cleared
     * the flags. loginInProgress blocks new attempts until onActivityResult clears it. On such an
     * attempt, when online, it reconnects and shows a progress dialog that closes after 5 s.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result)
    {
    	// A failure callback that arrives while the client reports connected still runs the
    	// pending cloud load.
    	if(googleApiClient.isConnected()&&pendingUserDataLoad)
    	{
    		loadUserDataIfNeeded();
    	}
    	if(loginInProgress)
    	{
    		return;
    	}
    	if(signInRetry||firstConnectFailure)
    	{
    		firstConnectFailure=false;
    		signInRetry=false;
    		loginInProgress=true;
    		if(isNetworkAvailable())
    		{
    			googleApiClient.connect();
    		}
    		try
    		{
    			// A false result means no resolution could be started, so the in-progress flag is
    			// dropped at once and does not block later attempts.
    			if(!BaseGameUtils.resolveConnectionFailure(this, googleApiClient, result, signInRequestCode, "2131558589"))
    			{
    				loginInProgress=false;
    			}
    		}
    		catch (Exception e)
    		{
    			e.printStackTrace();
    		}
    		if(isNetworkAvailable())
    		{
    			googleApiClient.connect();
    			showProgress("Please Wait...");
    			uiHandler.postDelayed(new DashBoardDelayedCloudLoad(this), 5000);
    		}
    	}
    }
	/**
	 * Static context that the static syncSavedGames task and updateDataFromGooglePlay use to
	 * decode drawable resources. It is set in onCreate.
	 */
	static Context appContext;
	/**
	 * Non-null only when the billing connection has delivered the service. onDestroy checks it
	 * before unbinding.
	 */
	IInAppBillingService billingService;
    boolean rateShown=false;
    /**
     * Reconnects when the top running task belongs to this package, the first cloud load is not
     * pending, the client is disconnected and a network is up. Any failure of the task lookup is
     * printed and ignored.
     */
    @Override
    protected void onStart()
    {
    	super.onStart();
    	try 
    	{
    		String packageName = ((ActivityManager.RunningTaskInfo)((ActivityManager)getSystemService( Context.ACTIVITY_SERVICE )).getRunningTasks(Integer.MAX_VALUE).get(0)).topActivity.getPackageName();
    		if (packageName.equalsIgnoreCase(getPackageName()))
    		{
    			if(!pendingUserDataLoad&&!googleApiClient.isConnected()&&isNetworkAvailable())
        		{
        			googleApiClient.connect();	
        		}
    		}
		} 
    	catch (Exception e) 
    	{
			e.printStackTrace();
		}
    }
    @Override
    protected void onStop() 
    {
    	super.onStop();
    	try
    	{
    		// Calls onTrimMemory with TRIM_MEMORY_UI_HIDDEN itself on API 17 and later whenever
    		// the activity stops.
    		if (Build.VERSION.SDK_INT >= 17)
    		{
    			onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
    }
   
    /**
     * Reconnects after a suspension only when a network is available.
     */
    public void onConnectionSuspended(int ss) 
    {
    	if(isNetworkAvailable())
		{
			googleApiClient.connect();	
		}
    }
	
	/**
	 * Uses a platform AlertDialog that has only an OK button, handled by
	 * DashBoardErrorDialogDismiss. It is skipped while the activity is finishing.
	 */
	final void showErrorDialog(String string) 
	{										
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Error: " + string);
		builder.setNeutralButton("OK", new DashBoardErrorDialogDismiss(this));
		if(!isFinishing())
		{
			builder.create().show();
		}
	}
	/**
	 * Creates the LoadingDialog helper once and dismisses whatever it is showing. After 100 ms it
	 * builds a new Dialog into the helper's fields, so a later dismissDialog closes the newest
	 * one. Each call posts its own builder.
	 */
	private void showProgress(final String message) 
	{
		if (progressHelper == null) 
		{
			progressHelper = new LoadingDialog(DashBoard.this,DashBoard.this);
		}
		if (progressHelper != null) 
		{
			progressHelper.dismissDialog();
		}
		uiHandler.postDelayed(new Runnable() 
		{
			@Override
			public void run() 
			{
				try 
				{
					LoadingDialog loading=progressHelper;
					loading.label=message;
					loading.dialog=new Dialog(loading.context,R.style.Theme_Transparent);
					loading.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					View view=loading.activity.getLayoutInflater().inflate(R.layout.progress, null, false);
					loading.spinnerImage=(ImageView)view.findViewById(R.id.progessimg);
					loading.messageView=(TextView)view.findViewById(R.id.tvLodingText);
					loading.messageView.setText(message);
					loading.messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,loading.constants.scaleHeight(30));
					loading.messageView.setTypeface(loading.constants.typeface,Typeface.BOLD);
					LinearLayout.LayoutParams llp=(LinearLayout.LayoutParams)view.findViewById(R.id.progessimg).getLayoutParams();
					llp.width=loading.constants.scaleHeight(100);
					llp.height=loading.constants.scaleWidth(100);
					Animation animation=AnimationUtils.loadAnimation(loading.context,R.anim.progress);
					animation.setInterpolator(new LinearInterpolator());
					loading.spinnerImage.startAnimation(animation);
					loading.dialog.setContentView(view);
					loading.dialog.setCancelable(false);
					try
					{
						loading.dialog.show();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		}, 100);
	}
	/**
	 * The single loading helper shared by showProgress and hideProgressDelayed.
	 */
	LoadingDialog progressHelper;
	boolean pendingUserDataLoad;
	ServiceConnection billingConnection;

	/**
	 * Replaces any earlier buy-chips dialog with a fresh one. A message containing "win", compared
	 * after lower-casing, marks a win result. The source text is shown as the body and passed to
	 * the Free Chips and Buy Now handlers. On a 1920 design side each button is 264 wide.
	 */
	void showBuyChipsDialog(String message, final String source)
	{
		if(buyChipsDialog!=null)
		{
			if(buyChipsDialog.isShowing())
			{
				buyChipsDialog.dismiss();
			}
			buyChipsDialog=null;
		}
		buyChipsDialog=new Dialog(DashBoard.this,R.style.Theme_Transparent);
		buyChipsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		buyChipsDialog.setContentView(R.layout.buy_chips_dialog);
		buyChipsDialog.setCancelable(false);
		final boolean isWin=message.toLowerCase().contains("win");
		((TextView)buyChipsDialog.findViewById(R.id.title)).setText(message);
		((TextView)buyChipsDialog.findViewById(R.id.message)).setText(source);
		Button getChips=(Button)buyChipsDialog.findViewById(R.id.button1);
		getChips.setTypeface(gameSettings.typeface,Typeface.BOLD);
		getChips.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleWidth(24));
		getChips.setText("Get Chips");
		Button freeChips=(Button)buyChipsDialog.findViewById(R.id.button2);
		freeChips.setTypeface(gameSettings.typeface,Typeface.BOLD);
		freeChips.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleWidth(24));
		freeChips.setText("Free Chips");
		Button buyNow=(Button)buyChipsDialog.findViewById(R.id.button3);
		buyNow.setTypeface(gameSettings.typeface,Typeface.BOLD);
		buyNow.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleWidth(24));
		buyNow.setText("Buy Now");
		Button close=(Button)buyChipsDialog.findViewById(R.id.close);
		LinearLayout.LayoutParams llp=(LinearLayout.LayoutParams)buyChipsDialog.findViewById(R.id.button2).getLayoutParams();
		llp.height=buttonHeight();
		llp.width=scaleWidth(176);
		llp=(LinearLayout.LayoutParams)buyChipsDialog.findViewById(R.id.button1).getLayoutParams();
		llp.height=buttonHeight();
		llp.width=scaleWidth(176);
		llp=(LinearLayout.LayoutParams)buyChipsDialog.findViewById(R.id.button3).getLayoutParams();
		llp.height=buttonHeight();
		llp.width=scaleWidth(176);
		freeChips.setOnClickListener(new DashBoardFreeChipsClick(this, source, isWin));
		buyNow.setOnClickListener(new DashBoardBuyNowClick(this, source, isWin));
		close.setOnClickListener(new DashBoardResultCloseClick(this));
		if(!isFinishing())
		{
			buyChipsDialog.show();
		}
	}
	/**
	 * Single-instance alert in the style of showAlertDialog. The Buy Chips button is hidden when
	 * gameSettings.hideBuyChips is set, and both buttons delegate to the DashBoardNotEnoughChips
	 * helpers.
	 */
	void showNotEnoughChipsDialog(String title,String msg,String btnText)
	{
		boolean showAlert=true;
		try
		{
			if (chipsDialog == null) 
			{
				chipsDialog= new Dialog(DashBoard.this,R.style.Theme_Transparent);
				chipsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				chipsDialog.setContentView(R.layout.alert);
				chipsDialog.setCancelable(false);
				chipsDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			}
			else
			{
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
				{
					showAlert= !DashBoard.this.isFinishing() && !DashBoard.this.isDestroyed()&&!chipsDialog.isShowing();
				}
				else
				{
					showAlert= !DashBoard.this.isFinishing() && !chipsDialog.isShowing();
				}
			}
		}
		catch(Exception c)
		{
			showAlert=false;
			c.printStackTrace();
		}
		if(!showAlert)
		{
			return;
		}
		FrameLayout mainFrame=(FrameLayout) chipsDialog.findViewById(R.id.main_frame);
		LinearLayout mainLiner=(LinearLayout)chipsDialog.findViewById(R.id.main_linear);
		TextView tvTitle=(TextView)chipsDialog.findViewById(R.id.title);
		TextView tvMessage=(TextView)chipsDialog.findViewById(R.id.message);
		Button button=(Button)chipsDialog.findViewById(R.id.button1);
		Button buyChips=(Button)chipsDialog.findViewById(R.id.button2);
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(40.0F));
		tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(30.0F));
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(30.0F));
		buyChips.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleWidth(30.0F));
		tvTitle.setTypeface(FontLoader.font);
		tvMessage.setTypeface(FontLoader.font);
		button.setTypeface(FontLoader.font);
		buyChips.setTypeface(FontLoader.font);
		tvTitle.setText(title+"");
		tvMessage.setText(msg+"");
		button.setText(btnText+"");
		buyChips.setText("Buy Chips");
		buyChips.setVisibility(View.VISIBLE);
		FrameLayout.LayoutParams params;
		LinearLayout.LayoutParams llp;
		int frmWidht=900*gameSettings.designHeight/1280;
		int frmHeight=520*gameSettings.designWidth/720;
		FrameLayout subfrm=(FrameLayout)chipsDialog.findViewById(R.id.sub_frm);
		FrameLayout.LayoutParams pp=(FrameLayout.LayoutParams) subfrm.getLayoutParams();
		pp.height=gameSettings.scaleWidth(360);
		pp.setMargins(gameSettings.scaleHeight(20),0,gameSettings.scaleHeight(20), gameSettings.scaleWidth(40));
		params=new FrameLayout.LayoutParams(frmWidht, frmHeight, Gravity.CENTER);
		mainFrame.setLayoutParams(params);
		params=(FrameLayout.LayoutParams)mainLiner.getLayoutParams();
		params.topMargin=gameSettings.scaleWidth(20);
		mainLiner.setLayoutParams(params);
	  	llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		llp.topMargin=(gameSettings.designWidth*20)/720;
		llp.bottomMargin=(gameSettings.designWidth*20)/720;
		tvMessage.setLayoutParams(llp);
		int btnWidth=207*gameSettings.designHeight/1280;
		int btnHeight=(btnWidth*97)/207;
	  	llp = new LinearLayout.LayoutParams(btnWidth, btnHeight);
	  	llp.topMargin=btnHeight/5;
	  	button.setLayoutParams(llp);
	  	llp = new LinearLayout.LayoutParams(btnWidth, btnHeight);
	  	llp.topMargin = btnHeight / 5;
	    llp.leftMargin = btnWidth / 10;
	  	buyChips.setLayoutParams(llp);
	  	llp = (LinearLayout.LayoutParams)chipsDialog.findViewById(R.id.buttonsLinear).getLayoutParams();
	  	llp.topMargin=gameSettings.scaleWidth(30);
	  	if(gameSettings.hideBuyChips)
	  	{
	  		buyChips.setVisibility(View.GONE);
	  	}
		button.setOnClickListener(new DashBoardNotEnoughChipsOk(this));
		buyChips.setOnClickListener(new DashBoardNotEnoughChipsBuy(this));
		PreferenceManager.showDialogSafely(chipsDialog);
	}
	/**
	 * Cancels any running countdown, loads pendingCount from freeChipsCooldown and disables the
	 * video button. It then starts DashBoardFreeChipsCountdown at once and every 1000 ms on the
	 * Timer's own thread, not the UI thread.
	 */
	void startClockTimer()
	{
		String.format("%02d", Integer.valueOf(1));
		if(clockTimer!=null)
		{
			clockTimer.cancel();
			clockTimer=null;
		}
		pendingCount=freeChipsCooldown;
		disableVideoButton();
		clockTimer=new Timer();
		clockTimer.scheduleAtFixedRate(new DashBoardFreeChipsCountdown(this), 0L, 1000L);
	}
	/**
	 * Adds 250 chips and uploads the new balance. The screen refresh is posted with runOnUiThread,
	 * so the method can be called from a background thread.
	 */
	void addBonusChips()
	{
		PreferenceManager.setChips(PreferenceManager.getChips()+250);
		syncSavedGames();
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				refreshProfile();
			}
		});
	}
	/**
	 * Same check as a tap on the video button: offline shows the info dialog, online posts the
	 * free-chips reward.
	 */
	void checkInternet()
	{
		if(!isNetworkAvailable())
		{
			showInfoDialog(false, "Please check your Internet Connection.", "No Internet");
		}
		else
		{
			runOnUiThread(new DashBoardFreeChipsReward(this));
		}
	}
	/**
	 * Opens the store with the same slide-in transition used by the click handlers.
	 */
	void openStore()
	{
		startActivity(new Intent(getApplication(),Store.class));
		overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
	}
	/**
	 * Kept disabled while the free-chips countdown runs. enableVideoButton undoes it.
	 */
	private void disableVideoButton()
	{
		videoImage.setEnabled(false);
	}
	void enableVideoButton()
	{
		videoImage.setEnabled(true);
	}
}
