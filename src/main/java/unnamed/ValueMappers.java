/*
 * Static helpers that turn small integer codes into names or other integers, plus a few
 * string-joining helpers. Two failure styles sit side by side. Some mappers return the literal
 * four-letter string "null" for unknown codes. Others execute throw null, which raises
 * NullPointerException.
 */
package unnamed;

public final class ValueMappers {

    /**
     * Unknown codes return the text "null", not a null reference, so a null check on the result
     * does not catch them. digestName, migrationStateName and contentTypeName end the same way.
     */
    public static String statusName(int i) {
        if (i == 1) {
            return "OK";
        }
        if (i == 2) {
            return "BAD_CONFIG";
        }
        return "null";
    }

    public static String digestName(int i) {
        if (i == 1) {
            return "SHA1";
        }
        if (i == 2) {
            return "SHA256";
        }
        if (i == 3) {
            return "SHA512";
        }
        return "null";
    }

    public static String migrationStateName(int i) {
        if (i == 1) {
            return "ATTEMPT_MIGRATION";
        }
        if (i == 2) {
            return "NOT_GENERATED";
        }
        if (i == 3) {
            return "UNREGISTERED";
        }
        if (i == 4) {
            return "REGISTERED";
        }
        if (i == 5) {
            return "REGISTER_ERROR";
        }
        return "null";
    }

    public static String contentTypeName(int i) {
        if (i == 1) {
            return "TALK";
        }
        if (i == 2) {
            return "ARTIST";
        }
        return "null";
    }

    /**
     * Codes 1 to 7 map to names. Any other value throws NullPointerException through throw null.
     */
    public static String matchTypeName(int i) {
        if (i == 1) {
            return "UNKNOWN_MATCH_TYPE";
        }
        if (i == 2) {
            return "REGEXP";
        }
        if (i == 3) {
            return "BEGINS_WITH";
        }
        if (i == 4) {
            return "ENDS_WITH";
        }
        if (i == 5) {
            return "PARTIAL";
        }
        if (i == 6) {
            return "EXACT";
        }
        if (i != 7) {
            throw null;
        }
        return "IN_LIST";
    }

    public static String talkOrArtistName(int i) {
        if (i == 1) {
            return "talk";
        }
        if (i != 2) {
            throw null;
        }
        return "artist";
    }

    /**
     * Shifts 1 to 4 down by one, so 3 gives 2. It maps 5 to -1 rather than 4 and throws for
     * anything else.
     */
    public static int toZeroBased(int i) {
        if (i == 1) {
            return 0;
        }
        if (i == 2) {
            return 1;
        }
        if (i == 3) {
            return 2;
        }
        if (i == 4) {
            return 3;
        }
        if (i != 5) {
            throw null;
        }
        return -1;
    }

    /**
     * Identity on 1 to 4, so 3 returns 3. Any other input throws instead of passing through.
     */
    public static int toOneBased(int i) {
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 2;
        }
        if (i == 3) {
            return 3;
        }
        if (i != 4) {
            throw null;
        }
        return 4;
    }

    /**
     * Like toZeroBased but widened to long and without the special case, so 5 returns 4L.
     */
    public static long toLongIndex(int i) {
        if (i == 1) {
            return 0L;
        }
        if (i == 2) {
            return 1L;
        }
        if (i == 3) {
            return 2L;
        }
        if (i == 4) {
            return 3L;
        }
        if (i != 5) {
            throw null;
        }
        return 4L;
    }

    public static String feedTypeName(int i) {
        if (i == 1) {
            return "stories";
        }
        if (i == 2) {
            return "message";
        }
        if (i == 3) {
            return "newsfeed";
        }
        if (i != 4) {
            throw null;
        }
        return "generic";
    }

    /**
     * Returns the next code for 0 to 6, so 6 gives 7. Seven and above, and negatives, return 0.
     */
    public static int nextOrZero(int i) {
        switch (i) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            default:
                return 0;
        }
    }

    /**
     * Accepts only code 1; everything else throws.
     */
    public static String shareName(int i) {
        if (i != 1) {
            throw null;
        }
        return "SHARE";
    }

    /**
     * append(Object) uses String.valueOf, so a null obj appends the text "null".
     */
    public static String concatWithObject(String str, Object obj) {
        return new StringBuilder(str).append(obj).toString();
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concatBuilder(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    /**
     * Appends both strings to the caller's builder, which keeps them afterwards. It returns the
     * builder's whole contents, not just the two pieces.
     */
    public static String appendAll(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * Ignores its arguments and always throws NullPointerException.
     */
    public static void fail(Object obj,int i, int j, int k) {
        throw null;
    }

    /**
     * Codes 1 to 5 name curves, with an explicit "UNRECOGNIZED" at 5. Other codes return the
     * string "null".
     */
    public static String curveName(int i) {
        if (i == 1) {
            return "UNKNOWN_CURVE";
        }
        if (i == 2) {
            return "NIST_P256";
        }
        if (i == 3) {
            return "NIST_P384";
        }
        if (i == 4) {
            return "NIST_P521";
        }
        if (i == 5) {
            return "UNRECOGNIZED";
        }
        return "null";
    }


}
