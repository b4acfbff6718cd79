/*
 * Shows a player's profile screen: picture, name, chip total and game statistics read from
 * PreferenceManager, with picture and name editing offered for the player's own profile when the
 * caller allows it. A picture change runs storage permission requests on API 23 and up, then a
 * photo dialog, then a gallery pick or camera capture, then the crop activity. onActivityResult
 * chains those steps through request codes 1, 2 and 3 and two temp files. A name change goes
 * through a reusable dialog that saves locally and notifies the dashboard. A static Handler built
 * in onCreate and stored in GameConfig on each resume takes coded messages that update the name,
 * chips or picture, show failure alerts, close the screen or forward elsewhere; click debounce
 * times and three lazily built dialogs are shared state, released in onDestroy.
 */
package com.raltero.batak;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.utils.FontLoader;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundManager;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

/**
 * Activity for R.layout.profile that is its own click listener: the close, change-picture and
 * change-name views all route to onClick, which dispatches on the view id. Intent extras read in
 * onCreate (MyProfile, watchMode, user, FromWhere, isRoundStart) set the flags that decide which
 * controls stay visible and how the lost count is shown.
 */
public class Profile extends Activity implements OnClickListener {

    private LinearLayout profileNameLayout;
    ImageView userImageRing;
    Dialog alertDialog, nameDialog;
    private CircleImageView userImageView;
    /**
     * image path handed to the crop activity
     */
    private File cameraPhotoFile;
    /**
     * temp photo file written from gallery or camera
     */
    private File tempPhotoFile;

    TextView userNameView, totalCoinsView;
    private TextView gamePlayedView, highWonView, gameWonView, gameLostView;
    private FontLoader fontLoader;
    private Dialog photoDialog;
    SoundManager soundManager;
    private Animation fadeOutAnimation;
    /**
     * fromWhere starts true, so for the player's own profile the edit controls stay hidden unless
     * the caller passes FromWhere=false. isMyProfile also starts true, so a missing MyProfile
     * extra treats the screen as the player's own.
     */
    private boolean fromWhere = true, isRoundStart = false,
            watchMode = false, isMyProfile = true,
            unusedFlagP = false, unusedFlagQ = false;
    /**
     * userId keeps -1 unless the intent carries a "user" int extra.
     */
    private int unusedCounter = 0, userId = -1;
    int animationDelay = 1500;
    /**
     * photo from gallery or camera button listener
     */
    private View.OnClickListener galleryClickListener, cameraClickListener;


    /**
     * static handler to maintain this activity
     */
    public static Handler messageHandler;
    /**
     * Shared GameConfig instance: its scaleWidth, scaleHeight, designWidth and designHeight give
     * every size on this screen and its dialogs, and onResume stores messageHandler in its handler
     * field.
     */
    GameConfig screenHelper = GameConfig.getInstance();
    private JSONObject firstUnusedJson = null;
    private JSONObject secondUnusedJson = null;

