// Bridge into Material's date picker package for ParcelableCreator cases 8 and default: the
// package-private Month (obfuscated CalendarMonth: Month.create(year, month) and its array) and
// CalendarConstraints (obfuscated CalendarBounds), whose constructor is private, built through its
// public Builder from the months' package-private timeInMillis. No reflection.
package com.google.android.material.datepicker;

import android.os.Parcelable;

public final class CalendarConstraintsAccess {
    private CalendarConstraintsAccess() {}

    /** Month.create(year, month): the month's first day in UTC. */
    public static Parcelable month(int year, int month) {
        return Month.create(year, month);
    }

    public static Parcelable[] newMonthArray(int size) {
        return new Month[size];
    }

    /** The constraints from start, end, validator, openAt (may be null) and first day of week. */
    public static CalendarConstraints create(Parcelable start, Parcelable end, CalendarConstraints.DateValidator validator,
                                             Parcelable openAt, int firstDayOfWeek) {
        CalendarConstraints.Builder builder = new CalendarConstraints.Builder()
                .setStart(((Month) start).timeInMillis)
                .setEnd(((Month) end).timeInMillis)
                .setValidator(validator)
                .setFirstDayOfWeek(firstDayOfWeek);
        // With openAt left unset, Material's Builder.build() opens at today's month if it lies
        // between start and end, and otherwise at start.
        if (openAt != null) {
            builder.setOpenAt(((Month) openAt).timeInMillis);
        }
        return builder.build();
    }
}
