package app.theme;

/** The selected pager page, which is also the tab mode whose label takes the theme colour. */
public final class ThemeState {
    /** The launcher starts on page 1. */
    public static int currentPage = 1;
}
