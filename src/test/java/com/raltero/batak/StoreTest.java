/*
 * Tests Store's in-app billing against the static owned and forSale collections of
 * IInAppBillingService.Stub, which tell Store what the account owns and what may be bought. Chip
 * packs are credited and consumed. Remove-ads is bought once and can be restored. Purchases and
 * restores check the default network first. buy() completes the purchase screen's round trip, so
 * onActivityResult runs as it does after payment.
 */
package com.raltero.batak;

import static com.raltero.batak.Taps.dialog;
import static com.raltero.batak.Taps.open;
import static com.raltero.batak.Taps.tap;
import static com.raltero.batak.Taps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.android.vending.billing.IInAppBillingService;
import com.utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	@Before
	public void setUp() {
		Taps.device();
	}

	@After
	public void clearBilling() {
		// These collections are static and outlive a test; an item left in owned would be credited
		// by the next test's Store as soon as it opens.
		IInAppBillingService.Stub.owned.clear();
		IInAppBillingService.Stub.forSale.clear();
	}

	/** The store answers the purchase screen's result with RESULT_OK. */
	static void buy(Store store, int packButton) {
		tap(store, packButton);
		// The request code is read back from the last IntentSender request, so the answer reaches
		// Store under the code it asked with.
		store.onActivityResult(shadowOf(store).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, new Intent());
		// Runs whatever the result posted before the test reads chips or dialogs.
		Taps.idle(0);
	}

	@Test
	public void aPurchaseNeedsTheNetworkAndUnpaidAddsNothing() {
		PreferenceManager.setChips(1000);
		Store store = open(Store.class, null);
		ConnectivityManager network = (ConnectivityManager) store.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the tap ends in the connectivity dialog and no purchase starts.
		shadowOf(network).setDefaultNetworkActive(false);
		tap(store, R.id.txt_btn_buy4);
		assertEquals("Please check your Internet Connection.", text(dialog(), R.id.message));
		shadowOf(network).setDefaultNetworkActive(true);
		// The network is back but forSale is empty, so the purchase fails in an AlertDialog. That
		// dialog is read through ShadowAlertDialog, and the chips stay at 1000.
		tap(store, R.id.txt_btn_buy4);
		assertEquals("Error: There is some problem purchasing this pack",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(1000, PreferenceManager.getChips());
	}

	@Test
	public void aBoughtChipPackIsCredited() {
		PreferenceManager.setChips(1000);
		IInAppBillingService.Stub.forSale.add("batakpack1");
		Store store = open(Store.class, null);
		// frm_4 buys batakpack1: 1000 + 100000 = 101000 chips. Afterwards owned is empty, so the
		// pack was consumed rather than kept.
		buy(store, R.id.frm_4);
		assertEquals(101000, PreferenceManager.getChips());
		assertEquals("Purchase success.\nChips added in your account.", text(dialog(), R.id.message));
		assertTrue(IInAppBillingService.Stub.owned.isEmpty());
	}

	@Test
	public void aPackOwnedButNotConsumedIsCreditedOnOpening() {
		PreferenceManager.setChips(1000);
		// An unconsumed batakpack2 in owned is credited when Store opens: 1000 + 500000 = 501000.
		IInAppBillingService.Stub.owned.add("batakpack2");
		open(Store.class, null);
		assertEquals(501000, PreferenceManager.getChips());
		assertEquals("Purchase success.\nChips added in your account.", text(dialog(), R.id.message));
	}

	@Test
	public void removeAdsIsBoughtOnce() {
		IInAppBillingService.Stub.forSale.add("batakremoveads");
		Store store = open(Store.class, null);
		buy(store, R.id.txt_btn_buy5);
		assertTrue(PreferenceManager.isRemoveAdPurchased());
		assertEquals("Ads removed successfully", text(dialog(), R.id.message));

		// A second tap is turned away by a dialog pointing to restore, and forSale still lists the
		// item.
		tap(store, R.id.txt_btn_buy5);
		assertEquals("You have Already purchase this package\nPlease restore game", text(dialog(), R.id.message));
		assertTrue(IInAppBillingService.Stub.forSale.contains("batakremoveads"));
	}

	@Test
	public void restoreNeedsAnOwnedItemAndTheNetwork() {
		Store store = open(Store.class, null);
		tap(store, R.id.txt_btn_buy6);
		assertEquals("You have not purchased any Pack", text(dialog(), R.id.message));
		assertFalse(PreferenceManager.isRemoveAdPurchased());

		// markRestored records an earlier restore. Restore is then tried through the frm_6 frame
		// instead of the label, and is first refused for the missing network.
		PreferenceManager.markRestored();
		ConnectivityManager network = (ConnectivityManager) store.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setDefaultNetworkActive(false);
		tap(store, R.id.frm_6);
		assertEquals("Please check your Internet Connection.", text(dialog(), R.id.message));
		assertFalse(PreferenceManager.isRemoveAdPurchased());

		shadowOf(network).setDefaultNetworkActive(true);
		tap(store, R.id.txt_btn_buy6);
		// Once online, restore grants remove-ads and keeps the restore flag set.
		assertEquals("Remove ADS Successfully", text(dialog(), R.id.message));
		assertTrue(PreferenceManager.isRemoveAdPurchased() && PreferenceManager.isRestoreBtnClicked());
	}
}
