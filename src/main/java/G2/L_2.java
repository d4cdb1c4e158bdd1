package G2;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * The purchase signature check that PurchaseManager runs on each purchase: the purchase JSON's
 * signature must be a SHA1withRSA signature under the app's public key.
 */
public final class L_2 {

    /** The app's base64 X.509 RSA public key, the one PurchaseManager names. */
    public static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAnO6Yu5P6TVqVvmi7wXnC2gnDzL6YtfIQJO35NNkaeWpZC0QJPn6qwmXpBmNZC+RBLq7/gqknB5pQErhnncFeWIq3w9T3ozSYYUm6pCGGpqeuWWRqrxhwkcuGjbfN7+mPkqoTuHTb9hoMfvZ3rlJ2rFhF9cLfyRpZFBbLGxb69KA8w/R9toyfYnraBC9r+W7XMHDBwbUlqG46hzk9wb4u2ktLWXjW6jPxoI9JsKAI8SfudZuU6puXdzMJTVazO0rIhjR6rAeHWk5i0YWGKX+Z8I4ARBDu16dmWcooqb6c4YGqLDatUdJcoh8jp4tdR+qlAFa5HVst9s0z5F5EWwfuKwIDAQAB";

    private L_2() {
    }

    /**
     * Whether signature (base64) signs signedData under PUBLIC_KEY. Empty input, an unreadable
     * signature or a mismatch give false.
     */
    public static boolean i(String signedData, String signature) {
        if (signedData == null || signedData.isEmpty() || signature == null || signature.isEmpty()) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
