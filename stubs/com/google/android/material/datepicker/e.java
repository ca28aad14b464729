// Stand-in for Material's package-private MonthsPagerAdapter (obfuscated e in the date picker): the
// month at each position of the calendar's month list, counted from its first month, and that
// month's long name. Only what CalendarScrollListener calls.
package com.google.android.material.datepicker;

import android.text.format.DateUtils;

import java.util.Calendar;

public class e {
    /** The first month of the list (a UTC calendar). */
    public final Calendar start;

    public e(Calendar start) {
        this.start = start;
    }

    /** The month shown at the given position. */
    public Month a(int position) {
        Calendar month = (Calendar) start.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, position);
        return new Month(month);
    }

    /** One month of the list. */
    public static final class Month {
        public final Calendar calendar;

        public Month(Calendar calendar) {
            this.calendar = calendar;
        }

        /** The month's long name, e.g. "March 2024". */
        public String c() {
            return DateUtils.formatDateTime(null, calendar.getTimeInMillis(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_UTC);
        }
    }
}