    /**
     * Walks the view tree depth-first and clears the image resource of each ImageView and the
     * background of each non-group view, so their drawables are dropped when the screen is
     * destroyed. Group views are descended into but not cleared themselves. A failure on one view
     * is printed and the walk goes on to the next.
     */
    private void recycleViews(ViewGroup group) {
        long currentTime = SystemClock.elapsedRealtime();
        // Time budget: every call, including each recursive one, stops once more than 8000 ms have
        // passed since releaseStartTime. If onDestroy set it at 50000 and the clock now reads
        // 58001, this call and every later one return at once, leaving the rest of the tree
        // untouched.
        if ((currentTime - releaseStartTime) > 8000) {
            return;
        }

        if (group == null) {
            return;
        }
        int count = group.getChildCount();
        // Children are visited from last to first; clearing resources does not remove children, so
        // the order only decides which views get cleared before the time budget runs out.
        for (int i = count - 1; i >= 0; i--) {
            View view = group.getChildAt(i);
            if (view instanceof ViewGroup) {
                recycleViews((ViewGroup) view);
            } else if (view != null) {
                try {
                    // Resource id 0 clears the ImageView's drawable; its own try means a failure
                    // here still lets the background be cleared below.
                    if (view instanceof ImageView) {
                        try {
                            (((ImageView) view)).setImageResource(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    view.setBackgroundResource(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Position in permissions for the next check. It is static, so it persists across calls and
     * across instances of this activity; requestPermissions moves it forward and
     * onRequestPermissionsResult moves it back one on denial.
     */
    private static int permissionIndex = 0;
    /**
     * Request codes paired by index with permissions: index 0 asks with 3005, index 1 with 3010.
     * onRequestPermissionsResult reads only grantResults, not the code.
     */
    private static int[] permissionRequestCodes = new int[]{3005, 3010};

    /**
     * Copies inputStream to outputStream through a 1024-byte buffer until read returns -1, writing
     * just the count read each pass, so a 2500-byte source goes out as 1024, 1024 and 452. Neither
     * stream is closed here; the caller owns both.
     */
    private static void copyStream(InputStream inputStream,
                                   OutputStream outputStream) throws IOException {
        int read;
        byte[] bytes = new byte[1024];
        while ((read = inputStream.read(bytes)) != -1) {
            outputStream.write(bytes, 0, read);
        }
    }

    /**
     * Sends a what=1033 message to DashBoard.uiHandler after a local name or picture change; when
     * that handler is null nothing is sent. A new Message is built per call.
     */
    static void notifyDashboardRefresh() {
        Message obm = new Message();
        obm.what = 1033;
        if (DashBoard.uiHandler != null) {
            DashBoard.uiHandler.sendMessage(obm);
        }
    }

    /**
     * Requests the missing storage permissions one at a time, then shows the photo dialog
     */
    final void requestPermissions() {
        // Checks from permissionIndex onward and stops at the first permission not yet granted,
        // asking for that one alone; granted ones are skipped. The grant callback calls back in,
        // so the chain goes one permission per system prompt. With both missing: index 0 asks
        // WRITE with 3005 and leaves the index at 1; on grant, index 1 asks READ with 3010 and
        // leaves it at 2; on the next grant the loop ends and the photo dialog opens.
        while (permissionIndex <= permissions.length - 1) {
            if (ContextCompat.checkSelfPermission(this, permissions[permissionIndex]) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        permissions[permissionIndex]}, permissionRequestCodes[permissionIndex]);
                // Advanced before returning so the grant callback resumes at the next entry; a
                // denial steps it back to this one.
                permissionIndex++;
                new StringBuilder(">>>>> CURRENT_PERMISSION:: ").append(permissionIndex).append("Request permisssionCodes:: ").append(permissionRequestCodes[permissionIndex - 1]);
                return;
            }
            permissionIndex++;
            new StringBuilder(">>>>> CURRENT_PERMISSION:: ").append(permissionIndex);
        }
        // All granted
        showPhotoDialog();
    }

    /**
     * Dialog for profile image update
     */
    private void showPhotoDialog() {
        // showDialog turns false when the activity is finishing or destroyed, the dialog is
        // already up, or setup throws; then the method returns before touching any view.
        boolean showDialog = true;
        try {
            if (photoDialog != null) {
                int apiLevel = Build.VERSION.SDK_INT;
                // isDestroyed exists from API 17, so older devices check isFinishing alone.
                if (apiLevel >= 17) {
                    if (isFinishing() || isDestroyed() || photoDialog.isShowing()) {
                        showDialog = false;
                    }
                } else {
                    if (isFinishing() || photoDialog.isShowing()) {
                        showDialog = false;
                    }
                }
            } else {
                // The first call builds the dialog with the transparent theme, no title bar and no
                // cancel on back or outside touch; later calls reuse it. The state checks above
                // apply only to a dialog built earlier.
                photoDialog = new Dialog(Profile.this,
                        R.style.Theme_Transparent);
                photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                photoDialog.setContentView(R.layout.profile_pic);
                photoDialog.setCancelable(false);
                photoDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showDialog = false;
        }
        if (!showDialog) {
            return;
        }
        // Marks that the picture flow has begun; onResume clears it and blocks clicks for one
        // second, covering the return from the gallery, camera or crop screen.
        photoDialogShowing = true;
        FrameLayout mainframe = (FrameLayout) photoDialog
                .findViewById(R.id.main_frame);
        LinearLayout mainlinear = (LinearLayout) photoDialog
                .findViewById(R.id.main_linear);
        TextView title = (TextView) photoDialog.findViewById(R.id.title);
        Button galleryButton = (Button) photoDialog.findViewById(R.id.gallery_btn);
        TextView gLabel = (TextView) photoDialog.findViewById(R.id.gallery_txt);
        Button cameraButton = (Button) photoDialog.findViewById(R.id.camera_btn);
        TextView cameraLabel = (TextView) photoDialog.findViewById(R.id.camera_txt);
        ImageView crossIcon = (ImageView) photoDialog.findViewById(R.id.close);

        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(40.0F));
        gLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(30.0F));
        cameraLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(30.0F));

        title.setTypeface(FontLoader.font, Typeface.BOLD);
        gLabel.setTypeface(FontLoader.font, Typeface.BOLD);
        cameraLabel.setTypeface(FontLoader.font, Typeface.BOLD);
        gLabel.setText("Gallery");
        cameraLabel.setText("Take Photo");

        title.setText("Select Your Photo");

        FrameLayout.LayoutParams mainframeParam = (FrameLayout.LayoutParams) mainframe
                .getLayoutParams();
        // Sizes are recomputed on every show, so a reused dialog gets the current GameConfig
        // values.
        mainframeParam.width = screenHelper.scaleHeight(900);
        mainframeParam.height = screenHelper.scaleWidth(520);

        FrameLayout.LayoutParams crossParam = (FrameLayout.LayoutParams) crossIcon
                .getLayoutParams();
        crossParam.width = screenHelper.scaleHeight(120);
        crossParam.height = screenHelper.scaleWidth(92);
        // A negative right margin pushes the close icon past the frame's right edge: designHeight
        // 1280 gives -24 and 1920 gives -36. The top margin scales designWidth by 12/720 the same
        // way.
        crossParam.rightMargin = -(screenHelper.designHeight * 24 / 1280);
        crossParam.topMargin = screenHelper.designWidth * 12 / 720;

        FrameLayout.LayoutParams linearParam = (FrameLayout.LayoutParams) mainlinear
                .getLayoutParams();
        linearParam.topMargin = screenHelper.scaleWidth(24);

        LinearLayout.LayoutParams cameraBtnParam = (LinearLayout.LayoutParams) cameraButton
                .getLayoutParams();
        cameraBtnParam.width = cameraBtnParam.height = screenHelper
                .scaleHeight(136);
        LinearLayout.LayoutParams cameraLabelParam = (LinearLayout.LayoutParams) cameraLabel
                .getLayoutParams();
        cameraLabelParam.width = screenHelper.scaleHeight(200);
        cameraLabelParam.topMargin = screenHelper.scaleWidth(15);

        LinearLayout.LayoutParams gallaryBtnParam = (LinearLayout.LayoutParams) galleryButton
                .getLayoutParams();
        gallaryBtnParam.width = gallaryBtnParam.height = screenHelper
                .scaleHeight(136);
        LinearLayout.LayoutParams gallaryLabelParam = (LinearLayout.LayoutParams) gLabel
                .getLayoutParams();
        gallaryLabelParam.width = screenHelper.scaleHeight(200);
        gallaryLabelParam.topMargin = screenHelper.scaleWidth(15);

        FrameLayout.LayoutParams btnParam = (FrameLayout.LayoutParams) photoDialog
                .findViewById(R.id.buttonsLinear).getLayoutParams();
        btnParam.height = screenHelper.scaleWidth(350);
        btnParam.bottomMargin = screenHelper.scaleWidth(40);
        btnParam.leftMargin = screenHelper.scaleHeight(20);
        btnParam.rightMargin = screenHelper.scaleHeight(20);

        // Gallery and camera actions fire from both the icon button and its text label. Both
        // listeners are built at the end of onCreate, before any click can open this dialog.
        galleryButton.setOnClickListener(galleryClickListener);
        gLabel.setOnClickListener(galleryClickListener);
        cameraButton.setOnClickListener(cameraClickListener);
        cameraLabel.setOnClickListener(cameraClickListener);
        crossIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
				soundManager.playButtonClick();
                view.startAnimation(clickAnimation);
                PreferenceManager.dismissDialogSafely(photoDialog);
            }
        });

        PreferenceManager.showDialogSafely(photoDialog);
    }

    /**
     * Starts the crop activity with the source and output image paths
     */
    private void startCropActivity() {
        try {
            // Starts the crop activity with both temp file paths under "image-path" and
            // "image-path1", scaling on and a 6:6 aspect, which gives a square crop. Its result
            // returns to onActivityResult under request code 3; a failure to start is printed and
            // the flow stops there.
            Intent i = new Intent(getApplicationContext(), CropImage.class);
            i.putExtra("image-path", cameraPhotoFile.getPath());
            i.putExtra("image-path1", tempPhotoFile.getPath());
            i.putExtra("scale", true);
            i.putExtra("aspectX", 6);
            i.putExtra("aspectY", 6);
            startActivityForResult(i, 3);
            overridePendingTransition(R.anim.from_righttoleft, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled or failed pick, capture or crop ends the flow here, and the intent, which
        // may be null then, is never read.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Gallery result: the picked content Uri is opened through the ContentResolver and its
        // bytes written into tempPhotoFile, so the crop step works on a plain file.
        // Try-with-resources closes both streams even if copying throws; a failure is printed and
        // crop is not started. A camera result (code 2) goes straight to crop, since the capture
        // intent names tempPhotoFile as its output when external storage is mounted.
        if (requestCode == 1) {
            // photo from selection gallery
            try (
                InputStream inputStream = getContentResolver()
                        .openInputStream(intent.getData()); // load the photo from gallery
                FileOutputStream fileOutputStream = new FileOutputStream(
                        tempPhotoFile)) { // and write to the new temp photo file
                copyStream(inputStream, fileOutputStream);
                fileOutputStream.close();
                inputStream.close();
                startCropActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2) {
            // photo from intent camera
            startCropActivity();
        } else if (requestCode == 3) {
            // after cropped photo load it to the application
            String path = intent.getStringExtra("image-path");
            // Crop result: the cropped file's path comes back in "image-path"; without it nothing
            // is saved or shown.
            if (path == null) {
                return;
            }
			/*
			 *Save path in local
			 */
            PreferenceManager.setUserPicture(path);

            // The path is stored before the dashboard is notified and before the image is decoded
            // back from that stored path.
            notifyDashboardRefresh();
            try {
                // Decodes the stored file and scales it to 256x256 without filtering before
                // showing it; if decoding yields null the scaling call throws and the empty catch
                // leaves the old picture in place.
                Bitmap bitmap1 = Bitmap.createScaledBitmap(BitmapFactory
                        .decodeFile(PreferenceManager
                                .getUserPicture()), 256, 256, false);
                userImageView.setImageBitmap(bitmap1);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen with the same slide-out transition as the close button.
        finish();
        overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }

    @Override
    public void onClick(View v) {

        // Debounce: a tap less than 1000 ms after the last accepted one is dropped. With taps at
        // 5000 and 5600 ms the second gives 600 < 1000 and is ignored; one at 6000 gives 1000 and
        // goes through.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // onResume pushes clickEnabledAt one second ahead after the photo flow; taps in that
        // window are dropped and do not update lastClickTime.
        if (this.clickEnabledAt > SystemClock.elapsedRealtime()) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        v.startAnimation(clickAnimation);
        int id = v.getId();

        switch (id) {
            case R.id.close:
                v.startAnimation(clickAnimation);
                soundManager.playButtonClick();
                finish();
                overridePendingTransition(R.anim.none, R.anim.to_lefttoright);

                break;

            case R.id.change_profile:
                // Change profile button clicked.
                soundManager.playButtonClick();
                // The picture can change only on the player's own profile; for others the button
                // is hidden in onCreate and this check ignores any click anyway.
                if (isMyProfile) {

                    if (android.os.Build.VERSION.SDK_INT >= 23) {
                        // Android 6.0+ needs runtime permissions first
                        requestPermissions();
                    } else {
                        // Show a dialog to set profile picture
                        showPhotoDialog();
                    }
                }

                break;

            case R.id.change_name:
                // Change name button clicked.
                soundManager.playButtonClick();
                // Same reuse rules as the photo dialog: built once from R.layout.alert with no
                // title and no cancel, then skipped on later clicks while finishing, destroyed or
                // already showing. The alert layout is shared with the message dialogs, so here
                // the message view is hidden and the edit field shown.
                boolean showDialog = true;
                try {
                    if (nameDialog == null) {
                        nameDialog = new Dialog(Profile.this,
                                R.style.Theme_Transparent);
                        nameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        nameDialog.setContentView(R.layout.alert);
                        nameDialog.setCancelable(false);
                        nameDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    } else {
                        int apiLevel = Build.VERSION.SDK_INT;
                        if (apiLevel >= 17) {
                            if (isFinishing() || isDestroyed()
                                    || nameDialog.isShowing()) {
                                showDialog = false;
                            }
                        } else {
                            if (isFinishing() || nameDialog.isShowing()) {
                                showDialog = false;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showDialog = false;
                }
                if (!showDialog) {
                    break;
                }
                FrameLayout mainframe = (FrameLayout) nameDialog
                        .findViewById(R.id.main_frame);

                LinearLayout mainlinear = (LinearLayout) nameDialog
                        .findViewById(R.id.main_linear);
                final TextView title = (TextView) nameDialog
                        .findViewById(R.id.title);
                final TextView message = (TextView) nameDialog
                        .findViewById(R.id.message);
                final Button okButton = (Button) nameDialog
                        .findViewById(R.id.button1);
                ImageView crossIcon = (ImageView) nameDialog
                        .findViewById(R.id.close);
                final EditText nameText = (EditText) nameDialog
                        .findViewById(R.id.edit_name);

                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(40.0F));
                message.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(30.0F));
                nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(30.0F));
                okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(30.0F));

                title.setTypeface(FontLoader.font);
                nameText.setTypeface(FontLoader.font);
                okButton.setTypeface(FontLoader.font);

                message.setVisibility(View.GONE);
                nameText.setVisibility(View.VISIBLE);
                title.setText("Edit Name");
                okButton.setText("OK");
                crossIcon.setVisibility(View.VISIBLE);
                // The field is refilled with the saved name each time the dialog opens, so an
                // earlier unsaved edit is discarded.
                nameText.setText(PreferenceManager.getUserName() + "");

                // The frame scales 900x520 from a 1280x720 design: designHeight 1920 and
                // designWidth 1080 give 1920*900/1280 = 1350 wide and 1080*520/720 = 780 high.
                // Multiplying before dividing keeps integer division from rounding the ratio away.
                int width = screenHelper.designHeight * 900 / 1280;
                int height = screenHelper.designWidth * 520 / 720;

                FrameLayout subFrm = (FrameLayout) nameDialog.findViewById(R.id.sub_frm);
                FrameLayout.LayoutParams subParams = (FrameLayout.LayoutParams) subFrm.getLayoutParams();
                subParams.height = screenHelper.scaleWidth(360);
                subParams.setMargins(screenHelper.scaleHeight(20), 0, screenHelper.scaleHeight(20), screenHelper.scaleWidth(40));

                mainframe.setLayoutParams(new FrameLayout.LayoutParams(width,
                        height, Gravity.CENTER));

                // The close icon keeps a 120:92 shape: designHeight 1280 gives 120 wide and
                // 120*92/120 = 92 high.
                width = screenHelper.designHeight * 120 / 1280;
                height = width * 92 / 120;

                FrameLayout.LayoutParams crossParam = new FrameLayout.LayoutParams(width, height, Gravity.RIGHT | Gravity.TOP);
                crossParam.rightMargin = -(screenHelper.designHeight * 24 / 1280);
                crossParam.topMargin = screenHelper.designWidth * 12 / 720;

                crossIcon
                        .setLayoutParams(crossParam);

                FrameLayout.LayoutParams linearParam = (FrameLayout.LayoutParams) mainlinear.getLayoutParams();
                linearParam.topMargin = screenHelper.scaleWidth(20);
                mainlinear.setLayoutParams(linearParam);

                // The edit field is 550:60, so designHeight 1280 gives 550x60. Its 15 px top and
                // bottom margins are fixed, while the side padding of designHeight*15/1280 scales.
                width = screenHelper.designHeight * 550 / 1280;
                height = width * 60 / 550;

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, height);
                param.topMargin = param.bottomMargin = 15;
                nameText.setLayoutParams(param);
                width = screenHelper.designHeight * 15 / 1280;
                nameText.setPadding(width, 0, width, 0);

                // The OK button is 177:77 with a top margin of a fifth of its height: designHeight
                // 1280 gives 177x77 and a margin of 77/5 = 15 by integer division.
                width = screenHelper.designHeight * 177 / 1280;
                height = width * 77 / 177;

                param = new LinearLayout.LayoutParams(width, height);
                param.topMargin = height / 5;
                okButton.setLayoutParams(param);

                LinearLayout.LayoutParams btnParam = (LinearLayout.LayoutParams) nameDialog
                        .findViewById(R.id.buttonsLinear).getLayoutParams();
                btnParam.topMargin = screenHelper.scaleWidth(30);

                okButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view.startAnimation(clickAnimation);
                        soundManager.playButtonClick();
                        String name = ((nameText.getText().toString().trim()));
                        int nameSizeValue = name.length();
                        // Accepts a trimmed name of 1 to 15 characters: "  Ann  " becomes "Ann"
                        // (3) and is taken, while an empty or 16-character entry leaves the dialog
                        // open with nothing saved.
                        if (nameSizeValue > 0 && nameSizeValue <= 15) {
                            // An unchanged name closes the dialog without saving or notifying the
                            // dashboard.
                            if (name.equals(PreferenceManager.getUserName())) {
                                // Entered name is the same as the previous
                                // name, nothing to change.
                                PreferenceManager.dismissDialogSafely(nameDialog);
                                return;
                            } else {

                                // The dialog closes first, then the name is saved, the dashboard
                                // told and the label reset from the saved value, so the label
                                // shows what PreferenceManager holds.
                                PreferenceManager.dismissDialogSafely(nameDialog);
                                PreferenceManager.setUserName(name);

                                notifyDashboardRefresh();

                                userNameView.setText(PreferenceManager
                                        .getUserName()
                                        + "");
                            }
                        }
                    }
                });

                // Closing through the cross keeps the saved name and drops the edit.
                crossIcon.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        soundManager.playButtonClick();
                        PreferenceManager.dismissDialogSafely(nameDialog);

                    }
                });
                PreferenceManager.showDialogSafely(nameDialog);
                break;

