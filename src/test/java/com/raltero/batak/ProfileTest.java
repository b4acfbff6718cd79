/*
 * Robolectric tests of the Profile screen reached from DashBoard: its stats, the rename dialog,
 * the path where storage is refused, and a new picture from the gallery or the camera passed
 * through CropImage. Each test opens Profile by tapping the dashboard's name and hands the started
 * intent to Taps.open. The static helpers rename, change and croppedAndKept play the user's and
 * the system's parts in order: Profile must have its permissions before the photo dialog shows,
 * and must get the crop screen's result before the picture is kept. setUp clears the first-run
 * flag and Profile's static permissionIndex before building DashBoard, so each test starts the
 * same way.
 */
package com.raltero.batak;

import static com.raltero.batak.Taps.open;
import static com.raltero.batak.Taps.tap;
import static com.raltero.batak.Taps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.utils.PreferenceManager;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	DashBoard board;

	@Before
	public void setUp() {
		Taps.device();
		PreferenceManager.setFirstTime(false);
		// Static fields keep their value from one test to the next, so this one is set back to
		// zero before each test.
		ReflectionHelpers.setStaticField(Profile.class, "permissionIndex", 0); // as in a new process
		// setup() creates, starts and resumes the dashboard, whose name view the tests tap to
		// reach Profile.
		board = Robolectric.buildActivity(DashBoard.class).setup().get();
	}

	Profile fromTheDashboard() {
		tap(board, R.id.profile_name);
		// Tapping the name starts Profile through an intent; the next started activity is that
		// intent, and Taps.open brings Profile up from it.
		return open(Profile.class, shadowOf(board).getNextStartedActivity());
	}

	/** Types the name into the open name dialog and taps OK. */
	static boolean rename(Dialog dialog, String name) {
		((EditText) dialog.findViewById(R.id.edit_name)).setText(name);
		tap(dialog, R.id.button1);
		// A dialog still showing means the name was refused; a closed one means it was taken.
		return dialog.isShowing();
	}

	@Test
	public void showsTheStatsAndTakesANameOf1To15Characters() {
		PreferenceManager.setChips(12345);
		PreferenceManager.setGamePlayCount(10);
		PreferenceManager.setGameWonCount(4);
		PreferenceManager.setBiggestWin(2500);
		Profile profile = fromTheDashboard();
		assertEquals(PreferenceManager.formatChipAmount(12345), text(profile, R.id.total_coins));
		assertEquals("10", text(profile, R.id.game_played));
		assertEquals("4", text(profile, R.id.game_won));
		// Lost games are derived: 10 played minus 4 won gives 6.
		assertEquals("6", text(profile, R.id.game_lost));
		assertEquals(PreferenceManager.formatChipAmount(2500), text(profile, R.id.high_won));

		tap(profile, R.id.change_name);
		Dialog dialog = Taps.dialog();
		assertEquals(PreferenceManager.getUserName(), text(dialog, R.id.edit_name));
		String before = PreferenceManager.getUserName();
		// Blank and over-long names keep the dialog open: "   " is only spaces, and "Sixteen
		// letters!" has 16 characters.
		assertTrue(rename(dialog, "   "));
		assertTrue(rename(dialog, "Sixteen letters!"));
		assertEquals(before, PreferenceManager.getUserName());
		// Surrounding spaces are trimmed, and the remaining 14 characters are stored and shown on
		// both Profile and the dashboard.
		assertFalse(rename(dialog, "  Fifteen letter  "));
		assertEquals("Fifteen letter", PreferenceManager.getUserName());
		assertEquals("Fifteen letter", text(profile, R.id.user_name));
		assertEquals("Fifteen letter", text(board, R.id.profile_name));
	}

	/** Taps Change, allows both permissions, and taps the photo dialog's button. */
	static void change(Profile profile, int button) {
		tap(profile, R.id.change_profile);
		// Profile asks for its two permissions one request at a time, so each pass grants the
		// latest request and reports it granted before the photo dialog appears.
		for (int asked = 0; asked < 2; asked++) {
			ShadowActivity.PermissionsRequest request = shadowOf(profile).getLastRequestedPermission();
			shadowOf(profile.getApplication()).grantPermissions(request.requestedPermissions);
			profile.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
					new int[] { PackageManager.PERMISSION_GRANTED });
		}
		// The button picks the source; Profile then starts the pick or capture request that the
		// caller checks.
		tap(Taps.dialog(), button);
	}

	@Test
	public void okOnTheStopDialogAsksNoMoreOnceStorageIsDeniedForGood() {
		Profile profile = fromTheDashboard();
		tap(profile, R.id.change_profile);
		// The request is read back so its permission names can go into the answer below.
		ShadowActivity.PermissionsRequest request = shadowOf(profile).getLastRequestedPermission();
		// The system's answer, as a device sends it: denied, and not to be asked again.
		shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
				.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
				.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] { PackageManager.PERMISSION_DENIED }));
		Dialog stop = Taps.dialog();
		assertEquals("Stop!", text(stop, R.id.title));
		tap(stop, R.id.button1);
		assertFalse(stop.isShowing());
		// The same request object means OK on the stop dialog started no new permission request.
		assertSame(request, shadowOf(profile).getLastRequestedPermission());
	}

	/** Runs the crop screen that Profile started and checks the cropped picture is kept. */
	static void croppedAndKept(Profile profile) {
		Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
		// setup() runs CropImage on the intent Profile started; its result code and intent, as
		// left after setup(), are then handed back to Profile.
		Activity cropper = Robolectric.buildActivity(CropImage.class, crop).setup().get();
		shadowOf(profile).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
		Taps.idle(0);
		// The kept file's path comes from the preferences, and the image view shows a bitmap 256
		// pixels wide.
		assertTrue(new File(PreferenceManager.getUserPicture()).exists());
		ImageView picture = profile.findViewById(R.id.user_image);
		assertEquals(256, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void aPictureFromTheGalleryIsCroppedAndKept() {
		Profile profile = fromTheDashboard();
		change(profile, R.id.gallery_btn);
		Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri photo = Uri.parse("content://media/external/images/media/7");
		// The content resolver serves the app's own avatar image for this gallery URI, so Profile
		// can read it like a picked photo.
		shadowOf(profile.getContentResolver()).registerInputStream(photo,
				profile.getResources().openRawResource(R.drawable.avatar1));
		// The gallery answers with the picked URI as the result's data.
		shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		croppedAndKept(profile);
	}

	@Test
	public void aPhotoFromTheCameraIsCroppedAndKept() throws IOException {
		Taps.storage();
		Profile profile = fromTheDashboard();
		change(profile, R.id.camera_btn);
		Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera writes to the URI Profile put in EXTRA_OUTPUT, so the test copies the avatar
		// bytes there before answering.
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (InputStream photo = profile.getResources().openRawResource(R.drawable.avatar1);
				OutputStream out = profile.getContentResolver().openOutputStream(output)) {
			out.write(photo.readAllBytes());
		}
		// A capture result carries no data; Profile reads the photo from the output URI.
		shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
		croppedAndKept(profile);
	}
}
