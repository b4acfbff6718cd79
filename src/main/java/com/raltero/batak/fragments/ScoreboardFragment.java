/*
 * Builds a scoreboard page that shows per-round scores for four players over up to five rounds,
 * plus a totals row. newInstance stores the page number and the score JSON in the argument bundle.
 * onCreate reads the page back. onCreateView inflates the layout, sizes the table and rows from
 * the shared screen metrics, and sets fonts and text sizes; it then parses the stored JSON to fill
 * the cells. The font loader and metrics sit in static fields shared by every instance, so each
 * newInstance call replaces the loader for all of them.
 */
package com.raltero.batak.fragments;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltero.batak.R;
import com.utils.FontLoader;
import com.utils.GameConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Font loader and metrics are static and shared; each instance keeps the scores it was created
 * with in its arguments.
 */
public final class ScoreboardFragment extends Fragment {
	//Handle to params
	private JSONObject scores ;
	//Store instance variables
	private int page;
	// Screen metrics
	private static GameConfig screenMetrics = GameConfig.getInstance();
	/**
	 * Reassigned by each newInstance call with that call's context; the view code reads the font
	 * through FontLoader.font rather than through this field.
	 */
	private static FontLoader fontLoader;

	/** Create a new scoreboard fragment 
	 * @param pageNumber page number*/
	public static ScoreboardFragment newInstance(int pageNumber, JSONObject data, Context context) {
		ScoreboardFragment scoreboardFragment = new ScoreboardFragment();
		fontLoader = new FontLoader(context);
		// Refreshes the shared metrics reference before any view of this instance is built.
		screenMetrics = GameConfig.getInstance();
		Bundle args = new Bundle();
		args.putInt("page", pageNumber);
		// The score JSON goes into the arguments bundle with the page number, so each instance
		// keeps its own, also when the system restores it.
		args.putString("scores", String.valueOf(data));
		scoreboardFragment.setArguments(args);
		return scoreboardFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments is null for an instance not built by newInstance, and this line would then
		// throw, so instances must come from newInstance.
		page = getArguments().getInt("page");
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		//fragment view.
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.winner_fragment, container, false);
		
		// Every id looked up here must exist in winner_fragment; a missing one yields null and the
		// first call on it below throws.
		LinearLayout scoreboard_table = (LinearLayout) rootView.findViewById(R.id.scoreboard_table);
		LinearLayout row2 = (LinearLayout) rootView.findViewById(R.id.row2);
		LinearLayout row3 = (LinearLayout) rootView.findViewById(R.id.row3);
		LinearLayout row4 = (LinearLayout) rootView.findViewById(R.id.row4);
		LinearLayout row5 = (LinearLayout) rootView.findViewById(R.id.row5);
		LinearLayout row7 = (LinearLayout) rootView.findViewById(R.id.row7);
		LinearLayout row8 = (LinearLayout) rootView.findViewById(R.id.row8);
		
		TextView round1title = (TextView) rootView.findViewById(R.id.round1title);
		TextView round2title = (TextView) rootView.findViewById(R.id.round2title);
		TextView round3title = (TextView) rootView.findViewById(R.id.round3title);
		TextView round4title = (TextView) rootView.findViewById(R.id.round4title);
		TextView round5title = (TextView) rootView.findViewById(R.id.round5title);
		TextView total2 = (TextView) rootView.findViewById(R.id.total2);
		
		TextView user1_r1 = (TextView) rootView.findViewById(R.id.user1_r1);
		TextView user2_r1 = (TextView) rootView.findViewById(R.id.user2_r1);
		TextView user3_r1 = (TextView) rootView.findViewById(R.id.user3_r1);
		TextView user4_r1 = (TextView) rootView.findViewById(R.id.user4_r1);
		
		TextView user1_r2 = (TextView) rootView.findViewById(R.id.user1_r2);
		TextView user2_r2 = (TextView) rootView.findViewById(R.id.user2_r2);
		TextView user3_r2 = (TextView) rootView.findViewById(R.id.user3_r2);
		TextView user4_r2 = (TextView) rootView.findViewById(R.id.user4_r2);
		
		TextView user1_r3 = (TextView) rootView.findViewById(R.id.user1_r3);
		TextView user2_r3 = (TextView) rootView.findViewById(R.id.user2_r3);
		TextView user3_r3 = (TextView) rootView.findViewById(R.id.user3_r3);
		TextView user4_r3 = (TextView) rootView.findViewById(R.id.user4_r3);
		
		TextView user1_r4 = (TextView) rootView.findViewById(R.id.user1_r4);
		TextView user2_r4 = (TextView) rootView.findViewById(R.id.user2_r4);
		TextView user3_r4 = (TextView) rootView.findViewById(R.id.user3_r4);
		TextView user4_r4 = (TextView) rootView.findViewById(R.id.user4_r4);
		
		TextView user1_r5 = (TextView) rootView.findViewById(R.id.user1_r5);
		TextView user2_r5 = (TextView) rootView.findViewById(R.id.user2_r5);
		TextView user3_r5 = (TextView) rootView.findViewById(R.id.user3_r5);
		TextView user4_r5 = (TextView) rootView.findViewById(R.id.user4_r5);
		