            default:
                break;
        }
    }

    /**
     * storage permissions requested on Android 6+ before opening camera or
     * gallery
     */
    private String[] permissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};


    /**
     * One shared animation from full to half opacity, started on tapped views by the click
     * handlers.
     */
    AlphaAnimation clickAnimation = new AlphaAnimation(1, 0.5f);

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.profile);

        // Keeps the display on while this screen is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        fontLoader = new FontLoader(getApplicationContext());
        soundManager = SoundManager.getInstance(getApplicationContext());

        Bundle bundle = null;

        try {
            // Reads the caller's flags; a missing key keeps the field's default, and an error is
            // printed with the defaults left standing.
            bundle = getIntent().getExtras();
            if (bundle != null) {
                if (bundle.containsKey("MyProfile")) {
                    isMyProfile = bundle.getBoolean("MyProfile");
                }
                if (bundle.containsKey("watchMode")) {
                    watchMode = bundle.getBoolean("watchMode");
                }
                if (bundle.containsKey("user")) {
                    userId = bundle.getInt("user");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // *********************** BINDING VIEWS ***********************
        TextView label = (TextView) findViewById(R.id.profile_label);
        LinearLayout profileLinear = (LinearLayout) findViewById(R.id.profileLinear);
        LinearLayout topLinearContainer = (LinearLayout) findViewById(R.id.top_linear_container);

        FrameLayout userLayout = (FrameLayout) findViewById(R.id.userLayout);
        userImageRing = (ImageView) findViewById(R.id.user_image_ring);
        userImageView = (CircleImageView) findViewById(R.id.user_image);
        Button changeProfileButton = (Button) findViewById(R.id.change_profile);

        profileNameLayout = (LinearLayout) findViewById(R.id.profileNameLinear);
        ImageView changeNameImgView = (ImageView) findViewById(R.id.change_name);
        userNameView = (TextView) findViewById(R.id.user_name);

        ImageView chipsImage = (ImageView) findViewById(R.id.chip_img);
        totalCoinsView = (TextView) findViewById(R.id.total_coins);

        LinearLayout bottomLinear = (LinearLayout) findViewById(R.id.bottomLinear);
        LinearLayout bottomTextLinear = (LinearLayout) findViewById(R.id.bottom_text);
        TextView labelGamePlayed = (TextView) findViewById(R.id.label_game_played);
        gamePlayedView = (TextView) findViewById(R.id.game_played);
        TextView labelGameWon = (TextView) findViewById(R.id.label_game_won);
        gameWonView = (TextView) findViewById(R.id.game_won);
        TextView labelGameLost = (TextView) findViewById(R.id.label_game_lost);
        gameLostView = (TextView) findViewById(R.id.game_lost);
        TextView labelHighWon = (TextView) findViewById(R.id.label_high_won);
        highWonView = (TextView) findViewById(R.id.high_won);

        ImageView closeButton = (ImageView) findViewById(R.id.close);

        // For someone else's profile the picture button is hidden, so the unconditional listener
        // set below has no visible button to serve.
        if (isMyProfile) {
            changeProfileButton.setOnClickListener(this);
        } else {
            changeProfileButton.setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(this);
        changeProfileButton.setOnClickListener(this);
        changeNameImgView.setOnClickListener(this);

        // *********************** VALIDATIONS ***********************
        if (PreferenceManager.getLoginType().equals("FB") || !isMyProfile) {
            // The name editor is hidden for login type "FB" and for other players; for the own
            // profile it may also be hidden later when fromWhere is true.
            changeNameImgView.setVisibility(View.GONE);
        }

        // *********************** INITIALIZATION ***********************
        label.getLayoutParams();

        // Sizes below come from GameConfig; in most places the code pairs widths with scaleHeight
        // and heights with scaleWidth.
        RelativeLayout.LayoutParams profileLinearParam = (RelativeLayout.LayoutParams) profileLinear.getLayoutParams();
        profileLinearParam.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        profileLinearParam.height = RelativeLayout.LayoutParams.MATCH_PARENT;

        profileLinear.setPadding(screenHelper.scaleWidth(10), screenHelper.scaleWidth(10), screenHelper.scaleWidth(10), screenHelper.scaleWidth(10));

        LinearLayout.LayoutParams topContainerParams = (LinearLayout.LayoutParams) topLinearContainer.getLayoutParams();
        topContainerParams.height = screenHelper.scaleWidth(214);

        LinearLayout.LayoutParams userLayoutParams = (LinearLayout.LayoutParams) userLayout.getLayoutParams();
        userLayoutParams.width = userLayoutParams.height = screenHelper.scaleWidth(200);
        userLayoutParams.rightMargin = screenHelper.designHeight * 40 / 1280;

        FrameLayout.LayoutParams userImageRingParam = (FrameLayout.LayoutParams) userImageRing.getLayoutParams();
        userImageRingParam.width = userImageRingParam.height = screenHelper.scaleHeight(200);

        FrameLayout.LayoutParams userImageViewParam = (FrameLayout.LayoutParams) userImageView.getLayoutParams();
        userImageViewParam.width = userImageViewParam.height = screenHelper.scaleHeight(180);
        userImageViewParam.leftMargin = screenHelper.scaleHeight(10);
        userImageViewParam.topMargin = screenHelper.scaleWidth(10);
        FrameLayout.LayoutParams changeProfileParam = (FrameLayout.LayoutParams) changeProfileButton.getLayoutParams();
        changeProfileParam.height = screenHelper.scaleWidth(40);
        changeProfileParam.width = screenHelper.scaleHeight(148);
        changeProfileParam.bottomMargin = screenHelper.scaleWidth(10);

        LinearLayout.LayoutParams profileNameLinearParam = (LinearLayout.LayoutParams) profileNameLayout.getLayoutParams();
        profileNameLinearParam.bottomMargin = screenHelper.scaleWidth(20);

        LinearLayout.LayoutParams changeNameImageViewParam = (LinearLayout.LayoutParams) changeNameImgView.getLayoutParams();
        changeNameImageViewParam.width = changeNameImageViewParam.height = screenHelper.scaleWidth(50);
        changeNameImageViewParam.rightMargin = screenHelper.scaleHeight(20);
        LinearLayout.LayoutParams chipsImageParam = (LinearLayout.LayoutParams) chipsImage.getLayoutParams();
        chipsImageParam.width = chipsImageParam.height = screenHelper.scaleWidth(50);
        chipsImageParam.rightMargin = screenHelper.scaleHeight(20);

        LinearLayout.LayoutParams bottomLinearParam = (LinearLayout.LayoutParams) bottomLinear.getLayoutParams();
        bottomLinearParam.height = screenHelper.scaleWidth(260);

        // The four stat labels get the same box, left padding, text size and bold font; every
        // label but the last gets a bottom gap of scaleWidth(4), so the column ends flush.
        TextView[] labelGroup = new TextView[]{labelGamePlayed, labelGameWon, labelGameLost, labelHighWon};
        LinearLayout.LayoutParams labelParams = null;
        for (int i = 0; i < labelGroup.length; i++) {
            labelParams = (LinearLayout.LayoutParams) labelGroup[i].getLayoutParams();
            labelParams.width = screenHelper.scaleHeight(436);
            labelParams.height = screenHelper.scaleWidth(60);
            if (i != labelGroup.length - 1) {
                labelParams.bottomMargin = screenHelper.scaleWidth(4);
            }

            labelGroup[i].setPadding(screenHelper.scaleHeight(30), 0, 0, 0);
            labelGroup[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleHeight(26));

            labelGroup[i].setTypeface(FontLoader.font, Typeface.BOLD);
        }

		LinearLayout.LayoutParams bottomTextLinearParam = (LinearLayout.LayoutParams) bottomTextLinear.getLayoutParams();
		// A negative left margin pulls the value column toward the labels by scaleHeight(40).
		bottomTextLinearParam.leftMargin = -screenHelper.scaleHeight(40);

        // Values wrap their content and get the same gaps as the labels, so each value sits on its
        // label's row.
        TextView[] valueGroup = new TextView[]{gamePlayedView,
                gameWonView, gameLostView, highWonView};

        LinearLayout.LayoutParams valueParams = null;
        for (int i = 0; i < valueGroup.length; i++) {
            valueParams = (LinearLayout.LayoutParams) valueGroup[i].getLayoutParams();
            valueParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            valueParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            if(i != valueGroup.length - 1) {
                valueParams.bottomMargin = screenHelper.scaleWidth(4);
            }

            valueGroup[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleHeight(30));

            valueGroup[i].setTypeface(FontLoader.font, Typeface.BOLD);
        }

        LinearLayout.LayoutParams closeButtonParam = (LinearLayout.LayoutParams) closeButton.getLayoutParams();
        closeButtonParam.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        closeButtonParam.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        closeButtonParam.gravity = Gravity.RIGHT;

        totalCoinsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(40.0F));
        totalCoinsView.setTypeface(FontLoader.font);

        // These explicit sizes and typefaces run after the loops, so for the stat labels and
        // values they replace what the loops set: setTextSize and setTypeface keep the last call.
        labelGamePlayed.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(26.0F));
        labelGamePlayed.setTypeface(FontLoader.font);
        gamePlayedView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(30.0F));
        gamePlayedView.setTypeface(FontLoader.font);


        labelGameWon.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(26.0F));
        labelGameWon.setTypeface(FontLoader.font);
        gameWonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(30.0F));
        gameWonView.setTypeface(FontLoader.font);

        labelGameLost.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(26.0F));
        labelGameLost.setTypeface(FontLoader.font);
        gameLostView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(30.0F));
        gameLostView.setTypeface(FontLoader.font);

        labelHighWon.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(26.0F));
        labelHighWon.setTypeface(FontLoader.font);
        highWonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(30.0F));
        highWonView.setTypeface(FontLoader.font);

        changeProfileButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(18.0F));

        userNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(40.0F));
        userNameView.setTypeface(FontLoader.font);

        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(34.0F));
        label.setTypeface(FontLoader.font);


        // FromWhere and isRoundStart are read for the own profile alone; for others fromWhere
        // stays true and isRoundStart false.
        if (isMyProfile) {
            try {
                if (bundle != null) {
                    if (bundle.containsKey("FromWhere")) {
                        fromWhere = bundle.getBoolean("FromWhere");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (bundle != null
                        && bundle.containsKey("isRoundStart")) {
                    isRoundStart = bundle.getBoolean("isRoundStart");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // hide the edit controls when flagged by the caller
            if (fromWhere) {
                // With fromWhere true, the default, both edit controls are hidden; a caller must
                // pass FromWhere=false to allow editing.
                changeProfileButton.setVisibility(View.GONE);
                changeNameImgView.setVisibility(View.GONE);

            }
        } else {
            changeProfileButton.setVisibility(View.GONE);
        }

		/*
		 * temp photo files go to external storage when it is mounted,
		 * otherwise to the internal files directory
		 */
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Both temp files sit in external storage when it is mounted, otherwise in the app's
            // private files directory; the camera step names tempPhotoFile as its output in the
            // mounted case alone.
            cameraPhotoFile = new File(Environment.getExternalStorageDirectory(),
                    "temp_photo.jpg");
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(),
                    "temp_photo1.jpg");
        } else {
            cameraPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
            tempPhotoFile = new File(getFilesDir(), "temp_photo1.jpg");
        }

        fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);

        // Created on the main thread in onCreate, so its callback runs on the UI thread and may
        // update views directly. Every branch returns false, so Handler.handleMessage is also
        // called; it does nothing unless overridden.
        messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Code 1043: with err false the name under data is saved and shown; with err true
                // an alert says the name was not changed. A parse failure is printed and the
                // message ignored.
                if (msg.what == 1043) {
                    try {
                        JSONObject reply = new JSONObject(msg.obj.toString());
					/*
					 * rsp = {err= t/f, data{name}}
					 */
                        if (!reply.getBoolean("err")) {

                            PreferenceManager.setUserName(reply.getJSONObject("data").getString("name"));
                            userNameView.setText(PreferenceManager.getUserName());

                        } else {
                            // alertDialog is shared with the image-upload failure below: it is
                            // built once, and a second alert while one is showing, or while the
                            // activity is finishing or destroyed, is dropped.
                            boolean showDialog = true;
                            try {
                                if (alertDialog == null) {
                                    alertDialog = new Dialog(Profile.this,
                                            R.style.Theme_Transparent);
                                    alertDialog
                                            .requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    alertDialog.setContentView(R.layout.alert);
                                    alertDialog.setCancelable(false);
                                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                                } else {
                                    int apiLevel = Build.VERSION.SDK_INT;
                                    if (apiLevel >= 17) {
                                        if (isFinishing() || isDestroyed()
                                                || alertDialog.isShowing()) {
                                            showDialog = false;
                                        }
                                    } else {
                                        if (isFinishing()
                                                || alertDialog.isShowing()) {
                                            showDialog = false;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showDialog = false;
                            }
                            if (!showDialog) {
                                return false;
                            }
                            FrameLayout mainframe = (FrameLayout) alertDialog
                                    .findViewById(R.id.main_frame);
                            LinearLayout mainlinear = (LinearLayout) alertDialog
                                    .findViewById(R.id.main_linear);

                            TextView title = (TextView) alertDialog.findViewById(R.id.title);
                            TextView message = (TextView) alertDialog
                                    .findViewById(R.id.message);
                            Button okButton = (Button) alertDialog.findViewById(R.id.button1);

                            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(40.0F));
                            message.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(30.0F));
                            okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(30.0F));

                            title.setTypeface(FontLoader.font);
                            message.setTypeface(FontLoader.font);
                            okButton.setTypeface(FontLoader.font);

                            title.setText(String.valueOf("Message"));
                            message.setText(String.valueOf("UserName Not Changed"));
                            okButton.setText(String.valueOf("OK"));

                            int width = screenHelper.designHeight * 900 / 1280;
                            int height = screenHelper.designWidth * 520 / 720;

                            FrameLayout subFrm = (FrameLayout) alertDialog.findViewById(R.id.sub_frm);
                            FrameLayout.LayoutParams subParams = (FrameLayout.LayoutParams) subFrm.getLayoutParams();
                            subParams.height = screenHelper.scaleWidth(360);
                            subParams.setMargins(screenHelper.scaleHeight(20), 0, screenHelper.scaleHeight(20), screenHelper.scaleWidth(40));

                            mainframe.setLayoutParams(new FrameLayout.LayoutParams(
                                    width, height, Gravity.CENTER));

                            FrameLayout.LayoutParams linearParam = (FrameLayout.LayoutParams) mainlinear.getLayoutParams();
                            linearParam.topMargin = screenHelper.scaleWidth(20);
                            mainlinear.setLayoutParams(linearParam);

                            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            // Message margins scale 20 on a 720 design: designWidth 1080 gives
                            // 1080*20/720 = 30.
                            param.topMargin = param.bottomMargin = screenHelper.designWidth * 20 / 720;
                            message.setLayoutParams(param);

                            width = screenHelper.designHeight * 177 / 1280;
                            height = width * 77 / 177;
                            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(width, height);
                            param1.topMargin = height / 5;
                            okButton.setLayoutParams(param1);

                            LinearLayout.LayoutParams btnParam = (LinearLayout.LayoutParams) alertDialog.findViewById(R.id.buttonsLinear).getLayoutParams();
                            btnParam.topMargin = screenHelper.scaleWidth(30);

                            okButton.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    soundManager.playButtonClick();
                                    PreferenceManager.dismissDialogSafely(alertDialog);

                                }
                            });

                            PreferenceManager.showDialogSafely(alertDialog);

                            return false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 1045) {
                    // Codes 1045 and 1023 are consumed with no action.
                    return false;
                } else if (msg.what == 1053) {
                    // Code 1053 refreshes the chip total from PreferenceManager.
                    totalCoinsView.setText(PreferenceManager.formatChipAmount(PreferenceManager.getChips())
                            + "");
                    return false;
                } else if (msg.what == 1070) {
                    // Image Upload Status
                    try {
                        new StringBuilder("WWWWWWWWWWWWWWWW IMAGE_UPLOAD:: ").append(msg.obj.toString());
                        JSONObject reply = new JSONObject(msg.obj.toString());
                        // Code 1070 carries JSON with isUploaded: when true the "image" value,
                        // passed through resolveUrl, becomes the stored picture, and the view is
                        // not reloaded here. When false the shared alertDialog reports the failure
                        // under the same reuse rules as above.
                        if (reply.getBoolean("isUploaded")) {
					/*
					 * code to set profile picture in preferences
					 */
                            PreferenceManager.setUserPicture(PreferenceManager.resolveUrl(reply.getString("image")));// set in preference when picture is uploaded
                        } else {
                            boolean showDialog = true;
                            try {
                                if (alertDialog == null) {
                                    alertDialog = new Dialog(Profile.this,
                                            R.style.Theme_Transparent);
                                    alertDialog
                                            .requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    alertDialog.setContentView(R.layout.alert);
                                    alertDialog.setCancelable(false);
                                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                                } else {
                                    int apiLevel = Build.VERSION.SDK_INT;
                                    if (apiLevel >= 17) {
                                        if (isFinishing() || isDestroyed()
                                                || alertDialog.isShowing()) {
                                            showDialog = false;
                                        }
                                    } else {
                                        if (isFinishing()
                                                || alertDialog.isShowing()) {
                                            showDialog = false;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showDialog = false;
                            }
                            if (!showDialog) {
                                return false;
                            }
                            FrameLayout mainframe = (FrameLayout) alertDialog
                                    .findViewById(R.id.main_frame);
                            LinearLayout mainlinear = (LinearLayout) alertDialog
                                    .findViewById(R.id.main_linear);

                            TextView title = (TextView) alertDialog.findViewById(R.id.title);
                            TextView message = (TextView) alertDialog
                                    .findViewById(R.id.message);
                            Button okButton = (Button) alertDialog.findViewById(R.id.button1);

                            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(40.0F));
                            message.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(30.0F));
                            okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(30.0F));

                            title.setTypeface(FontLoader.font);
                            message.setTypeface(FontLoader.font);
                            okButton.setTypeface(FontLoader.font);

                            title.setText(String.valueOf("Message"));
                            message.setText(String.valueOf("Image upload failed"));
                            okButton.setText(String.valueOf("OK"));

                            int width = screenHelper.designHeight * 900 / 1280;
                            int height = screenHelper.designWidth * 520 / 720;

                            FrameLayout subFrm = (FrameLayout) alertDialog.findViewById(R.id.sub_frm);
                            FrameLayout.LayoutParams subParams = (FrameLayout.LayoutParams) subFrm.getLayoutParams();
                            subParams.height = screenHelper.scaleWidth(360);
                            subParams.setMargins(screenHelper.scaleHeight(20), 0, screenHelper.scaleHeight(20), screenHelper.scaleWidth(40));

                            mainframe.setLayoutParams(new FrameLayout.LayoutParams(
                                    width, height, Gravity.CENTER));

                            FrameLayout.LayoutParams linearParam = (FrameLayout.LayoutParams) mainlinear.getLayoutParams();
                            linearParam.topMargin = screenHelper.scaleWidth(20);
                            mainlinear.setLayoutParams(linearParam);

                            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            param.topMargin = param.bottomMargin = screenHelper.designWidth * 20 / 720;
                            message.setLayoutParams(param);

                            width = screenHelper.designHeight * 177 / 1280;
                            height = width * 77 / 177;
                            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(width, height);
                            param1.topMargin = height / 5;
                            okButton.setLayoutParams(param1);

                            LinearLayout.LayoutParams btnParam = (LinearLayout.LayoutParams) alertDialog.findViewById(R.id.buttonsLinear).getLayoutParams();
                            btnParam.topMargin = screenHelper.scaleWidth(30);

                            okButton.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    soundManager.playButtonClick();
                                    PreferenceManager.dismissDialogSafely(alertDialog);

                                }
                            });

                            PreferenceManager.showDialogSafely(alertDialog);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();


                    }
                    return false;
                } else if (msg.what == 1023) {
                    return false;
                } else if (msg.what == 2009) {
                    // Code 2009 closes the screen: pending messages and callbacks on the handler
                    // are removed, the static field is cleared, and the activity finishes with the
                    // slide-out transition.
                    if (messageHandler != null) {
                        messageHandler.removeCallbacksAndMessages(null);
                    }
                    messageHandler = null;
                    finish();
                    overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
                    return false;
                } else if (msg.what == 1018) {
                    // forward to the game screen, or the dashboard if no game is running
                    Message obm = new Message();
                    // The message being handled is still in use by the Looper and cannot be queued
                    // again, so its what, obj, arg1 and arg2 are copied into a fresh Message
                    // before forwarding.
                    obm.what = msg.what;
                    obm.obj = msg.obj;
                    obm.arg1 = msg.arg1;
                    obm.arg2 = msg.arg2;

                    // With neither handler set, the message is dropped.
                    if (Playing.uiHandler != null) {
                        Playing.uiHandler.sendMessage(obm);
                    } else if (DashBoard.uiHandler != null) {
                        DashBoard.uiHandler.sendMessage(obm);
                    }
                    return false;
                }
                return false;
            }
        });

        try {
            if (isMyProfile) {

                Bitmap bim;
                // An empty stored path shows the bundled default avatar instead of decoding a
                // file.
                if (PreferenceManager.getUserPicture().equals("")) {
                    userImageView.setImageResource(R.drawable.avatar9);
                } else {

                    // A failed decode leaves the layout's picture and still lets the chip text and
                    // the highest-level update below run.
                    try {
                        bim = Bitmap.createScaledBitmap(BitmapFactory
                                .decodeFile(PreferenceManager
                                        .getUserPicture()), 256, 256, false);
                        userImageView.setImageBitmap(bim);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Chips are shown through formatChipAmount; onResume and code 1053 refresh the
                // same text later.
                totalCoinsView.setText(PreferenceManager.formatChipAmount(PreferenceManager.getChips()) + "");
                // Raises the stored highest chip level when the current chips exceed it, comparing
                // as int: chips 5000 against a level of 3000 stores 5000, while 3000 against 5000
                // leaves it.
                int coin = (int) PreferenceManager.getChips();
                if (coin > ((int) PreferenceManager.getHighestChipLevel()))
                    PreferenceManager.setHighestChipLevel((long) coin);

                new StringBuilder(">>> getchip = ").append(PreferenceManager.getChips()).append(" gethighestchiplevel = ").append(PreferenceManager.getHighestChipLevel());
            }
        } catch (Exception ex) {
        }


        // Lost games are derived as played minus won; 10 played and 4 won gives 6.
        int totalPlayed = (int) PreferenceManager.getGamePlayCount(), totalWon = (int) PreferenceManager.getGameWonCount(), totalLost=totalPlayed-totalWon;

        gamePlayedView.setText(String.valueOf(totalPlayed));
        gameWonView.setText(String.valueOf(totalWon));

        String shownLost = "";
        // When the caller flags isRoundStart, the lost count shown is one lower, floored at 0: 6
        // becomes 5 and 0 stays 0. The stored counts are not changed.
        if (isRoundStart) {
            new StringBuilder("isFromPlaying : ").append(fromWhere);

            new StringBuilder("isRoundStart : ").append(isRoundStart);
            shownLost = totalLost > 0 ? (totalLost - 1) + "" : "0";
            gameLostView.setText(shownLost);
        } else {
            gameLostView.setText(String.valueOf(totalLost));
        }
        try {
            highWonView.setText(PreferenceManager.formatChipAmount(PreferenceManager.getBiggestWin()) + "");
        } catch (ArithmeticException ex) {
            highWonView.setText(PreferenceManager.formatChipAmount(PreferenceManager.getBiggestWin()) + "");
        }

        // *********************** BUTTON LISTENERS ***********************

        galleryClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                soundManager.playButtonClick();
                view.startAnimation(clickAnimation);
                if (photoDialog != null) {
                    PreferenceManager.dismissDialogSafely(photoDialog);
                }
                try {
                    // Gallery option: closes the photo dialog and opens the system picker on
                    // external image media with request code 1; a failure to start is printed and
                    // nothing else happens.
                    Intent galleryPickIntent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(galleryPickIntent, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Camera option: closes the photo dialog and starts an image capture with request code 2.
        // With external storage mounted the capture is told to write into tempPhotoFile; otherwise
        // no output Uri is given. With no camera app the ActivityNotFoundException is printed and
        // the flow ends.
        cameraClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {

                soundManager.playButtonClick();

                view.startAnimation(clickAnimation);

                if (photoDialog != null) {
                    PreferenceManager.dismissDialogSafely(photoDialog);
                }
                // open camera intent
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                try {
                    // on external memory store photo file
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? Uri
                                    .fromFile(tempPhotoFile)
                                    : null);
                    intent.putExtra("return-data", true);
                    // For request code 2, onActivityResult goes straight to crop without reading
                    // the returned intent.
                    startActivityForResult(intent, 2);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        };

    }// End On Create

    /**
     * Time of the last accepted click in elapsedRealtime; starts at 0.
     */
    private long lastClickTime = 0;

    /**
     * Set when the photo dialog is shown, cleared by onResume.
     */
    private boolean photoDialogShowing = false;
    /**
     * Start time of the view release in onDestroy; recycleViews measures its 8-second budget from
     * it.
     */
    private long releaseStartTime = 0;
    /**
     * Set when the activity is constructed, so clicks are not blocked at first; onResume moves it
     * one second ahead after the photo flow.
     */
    private long clickEnabledAt = SystemClock.elapsedRealtime();

    @Override
    protected void onDestroy() {
        // Views are released within recycleViews' time budget, then each of the three dialogs is
        // dismissed if still showing, each in its own try so one failure does not stop the others.
        super.onDestroy();
        try {
            // Must be set before recycleViews: with the default 0 its time check would stop the
            // walk at once on any device up longer than 8 seconds.
            releaseStartTime = SystemClock.elapsedRealtime();
            new StringBuilder("_RELEASING_MEMORY : start ").append(releaseStartTime);
            recycleViews((ViewGroup) findViewById(R.id.main_frame));
            new StringBuilder("_RELEASING_MEMORY : time taken ").append(SystemClock.elapsedRealtime() - releaseStartTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (alertDialog != null && alertDialog.isShowing()) {
                PreferenceManager.dismissDialogSafely(alertDialog);
            }
        } catch (Exception ex) {
        }
        try {
            if (nameDialog != null && nameDialog.isShowing()) {
                PreferenceManager.dismissDialogSafely(nameDialog);
            }
        } catch (Exception ex) {
        }
        try {
            if (photoDialog != null && photoDialog.isShowing()) {
                PreferenceManager.dismissDialogSafely(photoDialog);
            }
        } catch (Exception ex) {
        }
    }

    /* method call when request for permissions granted or deny */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {


        // On a grant the chain resumes at the index already advanced, asking for the next missing
        // permission or opening the photo dialog. An empty grantResults counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            requestPermissions();

        } else {
            // Steps back to the entry just denied, since requestPermissions advanced past it, so a
            // retry from the OK button asks for it again; with WRITE denied the index goes from 1
            // back to 0.
            permissionIndex--;
            // access deny dialog box
            final Dialog dialog = new Dialog(Profile.this, R.style.Theme_Transparent);
            // A new alert dialog is built on each denial and kept in this local alone.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert);
            dialog.setCancelable(false);
            dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

            FrameLayout mainframe = (FrameLayout) dialog.findViewById(R.id.main_frame);
            LinearLayout mainlinear = (LinearLayout) dialog.findViewById(R.id.main_linear);

            TextView title = (TextView) dialog.findViewById(R.id.title);
            TextView message = (TextView) dialog.findViewById(R.id.message);
            Button okButton = (Button) dialog.findViewById(R.id.button1);

            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(40.0F));
            message.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(30.0F));
            okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.scaleWidth(30.0F));

            title.setTypeface(FontLoader.font);
            message.setTypeface(FontLoader.font);
            okButton.setTypeface(FontLoader.font);

            title.setText(String.valueOf("Stop!"));
            message.setText(String.valueOf("Batak needs minimum following permissions to proceed. \n\nExternal Storage Access\n\nPlease go back and grant those permissions. Your data is safe and secure with us!"));
            okButton.setText(String.valueOf("Ok"));

            int width = screenHelper.designHeight * 900 / 1280;
            int height = screenHelper.designWidth * 520 / 720;

            FrameLayout subFrm = (FrameLayout) dialog.findViewById(R.id.sub_frm);
            FrameLayout.LayoutParams subParams = (FrameLayout.LayoutParams) subFrm.getLayoutParams();
            subParams.height = screenHelper.scaleWidth(360);
            subParams.setMargins(screenHelper.scaleHeight(20), 0, screenHelper.scaleHeight(20), screenHelper.scaleWidth(40));

            mainframe.setLayoutParams(new FrameLayout.LayoutParams(
                    width, height, Gravity.CENTER));

            FrameLayout.LayoutParams linearParam = (FrameLayout.LayoutParams) mainlinear.getLayoutParams();
            linearParam.topMargin = screenHelper.scaleWidth(20);
            mainlinear.setLayoutParams(linearParam);

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            param.topMargin = param.bottomMargin = screenHelper.designWidth * 20 / 720;
            message.setLayoutParams(param);

            width = screenHelper.designHeight * 177 / 1280;
            height = width * 77 / 177;
            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(width, height);

            param1.topMargin = height / 5;
            okButton.setLayoutParams(param1);

            LinearLayout.LayoutParams btnParam = (LinearLayout.LayoutParams) dialog.findViewById(R.id.buttonsLinear).getLayoutParams();
            btnParam.topMargin = screenHelper.scaleWidth(30);


            okButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    soundManager.playButtonClick();
                    // Re-runs the permission chain from the denied entry before closing, unless the
                    // permission is denied for good: then the system would deny it again at once.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Profile.this, permissions[permissionIndex])) {
                        requestPermissions();
                    }
                    PreferenceManager.dismissDialogSafely(dialog);
                }
            });

            PreferenceManager.showDialogSafely(dialog);
        }
    }

    @Override
    protected void onResume() {
        // Returning from the picker, camera or crop after the photo dialog was shown blocks clicks
        // for one second: a resume at 20000 ms sets clickEnabledAt to 21000, and onClick drops
        // taps before then. The flag is cleared so later resumes do not block.
        if (photoDialogShowing) {
            photoDialogShowing = false;
            this.clickEnabledAt = SystemClock.elapsedRealtime() + 1000;
        }

        new StringBuilder("_PROFILE onResume() : ").append(clickEnabledAt);
        super.onResume();
        // Stores this activity's handler in GameConfig on each resume; after a 2009 message it
        // stores null.
        screenHelper.handler = messageHandler;
        if (isMyProfile) {
            // Name and chips are re-read on every resume so changes made while away are shown; the
            // name for the own profile alone, the chips for any profile.
            userNameView.setText(PreferenceManager.getUserName() + "");
        }
        totalCoinsView.setText(PreferenceManager.formatChipAmount(PreferenceManager.getChips()) + "");
    }

}
