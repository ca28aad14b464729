package unnamed;

/** A source to get a {@link ValueResult} from. */
public abstract class ValueSource {

    /** Returns the value from this source. */
    public abstract ValueResult getValue();
}
