/*
 * Dispatches dashboard handler messages by their what code. Most branches refresh the profile,
 * show dialogs, open screens or save server data through PreferenceManager. Server responses
 * arrive as JSON text in obj and are parsed inside each branch. A parse failure is printed and
 * ends only that branch. CODE_TWO works with gameSettings fields that DashBoardNotEnoughChipsOk
 * also changes, and unknown codes go straight to the return.
 */
package com.raltero.batak;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sync.SyncTask;
import com.utils.ParamKeys;
import com.utils.PreferenceManager;

import java.io.PrintStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message callback for the dashboard. It always returns false, so the Handler's own handleMessage
 * also runs.
 */
final class DashBoardMessageCallback implements Handler.Callback
{
    final DashBoard this$0;

    DashBoardMessageCallback(DashBoard dashboard)
    {
        this$0 = dashboard;
    }

    @Override
    public final boolean handleMessage(Message message)
    {
        // 1031 only refreshes the profile.
        if (message.what == 1031)
        {
            this$0.refreshProfile();
        } else
        if (message.what == 1032)
        {
            // 1032: obj must be a Long chip amount. Any other type throws ClassCastException,
            // which is not caught here.
            this$0.new DailyBonusTask().execute();
            // The bonus task has already started before this cast, so it still runs if the cast
            // throws.
            long l = (Long) message.obj;
            this$0.showInfoDialog(false, "You have collected " + PreferenceManager.formatChipAmount(l) + " Chips.", "Congratulations");
            // setupTable runs after the dialog call, and only if the cast succeeded.
            this$0.setupTable();
        } else
        if (message.what == 1033)
        {
            // The profile refresh happens before the saved-game sync starts.
            this$0.refreshProfile();
            DashBoard.syncSavedGames();
        } else
        if (message.what == 1034)
        {
            // 1034 forces a simple table before play starts.
            this$0.gameSettings.layoutMode = "SIMPLE";
            // setupTable must run after the layout change so that the table is built in SIMPLE
            // mode before play starts.
            this$0.setupTable();
            this$0.startPlaying();
        } else
        if (message.what == 1022)
        {
            try
            {
                // 1022: profile response. Fields are saved in order, so a missing required key
                // throws partway through. The earlier fields stay saved and the restart is
                // skipped.
                JSONObject response = new JSONObject(message.obj.toString());
                // getBoolean throws if err is missing, so a response without err saves nothing and
                // skips the restart.
                if (!response.getBoolean("err"))
                {
                    JSONObject data = response.getJSONObject("data");
                    PreferenceManager.setUserPicture(PreferenceManager.resolveUrl(data.getString("pp")));
                    PreferenceManager.setUserName(data.getString("un"));
                    PreferenceManager.setUserId(data.getString("_id"));
                    // chips is read as a long, so amounts outside the int range are kept whole.
                    PreferenceManager.setChips(data.getLong("chips"));
                    PreferenceManager.setReferenceCode(data.getString("rfc"));
                    PreferenceManager.setLevel(data.getInt("level"));
                    PreferenceManager.setLevelName(data.getString("l_name"));
                    PreferenceManager.setLevelProgress(data.getInt("l_p"));
                    PreferenceManager.setReferenceLink(data.getString("rfl"));
                    // uin, chellange and vtr are optional; vi, su and noti must be present.
                    if (data.has("uin"))
                    {
                        PreferenceManager.setUserUniqueId(data.getString("uin"));
                        (new StringBuilder("_uin : ")).append(PreferenceManager.getUserUniqueId());
                    }
                    if (data.has("chellange"))
                    {
                        // Only 1 turns a flag on; any other value turns it off.
                        if (data.getInt("chellange") == 1)
                        {
                            PreferenceManager.setChallenge(true);
                        } else
                        {
                            PreferenceManager.setChallenge(false);
                        }
                    }
                    if (data.has("vtr"))
                    {
                        // vtr is kept only in gameSettings and is not saved through
                        // PreferenceManager.
                        this$0.gameSettings.victoryTarget = data.getInt("vtr");
                    }
                    // Each of these three flags maps 1 to true and any other value, such as 0 or
                    // 2, to false.
                    if (data.getInt("vi") == 1)
                    {
                        PreferenceManager.setVibrate(true);
                    } else
                    {
                        PreferenceManager.setVibrate(false);
                    }
                    if (data.getInt("su") == 1)
                    {
                        PreferenceManager.setSound(true);
                    } else
                    {
                        PreferenceManager.setSound(false);
                    }
                    if (data.getInt("noti") == 1)
                    {
                        PreferenceManager.setPushNoti(true);
                    } else
                    {
                        PreferenceManager.setPushNoti(false);
                    }
                    // The dashboard restarts only when err is false and every required field
                    // parsed.
                    Intent intent = new Intent(this$0.getApplicationContext(), DashBoard.class);
                    this$0.startActivity(intent);
                    // This must come after startActivity to apply to that transition.
                    this$0.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                }
            }
            catch (Exception exception)
            {
                // JSON errors and missing keys are printed, and the message is otherwise ignored.
                exception.printStackTrace();
            }
        } else
        if (message.what == 2033)
        {
            // 2033 first notifies Store when its handler exists, then shows the alert.
            if (Store.uiHandler != null)
            {
                // Store receives a bare 2009 with no arg1 or obj.
                Store.uiHandler.sendEmptyMessage(2009);
            }
            this$0.showInfoDialog(false, "Connection Lost", "Alert");
        } else
        if (message.what == 2042)
        {
            this$0.showInfoDialog(false, "You missed your turn twice! Don't forget to take your turn next time.", "Time out");
        } else
        if (message.what == 1018)
        {
            try
            {
                // 1018: a parse failure is printed, but the dashboard still opens, keeping the
                // previous deck and mode.
                JSONObject table = new JSONObject(message.obj.toString());
                // If deck parses but mode fails, the new deck is kept with the old mode.
                this$0.gameSettings.deck = table.getInt("deck");
                this$0.gameSettings.mode = table.getString("mode");
            }
            catch (JSONException exception)
            {
                exception.printStackTrace();
            }
            Intent intent = new Intent(this$0.getApplicationContext(), DashBoard.class);
            // With CLEAR_TOP, activities above an existing dashboard instance are closed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            this$0.startActivity(intent);
            this$0.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else
        if (message.what == 1023)
        {
            // 1023: obj holds profile JSON, passed as DATA for the user's own profile.
            Intent intent = new Intent(this$0.getApplicationContext(), Profile.class);
            // obj is turned into a string outside any try, so a null obj throws
            // NullPointerException and nothing catches it here.
            intent.putExtra("DATA", message.obj.toString());
            intent.putExtra("MyProfile", true);
            intent.putExtra("FromWhere", false);
            this$0.startActivity(intent);
            this$0.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else
        if (message.what == 1047)
        {
        } else
        if (message.what == 1053)
        {
            // 1053 only refreshes the chip label from the stored chip count.
            this$0.chipText.setText("" + PreferenceManager.formatChipAmount(PreferenceManager.getChips()));
            int rateLevel = this$0.gameSettings.rateLevel;
        } else
        if (message.what == 2006)
        {
            int arg1 = message.arg1;
        } else
        if (message.what == 2009)
        {
            // 2009: only arg1 2 has an effect, showing the out-of-chips dialog on the UI thread.
            if (message.arg1 == 1)
            {
                ((Boolean) message.obj).booleanValue();
            } else
            if (message.arg1 == 2)
            {
                // DashBoardShowOutOfChips calls showOutOfChipsDialog on the board through this
                // callback's this$0.
                this$0.runOnUiThread(new DashBoardShowOutOfChips(this));
            } else
            if (message.arg1 != 3)
            {
                int arg1 = message.arg1;
            }
        } else
        if (message.what == 1061)
        {
            try
            {
                // 1061: l_p is saved first. If data or lc is missing, the label and picture are
                // not refreshed.
                PreferenceManager.setLevelProgress(new JSONObject(message.obj.toString()).getJSONObject("data").getInt("l_p"));
                if (new JSONObject(message.obj.toString()).getJSONObject("data").getInt("lc") == 1)
                {
                    Object obj = message.obj;
                    this$0.runOnUiThread(new DashBoardLevelChanged(this));
                }
                // The chip label and the profile picture refresh whether lc was 1 or not.
                this$0.chipText.setText("" + PreferenceManager.formatChipAmount(PreferenceManager.getChips()));
                this$0.refreshProfileImage();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        } else
        if (message.what == 1078)
        {
            try
            {
                JSONObject response = new JSONObject(message.obj.toString());
                if (!response.getBoolean("err"))
                {
                    // 1078: when err is true, the server's title and msg appear in a dialog.
                    response.getJSONObject("data").getInt("bonus");
                } else
                {
                    // msg is read before title. If either key is missing the exception is printed
                    // and no dialog appears.
                    String msg = response.getString("msg");
                    String title = response.getString("title");
                    this$0.showAlertDialog(title, msg, "OK");
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        } else
        if (message.what == 3051)
        {
            // Shows the same dialog as CODE_TWO shows when outOfChips is set, but changes no
            // gameSettings state.
            this$0.showNotEnoughChipsDialog("Out Of Chips", "You have not enough chips to play in this table.", "Ok");
        } else
        if (message.what == ParamKeys.CODE_TWO)
        {
            try
            {
                // CODE_TWO reports chips won or lost since chipsSnapshot, the chips when the table
                // opened.
                // Net is stake minus chips gained. With stake 500 and snapshot 1000, 1800 chips
                // now gives -300, reported as 300 won. 900 chips now gives 600 lost.
                long netLoss = this$0.gameSettings.tableStake - (PreferenceManager.getChips() - this$0.gameSettings.chipsSnapshot);
                // The snapshot is cleared once the result is shown; the out-of-chips alert keeps it
                // for the CODE_TWO that DashBoardNotEnoughChipsOk sends after it.
                if (!this$0.gameSettings.outOfChips)
                {
                    this$0.gameSettings.chipsSnapshot = 0L;
                }
                PrintStream out = System.out;
                // The out-of-chips alert takes priority over win/loss. A net of exactly 0 shows as
                // a win.
                if (this$0.gameSettings.outOfChips)
                {
                    this$0.showNotEnoughChipsDialog("Out Of Chips", "You have not enough chips to play in this table.", "Ok");
                } else
                if (netLoss <= 0L)
                {
                    this$0.showBuyChipsDialog("You Win Chips", this$0.gameSettings.formatNumber(Math.abs(netLoss)));
                } else
                if (netLoss > 0L)
                {
                    // Math.abs is only there for symmetry, since netLoss is already positive on
                    // this branch.
                    this$0.showBuyChipsDialog("You Lost Chips", this$0.gameSettings.formatNumber(Math.abs(netLoss)));
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        } else
        if (message.what == 3053)
        {
        } else
        if (message.what == 1080)
        {
        } else
        if (message.what == SyncTask.RESULT_MESSAGE)
        {
            try
            {
                // Any obj, even an empty string, replaces lastMessage. A null obj throws and
                // leaves it unchanged.
                this$0.lastMessage = message.obj.toString();
                this$0.lastMessage.equals("");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        return false;
    }
}
