package unnamed

/**
 * The JsonName values are the lowercase names parsed from updateViewState JSON.
 */
enum class ViewStateNames {
    @JsonName("loading") LOADING,
    @JsonName("error") ERROR,
    @JsonName("success") SUCCESS
}
