/*
 * Holds the application component and the screen for one screen's injection. The three app fields
 * all point to the same object.
 */
package unnamed;

import com.galtanex.recordaudio.BaseActivity;

/**
 * A screen's component: the application's singleton component (read under the names
 * appComponent, singletonComponent and applicationComponent) and the screen itself.
 */
public abstract class ActivityComponent {
    public final AppComponent appComponent;
    public final AppComponent singletonComponent;
    public final AppComponent applicationComponent;
    /**
     * fragmentActivityProvider reads this field only when get() is called. So it returns the
     * screen, even though field initialisers run before the constructor body assigns it.
     */
    public final BaseActivity activity;

    protected ActivityComponent(AppComponent appComponent, BaseActivity activity) {
        this.appComponent = appComponent;
        this.singletonComponent = appComponent;
        this.applicationComponent = appComponent;
        this.activity = activity;
    }

    /** The screen as the FragmentActivity its list adapter takes (ShowImportedRecordingsActivity). */
    public final javax.inject.Provider<BaseActivity> fragmentActivityProvider = () -> ActivityComponent.this.activity;
}
