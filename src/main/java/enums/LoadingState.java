package enums;

/** Where the splash screen's loading stands. */
public enum LoadingState {
    /**
     * Names start lower case; valueOf lookups must use them exactly as written.
     */
    isLoading,
    isLoaded,
    isUpdating,
    isError
}
