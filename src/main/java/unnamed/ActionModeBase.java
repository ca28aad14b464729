package unnamed;

import android.view.MenuInflater;
import android.view.View;

/**
 * Contract for an action mode; subclasses supply every behavior below.
 */
public abstract class ActionModeBase {
  /**
   * Plain public field. isTitleOptional is abstract, so an implementation need not report this
   * value; keep the two in step if both are used.
   */
  public boolean titleOptional;
  /**
   * Arbitrary caller-attached object; nothing in this class reads it.
   */
  public Object tag;

  /**
   * Set the action mode's title.
   */
  public abstract void setTitle(CharSequence charSequence);

  /**
   * Set the action mode's title from a resource id.
   */
  public abstract void setTitleRes(int i);

  /**
   * Set the action mode's subtitle.
   */
  public abstract void setSubtitle(CharSequence charSequence);

  /**
   * Set the action mode's subtitle from a resource id.
   */
  public abstract void setSubtitleRes(int i);

  /**
   * Reports whether the title is optional.
   */
  public abstract boolean isTitleOptional();

  /**
   * Hints whether the title is optional.
   */
  public abstract void setTitleOptionalHint(boolean optional);

  /**
   * Return the menu of actions that are available in this action mode.
   */
  public abstract MenuHolder getMenu();

  /**
   * Finish and close this action mode.
   */
  public abstract void finish();

  /**
   * Invalidate the action mode.
   */
  public abstract void invalidate();

  /**
   * Set a custom view for this action mode.
   */
  public abstract void setCustomView(View view);

  /**
   * Returns the current title of this action mode.
   */
  public abstract CharSequence getTitle();

  /**
   * Returns the current subtitle of this action mode.
   */
  public abstract CharSequence getSubtitle();

  /**
   * Returns a custom view for this action mode.
   */
  public abstract View getCustomView();

  /**
   * Returns a MenuInflater for this action mode.
   */
  public abstract MenuInflater getMenuInflater();
}