		TextView user1_t2 = (TextView) rootView.findViewById(R.id.user1_t2);
		TextView user2_t2 = (TextView) rootView.findViewById(R.id.user2_t2);
		TextView user3_t2 = (TextView) rootView.findViewById(R.id.user3_t2);
		TextView user4_t2 = (TextView) rootView.findViewById(R.id.user4_t2);
		
		
		// Each array is one round, where index 0..3 is player 1..4, matching the JSON keys g1..g4
		// read below.
		TextView[] roundSco1 = {user1_r1, user2_r1, user3_r1, user4_r1};
		TextView[] roundSco2 = {user1_r2, user2_r2, user3_r2, user4_r2};
		TextView[] roundSco3 = {user1_r3, user2_r3, user3_r3, user4_r3};
		TextView[] roundSco4 = {user1_r4, user2_r4, user3_r4, user4_r4};
		TextView[] roundSco5 = {user1_r5, user2_r5, user3_r5, user4_r5};
		
		TextView[] totalSco = {user1_t2,user2_t2, user3_t2, user4_t2};
	
		// Indexed [round][player]; the fill loop writes through this, while totalRS holds the same
		// arrays for styling.
		TextView[][] all_round_score = new TextView[5][4];
		all_round_score[0] = roundSco1;
		all_round_score[1] = roundSco2;
		all_round_score[2] = roundSco3;
		all_round_score[3] = roundSco4;
		all_round_score[4] = roundSco5;
		
		// The six titles and six rows line up by index, and the last entry of each belongs to the
		// totals row.
		TextView round_title[] =  {round1title, round2title, round3title, round4title, round5title, total2};
		LinearLayout rows[] = {row2, row3, row4, row5, row7, row8};
		ArrayList<TextView[]> totalRS = new ArrayList<TextView[]>();
		totalRS.add(roundSco1);
		totalRS.add(roundSco2);
		totalRS.add(roundSco3);
		totalRS.add(roundSco4);
		totalRS.add(roundSco5);
		
		ArrayList<TextView[]> totalSC = new ArrayList<TextView[]>();
		totalSC.add(totalSco);
		
		// Heights scale from a 720-wide design, and multiplying before dividing keeps integer
		// precision: a designWidth of 1080 gives 300*1080/720 = 450 px here. The cast needs the
		// table's parent to be a RelativeLayout.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)scoreboard_table.getLayoutParams();
		lp.height = 300 * screenMetrics.designWidth / 720;
	
		
		// Each of the six rows gets 50 design pixels, e.g. 50*1080/720 = 75 px at a designWidth of
		// 1080.
		for(int i = 0; i < 6;i++){
			LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams)rows[i].getLayoutParams();
			lp2.height = 50 * screenMetrics.designWidth / 720;
		}
		
	
		
		// The totals title at index 5 is sized from 35 instead of 24, matching the larger total
		// cells styled below.
		for(int i = 0; i < 6; i++){
			
			if(i == 5)
				round_title[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleHeight(35f));
			else
				round_title[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleHeight(24f));
			round_title[i].setTypeface(FontLoader.font, Typeface.BOLD);
			
		}
		
		// The loop bounds come from the lists, so adding another round array to totalRS is enough
		// to style it like the others.
		for(int k = 0; k < totalRS.size(); k++){
			for(int i = 0; i < totalRS.get(k).length; i++){
				totalRS.get(k)[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleHeight(24f));
				totalRS.get(k)[i].setTypeface(FontLoader.font, Typeface.BOLD);
			}
		}
		for(int k = 0; k < totalSC.size(); k++){
			for(int i = 0; i < totalSC.get(k).length; i++){
				totalSC.get(k)[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleHeight(35f));
				totalSC.get(k)[i].setTypeface(FontLoader.font, Typeface.BOLD);
			}
		}
				
		// Any parse failure or missing key lands in the catch below, which only prints the trace.
		// Cells filled before the failure keep their text, and the rest keep the layout's
		// defaults.
		try{
			
			/*Fill the scoreboard*/
			
			scores = new JSONObject(getArguments().getString("scores"));
			// Expects data.result to be an array with one entry per round, each holding g1..g4
			// objects with rtotal and total strings; at most five entries fit the round arrays.
			JSONArray resultArray = scores.getJSONObject("data").getJSONArray("result");
			
			for(int i = 0 ; i < resultArray.length() ; i++){
				
				// Titles are numbered from 1, so index 0 shows Round - 1.
				round_title[i].setText("Round - "+(i+1));
			
				for(int j = 0; j < 4; j++){
					
					JSONObject rounds = resultArray.getJSONObject(i);
					
					// Player j reads key g(j+1): j = 0 puts result[i].g1.rtotal into the first
					// column.
					String rTotal = rounds.getJSONObject("g"+(j+1)).getString("rtotal");
					
					all_round_score[i][j].setText(rTotal);
					all_round_score[i][j].setTextColor(getResources().getColor(R.color.white));
					
					
					// Runs once per player on the final pass only; with three results, i == 2
					// writes result[2].g1..g4.total into the total row.
					if(i == resultArray.length() - 1){
					
					// totals are taken from the last round
					JSONObject total = resultArray.getJSONObject(resultArray.length()-1);
					
					String root = "g"+(j+1);
					String totalScore = total.getJSONObject(root).getString("total");
					totalSC.get(0)[j].setTextColor(getResources().getColor(R.color.text_white));
					
					totalSC.get(0)[j].setText(totalScore);
					}
						
				}
				
				
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		
		// With an empty result array nothing is written, so the view keeps the layout's default
		// text.
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
