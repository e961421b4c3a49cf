/*
 * Runnable that updates an FmDigitalClock's time and, when asked, first replaces the clock's
 * calendar with a fresh one so the update reads the present moment.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import java.util.Calendar;

final class ClockUpdater implements Runnable {
    final ClockOwner host;
    final boolean refreshCalendar;
    final FmDigitalClock clock;

    ClockUpdater(ClockOwner host, boolean refreshCalendar,
            FmDigitalClock clock) {
        this.host = host;
        this.refreshCalendar = refreshCalendar;
        this.clock = clock;
    }

    @Override
    public final void run() {
        if (refreshCalendar)
            clock.calendar = Calendar.getInstance();
        clock.updateTime();
    }
}
