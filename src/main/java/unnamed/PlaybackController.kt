package unnamed

/**
 * The playback helper injected into NewPrivateFolderFilesActivity (its playbackController
 * field). The screen calls none of its members, so it has none here; row playback runs in
 * RecordingsAdapter2.
 */
class PlaybackController
