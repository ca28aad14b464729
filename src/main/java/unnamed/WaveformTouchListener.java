/*
 * Lets the user drag one trim handle across the waveform, with type 0 moving the end handle and
 * any other type moving the start handle. On press it stores the raw touch x and stops the scroll
 * view from scrolling. On move it shifts the handle, its label and its line by the finger's
 * offset, clamped so the two handles cannot cross and cannot leave the waveform. On release it
 * turns scrolling back on. After each move or release it turns the handle position into a waveform
 * value, shows it as minutes and seconds, and passes it to the activity.
 */
package unnamed;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.galtanex.recordaudio.constents.MyScrollView;
import com.galtanex.recordaudio.trimaudio.TrimAudioActivity;
import com.galtanex.recordaudio.trimaudio.WaveformSeekBar;

public final class WaveformTouchListener implements View.OnTouchListener {
    public float lastTouchX;
    public final int type;
    public final TrimActivityBinding binding;
    public final TrimAudioActivity activity;

    public WaveformTouchListener(int i, TrimActivityBinding trimActivityBinding, TrimAudioActivity trimAudioActivity) {
        this.type = i;
        this.binding = trimActivityBinding;
        this.activity = trimAudioActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.type) {
            case 0:
                // Dragging the end marker
                TrimActivityBinding trimActivityBinding = this.binding;
                TrimAudioActivity trimAudioActivity = this.activity;

                // Dereferencing both arguments makes a null view or event throw
                // NullPointerException here.
                v.getClass();
                event.getClass();

                int action2 = event.getAction();
                // Action 0 is ACTION_DOWN, 1 ACTION_UP and 2 ACTION_MOVE; any other action changes
                // no view but is still consumed.
                if (action2 != 0) {
                    if (action2 == 1) {
                        MyScrollView myScrollView = trimActivityBinding.scrollView;
                        WaveformSeekBar waveformSeekBar = trimActivityBinding.waveform;
                        myScrollView.setScrolling(true);
                        float right = FrameUtils.getEndPercent(trimActivityBinding, trimActivityBinding.endHandle);
                        float f = waveformSeekBar.getVisualValue(right);
                        // The cast to long drops any fraction before formatting, so 65.9 becomes
                        // 65; the int passed to setEndPos is truncated the same way.
                        trimActivityBinding.endTime.setText(FileUtils.formatMinutesSeconds((long) f));
                        Log.e("cvrr", "wavesProgress = " + f);
                        waveformSeekBar.setEndPosition(right);
                        trimAudioActivity.setEndPos((int) f);
                        trimActivityBinding.durationText.setText(FileUtils.formatMinutesSeconds((long) waveformSeekBar.getDurationOfSelectedArea()));
                        trimAudioActivity.setValuesToTrim();
                    } else if (action2 == 2) {
                        // The offset is measured from the last accepted touch, not from the press,
                        // so each move adds only the new distance.
                        float newX = event.getRawX() - this.lastTouchX;
                        ImageView leftMarker = trimActivityBinding.endHandle;
                        View redLine = trimActivityBinding.endLine;
                        View circle = trimActivityBinding.endLabel;
                        ImageView rightMarker = trimActivityBinding.startHandle;
                        WaveformSeekBar waveform = trimActivityBinding.waveform;
                        float newPosition = leftMarker.getTranslationX() + newX;
                        // Lower bound: the start handle's right edge expressed as a translation of
                        // the end handle; for a start handle with left 0, width 40 and translation
                        // 100, and an end handle with left 500, this is 140 - 500 = -360.
                        float rightMarkerLeft = (rightMarker.getTranslationX() + rightMarker.getWidth() + rightMarker.getLeft()) - leftMarker.getLeft();
                        // Upper bound keeps the end handle's right edge on the waveform's right
                        // edge; a waveform right of 1000 and a handle right of 540 give 460.
                        float waveformRight = waveform.getRight() - leftMarker.getRight();

                        if (newPosition >= rightMarkerLeft && newPosition <= waveformRight) {
                            leftMarker.setTranslationX(newPosition);
                            circle.setTranslationX(newPosition);
                            redLine.setTranslationX(newPosition);
                            // lastTouchX advances only inside the bounds; when a move is clamped
                            // it keeps the last accepted point, so the next offset is measured
                            // from there.
                            this.lastTouchX = event.getRawX();
                        } else if (newPosition < rightMarkerLeft) {
                            leftMarker.setTranslationX(rightMarkerLeft);
                            circle.setTranslationX(rightMarkerLeft);
                            redLine.setTranslationX(rightMarkerLeft);
                        } else if (newPosition > waveformRight) {
                            leftMarker.setTranslationX(waveformRight);
                            circle.setTranslationX(waveformRight);
                            redLine.setTranslationX(waveformRight);
                        }

                        // The percentage is read back from the handle after clamping, so the shown
                        // time and the waveform's end position match where the handle actually
                        // sits.
                        float position = FrameUtils.getEndPercent(trimActivityBinding, leftMarker);
                        float thumbPos = waveform.getVisualValue(position);
                        trimActivityBinding.endTime.setText(FileUtils.formatMinutesSeconds((long)thumbPos));
                        waveform.setEndPosition(position);
                        trimActivityBinding.durationText.setText(FileUtils.formatMinutesSeconds((long)waveform.getDurationOfSelectedArea()));
                        trimAudioActivity.setValuesToTrim();
                        trimAudioActivity.setEndPos((int) thumbPos);
                    }
                } else {
                    this.lastTouchX = event.getRawX();
                    MyScrollView scrollView = trimActivityBinding.scrollView;
                    scrollView.setScrolling(false);
                }
                // Returning true for every action consumes the press, so this listener goes on
                // receiving the move and release events of the same gesture.
                return true;
            default:
                // Dragging the start marker
                TrimActivityBinding views = this.binding;
                TrimAudioActivity trimAudioActivity2 = this.activity;

                v.getClass();
                event.getClass();

                int action3 = event.getAction();
                if (action3 != 0) {
                    if (action3 == 1) {
                        MyScrollView scrollView2 = views.scrollView;
                        WaveformSeekBar waveform3 = views.waveform;
                        scrollView2.setScrolling(true);
                        // Release repeats the move's updates once more from the handle's final
                        // position, and it also writes the time to startTimeLabel as well as
                        // startTime.
                        float markerPos = FrameUtils.getStartPercent(views, views.startHandle);
                        float chartPos = waveform3.getVisualValue(markerPos);
                        long chartTime = (long) chartPos;
                        views.startTime.setText(FileUtils.formatMinutesSeconds(chartTime));
                        views.startTimeLabel.setText(FileUtils.formatMinutesSeconds(chartTime));
                        waveform3.setStartPosition(markerPos);
                        views.durationText.setText(FileUtils.formatMinutesSeconds((long)waveform3.getDurationOfSelectedArea()));
                        trimAudioActivity2.setStartPos((int) chartPos);
                        trimAudioActivity2.setValuesToTrim();
                    } else if (action3 == 2) {
                        float deltaX = event.getRawX() - this.lastTouchX;
                        ImageView startMarker = views.startHandle;
                        View endMarker = views.endHandle;
                        View redLine2 = views.startLine;
                        View circle2 = views.startLabel;
                        WaveformSeekBar waveform2 = views.waveform;
                        float startPosition = startMarker.getTranslationX() + deltaX;
                        // Lower bound puts the start handle's left edge on the waveform's left
                        // edge; a waveform left of 20 and a handle left of 0 give 20.
                        float minPosition = (float) waveform2.getLeft() - startMarker.getLeft();
                        // Upper bound puts the start handle's right edge on the end handle's left
                        // edge; an end handle at left 500 with translation -100, a start handle
                        // left of 0 and width 40 give 360.
                        float maxPosition = endMarker.getTranslationX() + endMarker.getLeft() - startMarker.getLeft() - startMarker.getWidth();

                        if (startPosition >= minPosition && startPosition <= maxPosition) {
                            startMarker.setTranslationX(startPosition);
                            circle2.setTranslationX(startPosition);
                            redLine2.setTranslationX(startPosition);
                            // As with the end handle, a clamped move keeps the old lastTouchX.
                            this.lastTouchX = event.getRawX();
                        } else if (startPosition < minPosition) {
                            startMarker.setTranslationX(minPosition);
                            circle2.setTranslationX(minPosition);
                            redLine2.setTranslationX(minPosition);
                        } else {
                            startMarker.setTranslationX(maxPosition);
                            circle2.setTranslationX(maxPosition);
                            redLine2.setTranslationX(maxPosition);
                        }

                        float position2 = FrameUtils.getStartPercent(views, startMarker);
                        float thumbPos2 = waveform2.getVisualValue(position2);
                        long thumbTime = (long) thumbPos2;
                        views.startTime.setText(FileUtils.formatMinutesSeconds(thumbTime));
                        views.startTimeLabel.setText(FileUtils.formatMinutesSeconds(thumbTime));
                        waveform2.setStartPosition(position2);
                        views.durationText.setText(FileUtils.formatMinutesSeconds((long)waveform2.getDurationOfSelectedArea()));
                        trimAudioActivity2.setStartPos((int) thumbPos2);
                        trimAudioActivity2.setValuesToTrim();
                    }
                } else {
                    this.lastTouchX = event.getRawX();
                    MyScrollView scrollView3 = views.scrollView;
                    scrollView3.setScrolling(false);
                }
                return true;
        }
    }
}
