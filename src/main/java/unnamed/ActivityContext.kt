package unnamed

import androidx.appcompat.app.AppCompatActivity

/**
 * The activity type that helpers take as their context: a themed, lifecycle-aware activity
 * (BaseActivity extends it).
 */
abstract class ActivityContext : AppCompatActivity()
