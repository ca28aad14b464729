/*
 * Runs one static call chosen by an integer action code, so one Runnable type can stand for many
 * small no-argument tasks. The int constructor stores any code as given, while the activity
 * constructor fixes the code at 12.
 */
package unnamed;

import com.galtanex.recordaudio.activities.MainScreenActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.inmobi.media.A3;
import com.inmobi.media.B5;
import com.inmobi.media.Kk;
import com.inmobi.media.Qk;
import com.inmobi.media.Sh;
import com.inmobi.sdk.InMobiSdk;

import io.microshow.aisound.AiSound;

public final class CleanupRunnable implements Runnable {
    /**
     * Fixed at construction, so every run of an instance takes the same branch.
     */
    public final int action;

    /**
     * The activity argument is never stored or read, so any instance built this way takes branch
     * 12 and calls nothing when run.
     */
    public CleanupRunnable(MainScreenActivity mainScreenActivity) {
        this.action = 12;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Codes 2 and 12 call no method. Any code outside 0 to 14, such as 15 or -1, reaches the
        // default call.
        switch (this.action) {
            case 0:
                A3.a();
                return;
            case 1:
                AiSound.stopSound();
                return;
            case 2: {
                // Only reads the static field
                Class<?> value = AlarmManagerSchedulerBroadcastReceiver.class;
                return;
            }
            case 3:
                PendingTask.execute();
                return;
            case 4:
                B5.P();
                return;
            case 5:
                B5.L();
                return;
            case 6:
                B5.N();
                return;
            case 7:
                B5.H();
                return;
            case 8:
                B5.F();
                return;
            case 9:
                B5.J();
                return;
            case 10:
                InMobiSdk.b();
                return;
            case 11:
                Kk.b();
                return;
            case 12: {
                // Only reads the static field
                int value = MainScreenActivity.REQUEST_CODE_NONE;
                return;
            }
            case 13:
                Qk.d();
                return;
            case 14:
                Sh.c();
                return;
            default:
                com.applovin.impl.q7.c();
                return;
        }
    }

    public CleanupRunnable(int i) {
        this.action = i;
    }
}
