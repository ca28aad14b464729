/*
 * One mutable holder with separate field groups for several layouts: the recording-options sheet,
 * onboarding, reset-PIN, the imported-recordings screen and two rename dialogs. Each factory or
 * constructor fills only its own group and leaves every other field null, so a caller may read
 * only the fields of the shape it built. inflate and inflateRename report the first missing
 * required view and return null. inflateBookmarkRename makes no such check. Several getters alias
 * fields under other names, and nameEditText is shared by both rename shapes.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.galtanex.recordaudio.R;

/**
 * The hand-built binding shared by the recording-options sheet and the move-to-folder sheet
 * (AppUtils calls it MicPresetsBinding). inflate() builds the options sheet; the move sheet fills
 * the fields itself from the views it looked up, so both share the same view objects.
 */
public final class RenameDialogBinding {
    /** The sheet's root (options sheet) or the spinner row (move sheet). */
    public View container;
    /**
     * These, down to saveButton, are never set by inflate and stay null until assigned from
     * outside the class.
     */
    public AppCompatSpinner spinner;
    public TextView discardButton;
    public EditText nameEditText;
    public RecyclerView namesList;
    public TextView saveButton;
    public TextView tvName;
    public TextView tvDuration;
    public TextView tvSize;
    public TextView tvDate;
    public RecyclerView optionsList;

    /**
     * Gives an empty instance whose fields are all null until a factory or caller assigns them.
     */
    public RenameDialogBinding() {
    }

