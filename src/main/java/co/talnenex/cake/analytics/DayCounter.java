/*
 * Keeps, in preferences, a streak of consecutive opening days and a count of distinct days opened,
 * keyed by day of year; a second call on the same day changes nothing.
 */
package co.talnenex.cake.analytics;

import co.talnenex.cake.ChargerPay;
import co.talnenex.cake.Utils.PreferencesManager;

import java.util.Calendar;

public class DayCounter {

    public static void countDays() {
        int todaysDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int lastOpenedDay = PreferencesManager.getInt(ChargerPay.getContext(), "last_opened_day");
        int numDaysInARow = PreferencesManager.getInt(ChargerPay.getContext(), "consecutive_days");

        if (lastOpenedDay != todaysDay) {
            // Yesterday extends the streak, as does day 1 after a stored day 365 or 366; any other
            // gap resets it, e.g. last 120 and today 122 gives 1.
            if (lastOpenedDay == todaysDay - 1 || (lastOpenedDay > 364 && todaysDay == 1)) {
                numDaysInARow = numDaysInARow + 1;
            } else {
                numDaysInARow = 1;
            }
            PreferencesManager.putInt(ChargerPay.getContext(), "consecutive_days", numDaysInARow);
            PreferencesManager.putInt(ChargerPay.getContext(), "last_opened_day", todaysDay);

            int daysOpen = PreferencesManager.getInt(ChargerPay.getContext(), "num_days_opened");

            PreferencesManager.putInt(ChargerPay.getContext(), "num_days_opened", daysOpen + 1);
        }
    }
}
