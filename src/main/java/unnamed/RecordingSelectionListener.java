/*
 * Handles selection in a rename dialog's dropdown. Choosing the last option switches to free-text
 * entry: the edit text is shown with focus and keyboard, and a three-column grid of adapterItems
 * is shown through a new RecordingListAdapter, which is stored in adapterRef. Any other choice
 * stores the trimmed text of the selected item in selectedText. In both cases the save button
 * becomes visible. selectedText and adapterRef are DataHolder objects given by the caller, so
 * values written here are visible through those same holders.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtanex.recordaudio.R;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class RecordingSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ArrayList options;
    public final DataHolder selectedText;
    public final Activity activity;
    public final RenameDialogBinding binding;
    public final InputController inputController;
    public final DataHolder adapterRef;
    public final ArrayList adapterItems;

    public RecordingSelectionListener(ArrayList options, DataHolder selectedText, Activity activity, RenameDialogBinding binding, InputController inputController, DataHolder adapterRef, ArrayList adapterItems) {
        this.options = options;
        this.selectedText = selectedText;
        this.activity = activity;
        this.binding = binding;
        this.inputController = inputController;
        this.adapterRef = adapterRef;
        this.adapterItems = adapterItems;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        RenameDialogBinding binding = this.binding;
        RecyclerView recyclerView = (RecyclerView) binding.namesList;
        EditText editText = (EditText) binding.nameEditText;
        // The last position is taken to be the add-text entry, so options must line up with the
        // adapter's items. If options is empty, size()-1 is -1 and no position matches.
        if (position == this.options.size() - 1) {
            String string = this.activity.getString(R.string.add_text);
            // The value is the add_text string resource, not anything the user has typed.
            this.selectedText.value = string;
            LinearLayout linearLayout = (LinearLayout) binding.container;
            // 8 is View.GONE and 0 is View.VISIBLE.
            linearLayout.setVisibility(8);
            editText.setVisibility(0);
            editText.requestFocus();
            this.inputController.showKeyboard(editText);
            recyclerView.setVisibility(0);
            ((TextView) binding.discardButton).setVisibility(0);
            NameCompleter completer = new NameCompleter(binding, 18);
            ArrayList items = this.adapterItems;
            RecordingListAdapter adapter = new RecordingListAdapter(this.activity, items, completer);
            // A new adapter is built and stored on every selection of the last entry, replacing
            // any earlier one in adapterRef.
            this.adapterRef.value = adapter;
            recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 3));
            recyclerView.setAdapter((RecyclerView.Adapter) this.adapterRef.value);
        } else {
            // If parent is null, String.valueOf yields "null", and that text is stored.
            this.selectedText.value = StringsKt.trim((CharSequence) String.valueOf(parent != null ? parent.getItemAtPosition(position) : null)).toString();
        }
        ((TextView) binding.saveButton).setVisibility(0);
    }

    /**
     * Clearing the selection leaves selectedText and the views as they were.
     */
    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
