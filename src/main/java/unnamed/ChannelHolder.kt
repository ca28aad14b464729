package unnamed

/**
 * The recording's channel setting ("Audio Track": "Mono" or "Stereo"), held by the recorder
 * screens and the recording service.
 */
class ChannelHolder(val preferenceStore: PreferenceStore?) {
    /** ServiceProviderFactory id 31 builds it with no arguments. */
    constructor() : this(null)
}
