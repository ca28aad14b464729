/*
 * Keeps three radio buttons from an inflated layout. Two constructors accept the views of two
 * layouts, one with a ConstraintLayout root and one with a RelativeLayout root, and both store
 * only len, duration and siz.
 */
package unnamed;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RadioButtonsHolder {
   public final RadioButton firstRadio;
   public final RadioButton secondRadio;
   public final RadioButton thirdRadio;

   public RadioButtonsHolder(ConstraintLayout root, TextView start, RadioButton len, RadioButton duration, RadioButton siz, RadioGroup radioGroup, TextView ascending, TextView end) {
      this.firstRadio = len;
      this.secondRadio = duration;
      this.thirdRadio = siz;
   }

   /**
    * The parameter order differs from the first constructor, but len, duration and siz still go to
    * first, second and third.
    */
   public RadioButtonsHolder(RelativeLayout root, TextView start, RadioButton len, RadioGroup radioGroup, RadioButton duration, RelativeLayout sizeLayout, TextView ascending, TextView descending, RadioButton siz) {
      this.firstRadio = len;
      this.secondRadio = duration;
      this.thirdRadio = siz;
   }
}
