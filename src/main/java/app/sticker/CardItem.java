package app.sticker;

/**
 * One suggested title or message in the form's suggestion list.
 */
public class CardItem {
    public String content;

    public CardItem(String content) {
        this.content = content;
    }
}