    public static RenameDialogBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.bottom_sheet_recording_options, null, false);
        // missingId always holds the id just looked up, so the report names the view whose lookup
        // came back null. For example, a missing tvSize reports tvSize even though tvName and
        // tvDuration were found.
        int missingId = R.id.tvName;
        TextView name = ViewFinder.findChildViewById(missingId, root);
        if (name != null) {
            missingId = R.id.tvDuration;
            TextView duration = ViewFinder.findChildViewById(missingId, root);
            if (duration != null) {
                missingId = R.id.tvSize;
                TextView size = ViewFinder.findChildViewById(missingId, root);
                if (size != null) {
                    missingId = R.id.tvDate;
                    TextView date = ViewFinder.findChildViewById(missingId, root);
                    if (date != null) {
                        missingId = R.id.rvOptions;
                        RecyclerView options = ViewFinder.findChildViewById(missingId, root);
                        if (options != null) {
                            // Reached only when all five lookups found their view; the spinner,
                            // save and discard fields stay null here.
                            RenameDialogBinding binding = new RenameDialogBinding();
                            binding.container = root;
                            binding.tvName = name;
                            binding.tvDuration = duration;
                            binding.tvSize = size;
                            binding.tvDate = date;
                            binding.optionsList = options;
                            return binding;
                        }
                    }
                }
            }
        }
        // Any null lookup falls through to here. The caller gets null after the report and must
        // check for it.
        ErrorReporter.report("Missing required view with ID: " + root.getResources().getResourceName(missingId));
        return null;
    }

    // The onboarding screen's binding (activity_on_boarding): its two ad slots, the dots under the
    // tutorial pager, the next and skip buttons and the pager itself.
    public androidx.constraintlayout.widget.ConstraintLayout root;
    public android.widget.RelativeLayout bottomAdContainer;
    public android.widget.RelativeLayout topAdContainer;
    public com.tbuonomo.viewpagerdotsindicator.DotsIndicator dotsIndicator;
    public TextView actionButton;
    public TextView skipButton;
    public androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * Onboarding shape: the parameter names follow the layout ids, while the fields use the names
     * the screen reads.
     */
    public RenameDialogBinding(androidx.constraintlayout.widget.ConstraintLayout root,
            android.widget.RelativeLayout adsWidget, android.widget.RelativeLayout adsWidgetTop,
            com.tbuonomo.viewpagerdotsindicator.DotsIndicator dotsIndicator, TextView tvNext,
            TextView tvSkip, androidx.viewpager2.widget.ViewPager2 viewPagerTutorials) {
        this.root = root;
        // container gets the same root, so code that reads only container also works for this
        // shape.
        this.container = root;
        this.bottomAdContainer = adsWidget;
        this.topAdContainer = adsWidgetTop;
        this.dotsIndicator = dotsIndicator;
        this.actionButton = tvNext;
        this.skipButton = tvSkip;
        this.viewPager = viewPagerTutorials;
    }

    /** NewPrivateResetPinActivity's views (activity_new_private_reset_pin); its root is container. */
    public android.widget.ImageView backArrowImageView;
    public androidx.constraintlayout.widget.ConstraintLayout cardRegister;
    public EditText firstAnswerEditText;
    public TextView firstQuestionTextView;
    public TextView resetButton;
    public TextView securityQuestionTextView;

    /** The reset-PIN screen's binding, from the views its onCreate looked up. */
    public RenameDialogBinding(android.widget.RelativeLayout root, android.widget.ImageView backArrowImageView,
            androidx.constraintlayout.widget.ConstraintLayout cardRegister, EditText firstAnswerEditText,
            TextView firstQuestionTextView, TextView resetButton, TextView securityQuestionTextView) {
        // Only container takes the root here. root is a ConstraintLayout field and this root is a
        // RelativeLayout, so root and getRootLayout stay null for this shape.
        this.container = root;
        this.backArrowImageView = backArrowImageView;
        this.cardRegister = cardRegister;
        this.firstAnswerEditText = firstAnswerEditText;
        this.firstQuestionTextView = firstQuestionTextView;
        this.resetButton = resetButton;
        this.securityQuestionTextView = securityQuestionTextView;
    }

    /** SettingsCoroutineTask case 5: the observer count and the running job of a delayed cancel. */
    public Object counter;
    /**
     * Both fields are untyped, so readers must cast them to whatever the caller stored.
     */
    public Object job;
    /** The imported-recordings screen's views (ShowImportedRecordingsActivity fills them). */
    public View adsWidget;
    /**
     * Plain View fields assigned from outside; none of this class's factories set them.
     */
    public View backButton;
    public View noFoundLayout;
    public View progressBar;
    public View rvMyRecordings;
    public View tvAddFiles;

    /** The imported recordings list (rvMyRecordings), under the name the list wiring reads. */
    public View getRecyclerView() {
        // Returns null until rvMyRecordings has been assigned.
        return rvMyRecordings;
    }

    // The rename sheet of a recordings-list row (rename_dialog_layout): its tinted content
    // panel, title, the name field (nameEditText) and its two buttons.
    public View contentLayout;
    /**
     * Set only by inflateRename.
     */
    public TextView cancelButton;
    public TextView confirmButton;

    /** Inflates the rename sheet (rename_dialog_layout); a missing view is reported and gives null. */
    public static RenameDialogBinding inflateRename(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.rename_dialog_layout, null, false);
        // All five ids are checked before any field is set, so a missing view never leaves a
        // half-filled binding. The first missing id, in this order, is the one reported.
        int[] ids = {R.id.contentLayout, R.id.titleText, R.id.renameEditText, R.id.cancelButton, R.id.renameButton};
        for (int id : ids) {
            if (view.findViewById(id) == null) {
                ErrorReporter.report("Missing required view with ID: " + view.getResources().getResourceName(id));
                return null;
            }
        }
        RenameDialogBinding binding = new RenameDialogBinding();
        // The layout root must be a ConstraintLayout, or this cast throws.
        binding.root = (androidx.constraintlayout.widget.ConstraintLayout) view;
        binding.container = view;
        binding.contentLayout = view.findViewById(R.id.contentLayout);
        // titleText is declared among the bookmark dialog's fields and is shared by both rename
        // shapes.
        binding.titleText = view.findViewById(R.id.titleText);
        // Stored as nameEditText, which both getRenameEditText and getFileNameEditText return.
        binding.nameEditText = view.findViewById(R.id.renameEditText);
        binding.cancelButton = view.findViewById(R.id.cancelButton);
        binding.confirmButton = view.findViewById(R.id.renameButton);
        return binding;
    }

    /** The rename sheet's views under the names OptionActionListener reads. */
    public EditText getRenameEditText() {
        return nameEditText;
    }

    public TextView getRenameButton() {
        return confirmButton;
    }

    public View getRootLayout() {
        // Set by the onboarding constructor and both rename factories. It is null for the
        // options-sheet, reset-PIN and imported-recordings shapes.
        return root;
    }

    /** The rename sheet's name field and title under the names RenameDeleteResultCallback reads. */
    public EditText getFileNameEditText() {
        return nameEditText;
    }

    public TextView getTitleTextView() {
        // Set by both rename factories; null for the other shapes.
        return titleText;
    }
    /** The bookmark rename dialog (dialog_rename_bookmark): its card, title, name field and buttons. */
    public View dialogContainer;
    public TextView titleText;
    public EditText inputField;
    public TextView positiveButton;
    public TextView negativeButton;

    /**
     * Inflates the bookmark rename dialog. The name field is also nameEditText, the name the
     * confirm step (DialogActionListener action 6) reads.
     */
    public static RenameDialogBinding inflateBookmarkRename(LayoutInflater inflater) {
        // No presence checks here: a missing id leaves its field null instead of failing the whole
        // binding. container is not set for this shape.
        View view = inflater.inflate(R.layout.dialog_rename_bookmark, null, false);
        RenameDialogBinding binding = new RenameDialogBinding();
        binding.root = (androidx.constraintlayout.widget.ConstraintLayout) view;
        binding.dialogContainer = view.findViewById(R.id.dialogContainer);
        binding.titleText = view.findViewById(R.id.titleText);
        binding.inputField = view.findViewById(R.id.inputField);
        // Both field names point at the same EditText, so they read the same text.
        binding.nameEditText = binding.inputField;
        binding.positiveButton = view.findViewById(R.id.positiveButton);
        binding.negativeButton = view.findViewById(R.id.negativeButton);
        return binding;
    }
}
