package com.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyBonusStoreTest {

    @Test
    public void daysSavedOnABackgroundThreadAreInTheHistoryOfTheNextStore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        GameConfig config = GameConfig.getInstance();
        // as DashBoard's DailyBonusTask records a collection: four decimal strings
        final DailyBonusStore store = new DailyBonusStore(context);
        final HashMap<String, String> first = day(config, 31, 12, 2024, 366);
        final HashMap<String, String> second = day(config, 1, 1, 2025, 1);
        Thread task = new Thread(new Runnable() {
            @Override
            public void run() {
                store.save(first);
                store.save(second);
            }
        });
        task.start();
        task.join();

        ArrayList<HashMap<String, String>> history = new DailyBonusStore(context).getHistory();
        assertEquals(2, history.size());
        assertEquals(first, history.get(0));
        assertEquals(second, history.get(1));
    }

    private static HashMap<String, String> day(GameConfig config, int date, int month, int year, int dayOfYear) {
        HashMap<String, String> day = new HashMap<String, String>();
        day.put(config.dateKey, date + "");
        day.put(config.monthKey, month + "");
        day.put(config.yearKey, year + "");
        day.put(config.dayKey, dayOfYear + "");
        return day;
    }
}
