/*
 * Draws one selection marker for the audio trimmer and turns its input into edits of the editing
 * activity's startPos and endPos. D-pad presses move the marker in steps that grow while the key
 * repeats. Touch drags move it by the finger's horizontal travel since touch-down. Each change
 * ends in a call to updateWaveformLayout. The code tells start from end by comparing this view
 * with the activity's binding. The listener must be a RingdroidEditActivity set through
 * setListener before any touch arrives, because the touch path casts and dereferences it without a
 * null check.
 */
package com.galtanex.recordaudio.trimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.galtanex.recordaudio.trimmer.WaveformListener;

public class MarkerView extends ImageView {
   /**
    * Counts key-down events since the last key-up, including auto-repeats, and drives the step
    * size.
    */
   public int repeatCount;
   public WaveformListener listener;

   public MarkerView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.setFocusable(true);
      this.repeatCount = 0;
      this.listener = null;
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
   }

   @Override
   public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
      // Gaining focus tells the activity a marker move has finished; losing focus does nothing
      // extra.
      if (gainFocus) {
         WaveformListener currentListener = this.listener;
         if (currentListener != null) {
            ((RingdroidEditActivity)currentListener).onMarkerMoveEnd(this);
         }
      }

      super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
   }

   @Override
   public final boolean onKeyDown(int keyCode, KeyEvent event) {
      // Integer division halves the count before the root: counts 1 to 5 give step 1, count 6
      // gives 6/2+1=4 and step 2, and count 16 gives 9 and step 3.
      ++this.repeatCount;
      // The step grows the longer the key is held down
      int step = (int)Math.sqrt((double)(this.repeatCount / 2 + 1));
      WaveformListener currentListener = this.listener;
      RingdroidEditActivity activity;
      int previous;
      if (currentListener != null) {
         // D-pad left
         if (keyCode == 21) {
            activity = (RingdroidEditActivity)currentListener;
            activity.markerTouched = true;
            if (this == activity.getBinding().startMarker) {
               previous = activity.startPos;
               // The end follows by however far the start actually moved after clamping, so the
               // selection keeps its length; start 100, end 300 and step 2 give start 98 and end
               // 298 when neither is clamped.
               activity.startPos = activity.clampOffset(previous - step);
               activity.endPos = activity.clampOffset(activity.endPos - (previous - activity.startPos));
               activity.clampTargetOffset(activity.startPos - activity.markerWidth / 2);
               activity.updateWaveformLayout();
            }

            if (this == activity.getBinding().endMarker) {
               previous = activity.endPos;
               // When the markers coincide, moving the end left drags the start with it; otherwise
               // the end stops at the start, so end never falls below start.
               if (previous == activity.startPos) {
                  activity.endPos = activity.startPos = activity.clampOffset(activity.startPos - step);
               } else {
                  activity.endPos = activity.clampOffset(previous - step);
                  if (activity.endPos < activity.startPos) {
                     activity.endPos = activity.startPos;
                  }
               }

               activity.clampTargetOffset(activity.endPos - activity.markerWidth / 2);
               activity.updateWaveformLayout();
            }

            activity.updateWaveformLayout();
            return true;
         }

         // D-pad right
         if (keyCode == 22) {
            activity = (RingdroidEditActivity)currentListener;
            activity.markerTouched = true;
            if (this == activity.getBinding().startMarker) {
               previous = activity.startPos;
               // Moving right is capped at maxOffset directly rather than through clampOffset.
               activity.startPos = activity.startPos + step;
               if (activity.startPos > activity.maxOffset) {
                  activity.startPos = activity.maxOffset;
               }

               // Shifts the end by the start's actual movement and then caps it, so near maxOffset
               // the selection can shrink.
               activity.endPos = activity.endPos + activity.startPos - previous;
               if (activity.endPos > activity.maxOffset) {
                  activity.endPos = activity.maxOffset;
               }

               activity.clampTargetOffset(activity.startPos - activity.markerWidth / 2);
               activity.updateWaveformLayout();
            }

            if (this == activity.getBinding().endMarker) {
               activity.endPos += step;
               if (activity.endPos > activity.maxOffset) {
                  activity.endPos = activity.maxOffset;
               }

               activity.clampTargetOffset(activity.endPos - activity.markerWidth / 2);
               activity.updateWaveformLayout();
            }

            activity.updateWaveformLayout();
            return true;
         }

         // D-pad center
         if (keyCode == 23) {
            // The center key is consumed without moving anything.
            this.setFocusable(true);
            return true;
         }
      }

      // Other keys, and every key when no listener is set, fall through to the default handling.
      return super.onKeyDown(keyCode, event);
   }

   @Override
   public final boolean onKeyUp(int keyCode, KeyEvent event) {
      // Resetting here makes the next press start again at step 1.
      this.repeatCount = 0;
      WaveformListener currentListener = this.listener;
      if (currentListener != null) {
         RingdroidEditActivity activity = (RingdroidEditActivity)currentListener;
         activity.markerTouched = false;
         activity.updateWaveformLayout();
      }

      return super.onKeyUp(keyCode, event);
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      switch(event.getAction()) {
      // Action 0 is ACTION_DOWN: pause waveform scrolling, then record the finger's raw X plus
      // both current positions (startPos in savedEnd, endPos in savedOffset) as the drag baseline.
      case 0:
         this.requestFocus();
         RingdroidEditActivity downActivity = (RingdroidEditActivity)this.listener;
         downActivity.getBinding().waveform.setScrolling(false);
         downActivity.isDragging = true;
         downActivity.dragOffset = event.getRawX();
         downActivity.savedEnd = downActivity.startPos;
         downActivity.savedOffset = downActivity.endPos;
         break;
      // ACTION_UP ends the drag and passes the released marker's position less half the marker
      // width to clampTargetOffset. It then re-enables scrolling.
      case 1:
         RingdroidEditActivity upActivity = (RingdroidEditActivity)this.listener;
         upActivity.isDragging = false;
         if (this == upActivity.getBinding().startMarker) {
            upActivity.clampTargetOffset(upActivity.startPos - upActivity.markerWidth / 2);
            upActivity.updateWaveformLayout();
         } else {
            upActivity.clampTargetOffset(upActivity.endPos - upActivity.markerWidth / 2);
            upActivity.updateWaveformLayout();
         }

         upActivity.getBinding().waveform.setScrolling(true);
         break;
      // ACTION_MOVE adds the horizontal travel since touch-down to the saved positions: touch-down
      // at x 200 with start 50 and end 150, then a move to x 230, gives start 80 and end 180
      // before clamping.
      case 2:
         WaveformListener currentListener = this.listener;
         float offset = event.getRawX();
         RingdroidEditActivity moveActivity = (RingdroidEditActivity)currentListener;
         offset -= moveActivity.dragOffset;
         // Dragging the start marker moves the whole selection; dragging the end marker moves only
         // the end, which is held at or after the start.
         if (this == moveActivity.getBinding().startMarker) {
            moveActivity.startPos = moveActivity.clampOffset((int)((float)moveActivity.savedEnd + offset));
            moveActivity.endPos = moveActivity.clampOffset((int)((float)moveActivity.savedOffset + offset));
         } else {
            moveActivity.endPos = moveActivity.clampOffset((int)((float)moveActivity.savedOffset + offset));
            if (moveActivity.endPos < moveActivity.startPos) {
               moveActivity.endPos = moveActivity.startPos;
            }
         }

         moveActivity.updateWaveformLayout();
      }

      // Every touch event is consumed, including actions not handled above.
      return true;
   }

   public void setListener(WaveformListener listener) {
      this.listener = listener;
   }
}
