/*
 * Shows a plain list of table stakes. A tap either sends the player back to the dashboard when
 * their chips fall short, or records the stake and opens Playing. onCreate builds the labels in
 * the same order as stakes, so a list position indexes stakes directly.
 */
package com.raltero.batak;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.utils.GameConfig;
import com.utils.PreferenceManager;

import java.util.ArrayList;

/**
 * Lists the stakes DashBoard.setupTable offers for the table type in gameSettings.layoutMode. A
 * tap stores the stake as that type's table value and starts the game at it, as
 * DashBoard.startPlaying does, when the chips cover it.
 */
public class PlayOnTable extends Activity implements AdapterView.OnItemClickListener
{
	GameConfig gameSettings=GameConfig.getInstance();
	/**
	 * This is the same array DashBoard holds for the mode. onCreate sets it before any tap can
	 * read it.
	 */
	long[] stakes;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Any layoutMode other than AUCTION, ignoring case, uses the simple table's stakes.
		stakes=gameSettings.layoutMode.equalsIgnoreCase("AUCTION")?DashBoard.availableBootValueforAuction:DashBoard.availableBootValueforSimple;
		ArrayList<String> labels=new ArrayList<String>();
		for(long stake : stakes)
		{
			labels.add(PreferenceManager.formatChipAmount(stake));
		}
		ListView tableList=new ListView(this);
		tableList.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,labels));
		tableList.setOnItemClickListener(this);
		setContentView(tableList);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// A stake equal to the chip count is allowed; only a strictly larger one is refused.
		if(stakes[position]>PreferenceManager.getChips())
		{
			// A stake above the balance opens no table; the dashboard shows its out-of-chips dialog.
			if(DashBoard.uiHandler!=null)
			{
				DashBoard.uiHandler.sendEmptyMessage(3051);
			}
			finish();
			return;
		}
		if(gameSettings.layoutMode.equalsIgnoreCase("AUCTION"))
		{
			PreferenceManager.setTableValueAuction(stakes[position]);
		}
		else
		{
			PreferenceManager.setTableValueSimple(stakes[position]);
		}
		// minBet is set here too, so the Playing screen opened next starts from this stake.
		gameSettings.minBet=stakes[position];
		startActivity(new Intent(getApplicationContext(),Playing.class));
		overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
		finish();
	}
}
