package app.sticker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velvebex.internetspeedtest.Activity_Prepared_Invitation;

/**
 * The editor's text dialog: a field with Cancel and OK. The editor fills editText and shows the
 * dialog; OK writes the text into stickerText while a text sticker is being edited (inEditMode),
 * otherwise into the selected card field through setFieldText.
 */
public class TextInputDialog extends Dialog {
    public EditText editText;
    public InputMethodManager inputManager;
    public StickerTextView stickerText;

    public TextInputDialog(Activity_Prepared_Invitation activity) {
        super(activity);
        this.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        this.editText = new EditText(activity);
        layout.addView(this.editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        Button cancelButton = new Button(activity);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
        buttons.addView(cancelButton);
        Button okButton = new Button(activity);
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = TextInputDialog.this.editText.getText().toString();
                if (Activity_Prepared_Invitation.inEditMode && TextInputDialog.this.stickerText != null) {
                    TextInputDialog.this.stickerText.setText(text);
                } else {
                    Activity_Prepared_Invitation.setFieldText(text);
                }
                close();
            }
        });
        buttons.addView(okButton);
        layout.addView(buttons);
        setContentView(layout);
    }

    /**
     * Hides the keyboard while the field still has its window, then dismisses.
     */
    public final void close() {
        this.inputManager.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
        dismiss();
    }
}
