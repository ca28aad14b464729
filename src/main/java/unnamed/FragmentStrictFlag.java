package unnamed;

/** The flags to configure the violation detection policy. */
public enum FragmentStrictFlag {
    /** Penalize by logging a message. */
    PENALTY_LOG,

    /** Penalize by crashing the app. */
    PENALTY_DEATH,

    /**
     * Each DETECT_ flag turns on one kind of violation check.
     */
    DETECT_FRAGMENT_REUSE,

    DETECT_FRAGMENT_TAG_USAGE,

    DETECT_WRONG_NESTED_HIERARCHY,

    DETECT_RETAIN_INSTANCE_USAGE,

    DETECT_SET_USER_VISIBLE_HINT,

    DETECT_TARGET_FRAGMENT_USAGE,

    DETECT_WRONG_FRAGMENT_CONTAINER;

    FragmentStrictFlag() {}
}
