package unnamed;

/**
 * Provides a common tag used by constraint trackers for logging.
 */
public abstract class ConstraintTrackerLog {

    /**
     * Created once when the class loads and shared by every subclass.
     */
    public static final String TAG = LogManager.makeTag("ConstraintTracker");
}
