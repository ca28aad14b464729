/*
 * Supplies one localized weekday label per grid column, starting from a chosen first day of the
 * week. Each position is shifted by firstDayIndex and wrapped at daysInWeek to give a Calendar
 * DAY_OF_WEEK value, which getView writes into the shared calendar before reading its display
 * names.
 */
package unnamed;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.material.R;

import java.util.Calendar;
import java.util.Locale;

public final class DaysOfWeekAdapter extends BaseAdapter {

    /**
     * Calendar.NARROW_FORMAT (4) on API 26 and later, otherwise Calendar.SHORT (1).
     */
    public static final int DISPLAY_STYLE = Build.VERSION.SDK_INT >= 26 ? 4 : 1;
    public final Calendar calendar = CalendarFactory.create(null);
    public final int daysInWeek;
    public final int firstDayIndex;

    public int getCount() {
        return daysInWeek;
    }

    public Object getItem(int i) {
        if (i >= daysInWeek) {
            return null;
        }
        int i2 = i + firstDayIndex;
        int i3 = daysInWeek;
        // Wraps into 1..daysInWeek: with firstDayIndex 2 and 7 days, position 6 gives 8, which
        // becomes 1 (Sunday); a position at or past daysInWeek returns null.
        return i2 > i3 ? i2 - i3 : i2;
    }

    public long getItemId(int i) {
        return 0;
    }

    public DaysOfWeekAdapter() {
        int maximum = calendar.getMaximum(7);
        this.daysInWeek = maximum;
        this.firstDayIndex = calendar.getFirstDayOfWeek();
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView = (TextView) view;
        if (view == null) {
            textView = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_day_of_week, viewGroup, false);
        }
        int i2 = i + firstDayIndex;
        int i3 = daysInWeek;
        if (i2 > i3) {
            i2 -= i3;
        }
        // Field 7 is DAY_OF_WEEK; the label uses the chosen style in the view's locale, while the
        // content description uses the long form (2) in the default locale.
        calendar.set(7, i2);
        textView.setText(calendar.getDisplayName(7, DISPLAY_STYLE, textView.getResources().getConfiguration().locale));
        textView.setContentDescription(String.format(viewGroup.getContext().getString(R.string.mtrl_picker_day_of_week_column_header), new Object[]{calendar.getDisplayName(7, 2, Locale.getDefault())}));
        return textView;
    }

    public DaysOfWeekAdapter(int i) {
        this.daysInWeek = calendar.getMaximum(7);
        this.firstDayIndex = i;
    }
}
