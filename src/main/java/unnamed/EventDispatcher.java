/*
 * Fans media load events out to registered listeners, each paired with its own Handler. Every
 * dispatch method walks the listener list and passes one task per listener to Util.postOrRun with
 * that listener's handler, so the callback is not simply called inline in the loop. Each task also
 * receives this dispatcher, which gives it access to windowIndex and the period id.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventDispatcher {
  /**
   * A CopyOnWriteArrayList iterator walks a snapshot, so listeners added or removed during a
   * dispatch neither disturb the loop nor throw ConcurrentModificationException.
   */
  public final CopyOnWriteArrayList listeners;
  public final int windowIndex;
  public final PeriodId eventListener;

  public EventDispatcher(CopyOnWriteArrayList listeners, int windowIndex, PeriodId eventListener) {
    this.listeners = listeners;
    this.windowIndex = windowIndex;
    this.eventListener = eventListener;
  }

  public final void dispatchUpstreamDiscarded(LoadData mediaLoadData) {
    Iterator iterator = listeners.iterator();
    while (iterator.hasNext()) {
      ListenerAndHandler listenerHolder = (ListenerAndHandler)iterator.next();
      MediaEventListener listener = listenerHolder.listener;
      com.google.android.exoplayer2.util.Util.postOrRun(listenerHolder.handler, new IndexedTask(this, listener, mediaLoadData, 21));
    }
  }

  public final void dispatchLoadStarted(LoadInfo loadEventInfo, LoadData mediaLoadData) {
    Iterator iterator = listeners.iterator();
    while (iterator.hasNext()) {
      ListenerAndHandler listenerHolder = (ListenerAndHandler)iterator.next();
      MediaEventListener listener = listenerHolder.listener;
      // LoadEventTask serves the started, completed and canceled events; the trailing number (2, 1
      // or 0) is the only argument that tells them apart.
      com.google.android.exoplayer2.util.Util.postOrRun(listenerHolder.handler, new LoadEventTask(this, listener, loadEventInfo, mediaLoadData, 2));
    }
  }

  public final void dispatchLoadCompleted(LoadInfo loadEventInfo, LoadData mediaLoadData) {
    Iterator iterator = listeners.iterator();
    while (iterator.hasNext()) {
      ListenerAndHandler listenerHolder = (ListenerAndHandler)iterator.next();
      MediaEventListener listener = listenerHolder.listener;
      com.google.android.exoplayer2.util.Util.postOrRun(listenerHolder.handler, new LoadEventTask(this, listener, loadEventInfo, mediaLoadData, 1));
    }
  }

  public final void dispatchLoadError(LoadInfo loadEventInfo, LoadData mediaLoadData, IOException error, boolean canceled) {
    Iterator iterator = listeners.iterator();
    while (iterator.hasNext()) {
      ListenerAndHandler listenerHolder = (ListenerAndHandler)iterator.next();
      MediaEventListener listener = listenerHolder.listener;
      // The same error and canceled flag are given to every listener's task.
      com.google.android.exoplayer2.util.Util.postOrRun(listenerHolder.handler, new LoadErrorTask(this, listener, loadEventInfo, mediaLoadData, error, canceled, 0));
    }
  }

  public final void dispatchLoadCanceled(LoadInfo loadEventInfo, LoadData mediaLoadData) {
    Iterator iterator = listeners.iterator();
    while (iterator.hasNext()) {
      ListenerAndHandler listenerHolder = (ListenerAndHandler)iterator.next();
      MediaEventListener listener = listenerHolder.listener;
      com.google.android.exoplayer2.util.Util.postOrRun(listenerHolder.handler, new LoadEventTask(this, listener, loadEventInfo, mediaLoadData, 0));
    }
  }
}
