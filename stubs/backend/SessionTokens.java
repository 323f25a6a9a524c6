// Stand-in for the backend's session tokens (JWT).
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the backend's session tokens: JWTs (HS256) naming the user, issued at login and
 * checked on each authorized call and page. The key is new at each start, so a token of an earlier
 * run is refused.
 */
final class SessionTokens {

    private static final long LIFETIME_SECONDS = 3600;
    private static final Base64.Encoder ENCODER = Base64.getUrlEncoder().withoutPadding();
    private static final Base64.Decoder DECODER = Base64.getUrlDecoder();

    private final byte[] key = new byte[32];

    SessionTokens() {
        new SecureRandom().nextBytes(key);
    }

    String issue(BackendData.User user) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject payload = new JsonObject();
        payload.addProperty("sub", user.id);
        payload.addProperty("email", user.email);
        payload.addProperty("iat", now);
        payload.addProperty("exp", now + LIFETIME_SECONDS);
        String unsigned = encode("{\"alg\":\"HS256\",\"typ\":\"JWT\"}") + "." + encode(payload.toString());
        return unsigned + "." + ENCODER.encodeToString(sign(unsigned));
    }

    /** The id of the user a well-signed, unexpired token names, or -1. */
    long userId(String token) {
        if (token == null) {
            return -1;
        }
        String[] parts = token.split("\\.", -1);
        if (parts.length != 3) {
            return -1;
        }
        try {
            byte[] signature = DECODER.decode(parts[2]);
            if (!MessageDigest.isEqual(signature, sign(parts[0] + "." + parts[1]))) {
                return -1;
            }
            JsonObject payload = JsonParser.parseString(
                    new String(DECODER.decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (payload.get("exp").getAsLong() <= System.currentTimeMillis() / 1000) {
                return -1;
            }
            return payload.get("sub").getAsLong();
        } catch (RuntimeException malformed) {
            return -1;
        }
    }

    private static String encode(String json) {
        return ENCODER.encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    private byte[] sign(String unsigned) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(unsigned.getBytes(StandardCharsets.US_ASCII));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
