package unnamed

import android.app.Activity

/**
 * Stand-in: what the player's playlist sheet hands its list adapter (ClickDispatcher2 case 8):
 * the playing screen and the open sheet.
 */
class DataHolder2(val activity: Activity, val dialog: Any?)
