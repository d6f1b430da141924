package app.sticker.core;

/**
 * The grid index (0-9) of the category tapped on the "My creations" screen.
 * View_List_Of_Image_Activity maps it to the folder it lists.
 */
public class CategorySelection {
    public static int selectedCategory;
}
