package app.sticker;

/**
 * The label of the chosen card category ("General", "Aniversary", ...). The form loads its
 * suggestions by it, and the editor saves the card into the folder of the same name.
 */
public class CategoryStore {
    public static String category;
}
