package view;

/**
 * Told the code of the language picked in a language list.
 */
public interface OnLanguageSelectedListener {
    void onLanguageSelected(String code);
}
