/*
 * Keeps a month calendar's current month, month label and position callback in step with its
 * horizontally scrolling RecyclerView. While scrolling, the leading visible item drives the label:
 * the first visible item when moving left, the last otherwise. When scrolling goes idle and a snap
 * helper exists, the snapped center item decides the final month, and the calendar is then told
 * the snap has settled. Both paths look up months in the shared adapter by adapter position, and
 * the calendar's layout manager must be a LinearLayoutManager for the casts to succeed.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class CalendarScrollListener extends RecyclerView.OnScrollListener {
    public final MonthCalendar calendar;
    public final com.google.android.material.datepicker.e adapter;

    public CalendarScrollListener(MonthCalendar calendar_, com.google.android.material.datepicker.e adapter_) {
        this.calendar = calendar_;
        this.adapter = adapter_;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so this runs only once a drag or fling has come to
        // rest.
        if (newState == 0) {
            MonthCalendar calendarRef = calendar;
            CalendarSnapHelper snapHelperRef = calendarRef.snapHelper;
            // Without a snap helper nothing happens at idle, because onScrolled has already stored
            // currentMonth while scrolling.
            if (snapHelperRef != null) {
                View centerView = snapHelperRef.findSnapView((LinearLayoutManager) calendarRef.recyclerView.getLayoutManager());
                if (centerView != null) {
                    RecyclerView.ViewHolder viewHolder = calendarRef.recyclerView.getChildViewHolder(centerView);
                    int centerPosition = -1;
                    // -1 is RecyclerView.NO_POSITION; it stays when there is no holder or the item
                    // has no adapter position, and the month is then left unchanged.
                    if (viewHolder != null) centerPosition = viewHolder.getAbsoluteAdapterPosition();
                    if (centerPosition != -1) {
                        com.google.android.material.datepicker.e innerAdapter = adapter;
                        calendarRef.currentMonth = innerAdapter.a(centerPosition);
                        calendarRef.monthLabel.setText(innerAdapter.a(centerPosition).c());
                        calendarRef.onMonthPositionChanged(centerPosition);
                    }
                }
                // Called whenever a snap helper exists, even if no snap view or position was
                // found.
                calendarRef.onSnapSettled();
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        MonthCalendar calendar = this.calendar;
        RecyclerView calendarRecyclerView = calendar.recyclerView;
        int scrollPositionIndex;

        // A negative dx scrolls toward earlier items, so the first visible item leads; a dx of 0
        // counts as forward and uses the last visible item.
        if (dx < 0) {
            scrollPositionIndex = ((LinearLayoutManager) calendarRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        } else {
            scrollPositionIndex = ((LinearLayoutManager) calendarRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        }
        CalendarSnapHelper snapHelper = calendar.snapHelper;
        com.google.android.material.datepicker.e innerAdapter = adapter;
        // With a snap helper, currentMonth is set only at idle from the snapped view, and during
        // scrolling only the label and the position callback follow along.
        if (snapHelper == null) {
            calendar.currentMonth = innerAdapter.a(scrollPositionIndex);
        }
        calendar.monthLabel.setText(innerAdapter.a(scrollPositionIndex).c());
        calendar.onMonthPositionChanged(scrollPositionIndex);
    }
}
