/*
 * Click handler for one card text choice. It shows the card details form, hides the list, and
 * copies the chosen text into the title field when activeField is "title", otherwise into the
 * message field.
 */
package app.sticker;

import android.view.View;

import com.velvebex.internetspeedtest.Activity_Fill_Card_Detail;

public class TextChoiceListener implements View.OnClickListener {
    public final CardItem text;

    public final Activity_Fill_Card_Detail.CardAdapter adapter;

    public TextChoiceListener(Activity_Fill_Card_Detail.CardAdapter adapter, CardItem text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.adapter.activity.cardDetailsLayout.setVisibility(View.VISIBLE);
        // INVISIBLE hides the list but keeps its space in the layout.
        this.adapter.activity.recyclerView.setVisibility(View.INVISIBLE);
        ((this.adapter.activity.activeField.equals("title")) ? this.adapter.activity.titleEdit : this.adapter.activity.messageEdit).setText(this.text.content.toString());
    }
}
