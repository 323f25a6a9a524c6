package unnamed;

/**
 * Argument checks.
 */
public final class Checks {
    private Checks() {
    }

    /**
     * Returns value when it is above 0, otherwise throws IllegalArgumentException naming it.
     */
    public static int requirePositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }
}
