/*
 * Walks the Help pager from the board's first-run launch. It checks which arrows and dots show on
 * each of the five pages, and that letsplay switches the mode to SIMPLE and starts Playing. Close
 * only finishes the screen.
 */
package com.raltero.batak;

import static com.raltero.batak.Taps.open;
import static com.raltero.batak.Taps.started;
import static com.raltero.batak.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.utils.GameConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	@Before
	public void setUp() {
		Taps.device();
	}

	static int visibility(Help help, int id) {
		return help.findViewById(id).getVisibility();
	}

	@Test
	public void pagesLeadToASimpleTable() {
		DashBoard board = Robolectric.buildActivity(DashBoard.class).setup().get();
		// On a first run the board's first started screen is Help.
		Help help = open(Help.class, shadowOf(board).getNextStartedActivity());
		ViewPager pager = help.findViewById(R.id.activity_help_pager);
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals(View.GONE, visibility(help, R.id.imgPrvious));
		// Next moves through pages 1 to 4, and letsplay stays hidden before each move.
		for (int page = 1; page <= 4; page++) {
			assertEquals(View.GONE, visibility(help, R.id.letsplay));
			tap(help, R.id.imgNext);
			assertEquals(page, pager.getCurrentItem());
		}
		// On the last page Next hides, the fifth dot turns blue and Previous shows.
		assertEquals(View.GONE, visibility(help, R.id.imgNext));
		assertEquals(R.drawable.help_dot_blue, shadowOf(help.findViewById(R.id.help_dot_5).getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, visibility(help, R.id.imgPrvious));
		tap(help, R.id.imgPrvious);
		assertEquals(3, pager.getCurrentItem());
		assertEquals(View.GONE, visibility(help, R.id.letsplay));
		tap(help, R.id.imgNext);

		// AUCTION is set first, so the assertion shows that letsplay switches the mode to SIMPLE
		// before Playing starts.
		GameConfig.getInstance().layoutMode = "AUCTION";
		tap(help, R.id.letsplay);
		assertTrue(help.isFinishing());
		assertEquals("SIMPLE", GameConfig.getInstance().layoutMode);
		assertEquals(Playing.class.getName(), started(board));
	}

	@Test
	public void closeLeaves() {
		Help help = open(Help.class, null);
		tap(help, R.id.activity_help_closebtn);
		assertTrue(help.isFinishing());
	}
}
